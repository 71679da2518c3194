// Stand-in for Minecraft's ShapeContext (net.minecraft.block.ShapeContext): who asks for a block shape (no one, here).
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() {};

    static class_3726 absent() { return ABSENT; }
}
