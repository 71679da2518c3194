/*
 * Holds one computer's OS state and serves it to screens. createMenu and getScreenOpeningData each
 * wrap the current osState in a ComputerOSInitPacketS2CPayload, and createMenu also links the new
 * handler back to this entity so that its button presses can hand edited state back through
 * updateData. method_11007 and method_11014 first run the superclass handling, then pass saving
 * and loading to ComputerOSState's writeData and readData. method_16887 calls method_5431 before
 * returning the tag from method_38244.
 */
package com.zalnolia.androids.blocks.computer;

import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.computerOS.ComputerOSState;
import com.zalnolia.androids.network.ComputerOSInitPacketS2CPayload;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class ComputerBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<ComputerOSInitPacketS2CPayload> {

    private ComputerOSState osState;

    public ComputerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.COMPUTER_BLOCK_ENTITY, pos, state);
        // Each new entity starts with a fresh state built from its own position.
        this.osState = new ComputerOSState(pos);
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        var handler = new ComputerScreenHandler(syncId, playerInventory, new ComputerOSInitPacketS2CPayload(osState));
        // The handler's constructor takes only a payload, so the back-reference is set afterwards;
        // every use of be in the handler checks it for null first.
        handler.be = this;
        return handler;
    }


    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.androids.computer_block");
    }

    @Override
    public void method_11007(class_11372 view) {
        super.method_11007(view);
        osState.writeData(view);
    }

    @Override
    public void method_11014(class_11368 view) {
        super.method_11014(view);
        this.osState.readData(view);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        method_5431();
        return method_38244(registries);
    }

    @Override
    public ComputerOSInitPacketS2CPayload getScreenOpeningData(class_3222 player) {
        // Each player gets a new payload, but it wraps the same osState object that createMenu
        // uses.
        return new ComputerOSInitPacketS2CPayload(osState);
    }

    /**
     * Marks dirty before swapping in the new state, so the next save writes the new state. The
     * chips stay in this computer's own inventory, the one the open screen handler's slots use.
     */
    public void updateData(ComputerOSState newState){
        this.method_5431();
        newState.inventory = osState.inventory;
        osState = newState;
    }

    /**
     * Returns the live object, not a copy; ComputerScreenHandler edits this object directly before
     * passing it back through updateData.
     */
    public ComputerOSState getOsState(){
        return this.osState;
    }
}
