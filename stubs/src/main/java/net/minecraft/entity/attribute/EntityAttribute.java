// Stand-in for Minecraft's EntityAttribute (net.minecraft.entity.attribute.EntityAttribute): an attribute's key and default value.
package net.minecraft.entity.attribute;

public class EntityAttribute {
    private final String translationKey;
    private final double fallback;

    public EntityAttribute(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double getDefaultValue() { return fallback; }

    public String getTranslationKey() { return translationKey; }

    @Override
    public String toString() { return translationKey; }
}
