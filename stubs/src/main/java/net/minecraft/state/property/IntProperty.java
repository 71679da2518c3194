// Stand-in for Minecraft's IntProperty (net.minecraft.state.property.IntProperty): an integer property over a range.
package net.minecraft.state.property;

import java.util.List;
import java.util.stream.IntStream;

public final class IntProperty extends Property<Integer> {
    private final List<Integer> values;

    private IntProperty(String name, int min, int max) { super(name, Integer.class); values = IntStream.rangeClosed(min, max).boxed().toList(); }

    /**
     * Unlike Minecraft, this stub does not reject a min below 0 or a max not above min.
     */
    public static IntProperty of(String name, int min, int max) { return new IntProperty(name, min, max); }

    @Override public List<Integer> getValues() { return values; }
    @Override public String name(Integer v) { return v.toString(); }
}
