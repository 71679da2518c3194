// Stand-in for Minecraft's SkinTextures (net.minecraft.client.util.SkinTextures): a player skin's textures and arm model.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_8685(class_2960 texture, @Nullable String textureUrl, @Nullable class_2960 capeTexture,
                         @Nullable class_2960 elytraTexture, class_7920 model, boolean secure) {
    public enum class_7920 { field_41123 }
}
