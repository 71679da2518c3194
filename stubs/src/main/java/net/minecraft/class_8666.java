// Stand-in for Minecraft's ButtonTextures (net.minecraft.client.gui.screen.ButtonTextures): sprite per enabled/focused state.
package net.minecraft;

public record class_8666(class_2960 enabled, class_2960 disabled, class_2960 enabledFocused, class_2960 disabledFocused) {
    public class_8666(class_2960 unfocused, class_2960 focused) { this(unfocused, unfocused, focused, focused); }
    public class_8666(class_2960 enabled, class_2960 disabled, class_2960 enabledFocused) { this(enabled, disabled, enabledFocused, disabled); }

    public class_2960 method_52729(boolean isEnabled, boolean focused) {
        return isEnabled ? (focused ? enabledFocused : enabled) : (focused ? disabledFocused : disabled);
    }
}
