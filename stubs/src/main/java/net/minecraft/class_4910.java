// Stand-in for Minecraft's BlockStateModelGenerator (net.minecraft.client.data.BlockStateModelGenerator): handed to providers (src makes no block models).
package net.minecraft;

public class class_4910 {
    public class_4910() {}
}
