/*
 * Draws a machine screen as a body with a wide background texture, a column of three tabs on the
 * right of the body, and the content of the selected tab, which starts as the third. method_2389
 * centres the body, draws the texture, then the tabs, then calls drawTabContent, which dispatches
 * to three render hooks that subclasses can override. Tabs use the on/off textures only when
 * method_25426 has found both of them, and plain filled boxes otherwise. The third tab reads
 * energy and progress from the handler and shows them as two vertical bars and three text lines.
 * method_2388 then adds the title and inventory labels.
 */
package com.zalnolia.androids.client.screen.base;

import com.zalnolia.androids.screen.base.BaseMachineScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class BaseMachineScreen<T extends BaseMachineScreenHandler> extends class_465<T> {

    @Environment(EnvType.CLIENT)
    protected enum Tab {
        FIRST,
        SECOND,
        THIRD
    }

    private static final int INFO_TEXT_COLOR = 0xFFA0E0FF;
    private static final int LABEL_COLOR = 0xFFFFFFFF;
    private static final int OUTPUT_LABEL_COLOR = 0xFFFFC107;
    private static final int STATUS_LABEL_COLOR = 0xFF4CAF50;

    private static final class_2960 MACHINE_BG = class_2960.method_60655("androids", "textures/gui/machine_ui_base.png");
    private static final class_2960 SOLAR_PANEL_BG = class_2960.method_60655("androids", "textures/gui/solar_panel.png");
    private static final class_2960 TAB_ON = class_2960.method_60655("androids", "textures/gui/tab_on.png");
    private static final class_2960 TAB_OFF = class_2960.method_60655("androids", "textures/gui/tab_off.png");

    private static final int UI_W = 176;
    // Background texture region is 208x166, wider than the UI, and is drawn shifted left.
    private static final int FURNACE_W = 208;
    private static final int FURNACE_H = 166;

    /**
     * The background is drawn 31px left of the body origin, so of the 208px texture 31px lie left
     * of the body and 1px right of it (208 - 176 - 31).
     */
    private static final int TEX_LEFT_MARGIN = 31;

    /**
     * Each tab is 28px tall and 4px apart, a 32px pitch: tabs start at body y + 8, y + 40 and y +
     * 72.
     */
    private static final int TAB_BAR_HEIGHT = 28;
    private static final int TAB_GAP = 4;

    private static final int TAB_FIRST_W = 25;
    private static final int TAB_OTHER_W = 25;

    protected final class_1661 playerInventory;

    /**
     * Starting on THIRD also selects the solar panel background when that texture exists.
     */
    protected Tab currentTab = Tab.THIRD;

    public BaseMachineScreen(T handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);

        // field_2792 and field_2779 are the body size that method_2389 centres on: 176 wide and
        // 166 tall.
        this.field_2792 = UI_W;
        this.field_2779 = FURNACE_H;

        this.playerInventory = inv;
    }
    /**
     * Set in method_25426 and false until then, so any tab drawn earlier uses the filled-box
     * style.
     */
    private boolean productionTabTexturesAvailable = false;

    protected int getTabAtlasWidth() {
        return 64;
    }

    protected int getTabAtlasHeight() {
        return 32;
    }

    protected int getTabBaseOffsetX() {
        return 0;
    }

    /**
     * The active tab texture is drawn this many pixels left of its slot; since slots start at the
     * body's right edge, -3 makes it reach 3px into the body.
     */
    protected int getActiveTabShiftX() {
        return -3;
    }

    protected class_2960 getBackgroundTexture() {
        // Only the third tab gets the solar panel texture, and only when the resource lookup
        // returns a present value; every other case uses MACHINE_BG.
        if (this.currentTab == Tab.THIRD && class_310.method_1551().method_1478().method_14486(SOLAR_PANEL_BG).isPresent()) {
            return SOLAR_PANEL_BG;
        }
        return MACHINE_BG;
    }

    protected int getBgTexWidth() {
        return FURNACE_W;
    }

    protected int getBgTexHeight() {
        return FURNACE_H;
    }

    /**
     * Sheet size passed to the draw call together with the 208x166 region read from the sheet's
     * top-left corner.
     */
    protected int getBackgroundFullTextureWidth() {
        return 256;
    }

    protected int getBackgroundFullTextureHeight() {
        return 256;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Checked on each init: both TAB_ON and TAB_OFF must be present, or drawTab uses
        // drawFallbackTab for every tab.
        productionTabTexturesAvailable = class_310.method_1551().method_1478().method_14486(TAB_ON).isPresent()
                && class_310.method_1551().method_1478().method_14486(TAB_OFF).isPresent();
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // Centres the body in the window; a 400-wide window gives x = (400 - 176) / 2 = 112, and
        // the texture then starts at 81.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        ctx.method_25290(
                class_10799.field_56883,
                getBackgroundTexture(),
                x - TEX_LEFT_MARGIN, y,
                0, 0,
                FURNACE_W, FURNACE_H,
                getBackgroundFullTextureWidth(), getBackgroundFullTextureHeight()
        );

        // Tabs sit flush against the body's right edge, moved by getTabBaseOffsetX.
        int tabX = x + this.field_2792 + getTabBaseOffsetX();
        int firstY = y + 8;
        int secondY = firstY + TAB_BAR_HEIGHT + TAB_GAP;
        int thirdY = secondY + TAB_BAR_HEIGHT + TAB_GAP;
        drawTab(ctx, Tab.FIRST, tabX, firstY, TAB_FIRST_W, TAB_BAR_HEIGHT);
        drawTab(ctx, Tab.SECOND, tabX, secondY, TAB_OTHER_W, TAB_BAR_HEIGHT);
        drawTab(ctx, Tab.THIRD, tabX, thirdY, TAB_OTHER_W, TAB_BAR_HEIGHT);

        // Content comes last so it lies over the background and tabs.
        drawTabContent(ctx, currentTab, x, y);
    }

    protected void drawTab(class_332 ctx, Tab tab, int x, int y, int w, int h) {
        // The shape style comes from the init check; the label is drawn after it so it stays on
        // top.
        boolean active = currentTab == tab;
        if (productionTabTexturesAvailable) {
            drawProductionTab(ctx, x, y, w, h, active);
        } else {
            drawFallbackTab(ctx, x, y, w, h, active);
        }

        drawTabLabel(ctx, tab, x, y, w, h, active);
    }

    protected void drawProductionTab(class_332 ctx, int x, int y, int w, int h, boolean active) {
        class_2960 tex = active ? TAB_ON : TAB_OFF;
        // Only the active tab is shifted; inactive tabs stay in their slot.
        int drawX = x + (active ? getActiveTabShiftX() : 0);

        // Passing w and h as the texture size draws the whole tab image into the slot.
        ctx.method_25290(class_10799.field_56883, tex, drawX, y, 0, 0, w, h, w, h);

        if (active) {
            // A 1px dark line along the active tab's bottom row, inset 1px at each end.
            ctx.method_25294(drawX + 1, y + h - 1, drawX + w - 1, y + h, 0xFF3F3F3F);
        }
    }

    protected void drawFallbackTab(class_332 ctx, int x, int y, int w, int h, boolean active) {
        int fill = active ? 0xFF4C4C4C : 0xFF2A2A2A;
        int border = 0xFF000000;

        // Fill first, then four 1px border strips: top, bottom, left, right.
        ctx.method_25294(x, y, x + w, y + h, fill);
        ctx.method_25294(x, y, x + w, y + 1, border);
        ctx.method_25294(x, y + h - 1, x + w, y + h, border);
        ctx.method_25294(x, y, x + 1, y + h, border);
        ctx.method_25294(x + w - 1, y, x + w, y + h, border);

        // Same bottom line as the textured style, drawn over the black bottom border.
        if (active) {
            ctx.method_25294(x + 1, y + h - 1, x + w - 1, y + h, 0xFF3F3F3F);
        }
    }

    protected void drawTabLabel(class_332 ctx, Tab tab, int x, int y, int w, int h, int color, class_2561 label) {
        // Centres the label by its measured width and vertically assuming 8px text; with h = 28
        // the text starts 10px below y.
        int tx = x + (w - this.field_22793.method_27525(label)) / 2;
        int ty = y + (h - 8) / 2;
        ctx.method_27535(this.field_22793, label, tx, ty, color);
    }

    protected void drawTabLabel(class_332 ctx, Tab tab, int x, int y, int w, int h, boolean active) {
        // Each tab has a fixed label; the active one is white, the others light grey.
        class_2561 label = switch (tab) {
            case FIRST -> class_2561.method_43470("IO");
            case SECOND -> class_2561.method_43470("UPG");
            case THIRD -> class_2561.method_43470("INFO");
        };
        int color = active ? 0xFFFFFFFF : 0xFFC0C0C0;
        drawTabLabel(ctx, tab, x, y, w, h, color, label);
    }

    protected boolean showEnergyProgressOnThirdTab() {
        return true;
    }

    protected int getEnergyTabBarColor() {
        return 0xFF00E676;
    }

    protected int getEnergyTabBarBackgroundColor() {
        return 0x801E1E1E;
    }

    protected int getEnergyTabBarFrameColor() {
        return 0xFF000000;
    }

    /**
     * Draws a horizontal fill inside a frame padded 2px from the given box, and draws nothing when
     * max is not positive or the padded bar is 4px or less in either direction. For a 25x28 tab
     * the bar is 21x24 with 19px inside, so half energy fills round(9.5) = 10px.
     */
    protected void drawEnergyTabProgress(class_332 ctx, int x, int y, int w, int h, boolean active) {
        int energy = this.field_2797.getEnergy();
        int max = this.field_2797.getMaxEnergy();
        if (max <= 0) {
            return;
        }

        // Clamped to 0..1 so negative energy or energy above max stays inside the frame.
        double frac = Math.max(0.0, Math.min(1.0, (double) energy / (double) max));

        int pad = 2;
        int barX = x + pad;
        int barY = y + pad;
        int barW = w - pad * 2;
        int barH = h - pad * 2;

        if (barW <= 4 || barH <= 4) {
            return;
        }

        ctx.method_25294(barX, barY, barX + barW, barY + barH, getEnergyTabBarFrameColor());
        ctx.method_25294(barX + 1, barY + 1, barX + barW - 1, barY + barH - 1, getEnergyTabBarBackgroundColor());

        int innerW = barW - 2;
        int fill = (int) Math.round(innerW * frac);
        if (fill > 0) {
            ctx.method_25294(barX + 1, barY + 1, barX + 1 + fill, barY + barH - 1, getEnergyTabBarColor());
        }
    }

    protected void drawTabContent(class_332 ctx, Tab tab, int bodyX, int bodyY) {
        switch (tab) {
            case FIRST -> renderFirstTabContent(ctx, bodyX, bodyY);
            case SECOND -> renderSecondTabContent(ctx, bodyX, bodyY);
            case THIRD -> renderThirdTabContent(ctx, bodyX, bodyY);
        }
    }

    protected void renderFirstTabContent(class_332 ctx, int bodyX, int bodyY) {
        // hook for subclasses
    }

    protected void renderSecondTabContent(class_332 ctx, int bodyX, int bodyY) {
        // hook for subclasses
    }

    protected void renderThirdTabContent(class_332 ctx, int bodyX, int bodyY) {
        int energy = this.field_2797.getEnergy();
        int maxEnergy = this.field_2797.getMaxEnergy();

        int progress = field_2797.getProgress();
        int maxProgress = field_2797.getMaxProgress();

        // --- First bar: Energy ---
        int bar1X = bodyX + 15;
        // Both bars span bodyY + 16 to bodyY + 72: 56px tall, 54px inside the frame.
        int barTop = bodyY + 16;
        int barBottom = bodyY + 72;
        int barW = 12;
        int barH = barBottom - barTop;

        // A zero or negative max gives an empty bar instead of dividing by it.
        double fracEnergy = (maxEnergy > 0) ? Math.max(0.0, Math.min(1.0, (double) energy / (double) maxEnergy)) : 0.0;
        drawVerticalBar(ctx, bar1X, barTop, barW, barH, fracEnergy, 0xFF00E676);

        // --- Second bar: Output ---
        // Same size as energy bar
        int bar2X = bodyX + 34;
        double fracOutput = 0.0;
        if (maxProgress > 0) {
            // The bar shows the size of progress capped at max, so progress -30 with max 20 fills
            // it fully, while the text below still shows the signed value.
            int p = Math.abs(progress);
            if (p > maxProgress) p = maxProgress;
            fracOutput = (double) p / (double) maxProgress;
        }
        drawVerticalBar(ctx, bar2X, barTop, barW, barH, fracOutput, 0xFFFFC107);

        // --- Text lines: status, energy and output, 19px apart ---
        int fontH = this.field_22793.field_2000; // usually 9

        int energyTextX = bodyX + 77;
        // Text baselines are 19px apart from bodyY + 31, and each line starts fontH above its
        // baseline; with a 9px font the status, energy and output lines start at bodyY + 22, + 41
        // and + 60.
        int statusTextBaseY = bodyY + 36 - 5;
        int statusTextY = statusTextBaseY - fontH;

        int energyTextBaseY = statusTextBaseY + 19;
        int energyTextY = energyTextBaseY - fontH;

        int outputTextBaseY = energyTextBaseY + 19;
        int outputTextY = outputTextBaseY - fontH;

        ctx.method_27535(this.field_22793, class_2561.method_43470(energy + " / " + maxEnergy), energyTextX, energyTextY, INFO_TEXT_COLOR);
        ctx.method_27535(this.field_22793, class_2561.method_43470(getOutputStatLabel(progress)), energyTextX, outputTextY, INFO_TEXT_COLOR);
        ctx.method_27535(this.field_22793, class_2561.method_43470("ONLINE"), energyTextX, statusTextY, STATUS_LABEL_COLOR);
    }

    protected String getThirdTabProgressLabel() {
        return "Generation";
    }

    protected String getOutputStatLabel(int progress) {
        return "Output: " + progress + "/t";
    }

    protected boolean showStatusLabel() {
        return true;
    }

    protected class_2561 getStatusText() {
        return class_2561.method_43470("Online");
    }

    protected boolean showOutputHeader() {
        return true;
    }

    /**
     * Fills upward from the bottom without clamping the ratio: with h = 56 (54 inside) and half
     * energy, 27px are filled from y + 28 down. The fill is inset 2px at the sides but 1px at top
     * and bottom, and nothing is drawn when maxEnergy is not positive.
     */
    protected void drawEnergyBar(class_332 ctx, int x, int y, int w, int h, int energy, int maxEnergy) {
        if (maxEnergy <= 0) return;

        int innerH = h - 2;
        int filled = (int) Math.round((double) energy / (double) maxEnergy * (double) innerH);

        int frame = 0xFF000000;
        int bg = 0xFF1E1E1E;
        int fg = 0xFF00E676;

        ctx.method_25294(x, y, x + w, y + h, frame);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, bg);

        if (filled > 0) {
            int fy = y + 1 + (innerH - filled);
            ctx.method_25294(x + 2, fy, x + w - 2, y + h - 1, fg);
        }
    }

    /**
     * Fills left to right from x + 2, between y + 2 and y + h - 2, with the width set by the share
     * of progress over w - 2.
     */
    protected void drawProgressBar(class_332 ctx, int x, int y, int w, int h, int progress, int max) {
        if (max <= 0) return;

        int innerW = w - 2;
        int fill = (int) Math.round((double) progress / (double) max * (double) innerW);

        int frame = 0xFF000000;
        int bg = 0xFF1E1E1E;
        int fg = 0xFFFFC107;

        ctx.method_25294(x, y, x + w, y + h, frame);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, bg);

        if (fill > 0) {
            ctx.method_25294(x + 2, y + 2, x + 2 + fill, y + h - 2, fg);
        }
    }

    protected void drawVerticalBar(class_332 ctx, int x, int topY, int w, int h, double fraction, int fgColor) {
        // Clamps the fraction itself, so callers may pass any value; the frame and background are
        // drawn even when the fill is empty.
        double frac = Math.max(0.0, Math.min(1.0, fraction));

        int frame = 0xFF000000;
        int bg = 0xFF1E1E1E;

        ctx.method_25294(x, topY, x + w, topY + h, frame);
        ctx.method_25294(x + 1, topY + 1, x + w - 1, topY + h - 1, bg);

        int innerH = h - 2;
        // With 54px inside and fraction 0.25, round(13.5) = 14px are filled, starting 41px below
        // topY.
        int filled = (int) Math.round(innerH * frac);
        if (filled > 0) {
            int fy = topY + 1 + (innerH - filled);
            ctx.method_25294(x + 2, fy, x + w - 2, topY + h - 1, fgColor);
        }
    }

    /**
     * Half-open test: the left and top edges count as inside, x + w and y + h do not.
     */
    protected boolean isInside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        // Coordinates here are relative to the body: the title sits at (8, 6) and the inventory
        // name at 166 - 96 + 2 = 72.
        ctx.method_27535(this.field_22793, this.field_22785, 8, 6, LABEL_COLOR);

        ctx.method_27535(this.field_22793, this.playerInventory.method_5476(),
                8, this.field_2779 - 96 + 2, LABEL_COLOR);

        this.method_2380(ctx, mouseX, mouseY);
    }

    protected boolean shouldDrawMachineOverlay() {
        return false;
    }

    protected void drawMachineOverlay(class_332 ctx, int x, int y) {
    }
}
