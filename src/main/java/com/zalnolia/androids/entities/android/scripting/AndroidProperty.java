/*
 * Describes one named script property whose value is tagged by a short type code, and converts it
 * to and from data through a hand-written Codec. The constructor turns raw int arrays into
 * class_2338 or BlockArea values, and decoding passes through it too. CODEC writes id,
 * displayName, type and unused as required fields, and writes value only when it is non-null,
 * choosing the value's encoding by the type code. PACKET_CODEC is built from CODEC.
 */
package com.zalnolia.androids.entities.android.scripting;

import com.zalnolia.androids.entities.android.util.BlockArea;
import com.zalnolia.androids.util.CodecPacketBridge;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

public class AndroidProperty {

    public String id;
    public String displayName;
    public String type;
    /**
     * Null is stored by leaving the value key out of the encoded record.
     */
    @Nullable
    public Object value;
    /**
     * Defaults to false here, but the unused key must be present when decoding.
     */
    public boolean unused = false;

    /**
     * Type codes are matched exactly by equals and switch, so a code in different letter case
     * counts as unknown.
     */
    public static final String TYPE_BOOLEAN = "bl";
    public static final String TYPE_INTEGER = "int";
    public static final String TYPE_FLOAT = "f";
    public static final String TYPE_BLOCKPOS = "bp";
    public static final String TYPE_BLOCKAREA = "ba";
    public static final String TYPE_STRING = "str";

    /**
     * Must stay declared before PACKET_CODEC, because static fields initialise in order and
     * PACKET_CODEC reads CODEC.
     */
    public static final Codec<AndroidProperty> CODEC = createCodec();
    public static final class_9139<class_9129, AndroidProperty> PACKET_CODEC = CodecPacketBridge.ofCodec(CODEC);

    /**
     * Sets unused to false.
     */
    public AndroidProperty(String id, String displayName, String type, @Nullable Object value){
        this(id, displayName, type, value, false);
    }
    /**
     * Type correction runs only here; assigning the public type or value fields later skips it.
     */
    public AndroidProperty(String id, String displayName, String type, @Nullable Object value, boolean unused){
        this.id = id;
        this.displayName = displayName;
        this.type = type;
        this.value = value;
        this.unused = unused;

        // value type correction
        if (type.equals(TYPE_BLOCKPOS) && !(value instanceof class_2338)) {
            // An int[] is read as x, y, z from its first three elements, e.g. {1, 64, -3} becomes
            // class_2338(1, 64, -3). Any other value, null included, is kept unchanged after the
            // message is printed.
            if(this.value instanceof int[] arr)
                this.value = new class_2338(arr[0], arr[1], arr[2]);
            else System.out.printf("Can't convert '%s' into 'BlockPos'%n", value);
        } else if (type.equals(TYPE_BLOCKAREA) && !(value instanceof BlockArea)){
            // A flat int[] passes arr[0..2] and then arr[3..5] to BlockArea, e.g. {0, 60, 0, 4,
            // 62, 4}. The int[][] form takes its first three numbers from arr[0] and the last
            // three from arr[1].
            if(this.value instanceof int[] arr)
                this.value = new BlockArea(arr[0], arr[1], arr[2], arr[3], arr[4], arr[5]);
            else if(this.value instanceof int[][] arr)
                this.value = new BlockArea(arr[0][0], arr[0][1], arr[0][2], arr[1][0], arr[1][1], arr[1][2]);
            else System.out.printf("Can't convert '%s' into 'BlockArea'%n", value);
        }
    }

    /**
     * The value's encoding depends on the type field of the same object, so encode and decode
     * branch on it by hand.
     */
    private static Codec<AndroidProperty> createCodec() {
        return new Codec<AndroidProperty>() {
            @Override
            public <T> DataResult<T> encode(AndroidProperty prop, DynamicOps<T> ops, T prefix) {
                // Build a record of: { id, displayName, type, unused, value }
                RecordBuilder<T> builder = ops.mapBuilder();
                // id
                builder.add("id", ops.createString(prop.id));
                // displayName
                builder.add("displayName", ops.createString(prop.displayName));
                // type
                builder.add("type", ops.createString(prop.type));
                // unused
                builder.add("unused", ops.createBoolean(prop.unused));
                // value: encode based on declared type
                if (prop.value != null) {
                    // If the value fails to encode, that error is returned and no record is built
                    // for this property.
                    var valueResult = encodeValue(ops, prop.value, prop.type);
                    return valueResult.flatMap(v -> {
                        builder.add("value", v);
                        return builder.build(prefix);
                    });
                } else {
                    // value is omitted when null
                    return builder.build(prefix);
                }
            }

            @Override
            public <T> DataResult<Pair<AndroidProperty, T>> decode(DynamicOps<T> ops, T input) {
                // Extract map
                var mapResult = ops.getMap(input);

                // A non-map input fails here before any field is read.
                return mapResult.flatMap(map -> {
                    // id
                    var idR = getRequiredString(ops, map, "id");
                    // displayName
                    var displayR = getRequiredString(ops, map, "displayName");
                    // type
                    var typeR = getRequiredString(ops, map, "type");
                    // unused
                    var unusedR = getRequiredBoolean(ops, map, "unused");
                    // Combine into partial results
                    return idR.flatMap(id ->
                            displayR.flatMap(display ->
                                    typeR.flatMap(type ->
                                            unusedR.flatMap(unused -> {
                                                // read raw value element
                                                T valueT = map.get("value");
                                                // decode based on type
                                                var decodedVal = decodeValue(ops, valueT, type);
                                                // The decoded value goes through the constructor, so
                                                // type correction runs again. A missing value key
                                                // yields a property whose value is null.
                                                return decodedVal.map(val -> Pair.of(new AndroidProperty(id, display, type, val, unused), input));
                                            })
                                    )
                            )
                    );
                });
            }

            // Helpers to encode a java value according to type code
            private <T> DataResult<T> encodeValue(DynamicOps<T> ops, Object value, String type) {
                // Casts inside the switch may throw ClassCastException. The catch turns that into
                // an error result so it does not escape encode.
                try {
                    return switch (type) {
                        case TYPE_BOOLEAN -> {
                            Boolean b = (Boolean) value;
                            yield DataResult.success(ops.createBoolean(b));
                        }
                        case TYPE_INTEGER -> {
                            // Any Number is accepted and truncated, e.g. a Double 3.7 with type
                            // int is written as 3.
                            Integer num = (((Number) value).intValue());
                            yield DataResult.success(ops.createInt(num));
                        }
                        case TYPE_FLOAT -> {
                            // Likewise, an Integer 2 with type f is written as 2.0.
                            Float num = (((Number) value).floatValue());
                            yield DataResult.success(ops.createFloat(num));
                        }
                        case TYPE_STRING -> {
                            String s = (String) value;
                            yield DataResult.success(ops.createString(s));
                        }
                        case TYPE_BLOCKPOS -> {
                            yield class_2338.field_25064.encodeStart(ops, (class_2338) value);
                        }
                        case TYPE_BLOCKAREA -> {
                            yield BlockArea.CODEC.encodeStart(ops, (BlockArea) value);
                        }
                        // An unknown code fails only when a value is present, since encode skips
                        // this method for null values.
                        default -> DataResult.error(() -> "Unknown type code: " + type);
                    };
                } catch (ClassCastException ex){
                    return DataResult.error(() -> "Value does not match declared type '" + type + "' into <" + value + "> message: " + ex.getMessage() + "\n");
                }
            }

            // decode value element based on type code
            private <T> DataResult<Object> decodeValue(DynamicOps<T> ops, @Nullable T valueElement, String type) {
                // An absent value decodes to null whatever the type code, so an unknown code
                // passes when no value is stored.
                if (valueElement == null) {
                    return DataResult.success(null);
                }
                return switch (type) {
                    case TYPE_BOOLEAN -> ops.getBooleanValue(valueElement).map(b -> (Object) b);
                    // A fractional number in the data is truncated, e.g. 2.9 reads back as 2.
                    case TYPE_INTEGER -> ops.getNumberValue(valueElement).map(n -> (Object) n.intValue());
                    case TYPE_FLOAT -> ops.getNumberValue(valueElement).map(n -> (Object) n.floatValue());
                    case TYPE_STRING -> ops.getStringValue(valueElement).map(s -> (Object) s);
                    // Positions and areas reuse their own codecs, so the stored value has whatever
                    // shape those codecs write.
                    case TYPE_BLOCKPOS -> class_2338.field_25064.parse(ops, valueElement).map(p -> (Object) p);
                    case TYPE_BLOCKAREA -> BlockArea.CODEC.parse(ops, valueElement).map(p -> (Object) p);
                    default -> DataResult.error(() -> "Unknown type code: " + type);
                };
            }

            // helper to get required string field
            private <T> DataResult<String> getRequiredString(DynamicOps<T> ops, MapLike<T> map, String key) {
                // An absent key gives an error naming it; a present key of the wrong kind gives
                // the error from ops.
                T v = map.get(key);
                if (v == null) return DataResult.error(() -> "Missing field '" + key + "'");
                return ops.getStringValue(v);
            }

            private <T> DataResult<Boolean> getRequiredBoolean(DynamicOps<T> ops, MapLike<T> map, String key) {
                // Same rule as getRequiredString, applied to boolean fields.
                T v = map.get(key);
                if (v == null) return DataResult.error(() -> "Missing field '" + key + "'");
                return ops.getBooleanValue(v);
            }
        };
    }

    @Override
    public AndroidProperty clone(){
        // The copy shares the same value object rather than duplicating it. The constructor reruns
        // correction, which leaves values already of the right class unchanged.
        return new AndroidProperty(id, displayName, type, value, unused);
    }
}
