/*
 * Supplies one shared data handler for lists of AndroidProperty values. The list is written and
 * read through a packet codec that CodecPacketBridge builds from AndroidProperty.CODEC.listOf(),
 * and method_12714 hands back a separate copy of a value.
 */
package com.zalnolia.androids.entities.android.util;

import com.zalnolia.androids.entities.android.scripting.AndroidProperty;
import com.zalnolia.androids.util.CodecPacketBridge;
import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2941;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class AndroidPropertyList {
    public static final class_2941<List<AndroidProperty>> PROPERTY_LIST_DATA_HANDLER = new class_2941<>() {

        public static final int MAX_ITEMS = 64;
        public static final int MAX_ITEM_LENGTH = 256;
        public static final Codec<List<AndroidProperty>> CODEC = AndroidProperty.CODEC.listOf();
        public static final class_9139<class_9129, List<AndroidProperty>> PACKET_CODEC = CodecPacketBridge.ofCodec(
                CODEC
        );

        @Override
        public class_9139<? super class_9129, List<AndroidProperty>> codec() {
            return PACKET_CODEC;
        }

        @Override
        public List<AndroidProperty> method_12714(List<AndroidProperty> value) {
            // A null value becomes an empty list. Otherwise List.copyOf makes an unmodifiable
            // copy, and it throws NullPointerException if any element is null.
            return value == null ? Collections.emptyList() : List.copyOf(value);
        }
    };
}
