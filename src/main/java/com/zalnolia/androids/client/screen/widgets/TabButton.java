/*
 * A tab-style button that draws an on or off background by isActive, then an optional icon, either
 * a texture id or a class_1799 drawn through method_51427. The button text is empty and the
 * message appears only as a tooltip. isActive is public and read only while drawing, so callers
 * set it to restyle the tab.
 */
package com.zalnolia.androids.client.screen.widgets;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class TabButton extends class_4185 {
    private static final int ICON_PADDING = 2;

    private static final class_2960 TEXTURE_OFF = class_2960.method_60655("androids", "tab_off_v");
    private static final class_2960 TEXTURE_ON = class_2960.method_60655("androids","tab_on_v");
    private final @Nullable class_2960 icon;
    private final @Nullable class_1799 iconItem;
    public boolean isActive = false;
    /**
     * Sets icon and leaves iconItem null. The two constructors differ only in the icon's type, so
     * a bare null there does not compile and needs a cast.
     */
    public TabButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, @Nullable class_2960 icon, boolean isActive) {
        super(x, y, width, height, class_2561.method_43473(), onPress, Supplier::get);
        method_47400(class_7919.method_47407(message));
        this.icon = icon;
        this.iconItem = null;
        this.isActive = isActive;
    }
    /**
     * Counterpart for an item icon: iconItem is set and icon is null.
     */
    public TabButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, @Nullable class_1799 icon, boolean isActive) {
        super(x, y, width, height, class_2561.method_43473(), onPress, Supplier::get);
        method_47400(class_7919.method_47407(message));
        this.iconItem = icon;
        this.icon = null;
        this.isActive = isActive;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_52706(
                class_10799.field_56883,
                this.isActive?TEXTURE_ON:TEXTURE_OFF, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364()
        );
        // Each constructor leaves at least one icon field null, and the texture icon is checked
        // first; with neither set, only the background is drawn. Both kinds of icon sit 8 px right
        // of and 10 px below the top-left corner, and the texture is drawn as a full 16 by 16
        // region.
        if (icon != null) {
            final int iconSize = 16;
            context.method_25302(
                    class_10799.field_56883,
                    this.icon, this.method_46426() + 8, this.method_46427() + 10,
                    0.0F, 0.0F,
                    iconSize, iconSize,
                    iconSize, iconSize,
                    iconSize, iconSize
            );
        }else if(iconItem != null){
            context.method_51427(iconItem, this.method_46426() + 8, this.method_46427() + 10);
        }
    }
}
