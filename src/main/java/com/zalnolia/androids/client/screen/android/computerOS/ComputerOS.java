/*
 * Runs the computer screen's desktop as a set of program tabs. openProgram builds a program by its
 * name, gives it a taskbar button and lays out its elements in the viewport less a 16-pixel
 * taskbar. setSelectedTab shows the chosen program's elements in place of the previous ones and
 * stores the index in the shared state. The first init opens three programs. Later inits add the
 * existing buttons to the screen again and reposition them. setViewport has to run before init,
 * because every layout step reads x, y, w and h.
 */
package com.zalnolia.androids.client.screen.android.computerOS;

import com.zalnolia.androids.client.blockentities.computer.ComputerScreen;
import com.zalnolia.androids.client.screen.android.computerOS.programs.CodeEditorProgram;
import com.zalnolia.androids.client.screen.android.computerOS.programs.DesktopProgram;
import com.zalnolia.androids.client.screen.android.computerOS.programs.DownloadScriptProgram;
import com.zalnolia.androids.client.screen.android.computerOS.programs.ScriptReadWriteProgram;
import com.zalnolia.androids.client.screen.widgets.FlatTabButton;
import com.zalnolia.androids.computerOS.ComputerOSState;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3545;
import net.minecraft.class_364;
import net.minecraft.class_4068;

@Environment(EnvType.CLIENT)
public class ComputerOS {
    private static final class_2960 BACKGROUND_TEXTURE =
            class_2960.method_60655("androids", "textures/gui/computer_os/background.png");
    private final ComputerOSState state;
    /**
     * Each pair holds a taskbar button and its program. Buttons are added in opening order, so a
     * pair's position in the list equals the tab index its button selects.
     */
    private final ArrayList<class_3545<FlatTabButton, BaseComputerOSProgram>> buttons = new ArrayList<>();
    private final ArrayList<class_4068> currentWindow = new ArrayList<>();
    private final int taskbarHeight = 16;
    public BaseComputerOSProgram currentProgram;
    private int x;
    private int y;
    private int w;
    private int h;
    private boolean reinit = false;
    private ComputerScreen screen;

    /**
     * Starts at -1 so the first opened program gets tab index 0.
     */
    private int tabCounter = -1;
    private int selectedTab = -1;
    private CodeEditorProgram scriptEditor;

    public ComputerOS(ComputerOSState state, ComputerScreen screen){
        this.state = state;
        this.screen = screen;
        selectedTab = state.selectedTab;
    }

    private void loadPrograms(){
        // This order makes "readwrite" tab 0, "editor" tab 1 and "download" tab 2. The cast below
        // holds because "editor" always builds a CodeEditorProgram.
        this.openProgram("Read Write Script", "readwrite", "");
        this.scriptEditor = (CodeEditorProgram) this.openProgram("Script Editor", "editor", "");
        this.openProgram("Downloader", "download", "");
    }
    public void drawDesktop(class_332 context, int mouseX, int mouseY, int posX, int posY, int w, int h){
        // Draws the background stretched to w×h, treating the texture as 213×160.
        context.method_25290(class_10799.field_56883, BACKGROUND_TEXTURE, posX, posY, 0, 0, w, h, 213, 160);
    }
    public void setViewport(ComputerScreen screen, int xpos, int ypos, int width, int height){
        this.screen = screen;
        this.x = xpos;
        this.y = ypos;
        this.w = width;
        this.h = height;
    }

    public void init(){
        this.addTaskbar();
        // Programs are created only on the first init. Later inits reuse the ones already in
        // buttons.
        if (!reinit){
            this.loadPrograms();
        }
        this.setSelectedTab(state.selectedTab, false);
        reinit = true;
    }

    private void addTaskbar() {
        // On the first init there are no buttons yet, and openProgram registers each one itself.
        if(reinit) {
            // add ui components
            for (var btn : buttons)
            {
                screen.addDrawableChildEx(btn.method_15442());
            }
            updateTaskbar();
        }
    }

    public BaseComputerOSProgram openProgram(String title, String programName, String path)
    {
        // The index is fixed before the counter moves and is captured by the button's lambda. The
        // first call gives 0, the second 1.
        int tabIndex = tabCounter + 1;
        tabCounter++;
        BaseComputerOSProgram openedProgram;
        openedProgram = switch (programName) {
            case "editor" -> new CodeEditorProgram(state, this, screen, title, title, title, path);
            case "download" -> new DownloadScriptProgram(state, this, screen, title, path);
            case "readwrite" -> new ScriptReadWriteProgram(state, this, screen, title, path);
            // Any unrecognised program name falls back to a DesktopProgram.
            default -> new DesktopProgram(state, this, screen, title, path);
        };

        // The button starts off-screen at (-100,-100) until updateTaskbar below places it.
        var btn = new FlatTabButton(-100,-100, 16,16, class_2561.method_30163(title), (button) -> {
            setSelectedTab(tabIndex, true);
        }, openedProgram.getIcon());

        buttons.add(new class_3545<>(btn, openedProgram));
        screen.addDrawableChildEx(btn);
        openedProgram.initialize();
        openedProgram.createElements(this.x, this.y, this.w, this.h - taskbarHeight);
        updateTaskbar();
        return openedProgram;
    }

    public void setSelectedTab(int index, boolean sync){
        // An index past the end is clamped to the last tab: with 3 tabs, 5 becomes 2. A negative
        // index is not changed. Then no button turns active, the shown window stays as it was, and
        // the negative value is stored.
        if (index > buttons.size()-1)
        {
            index = buttons.size()-1;
        }
        int i = 0;
        for (var b : buttons){
            b.method_15442().isActive = i == index;
            if (i == index){
                setCurrentWindow(b.method_15441());
            }
            i++;
        }

        this.selectedTab = index;
        state.selectedTab = this.selectedTab;
        // Only a button click passes true. init restores the saved tab without syncing.
        if (sync)
            screen.sync();
    }

    private void setCurrentWindow(BaseComputerOSProgram program)
    {
        this.currentProgram = program;
        // remove current elements
        for (var e : currentWindow){
            // The previous program's elements must be removed first, or they would stay on screen
            // under the new ones.
            this.screen.removeElement((class_364) e);
        }
        currentWindow.clear();
        var arr = program.getElements();
        // Positions are applied again on every switch, since the viewport may have changed since
        // createElements ran.
        program.updateElementsPositions(this.x, this.y, this.w, this.h - taskbarHeight);
        for (var e : arr){
            this.screen.addDrawableChildEx(e);
            currentWindow.add(e);
        }
    }
    
    private void updateTaskbar()
    {
        int i = 0;
        for (var b : buttons){
            // Buttons are 16 wide and placed 18 apart. The third button (i=2) sits at x+36, and
            // all of them sit at y+144 whatever h is.
            b.method_15442().method_46421(this.x + i*18);
            b.method_15442().method_46419(this.y+(120+16+8));
            i++;
        }
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling goes only to the program that is currently shown.
        return currentProgram.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    public void setScriptEditorText(String value) {
        // Into the state too, or the sync that follows would send the old editor content.
        state.editorContent = value;
        scriptEditor.setContent(value);
    }
}
