package com.zalnolia.androids.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Sends any codec's value as one compound, wrapping non-compound results.
 */
public final class CodecPacketBridge {
    private CodecPacketBridge() {}

    /** Bridge any Codec<A> into a packet codec. */
    public static <A> class_9139<class_9129, A> ofCodec(Codec<A> codec) {
        return class_9139.method_56438(
                // Encode
                (value, buf) -> write(codec, value, buf),
                // Decode
                (buf) -> read(codec, buf)
        );
    }

    private static <A> void write(Codec<A> codec, A value, class_9129 buf) {
        DataResult<class_2520> r = codec.encodeStart(class_2509.field_11560, value);
        // An encode failure throws instead of writing anything. The message carries the codec's
        // error when one exists.
        class_2520 el = r.result().orElseThrow(() ->
                new IllegalStateException("Codec encode failed: " + r.error().map(e -> e.message()).orElse("unknown")));

        if (el instanceof class_2487 c && !(c.method_10545("v") && c.method_10546() == 1)) {
            buf.method_10794(c);
        } else {
            // Non-compound elements, and a compound whose only key is "v", are wrapped under a
            // single "v" key
            class_2487 wrapper = new class_2487();
            wrapper.method_10566("v", el);
            buf.method_10794(wrapper);
        }
    }

    private static <A> A read(Codec<A> codec, class_9129 buf) {
        class_2487 comp = buf.method_10798();
        if (comp == null) throw new IllegalStateException("Missing NBT in buffer.");

        // Any compound whose only key is "v" is the writer's wrapper and is unwrapped. For example,
        // {v: 5} is parsed as 5, and {v: {v: 5}} as {v: 5}.
        class_2520 root = (comp.method_10545("v") && comp.method_10546() == 1)
                ? comp.method_10580("v")
                : comp;

        DataResult<A> r = codec.parse(class_2509.field_11560, root);
        return r.result().orElseThrow(() ->
                new IllegalStateException("Codec decode failed: " + r.error().map(e -> e.message()).orElse("unknown")));
    }
}
