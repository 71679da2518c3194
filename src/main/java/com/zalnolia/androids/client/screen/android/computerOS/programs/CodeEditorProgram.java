/*
 * Provides a script editor program for the computer OS screen: one multi-line editor, a title
 * label and Save and Clear buttons in a top bar. createElements builds the widgets and loads the
 * editor from the shared ComputerOSState, updateElementsPositions lays them out, and Save copies
 * the editor text back into state.editorContent before calling screen.sync(). Because setContent,
 * shouldCloseOnPressE and mouseScrolled all use textFieldWidget, createElements must run before
 * any of them.
 */
package com.zalnolia.androids.client.screen.android.computerOS.programs;

import com.zalnolia.androids.client.blockentities.computer.ComputerScreen;
import com.zalnolia.androids.client.screen.android.computerOS.BaseComputerOSProgram;
import com.zalnolia.androids.client.screen.android.computerOS.ComputerOS;
import com.zalnolia.androids.client.screen.widgets.FlatButton;
import com.zalnolia.androids.client.screen.widgets.TextEditor;
import com.zalnolia.androids.computerOS.ComputerOSState;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4068;
import net.minecraft.class_7842;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class CodeEditorProgram extends BaseComputerOSProgram {
    public static final String PROGRAM_NAME = "editor";
    private static final class_2960 ICON = class_2960.method_60655(
        "androids",
        "textures/gui/computer_os/file_icon.png"
    );

    private final String fileName;
    private String content;
    /**
     * Holds the list last returned by createElements; getElements hands back this same instance
     * rather than a copy.
     */
    private ArrayList<class_4068> elements = new ArrayList<>();
    private TextEditor textFieldWidget;
    private class_7842 titleText;
    private FlatButton saveBtn;
    private FlatButton clearBtn;

    public CodeEditorProgram(
            ComputerOSState state,
            ComputerOS os,
            ComputerScreen screenInstance,
            String fileName,
            String content,
            String title,
            String parent
    ) {
        super(state, os, screenInstance, title, parent);
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public ArrayList<class_4068> createElements(int xpos, int ypos, int width, int height) {
        var arr = new ArrayList<class_4068>();

        // -- Editor --
        textFieldWidget = new TextEditor(screen.method_64506(), xpos, ypos, width, height, class_2561.method_30163(fileName));
        textFieldWidget.setDrawsBackground(false);
        arr.add(textFieldWidget);

        // Must come after the editor is built, because setContent writes into textFieldWidget. The
        // text comes from state.editorContent, the same field that Save writes, rather than from
        // the constructor's content argument.
        this.setContent(state.editorContent);

        // -- Topbar --

        // Title
        titleText = new class_7842(class_2561.method_30163(getDisplayTitle()), screen.method_64506());
        arr.add(titleText);

        // Both buttons are created at 0,0; updateElementsPositions moves them to the right end of
        // the top bar.
        this.saveBtn = new FlatButton(0, 0, 50, 20, class_2561.method_30163("Save"), (button) -> {
            state.editorContent = textFieldWidget.getText();
            screen.sync();
        });
        arr.add(this.saveBtn);

        this.clearBtn = new FlatButton(0, 0, 50, 20, class_2561.method_30163("Clear"), (button) -> {
            textFieldWidget.setText("");
            screen.sync();
        });
        arr.add(this.clearBtn);

        elements = arr;
        return arr;
    }

    @Override
    public ArrayList<class_4068> getElements() {
        return elements;
    }

    @Override
    public void updateElementsPositions(int x, int y, int width, int height) {
        titleText.method_46421(x + 8);
        titleText.method_46419(y + 8);

        // Save's x is x + width minus both buttons' method_25368 values minus 10. Clear's x is
        // Save's x plus Save's value plus 10, so the pair ends back at x + width. With x = 0,
        // width = 300 and both values at 50, Save sits at 190 and Clear at 250.
        this.saveBtn.method_48229(x + width - this.saveBtn.method_25368() - this.clearBtn.method_25368() - 10, y);
        this.clearBtn.method_48229(this.saveBtn.method_46426() + this.saveBtn.method_25368() + 10, this.saveBtn.method_46427());

        // The editor starts 10 below the title and takes the remaining height. With y = 20, the
        // title at 28 and a title method_25364 of 9, the editor sits at 47. With height 200 it
        // then gets 200 - 27 = 173.
        textFieldWidget.method_48229(x, titleText.method_46427() + titleText.method_25364() + 10);
        textFieldWidget.method_25358(width);
        textFieldWidget.method_53533(height - (textFieldWidget.method_46427() - y));
    }

    @Override
    public String getDisplayTitle() {
        return "Script Editor";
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
        // E closes this program only while method_25370 on the editor returns false.
        return !textFieldWidget.method_25370();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling is forwarded to the editor only under the same method_25370 check; otherwise
        // false is returned.
        if(textFieldWidget.method_25370()){
            return textFieldWidget.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }
        return false;
    }

    /**
     * Updates both the cached content and the editor text. It throws a NullPointerException if
     * called before createElements has built textFieldWidget.
     */
    public void setContent(String content) {
        this.content = content;
        this.textFieldWidget.setText(content);
    }
}
