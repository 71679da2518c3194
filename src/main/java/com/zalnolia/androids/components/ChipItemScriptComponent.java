package com.zalnolia.androids.components;

import com.zalnolia.androids.util.CodecPacketBridge;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The script stored on a chip: its text, its line count and the hex SHA-256 of the text, which
 * AndroidEntity uses as the script's id.
 */
public record ChipItemScriptComponent(String script, int lineCount, String sha256) {
    public static final Codec<ChipItemScriptComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("script").forGetter(ChipItemScriptComponent::script),
            Codec.INT.fieldOf("lineCount").forGetter(ChipItemScriptComponent::lineCount),
            Codec.STRING.fieldOf("sha256").forGetter(ChipItemScriptComponent::sha256)
    ).apply(instance, ChipItemScriptComponent::new));
    public static final class_9139<class_9129, ChipItemScriptComponent> PACKET_CODEC = CodecPacketBridge.ofCodec(CODEC);

    /**
     * Lowercase hex SHA-256 of the UTF-8 bytes of text.
     */
    public static String sha256Hex(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash);
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime provides SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
