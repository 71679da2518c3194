// Stand-in for Minecraft's ComponentType (net.minecraft.component.ComponentType): a data component kind with its codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) { this.codec = codec; }

    public static <T> Builder<T> method_57873() { return new Builder<>(); }

    public Codec<T> getCodec() { return codec; }
    @Override public String toString() { class_2960 id = class_7923.field_49658.method_10221(this); return id == null ? "unregistered component" : id.toString(); }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> method_57881(Codec<T> c) { codec = c; return this; }
        /**
         * The packet codec is ignored, unlike the real builder, which keeps it for network sync.
         */
        public Builder<T> method_57882(class_9139<? super class_9129, T> c) { return this; }
        public class_9331<T> method_57880() { return new class_9331<>(codec); }
    }
}
