package com.zalnolia.androids.entities.android.slots;

import com.zalnolia.androids.ModItems;

import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Simple test class to verify that the slot filtering logic works correctly.
 * This is not meant to be a proper unit test framework, but rather a way to
 * demonstrate that the filtering logic is working as expected.
 */
public class SlotFilteringTest {

    /**
     * Results are printed, not asserted. Expected output: helmet true, chestplate false, sword
     * false.
     */
    public static void testArmorSlotFiltering() {
        // Create a test inventory
        class_1277 inventory = new class_1277(12);
        
        // Create an armor slot for helmet
        ArmorSlot helmetSlot = new ArmorSlot(inventory, 4, 8, 8, class_1304.field_6169);
        
        // Test: helmet should be insertable
        class_1799 helmet = new class_1799(class_1802.field_8805);
        // ArmorSlot.method_7680 only reads the stack, so nothing is inserted and the inventory
        // stays empty.
        boolean canInsertHelmet = helmetSlot.method_7680(helmet);
        System.out.println("Can insert helmet into helmet slot: " + canInsertHelmet);
        
        // Test: chestplate should not be insertable into helmet slot
        class_1799 chestplate = new class_1799(class_1802.field_8058);
        boolean canInsertChestplate = helmetSlot.method_7680(chestplate);
        System.out.println("Can insert chestplate into helmet slot: " + canInsertChestplate);
        
        // Test: non-armor item should not be insertable
        class_1799 sword = new class_1799(class_1802.field_8802);
        boolean canInsertSword = helmetSlot.method_7680(sword);
        System.out.println("Can insert sword into helmet slot: " + canInsertSword);
    }

    /**
     * Expected output: chip true, cable false, helmet false.
     */
    public static void testChipSlotFiltering() {
        // Create a test inventory
        class_1277 inventory = new class_1277(12);
        
        // Create a chip slot
        ChipSlot chipSlot = new ChipSlot(inventory, 6, 109, 8);
        
        // Test: chip should be insertable
        class_1799 chip = new class_1799(ModItems.CHIP);
        boolean canInsertChip = chipSlot.method_7680(chip);
        System.out.println("Can insert chip into chip slot: " + canInsertChip);
        
        // Test: non-chip item should not be insertable
        class_1799 cable = new class_1799(ModItems.CABLE);
        boolean canInsertCable = chipSlot.method_7680(cable);
        System.out.println("Can insert cable into chip slot: " + canInsertCable);
        
        // Test: armor should not be insertable
        class_1799 helmet = new class_1799(class_1802.field_8805);
        boolean canInsertHelmet = chipSlot.method_7680(helmet);
        System.out.println("Can insert helmet into chip slot: " + canInsertHelmet);
    }

    /**
     * Expected output: sword and pickaxe true, helmet and apple false.
     */
    public static void testMainHandSlotFiltering() {
        // Create a test inventory
        class_1277 inventory = new class_1277(12);
        
        // Create a main hand slot
        MainHandSlot mainHandSlot = new MainHandSlot(inventory, 0, 81, 8);
        
        // Test: weapon should be insertable
        class_1799 sword = new class_1799(class_1802.field_8802);
        boolean canInsertSword = mainHandSlot.method_7680(sword);
        System.out.println("Can insert sword into main hand slot: " + canInsertSword);
        
        // Test: tool should be insertable
        class_1799 pickaxe = new class_1799(class_1802.field_8377);
        boolean canInsertPickaxe = mainHandSlot.method_7680(pickaxe);
        System.out.println("Can insert pickaxe into main hand slot: " + canInsertPickaxe);
        
        // Test: armor should not be insertable
        class_1799 helmet = new class_1799(class_1802.field_8805);
        boolean canInsertHelmet = mainHandSlot.method_7680(helmet);
        System.out.println("Can insert helmet into main hand slot: " + canInsertHelmet);
        
        // Test: non-weapon item should not be insertable
        class_1799 apple = new class_1799(class_1802.field_8279);
        boolean canInsertApple = mainHandSlot.method_7680(apple);
        System.out.println("Can insert apple into main hand slot: " + canInsertApple);
    }

    /**
     * Expected output: apple true; cable, helmet and chip false.
     */
    public static void testGeneralSlotFiltering() {
        // Create a test inventory
        class_1277 inventory = new class_1277(12);
        
        // Create a general slot
        GeneralSlot generalSlot = new GeneralSlot(inventory, 9, 109, 26);
        
        // Test: regular item should be insertable
        class_1799 apple = new class_1799(class_1802.field_8279);
        boolean canInsertApple = generalSlot.method_7680(apple);
        System.out.println("Can insert apple into general slot: " + canInsertApple);
        
        // Test: cable should not be insertable
        class_1799 cable = new class_1799(ModItems.CABLE);
        boolean canInsertCable = generalSlot.method_7680(cable);
        System.out.println("Can insert cable into general slot: " + canInsertCable);
        
        // Test: armor should not be insertable
        class_1799 helmet = new class_1799(class_1802.field_8805);
        boolean canInsertHelmet = generalSlot.method_7680(helmet);
        System.out.println("Can insert helmet into general slot: " + canInsertHelmet);
        
        // Test: chip should not be insertable
        class_1799 chip = new class_1799(ModItems.CHIP);
        boolean canInsertChip = generalSlot.method_7680(chip);
        System.out.println("Can insert chip into general slot: " + canInsertChip);
    }

    /**
     * Runs the four groups in a fixed order with a header before each. Nothing is returned, so a
     * wrong result shows up only in the console output.
     */
    public static void runAllTests() {
        System.out.println("=== Testing Armor Slot Filtering ===");
        testArmorSlotFiltering();
        
        System.out.println("\n=== Testing Chip Slot Filtering ===");
        testChipSlotFiltering();
        
        System.out.println("\n=== Testing Main Hand Slot Filtering ===");
        testMainHandSlotFiltering();
        
        System.out.println("\n=== Testing General Slot Filtering ===");
        testGeneralSlotFiltering();
        
        System.out.println("\n=== All tests completed ===");
    }
}
