/*
 * Server-to-client payload carrying a screen sync id and a text string, encoded with the int first
 * and then the string. ModPackets registers its type for play S2C.
 */
package com.zalnolia.androids.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ScriptTextUpdateS2CPayload(int syncId, String text) implements class_8710 {
    /**
     * Unlike the other payloads, this one keeps no separate identifier constant; only ID exposes
     * androids:script_text_update.
     */
    public static final class_8710.class_9154<ScriptTextUpdateS2CPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("androids", "script_text_update"));
    public static final class_9139<class_9129, ScriptTextUpdateS2CPayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, ScriptTextUpdateS2CPayload::syncId,
            class_9135.field_48554, ScriptTextUpdateS2CPayload::text,
            ScriptTextUpdateS2CPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
