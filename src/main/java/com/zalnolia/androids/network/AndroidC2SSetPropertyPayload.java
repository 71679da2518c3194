/*
 * Payload that pairs an AndroidProperty with an android entity id. The property has no stream
 * codec of its own, so PROP_CODEC bridges AndroidProperty.CODEC onto the packet buffer.
 * PACKET_CODEC is therefore written by hand from an encoder lambda and a decoder lambda.
 */
package com.zalnolia.androids.network;

import com.zalnolia.androids.entities.android.scripting.AndroidProperty;
import com.zalnolia.androids.util.CodecPacketBridge;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AndroidC2SSetPropertyPayload(AndroidProperty property, int entityId) implements class_8710 {
    public static final class_2960 PAYLOAD_ID = class_2960.method_60655("androids", "android_set_property_c2s");
    public static final class_8710.class_9154<AndroidC2SSetPropertyPayload> ID = new class_8710.class_9154<>(PAYLOAD_ID);
    public static final class_9139<class_9129, AndroidProperty> PROP_CODEC = CodecPacketBridge.ofCodec(AndroidProperty.CODEC);
    public static final class_9139<class_9129, AndroidC2SSetPropertyPayload> PACKET_CODEC = class_9139.method_56438(
            (value, buf) -> {
                // The entity id is written before the property, although the record declares the
                // property first. The decoder below must read in this same order; swapping either
                // side misreads the buffer.
                class_9135.field_48550.encode(buf, value.entityId);
                PROP_CODEC.encode(buf, value.property);
            },
            buf -> {
                var entityId = class_9135.field_48550.decode(buf);
                var prop = PROP_CODEC.decode(buf);

                // The constructor takes the property first, so the decoded values are passed in
                // reverse read order.
                return new AndroidC2SSetPropertyPayload(prop, entityId);
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
