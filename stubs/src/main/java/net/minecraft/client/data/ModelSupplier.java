// Stand-in for Minecraft's ModelSupplier (net.minecraft.client.data.ModelSupplier): gives a model file's JSON.
package net.minecraft.client.data;

import com.google.gson.JsonElement;
import java.util.function.Supplier;

public interface ModelSupplier extends Supplier<JsonElement> {}
