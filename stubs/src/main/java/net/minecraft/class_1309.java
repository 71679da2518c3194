// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity): health, attributes, equipment, hands and death.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.entity.attribute.DefaultAttributeContainer;
import net.minecraft.entity.attribute.DefaultAttributeRegistry;
import net.minecraft.entity.attribute.EntityAttribute;

public abstract class class_1309 extends class_1297 {
    private final Map<EntityAttribute, class_1324> attributes;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    public float field_6283;
    protected class_1268 activeHand = class_1268.field_5808;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        DefaultAttributeContainer defaults = DefaultAttributeRegistry.get(type);
        this.attributes = (defaults != null ? defaults : createLivingAttributes().build()).createInstances();
        this.health = getMaxHealth();
    }

    public static DefaultAttributeContainer.Builder createLivingAttributes() {
        // Two attributes only; Minecraft's createLivingAttributes adds many more, armor among
        // them.
        return DefaultAttributeContainer.builder().add(class_5134.field_23716).add(class_5134.field_23719);
    }

    public class_1324 method_5996(EntityAttribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(EntityAttribute attribute) {
        class_1324 inst = attributes.get(attribute);
        // A missing attribute gives its default value here; Minecraft's attribute container
        // throws.
        return inst != null ? inst.method_6194() : attribute.getDefaultValue();
    }

    public float getHealth() { return health; }

    public float getMaxHealth() { return (float) getAttributeValue(class_5134.field_23716); }

    public void method_6033(float health) { this.health = Math.max(0f, Math.min(health, getMaxHealth())); }

    @Override
    public boolean method_5805() { return !isRemoved() && health > 0; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand.slot()); }

    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand.slot(), stack); }

    public class_1268 method_6058() { return activeHand; }

    protected void method_16078(class_3218 world) {}

    @Override
    public void method_5773() {
        super.method_5773();
        // Removal comes on the first tick with no health here; Minecraft waits 20 ticks of death
        // animation first.
        if (!isRemoved() && health <= 0 && method_37908() != null && !method_37908().field_9236) {
            if (method_37908() instanceof class_3218 sw) method_16078(sw);
            method_5650(class_5529.KILLED);
        }
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        class_11372 attrs = view.get("attributes");
        attributes.forEach((a, inst) -> attrs.putDouble(a.getTranslationKey(), inst.getBaseValue()));
        view.putFloat("Health", health);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        class_11368 attrs = view.getReadView("attributes");
        attributes.forEach((a, inst) -> inst.method_6192(attrs.getDouble(a.getTranslationKey(), inst.getBaseValue())));
        method_6033(view.getFloat("Health", getMaxHealth()));
    }
}
