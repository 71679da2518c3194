// Stand-in for Minecraft's ScreenHandler (net.minecraft.screen.ScreenHandler): slots, properties, cursor stack and slot clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3913> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    // Host: the handler type (null for handlers made without one).
    public class_3917<?> getType() { return type; }

    // Host: the property delegates added with method_17360, in order (for the client sync).
    public List<class_3913> getProperties() { return Collections.unmodifiableList(properties); }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize)
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegate) { properties.add(delegate); }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) { return false; }

    public void method_7609(class_1263 inventory) { method_7623(); }

    /**
     * Sends nothing in this stub, so method_7609 also syncs nothing, unlike Minecraft, where
     * sendContentUpdates pushes changed slot stacks, the cursor stack and properties to listening
     * players.
     */
    public void method_7623() {}

    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            player.getInventory().offerOrDrop(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    public class_1799 method_34255() { return cursorStack; }

    public void method_34254(class_1799 stack) { cursorStack = stack; }

    // Merges stack into matching stacks in [start, end), then puts the rest into the first empty slot that accepts it.
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        int step = fromLast ? -1 : 1;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? end - 1 : start; !stack.method_7960() && i >= start && i < end; i += step) {
                class_1735 slot = field_7761.get(i);
                class_1799 there = slot.method_7677();
                if (there.method_7960() || !class_1799.method_31577(stack, there)) continue;
                int room = slot.getMaxItemCount(there) - there.method_7947();
                if (room <= 0) continue;
                int n = Math.min(room, stack.method_7947());
                stack.method_7934(n);
                there.method_7933(n);
                slot.method_7668();
                moved = true;
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? end - 1 : start; i >= start && i < end; i += step) {
                class_1735 slot = field_7761.get(i);
                if (!slot.method_7677().method_7960() || !slot.method_7680(stack)) continue;
                int n = Math.min(stack.method_7947(), slot.getMaxItemCount(stack));
                class_1799 put = stack.method_7972();
                put.method_7939(n);
                stack.method_7934(n);
                slot.method_53512(put);
                moved = true;
                break;
            }
        }
        return moved;
    }

    // PICKUP: button 0 moves whole stacks, button 1 halves or single items; slot -999 drops the cursor. QUICK_MOVE: quickMove until it stops.
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Only PICKUP and QUICK_MOVE clicks with button 0 or 1 are handled in this stub, and every
        // other click returns at once. Minecraft's onSlotClick also handles SWAP, CLONE, THROW,
        // QUICK_CRAFT and PICKUP_ALL, and some of these use other buttons.
        if (button != 0 && button != 1) return;
        if (actionType == class_1713.field_7794) {
            if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
            class_1735 slot = field_7761.get(slotIndex);
            if (!slot.canTakeItems(player)) return;
            class_1799 moved = method_7601(player, slotIndex);
            // This stub stops after 256 repeated quickMove calls, while Minecraft's loop has no
            // cap and repeats for as long as the same item keeps moving.
            for (int guard = 0; guard < 256 && !moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909(); guard++)
                moved = method_7601(player, slotIndex);
            return;
        }
        if (slotIndex == -999) {
            if (cursorStack.method_7960()) return;
            int n = button == 0 ? cursorStack.method_7947() : 1;
            class_1799 drop = cursorStack.method_7972();
            drop.method_7939(n);
            cursorStack.method_7934(n);
            if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
            player.dropStack(drop);
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.method_7677();
        if (inSlot.method_7960()) {
            if (!cursorStack.method_7960()) setCursor(slot.insertStack(cursorStack, button == 0 ? cursorStack.method_7947() : 1));
        } else if (slot.canTakeItems(player)) {
            if (cursorStack.method_7960()) {
                int n = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                setCursor(slot.takeStack(n));
            } else if (slot.method_7680(cursorStack)) {
                if (class_1799.method_31577(inSlot, cursorStack)) {
                    setCursor(slot.insertStack(cursorStack, button == 0 ? cursorStack.method_7947() : 1));
                } else if (cursorStack.method_7947() <= slot.getMaxItemCount(cursorStack)) {
                    class_1799 held = cursorStack;
                    setCursor(inSlot);
                    slot.method_53512(held);
                }
            } else if (class_1799.method_31577(inSlot, cursorStack)) {
                int room = cursorStack.method_7914() - cursorStack.method_7947();
                class_1799 taken = slot.takeStack(Math.min(room, inSlot.method_7947()));
                cursorStack.method_7933(taken.method_7947());
            }
        }
        slot.method_7668();
    }

    private void setCursor(class_1799 stack) { cursorStack = stack.method_7960() ? class_1799.field_8037 : stack; }
}
