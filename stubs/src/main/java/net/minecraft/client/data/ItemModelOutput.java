// Stand-in for Minecraft's ItemModelOutput (net.minecraft.client.data.ItemModelOutput): receives the item model made for an item.
package net.minecraft.client.data;

import net.minecraft.class_1792;
import net.minecraft.client.render.item.model.ItemModel;

public interface ItemModelOutput {
    void method_65460(class_1792 item, ItemModel.Unbaked model);
}
