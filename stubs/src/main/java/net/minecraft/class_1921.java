// Stand-in for Minecraft's RenderLayer (net.minecraft.client.render.RenderLayer): names how vertices would be drawn (and with which texture).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_1921(String name, @Nullable class_2960 texture) {
    private static final class_1921 LEASH = new class_1921("leash", null);

    public static class_1921 method_23587() { return LEASH; }

    public static class_1921 getEntityCutoutNoCull(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }

    public static class_1921 getArmorCutoutNoCull(class_2960 texture) { return new class_1921("armor_cutout_no_cull", texture); }
}
