// Stand-in for Minecraft's ComponentSelectProperty (net.minecraft.client.render.item.property.select.ComponentSelectProperty): selects on a data component value.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

public record class_10653<T>(class_9331<T> componentType) implements class_10494<T> {
    @Override
    public void writeJson(JsonObject json) {
        json.addProperty("property", "minecraft:component");
        json.addProperty("component", String.valueOf(class_7923.field_49658.method_10221(componentType)));
    }

    @Override
    public JsonElement encodeValue(T value) {
        return componentType.getCodec().encodeStart(JsonOps.INSTANCE, value).result()
                .orElseThrow(() -> new IllegalStateException("Cannot encode " + value + " for " + componentType));
    }
}
