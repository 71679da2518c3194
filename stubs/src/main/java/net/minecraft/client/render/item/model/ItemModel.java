// Stand-in for Minecraft's ItemModel (net.minecraft.client.render.item.model.ItemModel): its unbaked form writes item-definition JSON.
package net.minecraft.client.render.item.model;

import com.google.gson.JsonElement;

public interface ItemModel {
    @FunctionalInterface
    interface Unbaked {
        JsonElement toJson();
    }
}
