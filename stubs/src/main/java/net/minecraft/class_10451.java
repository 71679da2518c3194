// Stand-in for Minecraft's SelectItemModel (net.minecraft.client.render.item.model.SelectItemModel): picks a model by a property's value.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.render.item.model.ItemModel;

public final class class_10451 {
    private class_10451() {}

    public record class_10452<T>(List<T> values, ItemModel.Unbaked model) {}

    public record class_10454<P extends class_10494<T>, T>(P property, List<class_10452<T>> cases) {}

    public record class_10453<T>(class_10454<?, T> unbakedSwitch, Optional<ItemModel.Unbaked> fallback) implements ItemModel.Unbaked {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:select");
            class_10494<T> property = unbakedSwitch.property();
            property.writeJson(json);
            JsonArray cases = new JsonArray();
            for (class_10452<T> c : unbakedSwitch.cases()) {
                JsonObject entry = new JsonObject();
                if (c.values().size() == 1) entry.add("when", property.encodeValue(c.values().get(0)));
                else {
                    JsonArray when = new JsonArray();
                    for (T v : c.values()) when.add(property.encodeValue(v));
                    entry.add("when", when);
                }
                entry.add("model", c.model().toJson());
                cases.add(entry);
            }
            json.add("cases", cases);
            fallback.ifPresent(f -> json.add("fallback", f.toJson()));
            return json;
        }
    }
}
