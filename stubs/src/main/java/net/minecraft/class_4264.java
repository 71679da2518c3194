// Stand-in for Minecraft's PressableWidget (net.minecraft.client.gui.widget.PressableWidget): a widget pressed by click, Enter or Space.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    private static final class_8666 TEXTURES = new class_8666(class_2960.method_60656("widget/button"),
            class_2960.method_60656("widget/button_disabled"), class_2960.method_60656("widget/button_highlighted"));

    public class_4264(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public abstract void method_25306();

    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52707(class_10799.field_56883, TEXTURES.method_52729(field_22763, method_25367()), method_46426(), method_46427(),
                method_25368(), method_25364(), class_9848.method_61317(field_22765));
        method_48589(context, class_310.method_1551().field_1772, class_9848.method_71346(field_22765, field_22763 ? 0xFFFFFF : 0xA0A0A0));
    }

    /**
     * Draws the message centered in one piece; Minecraft's pressable widget scrolls text wider
     * than the button and clips it to the button.
     */
    public void method_48589(class_332 context, class_327 textRenderer, int color) {
        context.method_27534(textRenderer, method_25369(), method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, color);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22763 || !field_22764 || (keyCode != 257 && keyCode != 32 && keyCode != 335)) return false;
        method_25354(class_310.method_1551().getSoundManager());
        method_25306();
        return true;
    }

    @Override
    protected void method_47399(class_6382 builder) { builder.method_37034(class_6381.field_33788, method_25360()); }
}
