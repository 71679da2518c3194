/*
 * A settings tab for the android inventory screen that lists each of the entity's properties as a
 * row with a label and one button. build() fills a scrolling list with one SettingsEntry per
 * property. The tab forwards scroll and click events to that list, and the list passes clicks on
 * to each row's button. Pressing a boolean row's button flips the value locally and sends it to
 * the server. Pressing a position or area row's button sends only the entity id and the property
 * id.
 */
package com.zalnolia.androids.client.screen.android;

import com.zalnolia.androids.client.screen.base.BaseScreenTab;
import com.zalnolia.androids.client.screen.widgets.ColoredButtonWidget;
import com.zalnolia.androids.entities.android.scripting.AndroidProperty;
import com.zalnolia.androids.entities.android.util.BlockArea;
import com.zalnolia.androids.network.AndroidC2SSetBlockAreaBeginPayload;
import com.zalnolia.androids.network.AndroidC2SSetBlockPosBeginPayload;
import com.zalnolia.androids.network.AndroidC2SSetPropertyPayload;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class SettingsTab extends BaseScreenTab<AndroidInventoryHandledScreen> {
    private static final class_2960 TEXTURE = class_2960.method_60655("androids", "textures/gui/android_settings.png");
    private class_4265<SettingsEntry> list;

    public SettingsTab(AndroidInventoryHandledScreen parent, class_2561 title, @Nullable class_1799 iconStack, @Nullable class_2960 texture) {
        super(parent, title, iconStack, texture);
    }

    @Override
    public void build(List<class_4068> elements) {
        // x and y are copied into locals here, so the anonymous list below keeps the values from
        // build time. If the parent moves, the list follows only when build runs again.
        int x = parent.x;
        int y = parent.y;
        this.list = new class_4265<SettingsEntry>(class_310.method_1551(), 160, 150, y+8, 20){
            @Override
            protected int method_65507() {
                // Returns x+160, which is 8 pixels inside the list's right edge: the list starts
                // at x+8 and is 160 wide, so that edge is at x+168.
                return x+160;
            }

            @Override
            public int method_25342() {
                // Uses the list's own left edge, the same value mouseClicked uses as the list's x.
                return this.method_46426();
            }

            @Override
            public int method_25322() {
                return 150;
            }

            @Nullable
            @Override
            public class_364 method_25399() {
                return super.method_25336();
            }
        };
        // Re-applies the 160×150 size and sets both offsets to 8 from the parent's corner, because
        // the constructor was only given the top edge.
        this.list.method_55444(160, 150, x+8, y+8);

        for (AndroidProperty p : parent.entity.getProperties()){
            this.list.method_25396().add(new SettingsEntry(p));
        }

        elements.add(list);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return list.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Clicks outside the list's rectangle return false without reaching the list, so other
        // handlers on the screen can still take them.
        if (isPointWithinBounds(list.method_46426(), list.method_46427(), list.method_25368(), list.method_25364(), mouseX, mouseY)){
            return this.list.method_25402(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public void drawBackground(class_332 context, float delta, int mouseX, int mouseY) {
        // Centres the background. For example, a 400-wide screen and a 176-wide background give
        // left = (400 - 176) / 2 = 112. The texture sheet is read as 256×256.
        int left = (parent.field_22789 - parent.backgroundWidth) / 2;
        int top = (parent.field_22790 - parent.backgroundHeight) / 2;
        context.method_25290(class_10799.field_56883, TEXTURE, left, top, 0.0F, 0.0F, parent.backgroundWidth, parent.backgroundHeight, 256, 256);
    }

    @Environment(EnvType.CLIENT)
    public class SettingsEntry extends class_4265.class_4266<SettingsEntry> {
        private final class_2561 title;
        private final class_4185 button;

        private final AndroidProperty property;
        /**
         * A local copy of the property's value. For boolean rows, the toggle reads and writes it
         * together with property.value.
         */
        private Object value;

        public SettingsEntry(AndroidProperty property)
        {
            this.property = property;
            this.title = class_2561.method_30163(property.displayName);
            value = property.value;
            if (Objects.equals(property.type, "bl")){
                Boolean bool = (Boolean) value;
                // The button is created with zero size at (0,0); render sets its real position and
                // size every frame. A null value counts as OFF, because Boolean.TRUE.equals(null)
                // is false, so the first click sets it to true.
                button = new ColoredButtonWidget(0, 0, 0, 0, Boolean.TRUE.equals(bool) ? class_2561.method_30163("ON") : class_2561.method_30163("OFF"), clickedButton -> {
                    var newValue = !Boolean.TRUE.equals(value);
                    value = newValue;
                    clickedButton.method_25355(newValue ? class_2561.method_30163("ON") : class_2561.method_30163("OFF"));
                    ((ColoredButtonWidget)clickedButton).textColor = newValue ? 0xFF00FF00 : 0xFFFF0000;
                    this.property.value = newValue;
                    // The whole property is sent with its updated value, together with the entity
                    // id.
                    ClientPlayNetworking.send(new AndroidC2SSetPropertyPayload(property, parent.entity.method_5628()));
                }, Boolean.TRUE.equals(bool) ? 0xFF00FF00 : 0xFFFF0000);
            }
            else if (Objects.equals(property.type, "bp")){
                class_2338 val = (class_2338) value;
                if (val == null)
                {
                    // A missing position is shown as [0,0,0] only. The property keeps its null
                    // value.
                    val = new class_2338(0,0,0);
                }
                
                button = class_4185.method_46430(class_2561.method_30163(String.format("[%s,%s,%s]", val.method_10263(), val.method_10264(), val.method_10260())),clickedButton -> {
                    // The request carries only the entity id and the property id, not a new
                    // position.
                    ClientPlayNetworking.send(new AndroidC2SSetBlockPosBeginPayload(parent.entity.method_5628(), property.id));
                    parent.method_25419();
                }).method_46431();
            }
            else if (Objects.equals(property.type, "ba")){
                BlockArea val = (BlockArea) value;
                if (val == null)
                {
                    // A missing area is shown as an area that starts and ends at
                    // class_2338.field_10980. The property itself is not changed.
                    val = new BlockArea(class_2338.field_10980, class_2338.field_10980);
                }

                button = class_4185.method_46430(class_2561.method_30163(String.format("[%s,%s,%s] - [%s,%s,%s]", val.getX1(), val.getY1(), val.getZ1(), val.getX2(), val.getY2(), val.getZ2())),clickedButton -> {
                    ClientPlayNetworking.send(new AndroidC2SSetBlockAreaBeginPayload(parent.entity.method_5628(), property.id));
                    parent.method_25419();
                }).method_46431();
            }
            else {
                // Any other type gets a button labelled "Unknown" whose click does nothing.
                button = class_4185.method_46430(class_2561.method_30163("Unknown"),clickedButton -> {

                }).method_46431();
            }

            if (property.unused) {
                // Unused properties get this tooltip on their button, and render also draws their
                // title in red.
                button.method_47400(class_7919.method_47407(class_2561.method_30163("Variable is unused by the current script")));
            }
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickProgress) {
            var textRenderer = parent.method_64506();
            context.method_25294(x, y, x + entryWidth, y + entryHeight, 0xFF404040);
            // Centres the title vertically as 8-pixel text. In a 20-high row it is drawn 6 pixels
            // down.
            context.method_51439(textRenderer, title, x + 2, y + (entryHeight - 8) / 2, property.unused ? 0xFFFF0000 : 0xFFFFFFFF, true);

            int btnW = 60;
            int btnH = 20;
            // The 60×20 button is kept 4 pixels from the row's right edge. For example, x=10 and
            // entryWidth=150 give btnX = 10 + 150 - 60 - 4 = 96.
            int btnX = x + entryWidth - btnW - 4;
            int btnY = y + (entryHeight - btnH) / 2;
            // Position and size are set on every draw. A click therefore hits the button where it
            // was last drawn, and before the first draw its bounds are still zero.
            button.method_48229(btnX, btnY);
            button.method_25358(btnW);
            button.method_53533(btnH);
            button.method_25394(context, mouseX, mouseY, tickProgress);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of();
        }

        @Override
        public boolean method_25402(double mx, double my, int btn) {
            // The button gets the press first. The row's default handling runs only when the
            // button does not take it.
            return button.method_25402(mx, my, btn) || super.method_25402(mx, my, btn);
        }
        
        @Override
        public boolean method_25406(double mx, double my, int btn) {
            return button.method_25406(mx, my, btn) || super.method_25406(mx, my, btn);
        }

        @Override
        public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            // The list sends a drag to its focused row, so the row passes it on to its button.
            return this.button.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }

        @Override
        public List<? extends class_364> method_25396() {
            // The button is the row's only child, so focus and other child-based handling reach it
            // alone.
            return List.of(button);
        }
    }
}
