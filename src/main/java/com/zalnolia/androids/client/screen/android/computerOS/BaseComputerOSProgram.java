/*
 * A base class for the programs shown as tabs in the computer screen. Each program holds the
 * shared ComputerOSState, the ComputerOS that opened it and the screen it draws on. ComputerOS
 * calls initialize() and then createElements() when it opens a program. When the program's tab is
 * selected, ComputerOS calls getElements() and then updateElementsPositions(). The other methods
 * are optional hooks with default results.
 */
package com.zalnolia.androids.client.screen.android.computerOS;

import com.zalnolia.androids.client.blockentities.computer.ComputerScreen;
import com.zalnolia.androids.computerOS.ComputerOSState;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4068;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public abstract class BaseComputerOSProgram {
    protected final ComputerOS os;
    public String title;
    public String path;
    protected ComputerOSState state;
    protected ComputerScreen screen;

    public BaseComputerOSProgram(ComputerOSState state, ComputerOS os, ComputerScreen screen, String title, String path){
        this.screen = screen;
        this.state = state;
        this.os = os;
        this.title = title;
        this.path = path;
    }

    private boolean _isInitialized = false;
    public boolean isInitialized()
    {
        return this._isInitialized;
    }

    /**
     * ComputerOS calls this just before createElements. A subclass that overrides it must call
     * super, or isInitialized stays false.
     */
    public void initialize(){
        this._isInitialized = true;
    }
    public abstract ArrayList<class_4068> createElements(int posX, int posY, int w, int h);
    public abstract ArrayList<class_4068> getElements();
    public abstract void updateElementsPositions(int posX, int posY, int w, int h);
    public abstract String getDisplayTitle();
    public abstract String getProgramName();
    public void onDraw(class_332 context, int posX, int posY, int w, int h) {}
    public void writeData(class_11372 data){}
    public void readData(class_11368 data){}
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount){
        // Returns false by default, which means the program did not take the scroll.
        return false;
    }
    public boolean shouldCloseOnPressE(){
        return true;
    }
    @Nullable
    public class_2960 getIcon(){
        // A null icon is passed on as is to the program's taskbar button.
        return null;
    }
}
