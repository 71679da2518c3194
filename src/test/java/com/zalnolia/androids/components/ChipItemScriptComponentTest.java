/*
 * Checks ChipItemScriptComponent's hashing and both of its serializers. sha256Hex is pinned to
 * fixed lowercase hex strings for two inputs. A two-line script component must come back equal
 * from CODEC through NBT and from PACKET_CODEC through a buffer.
 */
package com.zalnolia.androids.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_2509;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;

class ChipItemScriptComponentTest {
    /**
     * Line count 2 matches the two lines of the text, and the hash is computed from that same
     * text.
     */
    private static final ChipItemScriptComponent SCRIPT = new ChipItemScriptComponent("print(1)\nprint(2)", 2, ChipItemScriptComponent.sha256Hex("print(1)\nprint(2)"));

    @Test
    void sha256HexIsTheHexDigestOfTheUtf8Text() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", ChipItemScriptComponent.sha256Hex("abc"));
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855", ChipItemScriptComponent.sha256Hex(""));
    }

    @Test
    void codecAndPacketCodecGiveTheComponentBack() {
        var nbt = ChipItemScriptComponent.CODEC.encodeStart(class_2509.field_11560, SCRIPT).result().orElseThrow();
        assertEquals(SCRIPT, ChipItemScriptComponent.CODEC.parse(class_2509.field_11560, nbt).result().orElseThrow());

        class_9129 buf = new class_9129();
        ChipItemScriptComponent.PACKET_CODEC.encode(buf, SCRIPT);
        assertEquals(SCRIPT, ChipItemScriptComponent.PACKET_CODEC.decode(buf));
        // decode must consume every byte that encode wrote.
        assertEquals(0, buf.readableBytes());
    }
}
