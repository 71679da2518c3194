// Stand-in for Minecraft's EnumProperty (net.minecraft.state.property.EnumProperty): a property over enum values.
package net.minecraft;

import java.util.List;
import net.minecraft.state.property.Property;
import net.minecraft.util.StringIdentifiable;

public final class class_2754<T extends Enum<T> & StringIdentifiable> extends Property<T> {
    private final List<T> values;

    /**
     * Values sharing a name are accepted here, unlike Minecraft's EnumProperty, which throws
     * IllegalArgumentException when two values have the same name.
     */
    private class_2754(String name, Class<T> type, List<T> values) { super(name, type); this.values = List.copyOf(values); }

    public static <T extends Enum<T> & StringIdentifiable> class_2754<T> of(String name, Class<T> type) { return of(name, type, type.getEnumConstants()); }
    @SafeVarargs
    public static <T extends Enum<T> & StringIdentifiable> class_2754<T> of(String name, Class<T> type, T... values) { return new class_2754<>(name, type, List.of(values)); }

    @Override public List<T> getValues() { return values; }
    @Override public String name(T v) { return v.asString(); }
}
