// Stand-in for Minecraft's ItemAsset (net.minecraft.client.item.ItemAsset): an item definition's model and properties.
package net.minecraft;

import net.minecraft.client.render.item.model.ItemModel;

public record class_10434(ItemModel.Unbaked comp_3385, class_10543 properties) {
    public record class_10543(boolean handAnimationOnSwap) {
        public static final class_10543 field_55549 = new class_10543(true);
    }
}
