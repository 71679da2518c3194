/*
 * Container screen that splits its slots and widgets across a list of tabs, with a row of
 * TabButtons above the background for switching between them. Subclasses fill tabs before
 * method_25426 runs. That method calls setActiveTab, which swaps the previous tab's widgets for
 * the ones the new tab builds, and then creates one button per tab. The activeTab index drives
 * background drawing, ticking, slot drawing and slot hit-testing through tabs.get(activeTab) or
 * handler.getSlotsForTab(activeTab), so slots of other tabs are neither drawn nor found under the
 * cursor. tabs must hold at least one entry before any of these run.
 */
package com.zalnolia.androids.client.screen;

import com.zalnolia.androids.client.screen.base.BaseScreenTab;
import com.zalnolia.androids.client.screen.widgets.TabButton;
import com.zalnolia.androids.screen.ScreenWithTabsHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_6379;
import net.minecraft.class_9930;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class HandledScreenWithTabs<T extends ScreenWithTabsHandler> extends PublicHandledScreen<T> {

    /**
     * Widgets currently added to the screen for the active tab, kept so that setActiveTab can
     * remove exactly those on the next switch.
     */
    private final List<class_4068> elements = new ArrayList<>();
    /**
     * Rebuilt by initTabButtons; the button at index i belongs to tabs.get(i).
     */
    private final List<TabButton> tabButtons = new ArrayList<>();
    /**
     * Index into tabs with no bounds check, so it must stay between 0 and tabs.size() - 1.
     */
    public int activeTab = 0;
 
    public List<BaseScreenTab<?>> tabs = new ArrayList<>();

    public HandledScreenWithTabs(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Initialize components
        setActiveTab(activeTab);
        // Runs after setActiveTab, so new buttons take their highlighted state from the i ==
        // activeTab constructor argument; setActiveTab's loop only touches buttons left over from
        // an earlier call.
        initTabButtons();
    }

    private void initTabButtons(){
        // x and y are the top-left corner of the centred background. Each 32-wide button sits at x
        // - 2 + 32*i, 28 pixels above y: with a 176-wide background on a 400-wide screen, x is 112
        // and the third tab (i = 2) starts at 174.
        int x = (this.field_22789 - this.backgroundWidth) / 2;
        int y = (this.field_22790 - this.backgroundHeight) / 2;

        tabButtons.clear();
        for (int i = 0; i < tabs.size(); i++) {
            // The lambda needs an effectively final copy of the loop index.
            final int finalI = i;
            BaseScreenTab<?> tab = tabs.get(i);
            TabButton btn = null;
            // Icon precedence: iconTexture when set, otherwise iconStack, otherwise the
            // androids:broken_tab_icon texture.
            if(tab.iconTexture != null){
                btn = new TabButton(x-2+32*i, y-32+4, 32, 32, tab.title, (button)->{
                    setActiveTab(finalI);
                }, tab.iconTexture, i == activeTab );
            }else{
                if(tab.iconStack != null) {
                    btn = new TabButton(x - 2 + 32 * i, y - 32 + 4, 32, 32, tab.title, (button) -> {
                        setActiveTab(finalI);
                    }, tab.iconStack, i == activeTab);
                }else {
                    // broken icon
                    btn = new TabButton(x - 2 + 32 * i, y - 32 + 4, 32, 32, tab.title, (button) -> {
                        setActiveTab(finalI);
                    }, class_2960.method_60655("androids", "broken_tab_icon"), i == activeTab);
                }
            }
            this.method_37063(btn);
            tabButtons.add(btn);
        }
    }
    
    @Override
    protected void drawBackground(class_332 context, float delta, int mouseX, int mouseY) {
        // Only the active tab's background is drawn.
        tabs.get(activeTab).drawBackground(context, delta, mouseX, mouseY);
    }

    @Override
    protected void drawSlots(class_332 context) {
        // Only the active tab's slots are iterated.
        for (class_1735 slot : getSlots()) {
            if (!slot.method_7682()) continue; // slot.isEnabled()
            drawSlot(context, slot);
        }
    }

    @Override
    @Nullable
    public class_1735 getSlotAt(double mouseX, double mouseY) {
        // Returns the first enabled slot of the active tab under the point, or null when none
        // matches, including when the point lies over a slot belonging to another tab.
        for (class_1735 slot : getSlots()) {
            if (!slot.method_7682() || !isPointOverSlot(slot, mouseX, mouseY)) continue;
            return slot;
        }
        return null;
    }

    private void resetTooltipSubmenus(class_1735 slot) {
        // Does nothing unless slot.method_7681() is true; otherwise, every tooltipSubmenuHandler
        // whose method_61974 accepts the slot gets method_61978 for it.
        if (!slot.method_7681()) {
            return;
        }
        for (class_9930 tooltipSubmenuHandler : tooltipSubmenuHandlers) {
            if (!tooltipSubmenuHandler.method_61974(slot)) continue;
            tooltipSubmenuHandler.method_61978(slot);
        }
    }

    private class_2371<class_1735> getSlots() {
        return this.handler.getSlotsForTab(activeTab);
    }
    public void setActiveTab(int val){
        // The index is stored before build runs, so the tab is already the active one while it
        // builds.
        activeTab = val;

        // Elements
        for (class_4068 element : elements) {
            method_37066((class_364) element); // remove
        }
        elements.clear();

        // build receives an emptied list and must add all its widgets again on every call; because
        // of the cast below, each element must also implement class_364 and class_6379, or adding
        // it throws ClassCastException.
        tabs.get(activeTab).build(elements);

        //Elements
        for (class_4068 element : elements) {
            method_37063((class_364 & class_4068 & class_6379) element);
        }

        // Update the active tab buttons
        int i = 0;
        // Button positions match tab indices, so only the button at activeTab ends up active.
        for (var tabButton : tabButtons){
            tabButton.isActive = i == activeTab;
            i++;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // renderMain runs first, so the cursor stack and the let-go touch stack are drawn over the
        // slots.
        this.renderMain(context, mouseX, mouseY, deltaTicks);
        this.renderCursorStack(context, mouseX, mouseY);
        this.renderLetGoTouchStack(context);
    }

    @Override
    public void renderMain(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // The origin is captured before super.method_25394 runs, and everything drawn before
        // popMatrix is positioned relative to it.
        int i = this.x;
        int j = this.y;
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        context.method_51448().pushMatrix();
        context.method_51448().translate((float)i, (float)j);
        this.drawForeground(context, mouseX, mouseY);
        // The previously focused slot is kept so that, once focusedSlot is recomputed from the
        // active tab, a change of hovered slot resets the old slot's tooltip submenus.
        class_1735 slot = this.focusedSlot;
        this.focusedSlot = this.getSlotAt(mouseX, mouseY);
        this.drawSlotHighlightBack(context);
        this.drawSlots(context);
        this.drawSlotHighlightFront(context);
        if (slot != null && slot != this.focusedSlot) {
            this.resetTooltipSubmenus(slot);
        }
        // Must pair with the pushMatrix above, so that later drawing returns to screen
        // coordinates.
        context.method_51448().popMatrix();
    }

    @Override
    protected void handledScreenTick(){
        // The base tick runs before the active tab's own tick.
        super.handledScreenTick();
        tabs.get(activeTab).handledScreenTick();
    }
}
