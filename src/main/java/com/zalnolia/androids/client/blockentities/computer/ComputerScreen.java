/*
 * Client screen that frames a ComputerOS desktop in a 256 by 199 textured panel and shares the
 * handler's ComputerOSState with it. The constructor builds the OS on that state. Each init
 * recomputes the centered panel origin, gives the OS a 213 by 159 viewport inset 8 pixels, and
 * then initializes it. Each background pass draws the texture and then the desktop at the same
 * offsets. Key and mouse input is filtered so that an open program can stop the inventory binding
 * from closing the screen.
 */
package com.zalnolia.androids.client.blockentities.computer;

import com.zalnolia.androids.blocks.computer.ComputerScreenHandler;
import com.zalnolia.androids.client.screen.android.computerOS.ComputerOS;
import com.zalnolia.androids.computerOS.ComputerOSState;
import com.zalnolia.androids.network.ComputerOSUpdateC2SPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_465;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public class ComputerScreen extends class_465<ComputerScreenHandler> {
    private final static class_2960 TEXTURE = class_2960.method_60655("androids", "textures/gui/computer_gui_short.png");

    private final ComputerOS computerOS;
    private final ComputerOSState state;

    public ComputerScreen(ComputerScreenHandler screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
        // These sizes drive both the centering math below and the texture draw size; the 8-pixel
        // inset plus the 213 by 159 viewport ends at 221 by 167, inside the panel.
        field_2792 = 256;
        field_2779 = 199;

        // Access the computer state from the handler
        this.state = screenHandler.state;

        // Init computer
        computerOS = new ComputerOS(this.state, this);
    }


    @Override
    protected void method_25426() {
        super.method_25426();
        // Center the title
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;

        // Panel origin centered on screen, e.g. a 480-wide screen gives (480 - 256) / 2 = 112;
        // method_2389 repeats the same formula, so both must change together.
        int i = (field_22789 - field_2792) / 2;
        int j = (field_22790 - field_2779) / 2;

        // This "window" is where the computer will be drawn.
        computerOS.setViewport(this, i+8, j+8, 213, 159);
        computerOS.init();
    }

    public <T extends class_364 & class_4068 & class_6379> void addDrawableChildEx(class_4068 drawableElement) {
        // The type parameter is not used; the argument must also be a class_364, or the cast
        // throws ClassCastException.
        this.method_37063((class_364)drawableElement);
    }

    public void removeElement(class_364 e){
        this.method_37066(e);
    }

    @Override
    protected void method_2389(class_332 context, float f, int mouseX, int mouseY) {
        int i = (field_22789 - field_2792) / 2;
        int j = (field_22790 - field_2779) / 2;
        // Draws the whole panel from the top-left of a 256 by 256 texture before the desktop, so
        // the desktop lands on top.
        context.method_25290(class_10799.field_56883, TEXTURE, i, j, 0f, 0f, field_2792, field_2779, 256, 256);
        computerOS.drawDesktop(context, mouseX, mouseY, i+8, j+8, 213, 159);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // This is rendered without the translation matrix
        // So its 0,0 at the top-left
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Runs after the super render, so whatever method_2380 draws lands over the rest.
        this.method_2380(context, mouseX, mouseY);
    }

    public void sync(){
        ClientPlayNetworking.send(new ComputerOSUpdateC2SPayload(this.state));
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_310 mc = class_310.method_1551();

        // Intercept before super
        if (computerOS.currentProgram != null) {
            // The inventory key is swallowed only when this returns false; with no open program,
            // or a true result, the key goes to super as usual.
            boolean shouldClose = computerOS.currentProgram.shouldCloseOnPressE();
            if (!shouldClose) {
                // Swallow the inventory key so it doesn't close the screen
                if (mc.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                    return true;
                }
            }
        }

        // Default inventory handling otherwise
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        class_310 mc = class_310.method_1551();

        // Intercept before super
        if (computerOS.currentProgram != null) {
            boolean shouldClose = computerOS.currentProgram.shouldCloseOnPressE();
            if (!shouldClose) {
                // Same rule for a mouse button bound to that key.
                if (mc.field_1690.field_1822.method_1433(button)) {
                    return true;
                }
            }
        }

        // Default inventory handling otherwise
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling goes only to the OS; super is not called, so the OS's result alone decides
        // whether the event counts as handled.
        return computerOS.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    public void sendButtonClickToServer(int id) {
        assert class_310.method_1551().field_1761 != null;
        // Sends the id together with the handler's sync id; the assert is checked only when
        // assertions are enabled.
        class_310.method_1551().field_1761.method_2900(this.field_2797.field_7763, id);
    }

    public void setScriptTextAndOpenEditor(String text) {
        computerOS.setScriptEditorText(text);
        computerOS.setSelectedTab(1, true);
    }
}
