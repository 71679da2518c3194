// Stand-in for Minecraft's Property (net.minecraft.state.property.Property): a named block-state property with its allowed values.
package net.minecraft.state.property;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected Property(String name, Class<T> type) { this.name = name; this.type = type; }

    public String getName() { return name; }
    public Class<T> getType() { return type; }
    public abstract List<T> getValues();
    public abstract String name(T value);
    @Override public String toString() { return name + getValues(); }
}
