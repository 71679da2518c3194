// Stand-in for Minecraft's TrackedDataHandlerRegistry (net.minecraft.entity.data.TrackedDataHandlerRegistry): the built-in handlers src uses.
package net.minecraft;

public final class class_2943 {
    private class_2943() {}

    public static final class_2941<Boolean> field_13323 = class_2941.method_56031(class_9135.BOOL);
    public static final class_2941<String> field_13326 = class_2941.method_56031(class_9135.field_48554);
    public static final class_2941<Long> field_39965 = class_2941.method_56031(class_9135.field_54505);
}
