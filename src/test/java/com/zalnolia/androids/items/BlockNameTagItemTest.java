/*
 * Uses the block name tag on a chest that the test places itself, and checks the chest's custom
 * name, the chat message and the tag's stack. A named tag renames the chest and is used up. An
 * unnamed tag, or a block that is not a chest, refuses, and in creative mode the renaming tag
 * stays.
 */
package com.zalnolia.androids.items;

import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2624;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.zalnolia.androids.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

class BlockNameTagItemTest {
    @BeforeAll static void start() { TestGame.start(); }

    static class_2338 chest(int x) {
        class_2338 pos = new class_2338(x, 64, 0);
        // Looks the chest up by its id in the block registry and places its default state, passing
        // flag 3 to method_8652.
        world().method_8652(pos, class_7923.field_41175.method_63535(class_2960.method_60655("minecraft", "chest")).method_9564(), 3);
        return pos;
    }

    static class_1799 tag(String name) {
        class_1799 tag = new class_1799(ModItems.BLOCK_NAME_TAG);
        // The name is set only when one is given, so tag(null) is a tag that has not been renamed.
        if (name != null) tag.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        // Returns the stack that hold gives back, which the tests later check for count and
        // emptiness.
        return hold(tag);
    }

    static String lastMessage() {
        List<class_2561> messages = player().getMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test void renamedTagRenamesChestAndIsUsedUp() {
        class_2338 pos = chest(0);
        class_1799 tag = tag("Loot");
        assertTrue(useOn(pos, class_2350.field_11036).isAccepted());
        assertEquals("Loot", ((class_2624) world().method_8321(pos)).getCustomName().getString());
        // A single rename takes the only tag, leaving the stack empty.
        assertTrue(tag.method_7960());
        assertEquals("Block has been renamed to Loot", lastMessage());
    }

    @Test void tagAnswersUnnamedNonContainerAndKeepsStackInCreative() {
        class_2338 pos = chest(3);
        tag(null);
        assertFalse(useOn(pos, class_2350.field_11036).isAccepted());
        assertEquals("Rename this tag in an anvil first.", lastMessage());
        assertNull(((class_2624) world().method_8321(pos)).getCustomName());

        class_1799 tag = tag("Ore");
        // The block at (0, 62, 3) is not a chest this test placed. The use is refused, and the
        // tag's count stays 1.
        assertFalse(useOn(new class_2338(0, 62, 3), class_2350.field_11036).isAccepted());
        assertEquals("This block can't be renamed with a block name tag.", lastMessage());
        assertEquals(1, tag.method_7947());

        // The finally block switches creative mode back off even if an assertion fails, so later
        // tests run in survival.
        player().setCreative(true);
        try {
            assertTrue(useOn(pos, class_2350.field_11036).isAccepted());
            assertEquals("Ore", ((class_2624) world().method_8321(pos)).getCustomName().getString());
            assertEquals(1, tag.method_7947());
            assertEquals("Block has been renamed to Ore", lastMessage());
        } finally {
            player().setCreative(false);
        }
    }
}
