// Stand-in for Minecraft's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler): packet codec and copy of a tracked value type.
package net.minecraft;

public interface class_2941<T> {
    class_9139<? super class_9129, T> codec();

    default T method_12714(T value) { return value; }

    default class_2940<T> create(int id) { return new class_2940<>(id, this); }

    static <T> class_2941<T> method_56031(class_9139<? super class_9129, T> codec) { return () -> codec; }
}
