// Stand-in for Minecraft's TextWidget (net.minecraft.client.gui.widget.TextWidget): a one-line label sized to its text.
package net.minecraft;

/**
 * Draws white, left-aligned text, with no color or alignment setters.
 */
public class class_7842 extends class_339 {
    private final class_327 textRenderer;

    public class_7842(class_2561 message, class_327 textRenderer) {
        super(0, 0, textRenderer.method_27525(message), textRenderer.field_2000, message);
        this.textRenderer = textRenderer;
        this.field_22763 = false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(textRenderer, method_25369(), method_46426(), method_46427(), 0xFFFFFFFF, true);
    }

    @Override
    protected void method_47399(class_6382 builder) { builder.method_37034(class_6381.field_33788, method_25369()); }
}
