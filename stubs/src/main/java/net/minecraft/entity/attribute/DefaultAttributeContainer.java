// Stand-in for Minecraft's DefaultAttributeContainer (net.minecraft.entity.attribute.DefaultAttributeContainer): base values per attribute.
package net.minecraft.entity.attribute;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1324;

public class DefaultAttributeContainer {
    private final Map<EntityAttribute, Double> values;

    private DefaultAttributeContainer(Map<EntityAttribute, Double> values) { this.values = Collections.unmodifiableMap(values); }

    public static Builder builder() { return new Builder(); }

    public boolean has(EntityAttribute attribute) { return values.containsKey(attribute); }

    // Fresh instances holding the base values, one per attribute.
    public Map<EntityAttribute, class_1324> createInstances() {
        Map<EntityAttribute, class_1324> out = new LinkedHashMap<>();
        values.forEach((a, v) -> out.put(a, new class_1324(v)));
        return out;
    }

    public static class Builder {
        private final Map<EntityAttribute, Double> values = new LinkedHashMap<>();

        public Builder add(EntityAttribute attribute) { return add(attribute, attribute.getDefaultValue()); }

        public Builder add(EntityAttribute attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        public DefaultAttributeContainer build() { return new DefaultAttributeContainer(new LinkedHashMap<>(values)); }
    }
}
