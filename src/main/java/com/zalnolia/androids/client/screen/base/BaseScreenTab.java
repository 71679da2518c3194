/*
 * Base for one tab of a HandledScreenWithTabs: it keeps the parent screen, a title and an optional
 * icon given as an item stack or a texture, and subclasses add their widgets to the list passed to
 * build. The tick, scroll, click, drag and background methods default to doing nothing, and the
 * input handlers return false.
 */
package com.zalnolia.androids.client.screen.base;

import com.zalnolia.androids.client.screen.HandledScreenWithTabs;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4068;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public abstract class BaseScreenTab<T extends HandledScreenWithTabs<?>> {
    public class_2960 BACKGROUND_TEXTURE;
    public T parent;
    public @Nullable class_1799 iconStack;
    public @Nullable class_2960 iconTexture;
    public class_2561 title;
    /**
     * Either icon argument may be null; BACKGROUND_TEXTURE is not set here.
     */
    public BaseScreenTab(T parent, class_2561 title, @Nullable class_1799 iconStack, @Nullable class_2960 texture){
        this.iconStack = iconStack;
        this.iconTexture = texture;
        this.title = title;
        this.parent = parent;
    }
    public abstract void build(List<class_4068> widgets);

    public void handledScreenTick(){
    }
    /**
     * Converts the point to parent-relative coordinates and tests with a 1px margin; x = 10, width
     * = 16 accepts relative x from 9 up to but not including 27.
     */
    protected boolean isPointWithinBounds(int x, int y, int width, int height, double pointX, double pointY) {
        pointX = pointX - parent.x;
        pointY = pointY - parent.y;
        return pointX >= (double)(x - 1) && pointX < (double)(x + width + 1) && pointY >= (double)(y - 1) && pointY < (double)(y + height + 1);
    }
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount){
        return false;
    }
    public boolean mouseClicked(double mouseX, double mouseY, int button){
        return false;
    }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY){
        return false;
    }
    public void drawBackground(class_332 context, float delta, int mouseX, int mouseY){}
}
