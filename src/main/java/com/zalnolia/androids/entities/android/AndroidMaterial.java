/*
 * Eight material tiers, each storing the int that CODEC writes.
 */
package com.zalnolia.androids.entities.android;

import com.mojang.serialization.Codec;

public enum AndroidMaterial {
    WOOD(0),
    STONE(1),
    COPPER(2),
    IRON(3),
    GOLD(4),
    OBSIDIAN(5),
    DIAMOND(6),
    NETHERITE(7);

    public static final Codec<AndroidMaterial> CODEC = Codec.INT.xmap(
            id -> AndroidMaterial.values()[id],
            res -> res.value
    );
    private final int value;

    AndroidMaterial(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
