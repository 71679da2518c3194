/*
 * Checks that AndroidProperty.CODEC encodes each property type and parses it back unchanged, using
 * the same dynamic ops both ways. It also checks that an unknown type code is refused both when
 * encoding and when parsing.
 */
package com.zalnolia.androids.entities.android.scripting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnolia.androids.entities.android.util.BlockArea;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2509;

import org.junit.jupiter.api.Test;

class AndroidPropertyCodecTest {
    /**
     * orElseThrow fails the test at once if either encoding or parsing produces an error instead
     * of a result.
     */
    private static AndroidProperty roundTrip(AndroidProperty property) {
        var encoded = AndroidProperty.CODEC.encodeStart(class_2509.field_11560, property).result().orElseThrow();
        return AndroidProperty.CODEC.parse(class_2509.field_11560, encoded).result().orElseThrow();
    }

    @Test
    void eachTypeComesBackWithItsValue() {
        List<AndroidProperty> properties = List.of(
                new AndroidProperty("on", "On", AndroidProperty.TYPE_BOOLEAN, true),
                new AndroidProperty("count", "Count", AndroidProperty.TYPE_INTEGER, 42),
                new AndroidProperty("speed", "Speed", AndroidProperty.TYPE_FLOAT, 0.25f),
                new AndroidProperty("name", "Name", AndroidProperty.TYPE_STRING, "bob"),
                new AndroidProperty("home", "Home", AndroidProperty.TYPE_BLOCKPOS, new class_2338(1, -2, 3)),
                new AndroidProperty("field", "Field", AndroidProperty.TYPE_BLOCKAREA, new BlockArea(4, 5, 6, 7, 8, 9), true));
        for (AndroidProperty p : properties) {
            AndroidProperty back = roundTrip(p);
            // id, display name, type and the unused flag are compared as one list, so a single
            // assertion covers them. The value is checked separately, with the type code as the
            // failure message.
            assertEquals(List.of(p.id, p.displayName, p.type, p.unused), List.of(back.id, back.displayName, back.type, back.unused));
            assertEquals(p.value, back.value, p.type);
        }
        // A null value is left out and read back as null.
        assertEquals(null, roundTrip(new AndroidProperty("none", "None", AndroidProperty.TYPE_STRING, null)).value);
    }

    @Test
    void anUnknownTypeCodeIsAnError() {
        // Encoding a property whose type is "vec" yields an error result that names the code.
        var encoded = AndroidProperty.CODEC.encodeStart(class_2509.field_11560, new AndroidProperty("x", "X", "vec", 1));
        assertTrue(encoded.error().get().message().contains("Unknown type code: vec"));

        class_2487 nbt = (class_2487) AndroidProperty.CODEC.encodeStart(class_2509.field_11560,
                new AndroidProperty("x", "X", AndroidProperty.TYPE_INTEGER, 1)).result().orElseThrow();
        // A valid encoding has its "type" entry overwritten with "vec", which shows that parsing
        // refuses the code too.
        nbt.method_10566("type", class_2509.field_11560.createString("vec"));
        assertTrue(AndroidProperty.CODEC.parse(class_2509.field_11560, nbt).error().isPresent());
    }
}
