/*
 * Drives a computer block through TestGame the way a player would. Most tests place a fresh
 * computer, shift-click chips into its three chip slots and click the screen's tabs and buttons by
 * their labels. They then check the server's ComputerOSState, the chips' script components and
 * what survives a save. The helpers share the running game: open places and uses a block, screen
 * and server read the client's current screen and the player's handler, and find walks the widget
 * tree that click and shiftClick aim at. The last tests exercise TextEditor, CheckBoxGroupWidget
 * and the state codec directly, without a block.
 */
package com.zalnolia.androids.blocks.computer;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.Codec;
import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.client.blockentities.computer.ComputerScreen;
import com.zalnolia.androids.client.screen.widgets.*;
import com.zalnolia.androids.components.ChipItemScriptComponent;
import com.zalnolia.androids.computerOS.ComputerOSState;
import com.zalnolia.androids.network.ScriptTextUpdateS2CPayload;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.client.gui.ParentElement;
import net.minecraft.storage.NbtReadView;
import net.minecraft.storage.NbtWriteView;
import org.junit.jupiter.api.*;

/** The computer and chips driven as a player, then the rules they rest on. */
class ComputerTest {
    /**
     * The component value a chip holds before anything is written to it: empty script, zero lines,
     * empty hash. It is asserted against the chip slot that Write leaves alone.
     */
    static final ChipItemScriptComponent BLANK = new ChipItemScriptComponent("", 0, "");
    /**
     * Raised by 3 inside open before each placement, so computers stand at x = 3, 6, 9 and so on,
     * and no test reuses an earlier test's block.
     */
    static int nextX = 0;

    @BeforeAll static void start() { TestGame.start(); }

    /**
     * Runs after every test: calls method_7346 on the player, then lets one tick pass before the
     * next test starts.
     */
    @AfterEach void close() {
        TestGame.player().method_7346();
        TestGame.tick(1);
    }

    /** Places a computer (with the given chips in the hotbar), uses it and lets the client open its screen. */
    static ComputerBlockEntity open(class_1799... hotbar) {
        // nextX += 3 is evaluated before place runs, so the first computer goes to x = 3; the
        // position place returns is the one used from here on.
        class_2338 pos = TestGame.place(ModBlocks.COMPUTER_BLOCK.method_15441(), new class_2338(nextX += 3, 63, 4));
        // Writes all nine hotbar indexes. The given stacks fill from index 0 and the rest get
        // class_1799.field_8037, so stacks left by an earlier test cannot be shift-clicked into
        // the chip slots.
        for (int i = 0; i < 9; i++) TestGame.player().getInventory().method_5447(i, i < hotbar.length ? hotbar[i] : class_1799.field_8037);
        return reopen(pos);
    }

    static ComputerBlockEntity reopen(class_2338 pos) {
        // Uses the block on its top face. The two ticks let the client open the screen, because
        // screen() and editor() read it right after this returns.
        TestGame.useOn(pos, class_2350.field_11036);
        TestGame.tick(2);
        return (ComputerBlockEntity) TestGame.world().method_8321(pos);
    }

    static ComputerScreen screen() { return (ComputerScreen) TestGame.client().field_1755; }
    static ComputerScreenHandler server() { return (ComputerScreenHandler) TestGame.player().field_7512; }
    /**
     * Null until the Script Editor tab is shown, as the first test checks, because find only sees
     * widgets that are in the screen's element tree.
     */
    static TextEditor editor() { return find(screen(), TextEditor.class, null); }
    /**
     * Reads the server-side handler's slot list, where indexes 0 to 2 are the computer's chip
     * slots.
     */
    static class_1799 chip(int slot) { return server().field_7761.get(slot).method_7677(); }
    static ChipItemScriptComponent script(class_1799 chip) { return chip.method_58694(ModComponents.SCRIPTABLE_CHIP_SCRIPT); }

    /**
     * Builds a chip that already carries script, with a line count of 1 and an empty hash whatever
     * the text. A write later replaces all three fields.
     */
    static class_1799 chip(String script) {
        class_1799 chip = new class_1799(ModItems.CHIP);
        chip.method_57379(ModComponents.SCRIPTABLE_CHIP_SCRIPT, new ChipItemScriptComponent(script, 1, ""));
        return chip;
    }

    /** The shown widget of that type whose label or tooltip reads label (any, if null). */
    static <T> T find(ParentElement parent, Class<T> type, String label) {
        // Depth-first: each child is tested before its own children, and the first hit in that
        // order is returned. With a label, only a class_339 whose message or tooltip text equals
        // it exactly can match. The type check is what tells a "Slot 1" checkbox from a "Slot 1"
        // radio button.
        for (class_364 e : parent.method_25396()) {
            if (type.isInstance(e) && (label == null || e instanceof class_339 w && (w.method_25369().getString().equals(label)
                    || w.getTooltip() != null && w.getTooltip().getText().getString().equals(label)))) return type.cast(e);
            T t = e instanceof ParentElement p ? find(p, type, label) : null;
            if (t != null) return t;
        }
        return null;
    }

    static void click(Class<? extends class_339> type, String label) {
        class_339 w = find(screen(), type, label);
        // Presses and releases 3 pixels right of and below the widget's top-left corner. The tick
        // lets whatever the click triggered run before the caller's asserts; a label that is not
        // shown makes w null and the call fails.
        TestGame.client().mouseClick(w.method_46426() + 3, w.method_46427() + 3, 0);
        TestGame.client().mouseRelease(w.method_46426() + 3, w.method_46427() + 3, 0);
        TestGame.tick(1);
    }

    /** Shift-clicks a handler slot (0-2 chip slots, 3-11 hotbar) at its place on the screen. */
    static void shiftClick(int slot) {
        class_1735 s = screen().method_17577().field_7761.get(slot);
        TestGame.client().setShiftDown(true);
        // The click point is the slot's own x and y plus (427 - 256) / 2 = 85 and (240 - 199) / 2
        // = 20, plus 8 more on each axis. Shift is held only around the press.
        TestGame.client().mouseClick((427 - 256) / 2 + s.field_7873 + 8, (240 - 199) / 2 + s.field_7872 + 8, 0);
        TestGame.client().setShiftDown(false);
        TestGame.tick(1);
    }

    static void typeAndSave(String text) {
        // Leaves the Script Editor tab shown, so tests that next use the Read Write Script buttons
        // click that tab first.
        click(FlatTabButton.class, "Script Editor");
        click(TextEditor.class, null);
        TestGame.client().typeText(text);
        click(FlatButton.class, "Save");
    }

    static ComputerOSState saveAndLoad(ComputerBlockEntity be) {
        // Writes be into a fresh NBT view and reads it into a new block entity at the same
        // position and state. The returned state is therefore what a reload would see, not the
        // live object, and later changes to be do not reach it.
        NbtWriteView view = NbtWriteView.create();
        be.method_11007(view);
        ComputerBlockEntity loaded = new ComputerBlockEntity(be.method_11016(), be.method_11010());
        loaded.method_11014(NbtReadView.create(view.getNbt()));
        return loaded.getOsState();
    }

    static void ctrl(int key) {
        // Holds control for exactly one key press, so the plain presses that follow are not
        // modified.
        TestGame.client().setControlDown(true);
        TestGame.client().keyPress(key);
        TestGame.client().setControlDown(false);
    }

    // Open the computer, type a script in the editor, Save keeps it on the server and in the save.
    @Test void editorScriptIsSavedByTheComputer() {
        ComputerBlockEntity be = open();
        assertNotNull(find(screen(), FlatTabButton.class, "Read Write Script"));
        assertNotNull(find(screen(), FlatTabButton.class, "Downloader"));
        // The screen opens with the Read Write Script tab active, so no TextEditor exists yet.
        assertTrue(find(screen(), FlatTabButton.class, "Read Write Script").isActive);
        assertNull(editor());

        click(FlatTabButton.class, "Script Editor");
        click(TextEditor.class, null);
        var client = TestGame.client();
        // The typed pieces and presses must add up to script. After "prnt", two presses move the
        // caret back so "i" lands before "nt". A press then takes the caret to the line end. The
        // typed newline repeats the tab indent, and one press removes that tab before "}".
        client.typeText("function tick() {\n\tprnt");
        client.keyPress(263);
        client.keyPress(263);
        client.typeText("i");
        client.keyPress(269);
        client.typeText("(1);\n");
        client.keyPress(259);
        client.typeText("}");
        String script = "function tick() {\n\tprint(1);\n}";
        assertEquals(script, editor().getText());
        // The control chords around the typed newline must leave the text doubled, script, a line
        // break, then script again.
        ctrl(65);
        ctrl(67);
        client.keyPress(269);
        client.typeText("\n");
        ctrl(86);
        assertEquals(script + "\n" + script, editor().getText());
        click(FlatButton.class, "Save");
        // Save puts the editor's text into the server's ComputerOSState at once.
        assertEquals(script + "\n" + script, be.getOsState().editorContent);

        // Clear empties only the editor. The state rebuilt by saveAndLoad still holds the saved
        // text, and selectedTab 1 is the Script Editor tab shown at the time.
        click(FlatButton.class, "Clear");
        assertEquals("", editor().getText());
        ComputerOSState saved = saveAndLoad(be);
        assertEquals(script + "\n" + script, saved.editorContent);
        assertEquals(1, saved.selectedTab);

        // After this press and a tick, field_7512 is null, so reopen goes through the block again
        // and must restore both the active tab and the editor text.
        client.keyPress(256);
        TestGame.tick(1);
        assertNull(TestGame.player().field_7512);
        reopen(be.method_11016());
        assertTrue(find(screen(), FlatTabButton.class, "Script Editor").isActive);
        assertEquals(script + "\n" + script, editor().getText());
    }

    // Chips shift-clicked into the slots get the editor's script written into the selected ones; Read loads one back.
    @Test void readWriteProgramWritesAndReadsChips() {
        // Three blank chips. Shift-clicking handler slots 3 to 5 moves them from hotbar indexes 0
        // to 2 into the chip slots, which is why hotbar index 1 is empty afterwards.
        ComputerBlockEntity be = open(new class_1799(ModItems.CHIP), new class_1799(ModItems.CHIP), new class_1799(ModItems.CHIP));
        for (int i = 3; i < 6; i++) shiftClick(i);
        assertTrue(TestGame.player().getInventory().method_5438(1).method_7960());
        typeAndSave("print(1);\nprint(2);");
        click(FlatTabButton.class, "Read Write Script");
        // Checking Slot 1 and Slot 3 sets output1Selected and output3Selected, while Slot 2 stays
        // unchecked.
        click(CheckBoxWidget.class, "Slot 1");
        click(CheckBoxWidget.class, "Slot 3");
        assertTrue(be.getOsState().output1Selected && !be.getOsState().output2Selected && be.getOsState().output3Selected);
        click(FlatButton.class, "Write to Output");

        String text = "print(1);\nprint(2);";
        // A write stores the text, its line count (2 here) and sha256Hex of that same text.
        var written = new ChipItemScriptComponent(text, 2, ChipItemScriptComponent.sha256Hex(text));
        for (int slot : new int[] {0, 2}) {
            assertEquals(written, script(chip(slot)));
            // A written chip also gains a lore line built from its line count; the untouched chip
            // below has none.
            assertEquals("2 lines of code", chip(slot).method_58694(class_9334.field_49632).lines().get(0).getString());
            // The client's copy of each written slot matches too, by the time click's tick has
            // passed.
            assertEquals(written, script(screen().method_17577().field_7761.get(slot).method_7677()));
        }
        assertEquals(BLANK, script(chip(1)));
        assertNull(chip(1).method_58694(class_9334.field_49632));
        ComputerOSState saved = saveAndLoad(be);
        assertEquals(written, script(saved.inventory.method_5438(0)));
        assertTrue(saved.output1Selected && !saved.output2Selected && saved.output3Selected);

        click(FlatTabButton.class, "Script Editor");
        click(FlatButton.class, "Clear");
        click(FlatTabButton.class, "Read Write Script");
        // Radio button Slot 1 sets selectedInput to 1, which reads chip slot 0.
        click(RadioButtonWidget.class, "Slot 1");
        assertEquals(1, be.getOsState().selectedInput);
        // Reading switches the screen to the Script Editor tab and fills the editor with the
        // chip's text. The extra tick gives the client time to show it.
        click(FlatButton.class, "Read from input");
        TestGame.tick(1);
        assertTrue(find(screen(), FlatTabButton.class, "Script Editor").isActive);
        assertEquals(text, editor().getText());
        // A text update whose id is one past the open handler's field_7763 must be ignored, so the
        // editor keeps the chip's text.
        ClientPlayNetworking.receive(new ScriptTextUpdateS2CPayload(server().field_7763 + 1, "other"));
        TestGame.tick(1);
        assertEquals(text, editor().getText());

        // Shift-clicking chip slot 1, the blank chip, puts it in the player's inventory at index
        // 8. The saved state then has slot 1 empty, and slot 2 keeps its script.
        shiftClick(1);
        assertEquals(ModItems.CHIP, TestGame.player().getInventory().method_5438(8).method_7909());
        assertTrue(saveAndLoad(be).inventory.method_5438(1).method_7960());
        assertEquals(written, script(saveAndLoad(be).inventory.method_5438(2)));
    }

    // Write takes a chip slot as input, an out-of-range input writes an empty script, no output leaves chips alone.
    @Test void writeTakesTheSelectedInputIntoSelectedOutputsOnly() {
        // Chips "a", "b\nc" and "d" go to chip slots 0, 1 and 2. The state fields are then set
        // directly instead of through the widgets.
        ComputerBlockEntity be = open(chip("a"), chip("b\nc"), chip("d"));
        for (int i = 3; i < 6; i++) shiftClick(i);
        // selectedInput 2 reads chip slot 1, so "b\nc" with 2 lines is written to output slot 0.
        be.getOsState().selectedInput = 2;
        be.getOsState().output1Selected = true;
        click(FlatButton.class, "Write to Output");
        assertEquals(new ChipItemScriptComponent("b\nc", 2, ChipItemScriptComponent.sha256Hex("b\nc")), script(chip(0)));

        // 7 names no slot. The written script is empty, yet it counts as 1 line, gets the hash of
        // the empty text and a "1 lines of code" lore line.
        be.getOsState().selectedInput = 7;
        click(FlatButton.class, "Write to Output");
        assertEquals(new ChipItemScriptComponent("", 1, ChipItemScriptComponent.sha256Hex("")), script(chip(0)));
        assertEquals("1 lines of code", chip(0).method_58694(class_9334.field_49632).lines().get(0).getString());

        // With no output selected nothing is written: slot 0 keeps its empty script and slot 2
        // still holds "d".
        be.getOsState().selectedInput = 3;
        be.getOsState().output1Selected = false;
        click(FlatButton.class, "Write to Output");
        assertEquals("", script(chip(0)).script());
        assertEquals("d", script(chip(2)).script());
    }

    // Read from a chip puts its script into the client's state as well, so the server keeps it and Write from the editor writes it.
    @Test void readFromAChipStaysInTheServerState() {
        // Chip "a;" ends up in chip slot 0 and a blank chip in slot 1.
        ComputerBlockEntity be = open(chip("a;"), new class_1799(ModItems.CHIP));
        shiftClick(3);
        shiftClick(4);
        click(FlatTabButton.class, "Read Write Script");
        click(RadioButtonWidget.class, "Slot 1");
        click(FlatButton.class, "Read from input");
        // The read must reach editorContent on the server, not only the client's editor; three
        // ticks pass before it is checked.
        TestGame.tick(3);
        assertEquals("a;", be.getOsState().editorContent);
        click(FlatTabButton.class, "Read Write Script");
        // With Code Editor as input, the text that came from the chip is written into the blank
        // chip in slot 1.
        click(RadioButtonWidget.class, "Code Editor");
        click(CheckBoxWidget.class, "Slot 2");
        click(FlatButton.class, "Write to Output");
        assertEquals("a;", script(chip(1)).script());
    }

    // An empty input slot reads and writes as a blank chip.
    @Test void anEmptyInputSlotIsABlankChip() {
        // Only chip slot 0 is filled, so selectedInput 2 points at the empty chip slot 1.
        ComputerBlockEntity be = open(chip("a"));
        shiftClick(3);
        typeAndSave("x;");
        click(FlatTabButton.class, "Read Write Script");
        be.getOsState().selectedInput = 2;
        be.getOsState().output1Selected = true;
        // The empty input overwrites slot 0's "a" with an empty script. Reading it afterwards
        // empties editorContent, replacing the saved "x;".
        click(FlatButton.class, "Write to Output");
        assertEquals("", script(chip(0)).script());
        click(FlatButton.class, "Read from input");
        assertEquals("", be.getOsState().editorContent);
    }

    // Read with the editor as input leaves the editor and the tab as they are.
    @Test void readFromEditorInputChangesNothing() {
        ComputerBlockEntity be = open(chip("a"));
        shiftClick(3);
        typeAndSave("x;");
        click(FlatTabButton.class, "Read Write Script");
        // selectedInput keeps its default here. The tab stays on Read Write Script, and "x;" stays
        // both on the server and in the editor.
        click(FlatButton.class, "Read from input");
        TestGame.tick(1);
        assertTrue(find(screen(), FlatTabButton.class, "Read Write Script").isActive);
        assertEquals("x;", be.getOsState().editorContent);
        click(FlatTabButton.class, "Script Editor");
        assertEquals("x;", editor().getText());
    }

    // The state codec writes only the filled chip slots and puts each back in its own slot.
    @Test void stateCodecKeepsSparseChipInventory() {
        // Three chip slots with only index 2 filled. The round trip must keep the size of 3, leave
        // 0 and 1 empty, put the chip back at 2 and keep the position.
        ComputerOSState state = new ComputerOSState(new class_2338(1, 2, 3));
        state.inventory.method_5447(2, chip("x"));
        class_2520 nbt = ComputerOSState.CODEC.encodeStart(class_2509.field_11560, state).getOrThrow();
        ComputerOSState back = ComputerOSState.CODEC.parse(class_2509.field_11560, nbt).getOrThrow();
        assertEquals(3, back.inventory.method_5439());
        assertTrue(back.inventory.method_5438(0).method_7960() && back.inventory.method_5438(1).method_7960());
        assertEquals("x", script(back.inventory.method_5438(2)).script());
        assertEquals(new class_2338(1, 2, 3), back.blockPos);
    }

    // The inventory key does not close the screen while the editor or the Downloader field has focus.
    @Test void inventoryKeyClosesOnlyWithoutTextFocus() {
        open();
        click(FlatTabButton.class, "Script Editor");
        click(TextEditor.class, null);
        // Typed text lands in the focused editor, and later in the Downloader's class_342 field,
        // while the screen stays open.
        TestGame.client().typeText("e");
        assertEquals("e", editor().getText());
        click(FlatTabButton.class, "Downloader");
        click(class_342.class, null);
        TestGame.client().typeText("e");
        assertEquals("e", find(screen(), class_342.class, null).method_1882());
        assertNotNull(screen());
        // Create takes the focus off the field, so the same key press then closes the client
        // screen and leaves the player's field_7512 null.
        click(FlatButton.class, "Create");
        TestGame.client().keyPress(69);
        TestGame.tick(1);
        assertNull(TestGame.client().field_1755);
        assertNull(TestGame.player().field_7512);
    }

    // Editor rules: newline keeps the line's indent, Backspace/Delete remove one character, typing replaces a selection.
    @Test void textEditorEditingRules() {
        // Built without any screen, at 200 by 100, and driven by direct key and char calls.
        TextEditor e = new TextEditor(TestGame.client().field_1772, 0, 0, 200, 100, class_2561.method_43473());
        e.method_25365(true);
        e.setText("  ab");
        // From "  ab", a newline then 'c' gives "  ab\n  c": the new line starts with the same two
        // spaces.
        e.method_25404(257, 0, 0);
        e.method_25400('c', 0);
        assertEquals("  ab\n  c", e.getText());
        // The caret moves back before 'c'. One backward delete removes one of the two spaces and
        // one forward delete removes 'c', leaving a single space.
        e.method_25404(263, 0, 0);
        e.method_25404(259, 0, 0);
        e.method_25404(261, 0, 0);
        assertEquals("  ab\n ", e.getText());
        // With shift held, the press selects back to the line start, the single space, and typing
        // 'z' replaces it.
        TestGame.client().setShiftDown(true);
        e.method_25404(268, 0, 0);
        TestGame.client().setShiftDown(false);
        e.method_25400('z', 0);
        assertEquals("  ab\nz", e.getText());
    }

    // Moving the caret closes the autocomplete popup, so Enter after it makes a new line.
    @Test void caretMovesCloseTheAutocompletePopup() {
        TextEditor e = new TextEditor(TestGame.client().field_1772, 0, 0, 200, 100, class_2561.method_43473());
        e.method_25365(true);
        e.setText("prnt(\"done\", count);");
        // The presses leave the caret after "pr", so 'i' turns "prnt" into "print". The next press
        // takes the caret to the end, where Enter must insert a newline instead of acting on a
        // suggestion.
        e.method_25404(268, 0, 0);
        e.method_25404(262, 0, 0);
        e.method_25404(262, 0, 0);
        e.method_25400('i', 0);
        e.method_25404(269, 0, 0);
        e.method_25404(257, 0, 0);
        assertEquals("print(\"done\", count);\n", e.getText());
    }

    // A block comment colors the lines it spans, and the view follows the caret past tab indentation.
    @Test void editorColorsBlockCommentsAndFollowsTheCaretPastTabs() {
        TextEditor e = new TextEditor(TestGame.client().field_1772, 0, 0, 200, 100, class_2561.method_43473());
        e.method_25365(true);
        // The middle line "note" has no comment marker of its own, so its colour shows that the
        // comment state carries across lines.
        e.setText("/*\nnote\n*/");
        class_332 frame = new class_332();
        e.method_25394(frame, 0, 0, 1f);
        assertEquals(0xFF6A9955, frame.texts.stream().filter(t -> t.text().equals("note")).findFirst().orElseThrow().color());
        // Three tabs and 60 characters push ";y" far right in a 200-wide editor. After a press
        // moves the caret to the end, ';' must be among the drawn texts.
        e.setText("\t\t\t" + "x".repeat(60) + ";y");
        e.method_25404(269, 0, 0);
        frame = new class_332();
        e.method_25394(frame, 0, 0, 1f);
        assertTrue(frame.hasText(";"));
    }

    // Setting several output boxes at once sends one notice, with the final set.
    @Test void checkBoxGroupSendsOneNoticePerSet() {
        List<Set<String>> notices = new ArrayList<>();
        // Two entries, both created checked. setAllChecked with the empty set unchecks both but
        // must record a single notice holding the empty set, not one per box.
        CheckBoxGroupWidget g = new CheckBoxGroupWidget(0, 0, 100, 90).add(new CheckBoxGroupWidget.Entry("a", class_2561.method_43470("A"), true))
                .add(new CheckBoxGroupWidget.Entry("b", class_2561.method_43470("B"), true)).onChange(notices::add);
        g.setAllChecked(Set.of());
        assertEquals(List.of(Set.of()), notices);
    }
}
