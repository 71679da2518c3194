/*
 * Shows a script downloader program with one input field and a Create button centred in the
 * program area. createElements builds both widgets at zero size, and they only get a position and
 * size from updateElementsPositions, so layout has to run before they are usable. The Create
 * button calls method_1882 on the field. shouldCloseOnPressE consults the field, so E does not
 * always close the program.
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
import net.minecraft.class_2960;
import net.minecraft.class_342;
import net.minecraft.class_4068;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class DownloadScriptProgram extends BaseComputerOSProgram {
    public static final String PROGRAM_NAME = "download";
    private static final class_2960 ICON = class_2960.method_60655(
        "androids",
        "textures/gui/computer_os/create_new_icon.png"
    );

    private final ArrayList<class_4068> elements = new ArrayList<>();

    private class_342 mainTextFieldWidget;
    private FlatButton createBtn;

    public DownloadScriptProgram(ComputerOSState state, ComputerOS os, ComputerScreen screenInstance, String title, String parent) {
        super(state, os, screenInstance, title, parent);
    }

    /**
     * Accepts only names made of one or more ASCII letters, digits, underscores or hyphens.
     * "my-script_2" passes. "a.b", "a b" and the empty string fail, because the pattern is
     * anchored and uses +.
     */
    private static boolean isValidFilename(String input) {
        return input.matches("^[a-zA-Z0-9_-]+$");
    }

    @Override
    public ArrayList<class_4068> createElements(int xpos, int ypos, int width, int height) {
        mainTextFieldWidget = new class_342(
                screen.method_64506(),
                0, 0, 0, 0,
                class_2561.method_43473());
        createBtn = new FlatButton(0, 0, 0, 0, class_2561.method_30163("Create"), (a) -> {
            this.mainTextFieldWidget.method_1882();
        });

        elements.add(mainTextFieldWidget);
        elements.add(createBtn);
        return elements;
    }

    @Override
    public ArrayList<class_4068> getElements() {
        return elements;
    }
    @Override
    public void updateElementsPositions(int x, int y, int width, int height) {
        // The field takes 80% of the width, truncated, and is centred. With x = 0 and width 300,
        // it is 240 wide and starts at 150 - 120 = 30.
        int textFieldWidth = (int) (width * 0.8f);
        int xpos = x + width / 2 - textFieldWidth / 2;
        // The field's top sits 25 above the vertical midpoint. If the field's method_25364 returns
        // the 20 set below, the field and the button 10 under it span midpoint - 25 to midpoint +
        // 25.
        int ypos = y + height / 2 - 25;

        mainTextFieldWidget.method_48229(xpos, ypos);
        mainTextFieldWidget.method_25358(textFieldWidth);
        mainTextFieldWidget.method_53533(20);

        createBtn.method_48229(mainTextFieldWidget.method_46426(), mainTextFieldWidget.method_46427() + mainTextFieldWidget.method_25364() + 10);
        createBtn.method_25358(textFieldWidth);
        createBtn.method_53533(20);
    }

    @Override
    public String getDisplayTitle() {
        return "Script Downloader";
    }

    @Override
    public String getProgramName() {
        return PROGRAM_NAME;
    }

    @Override
    public @Nullable class_2960 getIcon() {
        return ICON;
    }

    @Override
    public boolean shouldCloseOnPressE() {
        // E closes this program only while method_25370 on the field returns false.
        return !mainTextFieldWidget.method_25370();
    }
}
