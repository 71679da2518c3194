// Stand-in for DFU's JsonOps (com.mojang.serialization.JsonOps): DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;
import java.util.stream.*;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    public JsonElement empty() { return JsonNull.INSTANCE; }
    public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
    public JsonElement createBoolean(boolean b) { return new JsonPrimitive(b); }
    public JsonElement createString(String s) { return new JsonPrimitive(s); }
    public JsonElement createList(Stream<JsonElement> elements) {
        JsonArray a = new JsonArray();
        elements.forEach(a::add);
        return a;
    }
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> entries) {
        JsonObject o = new JsonObject();
        entries.forEach(p -> o.add(p.getFirst().getAsString(), p.getSecond()));
        return o;
    }

    public DataResult<Number> getNumberValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number: " + in);
    }
    public DataResult<Boolean> getBooleanValue(JsonElement in) {
        if (in instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        return DynamicOps.super.getBooleanValue(in);
    }
    public DataResult<String> getStringValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + in);
    }
    /**
     * DFU's JsonOps maps JsonNull elements to null in this stream; this stub passes them on as
     * JsonNull.
     */
    public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
        return in instanceof JsonArray a ? DataResult.success(StreamSupport.stream(a.spliterator(), false))
                : DataResult.error(() -> "Not a json array: " + in);
    }
    /**
     * As in getStream, JsonNull values stay JsonNull here, where DFU's JsonOps gives null.
     */
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement in) {
        return in instanceof JsonObject o
                ? DataResult.success(o.entrySet().stream().map(e -> Pair.of((JsonElement) new JsonPrimitive(e.getKey()), e.getValue())))
                : DataResult.error(() -> "Not a json object: " + in);
    }
}
