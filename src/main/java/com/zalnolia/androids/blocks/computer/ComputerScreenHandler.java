/*
 * Runs the computer screen: three chip slots backed by the OS state's inventory plus nine hotbar
 * slots, with shift-click moves between the two groups. Two button ids copy script text. Write
 * copies the chosen input, either the editor text or a chip's script, onto each selected output
 * chip. Read loads a chip's script into the editor and, on the server, sends it to the player as a
 * ScriptTextUpdateS2CPayload. Before acting, each button press swaps in the state of the computer
 * found at state.blockPos. Afterwards the edited state goes back through be.updateData.
 */
package com.zalnolia.androids.blocks.computer;

import com.zalnolia.androids.AndroidsCraft;
import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.components.ChipItemScriptComponent;
import com.zalnolia.androids.computerOS.ComputerOSState;
import com.zalnolia.androids.entities.android.slots.ChipSlot;
import com.zalnolia.androids.network.ComputerOSInitPacketS2CPayload;
import com.zalnolia.androids.network.ScriptTextUpdateS2CPayload;

import java.util.ArrayList;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class ComputerScreenHandler extends class_1703 {
    /**
     * Ids compared in method_7604; any other id is printed and refused with false.
     */
    public static final int BUTTON_SCRIPTWRITER_WRITE_ID = 2003;
    public static final int BUTTON_SCRIPTWRITER_READ_ID = 2004;
    public final class_1263 inventory;
    public ComputerOSState state;
    public ComputerBlockEntity be;

    public ComputerScreenHandler(int syncId, class_1661 playerInventory) {
        // Builds a handler around a blank ComputerOSState; be stays null, so none of the block
        // entity updates below run for it.
        this(syncId, playerInventory, new ComputerOSInitPacketS2CPayload(new ComputerOSState()));
    }

    public ComputerScreenHandler(int syncId, class_1661 playerInventory, ComputerOSInitPacketS2CPayload packetS2CPayload) {
        super(AndroidsCraft.COMPUTER_SCREEN_HANDLER, syncId);
        this.state = packetS2CPayload.state();
        this.inventory = state.inventory;
        // The count 3 passed with the inventory matches the three chip slots added below.
        method_17359(inventory, 3);
        inventory.method_5435(playerInventory.field_7546);

        // Chip Slots
        for (int i = 0; i < 3; i++) {
            // Chip slot i maps to inventory index i, spaced 18 apart from y 19, so indexes 0, 1
            // and 2 sit at y 19, 37 and 55.
            this.method_7621(new ChipSlot(inventory, i, 233, 19 + i * 18));
        }
        // Hotbar slots
        for (int m = 0; m < 9; ++m) {
            // Only player inventory indexes 0 to 8 are added, so handler slot indexes 3 to 11 are
            // the hotbar.
            this.method_7621(new class_1735(playerInventory, m, 34 + m * 18, 174));
        }
    }

    /**
     * Whether the player may still use the chip inventory.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    /**
     * Called when a player shift-clicks on a slot.
     *
     * @param invSlot the slot that was clicked
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Handler indexes below the chip count (0 to 2) are chip slots and move into the range
            // from 3 to the end; hotbar stacks move into 0 to 3. If the move fails, an empty stack
            // is returned at once.
            if (invSlot < this.inventory.method_5439()) {
                if (!this.method_7616(originalStack, this.inventory.method_5439(), this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 0, this.inventory.method_5439(), false)) {
                    return class_1799.field_8037;
            }

            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        // The returned value is a copy of the stack as it was before the move.
        return newStack;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Re-reads the live state from the block entity at the stored position; if no computer is
        // there, the handler keeps its own state object.
        var blockEntity = player.method_37908().method_8321(state.blockPos);
        if(blockEntity instanceof ComputerBlockEntity){
            this.state = ((ComputerBlockEntity)blockEntity).getOsState();
        }
        if (id == BUTTON_SCRIPTWRITER_WRITE_ID) {
            String inputText;
            // selectedInput 0 means the editor text and 1 to 3 mean chip slots 0 to 2; any other
            // value writes an empty script.
            if(state.selectedInput == 0){
                inputText = state.editorContent;
            }else if(state.selectedInput == 1){
                inputText = getCodeFromChipOnSlot(0).script();
            }else if(state.selectedInput == 2){
                inputText = getCodeFromChipOnSlot(1).script();
            }else if(state.selectedInput == 3){
                inputText = getCodeFromChipOnSlot(2).script();
            }else{
                inputText = "";
            }

            // Each output flag is checked on its own, so one input can go to several chips,
            // including the chip it was read from.
            if(state.output1Selected)
                setChipCodeOnSlot(0, inputText);
            if(state.output2Selected)
                setChipCodeOnSlot(1, inputText);
            if(state.output3Selected)
                setChipCodeOnSlot(2, inputText);
            method_7623();
            if(be != null){
                be.method_5431();
                if(be.method_10997() != null)
                    be.method_10997().method_8413(be.method_11016(), be.method_11010(), be.method_11010(), 3);
                be.updateData(state);
            }
            return true;
        } else if (id == BUTTON_SCRIPTWRITER_READ_ID) {
            // With the editor as input there is nothing to read, so this button does nothing
            // beyond the state refresh above.
            if(state.selectedInput == 0){
                return true;
            }
            String inputText = "";

            if(state.selectedInput == 1){
                inputText = getCodeFromChipOnSlot(0).script();
            }else if(state.selectedInput == 2){
                inputText = getCodeFromChipOnSlot(1).script();
            }else if(state.selectedInput == 3){
                inputText = getCodeFromChipOnSlot(2).script();
            }else{
                inputText = "";
            }

            state.editorContent = inputText;
            method_7623();
            if(be != null){
                be.method_5431();
                if(be.method_10997() != null)
                    be.method_10997().method_8413(be.method_11016(), be.method_11010(), be.method_11010(), 3);
                be.updateData(state);
            }

            // The text goes to the client only when the player is a class_3222, and it is tagged
            // with this handler's field_7763.
            if(player instanceof  class_3222 serverPlayer)
                ServerPlayNetworking.send(serverPlayer, new ScriptTextUpdateS2CPayload(field_7763, inputText));

            return true;
        }
        System.out.printf("Unkonw btn %s%n", id);
        return false;
    }

    private void setChipCodeOnSlot(int slotID, String inputText) {
        var item = inventory.method_5438(slotID);
        // The line count comes from splitting on newlines, and split drops trailing empty strings:
        // "a\nb\n" counts 2 lines and an empty script counts 1.
        var lineCount = inputText.split("\n").length;
        item.method_57379(
                ModComponents.SCRIPTABLE_CHIP_SCRIPT,
                new ChipItemScriptComponent(inputText, lineCount, ChipItemScriptComponent.sha256Hex(inputText))
        );
        var lore = new ArrayList<class_2561>();
        // The lore repeats that count, so a 3-line script shows "3 lines of code".
        lore.add(class_2561.method_30163(lineCount + " lines of code"));
        item.method_57379(
                class_9334.field_49632,
                new class_9290(lore)
        );
        inventory.method_5431();
    }

    private ChipItemScriptComponent getCodeFromChipOnSlot(int slotID) {
        var item = inventory.method_5438(slotID);
        var code = item.method_58694(ModComponents.SCRIPTABLE_CHIP_SCRIPT);
        // An empty slot reads as a blank chip.
        return code != null ? code : new ChipItemScriptComponent("", 0, "");
    }

    @Override
    public void method_7609(class_1263 inv) {
        // Besides the superclass handling, a linked block entity gets method_5431 and, if it has a
        // world, method_8413 at its position on every chip inventory change.
        super.method_7609(inv);
        if(be != null){
            be.method_5431();
            System.out.println("Inventory changed");
            if(be.method_10997() != null)
                be.method_10997().method_8413(be.method_11016(), be.method_11010(), be.method_11010(), 3);
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // The chip inventory's method_5432 runs as the player leaves the screen, before the block
        // entity is flagged.
        this.inventory.method_5432(player);
        if(be != null){
            be.method_5431();
        }
    }
}
