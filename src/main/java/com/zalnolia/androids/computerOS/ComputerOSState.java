/*
 * Holds the saved state of one ComputerOS: a block position, an item container, editor text, a
 * selected tab and input, and three output flags. INVENTORY_CODEC stores the container as its size
 * plus only the entries that hold something, and CODEC places that under "inventory" next to the
 * other seven fields. writeData stores the whole object under the "COS" key. readData decodes that
 * same key and copies each field onto this existing instance, so the instance itself is never
 * replaced.
 */
package com.zalnolia.androids.computerOS;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.class_11343;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class ComputerOSState {

    /**
     * The list is nested twice, so the data looks like size plus stacks → inventory → [entries].
     * For example, a size-3 container with a stack only at index 1 encodes as size 3 and a single
     * entry pairing index 1 with that stack. Indices with no entry come back exactly as a new
     * class_1277(size) starts them.
     */
    private static final Codec<class_1277> INVENTORY_CODEC =
            RecordCodecBuilder.create(
                    inventoryInstance -> inventoryInstance.group(
                                    class_5699.field_33442.fieldOf("size").forGetter(class_1263::method_5439),
                                    class_11343.field_60354
                                            .listOf()
                                            .fieldOf("inventory")
                                            .fieldOf("stacks")
                                            .forGetter(inventory -> class_156.method_654(new ArrayList<class_11343>(), out -> {
                                                // Each entry records its index next to its stack, so
                                                // gaps between filled indices survive a round trip.
                                                // Stacks for which method_7960 is true are left out.
                                                for (int i = 0; i < inventory.method_5439(); i++) {
                                                    class_1799 itemStack = inventory.method_5438(i);
                                                    if (!itemStack.method_7960()) {
                                                        out.add(new class_11343(i, itemStack));
                                                    }
                                                }
                                            }))
                            )
                            .apply(
                                    inventoryInstance,
                                    (size, stacks) -> class_156.method_654(new class_1277(size), inv -> {
                                        for (class_11343 stack : stacks) {
                                            // Entries that method_71368 rejects for the decoded
                                            // size are dropped without error. Each remaining entry
                                            // goes to the index held in comp_4211.
                                            if (stack.method_71368(size)) {
                                                inv.method_5447(stack.comp_4211(), stack.comp_4212());
                                            }
                                        }
                                    })
                            )
            );

    /**
     * All eight fields use fieldOf, so each key is required. The group order must match both the
     * lambda's parameters and the eight-argument constructor. Changing a key name stops data
     * stored under the old name from decoding.
     */
    public static final Codec<ComputerOSState> CODEC =
            RecordCodecBuilder.create(
                    instance -> instance.group(
                            class_2338.field_25064.fieldOf("blockPos")
                                    .forGetter(state -> state.blockPos),
                            INVENTORY_CODEC.fieldOf("inventory")
                                    .forGetter(state -> state.inventory),
                            Codec.STRING.fieldOf("editorContent")
                                    .forGetter(state -> state.editorContent),
                            Codec.INT.fieldOf("COS_selectedTab")
                                    .forGetter(state -> state.selectedTab),
                            Codec.INT.fieldOf("COS_selectedInput")
                                    .forGetter(state -> state.selectedInput),
                            Codec.BOOL.fieldOf("COS_output1Selected")
                                    .forGetter(state -> state.output1Selected),
                            Codec.BOOL.fieldOf("COS_output2Selected")
                                    .forGetter(state -> state.output2Selected),
                            Codec.BOOL.fieldOf("COS_output3Selected")
                                    .forGetter(state -> state.output3Selected)
                    ).apply(instance,
                            (blockPosArg, inventoryArg, editorContentArg, selectedTabArg, selectedInputArg, output1Arg, output2Arg, output3Arg) ->
                                    new ComputerOSState(blockPosArg, inventoryArg, editorContentArg, selectedTabArg, selectedInputArg,
                                            output1Arg, output2Arg, output3Arg)
                    )
            );
    /**
     * Its only input is CODEC, so any change to CODEC's fields reaches it as well.
     */
    public static final class_9139<class_9129, ComputerOSState> PACKET_CODEC =
            class_9135.method_56896(CODEC);
    public class_1277 inventory;
    public int selectedTab = 0;
    public int selectedInput = 0;
    public boolean output1Selected = false;
    public boolean output2Selected = false;
    public boolean output3Selected = false;
    public class_2338 blockPos;
    public String editorContent;

    /**
     * Starts at block position (0, 0, 0) with a 3-slot class_1277 and empty editor text. Tab and
     * input both start at 0, and all three outputs start false.
     */
    public ComputerOSState() {
        this(new class_2338(0, 0, 0), new class_1277(3));
    }

    public ComputerOSState(class_2338 pos) {
        this(pos, new class_1277(3));
    }

    public ComputerOSState(class_2338 blockPos, class_1277 inventory) {
        this.inventory = inventory;
        this.blockPos = blockPos;
        this.editorContent = "";
    }

    /**
     * This constructor is used by CODEC. The chained call first sets editorContent to "", and the
     * line below then overwrites it.
     */
    public ComputerOSState(class_2338 blockPos, class_1277 inventory, String editorContent, int selectedTab,
                           int selectedInput, boolean o1, boolean o2, boolean o3) {
        this(blockPos, inventory);
        this.selectedTab = selectedTab;
        this.editorContent = editorContent;
        this.selectedInput = selectedInput;
        this.output1Selected = o1;
        this.output2Selected = o2;
        this.output3Selected = o3;
    }

    public void writeData(class_11372 view) {
        // readData looks up the same "COS" key, so the two keys must stay identical.
        view.method_71468("COS", CODEC, this);
    }

    /**
     * When the Optional is empty, every field keeps its current value. Otherwise blockPos and
     * inventory are swapped for the decoded objects, so code still holding the previous inventory
     * object no longer sees this state's contents.
     */
    public void readData(class_11368 view) {
        Optional<ComputerOSState> obj = view.method_71426("COS", CODEC);
        if (obj.isPresent()) {
            ComputerOSState value = obj.get();
            this.blockPos = value.blockPos;
            this.inventory = value.inventory;
            this.selectedTab = value.selectedTab;
            this.editorContent = value.editorContent;
            this.selectedInput = value.selectedInput;
            this.output1Selected = value.output1Selected;
            this.output2Selected = value.output2Selected;
            this.output3Selected = value.output3Selected;
        }
    }
}
