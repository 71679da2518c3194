/*
 * Shows the computer OS desktop as three full-width buttons stacked in the program area, one each
 * for the read/write, editor and download programs. Each button asks the ComputerOS to open a
 * program by the string that program's class exposes as PROGRAM_NAME, with an empty third
 * argument. createElements appends to one final list, which getElements returns.
 * updateElementsPositions moves and resizes the buttons whenever the area changes.
 */
package com.zalnolia.androids.client.screen.android.computerOS.programs;

import com.zalnolia.androids.client.blockentities.computer.ComputerScreen;
import com.zalnolia.androids.client.screen.android.computerOS.BaseComputerOSProgram;
import com.zalnolia.androids.client.screen.android.computerOS.ComputerOS;
import com.zalnolia.androids.client.screen.widgets.FlatButton;
import com.zalnolia.androids.computerOS.ComputerOSState;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4068;

@Environment(EnvType.CLIENT)
public class DesktopProgram extends BaseComputerOSProgram {
    public static final String PROGRAM_NAME = "desktop";

    private final ArrayList<class_4068> elements = new ArrayList<>();

    private FlatButton readWriteBtn;
    private FlatButton editorBtn;
    private FlatButton downloadBtn;

    public DesktopProgram(ComputerOSState state, ComputerOS os, ComputerScreen screenInstance, String title, String parent) {
        super(state, os, screenInstance, title, parent);
    }

    @Override
    public ArrayList<class_4068> createElements(int xpos, int ypos, int width, int height) {
        // Each button is inset 10 from the left and is width - 20 wide, which leaves a 10 margin
        // on both sides. With width 200, each button is 180 wide.
        this.readWriteBtn = new FlatButton(xpos + 10, ypos + 10, width - 20, 20, class_2561.method_30163("Read/Write from chips"), button -> {
            os.openProgram("Read Write Script", "readwrite", "");
        });
        this.editorBtn = new FlatButton(xpos + 10, ypos + 10 + 30, width - 20, 20, class_2561.method_30163("Script Editor"), button -> {
            os.openProgram("Script Editor", "editor", "");
        });
        this.downloadBtn = new FlatButton(xpos + 10, ypos + 10 + 30 + 30 + 30, width - 20, 20, class_2561.method_30163("Download script"), button -> {
            os.openProgram("Downloader", "download", "");
        });

        this.elements.add(this.readWriteBtn);
        this.elements.add(this.editorBtn);
        this.elements.add(this.downloadBtn);

        return this.elements;
    }

    @Override
    public ArrayList<class_4068> getElements() {
        return this.elements;
    }

    @Override
    public void updateElementsPositions(int x, int y, int width, int height) {
        // Rows are 30 apart, which fits a 20-high button plus a 10 gap. At y = 0 the three buttons
        // sit at 10, 40 and 70.
        this.readWriteBtn.method_48229(x + 10, y + 10);
        this.readWriteBtn.method_25358(width - 20);

        this.editorBtn.method_48229(x + 10, y + 10 + 30);
        this.editorBtn.method_25358(width - 20);

        this.downloadBtn.method_48229(x + 10, y + 10 + 30 + 30);
        this.downloadBtn.method_25358(width - 20);
    }

    @Override
    public String getDisplayTitle() {
        return "";
    }

    @Override
    public String getProgramName() {
        return PROGRAM_NAME;
    }

    @Override
    public boolean shouldCloseOnPressE() {
        // E always closes the desktop, since it holds only buttons.
        return true;
    }
}
