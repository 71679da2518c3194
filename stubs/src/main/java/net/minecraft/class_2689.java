// Stand-in for Minecraft's StateManager (net.minecraft.state.StateManager): every property combination of a block, built once.
package net.minecraft;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.state.property.Property;

public final class class_2689<O, S> {
    private final List<S> states;
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues;

    private class_2689(List<S> states, Map<Map<Property<?>, Comparable<?>>, S> byValues) { this.states = states; this.byValues = byValues; }

    public S method_11664() { return states.get(0); }
    S lookup(Map<Property<?>, Comparable<?>> values) { return byValues.get(values); }

    public static final class class_2690<O, S> {
        private final O owner;
        /**
         * Properties keep the order they were added in this stub; Minecraft's StateManager sorts
         * them by name, which also sets the order in which states are made.
         */
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2690<O, S> method_11667(Property<?>... props) {
            for (Property<?> p : props)
                if (properties.putIfAbsent(p.getName(), p) != null) throw new IllegalArgumentException(owner + " has property " + p.getName() + " twice");
            return this;
        }

        public class_2689<O, S> build(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
            for (Property<?> p : properties.values()) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> c : combos)
                    for (Comparable<?> v : p.getValues()) {
                        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                        m.put(p, v);
                        next.add(m);
                    }
                combos = next;
            }
            List<S> states = new ArrayList<>();
            Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                S s = factory.apply(owner, Collections.unmodifiableMap(c));
                states.add(s);
                byValues.put(c, s);
            }
            return new class_2689<>(List.copyOf(states), byValues);
        }
    }
}
