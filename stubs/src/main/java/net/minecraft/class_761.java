// Stand-in for Minecraft's WorldRenderer (net.minecraft.client.render.WorldRenderer): packed lightmap coordinates from the world's light.
package net.minecraft;

public final class class_761 {
    private class_761() {}

    public static int method_23794(class_1937 world, class_2338 pos) {
        int sky = world.method_8314(class_1944.field_9284, pos);
        int block = world.method_8314(class_1944.field_9282, pos);
        return sky << 20 | block << 4;
    }
}
