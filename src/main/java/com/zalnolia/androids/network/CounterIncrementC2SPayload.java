/*
 * Client-to-server payload holding only a screen sync id. ModPackets compares that id against the
 * player's open handler before incrementing its counter.
 */
package com.zalnolia.androids.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CounterIncrementC2SPayload(int syncId) implements class_8710 {
    public static final class_2960 COUNTER_INCREMENT_ID = class_2960.method_60655("androids", "counter_increment");
    public static final class_8710.class_9154<CounterIncrementC2SPayload> ID = new class_8710.class_9154<>(COUNTER_INCREMENT_ID);
    /**
     * A single int field with one int codec, so the message is just that encoded id.
     */
    public static final class_9139<class_9129, CounterIncrementC2SPayload> CODEC = class_9139.method_56434(
            class_9135.field_48550, CounterIncrementC2SPayload::syncId,
            CounterIncrementC2SPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
