/*
 * Logs tab: shows the android's log in a scrollable multi-line text widget, with Clear and Copy
 * buttons above it. build creates the widget from entity.getLog() and stores it in text, which the
 * tick, scroll, click and drag handlers all use; the parent forwards these only to the active tab,
 * whose build has already run in setActiveTab. Each tick replaces the widget's text with a fresh
 * getLog(), which is how a Clear request becomes visible. Copy puts the widget's current text on
 * the system clipboard through GLFW.
 */
package com.zalnolia.androids.client.screen.android;

import com.zalnolia.androids.client.screen.base.BaseScreenTab;
import com.zalnolia.androids.entities.android.AndroidInventoryScreenHandler;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_8028;
import net.minecraft.class_8577;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class LogsTab extends BaseScreenTab<AndroidInventoryHandledScreen> {

    private static final class_2960 TEXTURE = class_2960.method_60655("androids", "textures/gui/android_log.png");
    /**
     * Created anew by every build call; the handlers below act on whichever instance was built
     * last.
     */
    private class_8577 text;

    public LogsTab(AndroidInventoryHandledScreen parent, class_2561 title, @Nullable class_1799 iconStack, @Nullable class_2960 texture) {
        super(parent, title, iconStack, texture);
    }

    @Override
    public void build(List<class_4068> elements) {
        int i = (parent.field_22789 - parent.backgroundWidth) / 2;
        int j = (parent.field_22790 - parent.backgroundHeight) / 2;
        // Text (Multi line)
        text = new class_8577(
                i+8,
                j+25,
                155,
                133,
                class_2561.method_30163(parent.entity.getLog()),
                class_310.method_1551().field_1772
        );
        // The text box sits at offset 8,25 and spans 155 by 133 pixels. The two 42-wide buttons
        // share row j+7, with Clear at x offset 127 and Copy at 127 - 44 = 83, leaving a 2-pixel
        // gap between them.
        elements.add(text);
        // Clear button
        elements.add(
                class_4185
                        .method_46430(class_2561.method_30163("Clear"), (button) -> {
                            assert class_310.method_1551().field_1761 != null;
                            // Sends LOGS_CLEAR_BUTTON with this handler's field_7763. The shown text
                            // changes only when a later tick reads a different getLog().
                            class_310.method_1551().field_1761.method_2900(parent.handler.field_7763, AndroidInventoryScreenHandler.LOGS_CLEAR_BUTTON);
                        })
                        .method_46434(i+127, j+7, 42, 14)
                        .method_46431()
        );
        // Copy button
        elements.add(class_4185.method_46430(class_2561.method_30163("Copy"), (button) -> {
            class_310 client = class_310.method_1551();
            // The clipboard call needs the window handle, so nothing is copied when no window is
            // available.
            if (client != null && client.method_22683() != null) {
                long handle = client.method_22683().method_4490();
                // Copies what the widget currently holds, which the tick keeps equal to the latest
                // getLog().
                GLFW.glfwSetClipboardString(handle, this.text.method_25369().getString());
            }
        }).method_46434(i+127-44, j+7, 42, 14).method_46431());
    }
    @Override
    public void drawBackground(class_332 context, float delta, int mouseX, int mouseY) {
        // Same centred placement as the other tabs: a backgroundWidth by backgroundHeight region
        // from 0,0 of a 256 by 256 file.
        int i = (parent.field_22789 - parent.backgroundWidth) / 2;
        int j = (parent.field_22790 - parent.backgroundHeight) / 2;
        context.method_25290(
                class_10799.field_56883,
                TEXTURE,
                i,
                j,
                0,
                0,
                parent.backgroundWidth, parent.backgroundHeight,
                256, 256
        );
    }

    @Override
    public void handledScreenTick() {
        super.handledScreenTick();
        // Runs every tick, replacing the whole text with the current log rather than appending to
        // it.
        text.method_25355(class_2561.method_30163(parent.entity.getLog()));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The parent's scroll handler returns this result with no fallback, so scrolling on this
        // tab only ever reaches the text widget.
        return text.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Coordinates are cast to int (10.9 becomes 10) before the method_58137 check on the
        // result of method_65515(class_8028.field_41827). Outside it, false is returned, and the
        // parent passes the click on to super.method_25402.
        if(text
                .method_65515(class_8028.field_41827)
                .method_58137((int) mouseX, (int) mouseY)) {
            return text.method_25402(mouseX, mouseY, button);
        }
        return false;
    }
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags always go to the text widget; a false result lets the parent fall back to
        // super.method_25403.
        return text.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
}
