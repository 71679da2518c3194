// Stand-in for Minecraft's GameEvent (net.minecraft.world.event.GameEvent): a named world event (vibrations).
package net.minecraft;

public final class class_5712 {
    public static final class_5712 field_28733 = new class_5712("block_change");
    public static final class_5712 field_28738 = new class_5712("entity_place");
    private final String name;

    private class_5712(String name) { this.name = name; }

    @Override public String toString() { return "GameEvent[" + name + "]"; }
}
