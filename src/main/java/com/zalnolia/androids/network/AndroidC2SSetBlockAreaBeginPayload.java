/*
 * Client-to-server payload carrying an entity id and a property id string on the
 * androids:android_set_area_begin_c2s channel. The codec writes the int first and then the string.
 * It decodes them in the same order into the record constructor, so its field order must match the
 * record's.
 */
package com.zalnolia.androids.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AndroidC2SSetBlockAreaBeginPayload(int entityId, String propId) implements class_8710 {
    public static final class_2960 IDENTIFIER = class_2960.method_60655("androids", "android_set_area_begin_c2s");
    public static final class_8710.class_9154<AndroidC2SSetBlockAreaBeginPayload> ID = new class_8710.class_9154<>(IDENTIFIER);
    public static final class_9139<class_9129, AndroidC2SSetBlockAreaBeginPayload> PACKET_CODEC = class_9139.method_56435(class_9135.field_48550, AndroidC2SSetBlockAreaBeginPayload::entityId, class_9135.field_48554, AndroidC2SSetBlockAreaBeginPayload::propId, AndroidC2SSetBlockAreaBeginPayload::new);


    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
