// Stand-in for Minecraft's ScrollableTextWidget (net.minecraft.client.gui.widget.ScrollableTextWidget): wrapped multi-line text that scrolls.
package net.minecraft;

import java.util.List;
import net.minecraft.client.gui.widget.ScrollableWidget;

public class class_8577 extends ScrollableWidget {
    private static final int PADDING = 4;
    private final class_327 textRenderer;

    public class_8577(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    private List<String> lines() { return textRenderer.wrapLines(method_25369().getString(), field_22758 - 2 * PADDING); }

    @Override protected int method_44395() { return lines().size() * textRenderer.field_2000 + 2 * PADDING; }

    @Override protected double method_44393() { return textRenderer.field_2000 / 2.0; }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        context.method_44379(x, y, x + field_22758, y + field_22759);
        int ty = y + PADDING - (int) method_44387();
        for (String line : lines()) {
            context.method_51433(textRenderer, line, x + PADDING, ty, 0xFFFFFFFF, true);
            ty += textRenderer.field_2000;
        }
        context.method_44380();
    }

    @Override
    protected void method_47399(class_6382 builder) { builder.method_37034(class_6381.field_33788, method_25369()); }
}
