/*
 * Tabbed screen for one android entity's inventory. The entity is looked up in the client world by
 * the handler's entity id: in the constructor, again on each method_25426, and from InventoryTab's
 * tick. Tabs read it through the entity field. Rendering draws the method_25420 pass before the
 * tabbed rendering and tooltips after it, and scroll, click and drag input go to the active tab
 * first.
 */
package com.zalnolia.androids.client.screen.android;

import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.client.screen.HandledScreenWithTabs;
import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidInventoryScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class AndroidInventoryHandledScreen extends HandledScreenWithTabs<AndroidInventoryScreenHandler> {

    // The android entity
    protected AndroidEntity entity;

    public AndroidInventoryHandledScreen(AndroidInventoryScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Must run before the tabs are created, because the Android tab icon and the back tab's
        // stack both read entity.
        resyncEntity();
        tabs.add(new InventoryTab(this, class_2561.method_30163("Android"), ModItems.ANDROID_SPAWNER.create(entity.getMaterial()), null));
        // BODY_SLOT supplies the back tab's title and icon.
        class_1799 backItem = entity.method_35199().method_5438(AndroidEntity.BODY_SLOT);
        // The back tab exists only when the handler reports a back container, which shifts later
        // indices: Settings is tab 2 with it and tab 1 without it.
        if(handler.hasBackContainer)
            tabs.add(new BackInventoryTab(this, class_2561.method_54155(backItem.method_7964()), backItem, null));
        tabs.add(new SettingsTab(this, class_2561.method_30163("Settings"), new class_1799(ModItems.CHIP), null));
        tabs.add(new LogsTab(this, class_2561.method_30163("Logs"), new class_1799(class_1802.field_8407), null));
    }

    public void resyncEntity() {
        class_310 mc = class_310.method_1551();
        // If the world is absent, or the id does not resolve to an AndroidEntity, entity keeps its
        // previous value, which is null before the first successful lookup.
        if (mc.field_1687 != null) {
            class_1297 foundEntity = mc.field_1687.method_8469(this.handler.getEntityId());
            if (foundEntity instanceof AndroidEntity) {
                this.entity = (AndroidEntity) foundEntity;
            }
        }
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // method_25420 runs first so the tabbed rendering lands over it, and the tooltip is drawn
        // last, on top.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        this.drawMouseoverTooltip(context, mouseX, mouseY);
    }

    /**
     * Left empty, so the translated foreground step in renderMain draws nothing on this screen.
     */
    protected void drawForeground(class_332 context, int mouseX, int mouseY) {
    }


    protected void method_25426() {
        super.method_25426();
        // Centres titleX over the background: with backgroundWidth 176 and a measured width of 40
        // for field_22785, titleX is 68.
        this.titleX = (this.backgroundWidth - this.field_22793.method_27525(this.field_22785)) / 2;
        resyncEntity();
        this.initTab(activeTab);
    }

    private void initTab(int tabIndex) {

    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Returns the tab's answer alone, with no fallback to super.
        return tabs.get(activeTab).mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Falls through to super.method_25402 only when the active tab reports the click as
        // unhandled.
        if (tabs.get(activeTab).mouseClicked(mouseX, mouseY, button))
            return true;
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Same order as clicks: the tab first, and super only when the tab returns false.
        if (tabs.get(activeTab).mouseDragged(mouseX, mouseY, button, deltaX, deltaY))
            return true;
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
}
