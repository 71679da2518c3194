// Stand-in for Minecraft's ToolComponent (net.minecraft.component.type.ToolComponent): marks an item as a tool.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record class_9424() {
    public static final Codec<class_9424> CODEC = MapCodec.unit(class_9424::new).codec();
}
