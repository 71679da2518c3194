// Stand-in for Minecraft's OverlayTexture (net.minecraft.client.render.OverlayTexture): the packed default overlay UV (u 0, v 10).
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = 10 << 16;

    private class_4608() {}
}
