package com.zalnolia.androids.client.entities;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * The android's humanoid model, plus the two armor layers the armor feature draws over it.
 */
@Environment(EnvType.CLIENT)
public class AndroidEntityModel extends class_572<AndroidEntityRenderState> {
    private static final class_2960 ID = class_2960.method_60655("androids", "android");
    public static final class_5601 LAYER = new class_5601(ID, "main");
    public static final class_5601 INNER_ARMOR = new class_5601(ID, "inner_armor");
    public static final class_5601 OUTER_ARMOR = new class_5601(ID, "outer_armor");

    public AndroidEntityModel(class_630 root) {
        super(root);
    }

    public static class_5607 getTexturedModelData() {
        return class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64);
    }

    /**
     * Armor is drawn slightly larger than the body so it sits on top of it.
     */
    public static class_5607 getArmorTexturedModelData() {
        return class_5607.method_32110(class_572.method_32011(new class_5605(0.5F), 0.0F), 64, 32);
    }
}
