/*
 * Holds two block positions as a pair of corners. Its codec stores them under the keys start and
 * end, and int getters return each coordinate of either corner.
 */
package com.zalnolia.androids.entities.android.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;

import net.minecraft.class_2338;

public class BlockArea {
    public static final Codec<BlockArea> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            class_2338.field_25064.fieldOf("start").forGetter(b -> b.pos1),
            class_2338.field_25064.fieldOf("end").forGetter(b -> b.pos2)
    ).apply(inst, BlockArea::new));

    /**
     * The corners are public and kept exactly as given. Nothing sorts them, so getX1 may be larger
     * than getX2.
     */
    public class_2338 pos1;
    public class_2338 pos2;

    public BlockArea(class_2338 pos1, class_2338 pos2) {
        this.pos1 = pos1;
        this.pos2 = pos2;
    }

    public BlockArea(int x1, int y1, int z1, int x2, int y2, int z2) {
        this.pos1 = new class_2338(x1, y1, z1);
        this.pos2 = new class_2338(x2, y2, z2);
    }

    /**
     * Equality compares the corners in order, so new BlockArea(0,0,0,1,1,1) does not equal new
     * BlockArea(1,1,1,0,0,0) even though both hold the same two positions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlockArea blockArea)) return false;
        return pos1.equals(blockArea.pos1) && pos2.equals(blockArea.pos2);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pos1, pos2);
    }

    public int getX1() {
        return pos1.method_10263();
    }

    public int getY1() {
        return pos1.method_10264();
    }

    public int getZ1() {
        return pos1.method_10260();
    }

    public int getX2() {
        return pos2.method_10263();
    }

    public int getY2() {
        return pos2.method_10264();
    }

    public int getZ2() {
        return pos2.method_10260();
    }
}
