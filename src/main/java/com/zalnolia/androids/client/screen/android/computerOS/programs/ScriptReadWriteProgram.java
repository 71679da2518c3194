/*
 * Lets the user pick one input (the code editor or one of three slots) and any set of three output
 * slots, then ask the server to read or write a script. Each change is copied into the shared
 * ComputerOSState (selectedInput and output1Selected to output3Selected) and pushed with
 * screen.sync(). createElements restores both widgets from that state, so a reopened program shows
 * the earlier choices. The Read and Write buttons only send a button id through
 * screen.sendButtonClickToServer. updateElementsPositions splits the area into an input column and
 * an output column.
 */
package com.zalnolia.androids.client.screen.android.computerOS.programs;

import com.zalnolia.androids.blocks.computer.ComputerScreenHandler;
import com.zalnolia.androids.client.blockentities.computer.ComputerScreen;
import com.zalnolia.androids.client.screen.android.computerOS.BaseComputerOSProgram;
import com.zalnolia.androids.client.screen.android.computerOS.ComputerOS;
import com.zalnolia.androids.client.screen.widgets.CheckBoxGroupWidget;
import com.zalnolia.androids.client.screen.widgets.FlatButton;
import com.zalnolia.androids.client.screen.widgets.RadioGroupWidget;
import com.zalnolia.androids.computerOS.ComputerOSState;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4068;
import net.minecraft.class_7842;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ScriptReadWriteProgram extends BaseComputerOSProgram {
    public static final String PROGRAM_NAME = "readwrite";

    private static final class_2960 ICON = class_2960.method_60655(
        "androids",
        "textures/gui/computer_os/folder_icon.png"
    );

    private final boolean isInitialized = false;
    ArrayList<class_4068> elements = new ArrayList<>();
    private class_7842 labelInput;
    private RadioGroupWidget selectInputWidget;
    /**
     * Index of the chosen input: 0 for the editor entry and 1 to 3 for the slots, matching
     * state.selectedInput.
     */
    private int selectedInput = 0;
    private CheckBoxGroupWidget outputGroupWidget;
    private class_7842 labelOutput;
    private FlatButton btnWrite;
    private FlatButton btnRead;

    public ScriptReadWriteProgram(ComputerOSState state, ComputerOS os, ComputerScreen screenInstance, String title, String parent) {
        super(state, os, screenInstance, title, parent);
    }

    @Override
    public ArrayList<class_4068> createElements(int x, int y, int width, int height) {
        labelInput = new class_7842(class_2561.method_30163("Input"), screen.method_64506());
        labelOutput = new class_7842(class_2561.method_30163("Output"), screen.method_64506());

        // The starting position and 220x90 size are provisional; updateElementsPositions moves the
        // widget and sets its width. Only the editor entry is built with true. If
        // state.selectedInput is outside 0 to 3, none of the setSelectedId calls below runs, and
        // the widget keeps its built-in choice.
        selectInputWidget = new RadioGroupWidget(x, y, 220, 90)
                .add(new RadioGroupWidget.Entry("editor", class_2561.method_43470("Code Editor"), true))
                .add(new RadioGroupWidget.Entry("slot1", class_2561.method_43470("Slot 1")))
                .add(new RadioGroupWidget.Entry("slot2", class_2561.method_43470("Slot 2")))
                .add(new RadioGroupWidget.Entry("slot3", class_2561.method_43470("Slot 3")))
                .onChange((id) -> {
                    // An id outside the four cases leaves selectedInput at its previous value, but
                    // that value is still written to state and synced.
                    switch (id) {
                        case "editor" -> selectedInput = 0;
                        case "slot1" -> selectedInput = 1;
                        case "slot2" -> selectedInput = 2;
                        case "slot3" -> selectedInput = 3;
                    }
                    state.selectedInput = selectedInput;
                    screen.sync();
                });

        // Reverses the id mapping in onChange, so a stored 2 selects "slot2". The two mappings
        // must stay in step.
        if (state.selectedInput == 0) {
            selectInputWidget.setSelectedId("editor");
        } else if (state.selectedInput == 1) {
            selectInputWidget.setSelectedId("slot1");
        } else if (state.selectedInput == 2) {
            selectInputWidget.setSelectedId("slot2");
        } else if (state.selectedInput == 3) {
            selectInputWidget.setSelectedId("slot3");
        }

        // The position 8 below the input group is only a starting point. All three entries start
        // with true, and setAllChecked is then called with the stored flags.
        outputGroupWidget = new CheckBoxGroupWidget(
                selectInputWidget.method_46426(), selectInputWidget.method_46427() + selectInputWidget.method_25364() + 8, 220, 90
        ).add(new CheckBoxGroupWidget.Entry("slot1", class_2561.method_43470("Slot 1"), true))
                .add(new CheckBoxGroupWidget.Entry("slot2", class_2561.method_43470("Slot 2"), true))
                .add(new CheckBoxGroupWidget.Entry("slot3", class_2561.method_43470("Slot 3"), true))
                .onChange((selected) -> {
                    System.out.println("Checked: " + selected);
                    // Each flag is true only if its id appears in selected. Unchecking slot2 while
                    // slots 1 and 3 stay checked stores true, false, true.
                    state.output1Selected = selected.contains("slot1");
                    state.output2Selected = selected.contains("slot2");
                    state.output3Selected = selected.contains("slot3");
                    screen.sync();
                });

        // Rebuilds the checked ids from the three stored flags in slot order. Flags true, false,
        // true give slot1 then slot3.
        Set<String> allSelected = new LinkedHashSet<>();
        if (state.output1Selected) allSelected.add("slot1");
        if (state.output2Selected) allSelected.add("slot2");
        if (state.output3Selected) allSelected.add("slot3");
        outputGroupWidget.setAllChecked(allSelected);

        // Built at zero size; updateElementsPositions sets its width to col1W and its height to
        // 20.
        this.btnWrite = new FlatButton(0, 0,0, 0,
                class_2561.method_30163("Write to Output"), button -> {
                    // Write and read differ only by the button id sent to the server.
                    screen.sendButtonClickToServer(ComputerScreenHandler.BUTTON_SCRIPTWRITER_WRITE_ID);
                });
        btnWrite.method_47400(class_7919.method_47407(class_2561.method_30163("Write from the selected input into the selected outputs")));

        this.btnRead = new FlatButton(0, 0, 0, 0,
                class_2561.method_30163("Read from input"), button -> {
                    screen.sendButtonClickToServer(ComputerScreenHandler.BUTTON_SCRIPTWRITER_READ_ID);
                });
        btnRead.method_47400(class_7919.method_47407(class_2561.method_30163("Read from the selected input into the editor. Warning! This will replace the current code on the editor")));

        // createElements appends to the existing elements list, which getElements returns.
        this.elements.add(this.outputGroupWidget);
        this.elements.add(this.labelInput);
        this.elements.add(this.labelOutput);
        this.elements.add(this.selectInputWidget);
        this.elements.add(this.btnRead);
        this.elements.add(this.btnWrite);

        return this.elements;
    }

    @Override
    public ArrayList<class_4068> getElements() {
        return this.elements;
    }

    @Override
    public void updateElementsPositions(int x, int y, int width, int height) {
        // Each column is half the width less 16. With x = 0 and width 300, col1W is 134. The input
        // column runs from 8 to 142, and the output column from 134 + 16 = 150 to 284.
        int col1W = width / 2 - 16;

        labelInput.method_48229(x + 8, y + 8);
        // Each column stacks label, group and button with 8-pixel gaps, and each widget is placed
        // from the one above's method_46427 plus method_25364. So a widget must be positioned
        // before the one below it reads those values.
        selectInputWidget.method_48229(labelInput.method_46426(), labelInput.method_46427() + labelInput.method_25364() + 8);
        selectInputWidget.method_25358(col1W);
        btnRead.method_25358(col1W);
        btnRead.method_53533(20);
        btnRead.method_48229(labelInput.method_46426(), selectInputWidget.method_46427() + selectInputWidget.method_25364() + 8);

        // The output label is anchored at y + 8 like the input label, so the two labels share a
        // row.
        labelOutput.method_48229(x + col1W + 16, y + 8);
        outputGroupWidget.method_48229(labelOutput.method_46426(), labelOutput.method_46427() + labelOutput.method_25364() + 8);
        outputGroupWidget.method_25358(col1W);
        btnWrite.method_25358(col1W);
        btnWrite.method_53533(20);
        btnWrite.method_48229(labelOutput.method_46426(), outputGroupWidget.method_46427() + outputGroupWidget.method_25364() + 8);
    }

    @Override
    public String getDisplayTitle() {
        return "Read/Write";
    }

    @Override
    public String getProgramName() {
        return PROGRAM_NAME;
    }

    @Override
    public @Nullable class_2960 getIcon() {
        return ICON;
    }
}
