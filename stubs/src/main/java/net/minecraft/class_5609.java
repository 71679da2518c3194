// Stand-in for Minecraft's ModelData (net.minecraft.client.model.ModelData): the root of a model-part definition.
package net.minecraft;

import net.minecraft.client.model.ModelPartData;

public class class_5609 {
    private final ModelPartData root = new ModelPartData();

    public ModelPartData getRoot() { return root; }
}
