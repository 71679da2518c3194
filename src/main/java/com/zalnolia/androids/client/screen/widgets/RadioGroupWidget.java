/*
 * Builds a vertical list of RadioButtonWidget children from Entry records and keeps at most one of
 * them selected. add and addAll append entries and call rebuild, which remakes every button, works
 * out the starting selection and places the buttons. Each button's press callback goes back into
 * setSelectedId, which updates every button and fires onChange. layoutItems stacks the buttons top
 * to bottom from the group's position, and the render override repeats that layout each frame with
 * the scroll subtracted. Call allowNone before adding entries, because rebuild decides whether the
 * first entry becomes the default selection.
 */
package com.zalnolia.androids.client.screen.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6382;
import net.minecraft.class_7919;
import net.minecraft.class_9017;

/**
 * A simple vertical RadioGroup that renders a list of {@link RadioButtonWidget}s.
 * Manages selection, positions, and forwards rendering/input to child buttons.
 */
@Environment(EnvType.CLIENT)
public class RadioGroupWidget extends class_9017 {

    @Environment(EnvType.CLIENT)
    public record Entry(String id, class_2561 label, boolean selected, class_2561 tooltip) {
        public Entry(String id, class_2561 label) { this(id, label, false, null); }
        public Entry(String id, class_2561 label, boolean selected) { this(id, label, selected, null); }
    }

    private final List<RadioButtonWidget> items = new ArrayList<>();
    /**
     * Maps each entry id to its button in entry order; a repeated id keeps only the later button,
     * so pressing the earlier one finds no match and changes nothing.
     */
    private final Map<String, RadioButtonWidget> byId = new LinkedHashMap<>();
    /**
     * rebuild reads this list and always remakes buttons from all of it, so adding one entry
     * discards and recreates every existing button.
     */
    private final List<Entry> entries = new ArrayList<>();

    private int itemHeight = 20;   // per-button height
    private int itemGap = 4;       // vertical spacing between buttons

    private String selectedId = null;
    private boolean allowNone = false; // if true, clicking the selected can clear selection

    private Consumer<String> onChange = id -> {};

    public RadioGroupWidget(int x, int y, int width, int height) {
        // No title
        super(x, y, width, height, class_2561.method_43473());
    }

    // --- Builder-style helpers ---

    public RadioGroupWidget add(Entry e) {
        entries.add(e);
        rebuild();
        return this;
    }

    public RadioGroupWidget addAll(Collection<Entry> es) {
        entries.addAll(es);
        rebuild();
        return this;
    }

    public RadioGroupWidget itemHeight(int h) {
        // Values below 14 are raised to 14; layoutItems resizes the existing buttons, and buttons
        // made later take this height when they are created.
        itemHeight = Math.max(14, h);
        // repack so layout updates immediately
        layoutItems();
        return this;
    }

    public RadioGroupWidget itemGap(int px) {
        // A negative gap becomes 0.
        itemGap = Math.max(0, px);
        layoutItems();
        return this;
    }

    /** If true, clicking the selected item again clears selection. */
    public RadioGroupWidget allowNone(boolean allow) {
        this.allowNone = allow;
        return this;
    }

    public RadioGroupWidget onChange(Consumer<String> cb) {
        // A null callback is replaced by a no-op so setSelectedId can call accept without
        // checking.
        this.onChange = cb != null ? cb : (id -> {});
        return this;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String id) {
        // The same id, null to null included, returns without touching buttons or firing onChange.
        // An id with no button is still stored; every button is then deselected and onChange still
        // fires.
        if (Objects.equals(selectedId, id)) return;
        selectedId = id;
        // Update visuals
        for (Map.Entry<String, RadioButtonWidget> e : byId.entrySet()) {
            e.getValue().setSelected(Objects.equals(e.getKey(), id));
        }
        // Callback
        onChange.accept(selectedId);
    }

    // --- Internal ---

    private void rebuild() {
        items.clear();
        byId.clear();

        for (Entry e : entries) {
            // Each button starts at 0,0 with the group's current width, and layoutItems places it
            // afterwards. The callback finds the pressed button in byId by identity: pressing the
            // selected one clears the selection only if allowNone is true, and pressing any other
            // selects its id.
            RadioButtonWidget w = new RadioButtonWidget(0, 0, method_25368(), itemHeight, e.label(), e.selected())
                    .onPressCallback(btn -> {
                        // find id by instance
                        for (var ent : byId.entrySet()) {
                            if (ent.getValue() == btn) {
                                if (Objects.equals(selectedId, ent.getKey())) {
                                    // clicking current selection
                                    if (allowNone) {
                                        setSelectedId(null);
                                    }
                                } else {
                                    setSelectedId(ent.getKey());
                                }
                                break;
                            }
                        }
                    });

            if (e.tooltip() != null) w.method_47400(class_7919.method_47407(e.tooltip()));

            items.add(w);
            byId.put(e.id(), w);
        }

        // Respect "selected" flags if set at creation
        selectedId = null;
        // The selection is recomputed from the Entry flags on every rebuild, which replaces any
        // earlier setSelectedId choice; the first flagged entry wins and onChange is not called
        // here.
        for (Entry e : entries) {
            if (e.selected()) { selectedId = e.id(); break; }
        }
        // If none selected and not allowNone, pick first by default
        if (!allowNone && selectedId == null && !entries.isEmpty()) {
            // Example: with entries a and b and no flags, a is selected unless allowNone was
            // already true.
            selectedId = entries.get(0).id();
        }
        // Ensure visuals match selection
        for (Map.Entry<String, RadioButtonWidget> e : byId.entrySet()) {
            // This also clears extra flags: if a and b both started selected, only a stays
            // selected.
            e.getValue().setSelected(Objects.equals(e.getKey(), selectedId));
        }

        layoutItems();
    }

    private void layoutItems() {
        // Position/size without scroll offset; render applies the scroll
        int y = method_46427();
        int x = method_46426();
        int w = method_25368();

        for (RadioButtonWidget wgt : items) {
            wgt.method_48229(x, y);
            wgt.method_25358(w);
            wgt.method_53533(itemHeight);
            // With the defaults (height 20, gap 4) the buttons sit at y, y+24 and y+48.
            y += itemHeight + itemGap;
        }
    }

    private void fireChange() {
        onChange.accept(selectedId);
    }

    // --- Scroll container overrides ---

    @Override
    public List<? extends class_364> method_25396() {
        // Returns the live items list, which rebuild clears and refills.
        return items;
    }

    @Override
    protected int method_44395() {
        int count = items.size();
        if (count == 0) return 0;
        // Height of the whole stack, with gaps only between rows: 3 items at 20 with gap 4 give
        // 60+8=68, and no items give 0.
        return count * itemHeight + Math.max(0, count - 1) * itemGap;
    }

    @Override
    protected double method_44393() {
        // One row pitch, itemHeight plus itemGap, which is 24 with the defaults.
        return Math.max(1, itemHeight + itemGap);
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Clip to widget area
        int left = this.method_46426();
        int top = this.method_46427();
        int right = left + this.method_25368();
        int bottom = top + this.method_25364();

        ctx.method_44379(left, top, right, bottom);

        // Update layout with scroll applied
        int y = top - (int) method_44387();
        int x = left;
        int w = method_25368();

        for (RadioButtonWidget wgt : items) {
            wgt.method_48229(x, y);
            wgt.method_25358(w);
            wgt.method_53533(itemHeight);
            wgt.method_25394(ctx, mouseX, mouseY, delta);
            y += itemHeight + itemGap;
        }

        ctx.method_44380();
    }

    @Override
    public void method_48229(int x, int y) {
        super.method_48229(x, y);
        // Moving the group moves the buttons at once instead of on the next render.
        layoutItems();
    }

    @Override
    public void method_25358(int width) {
        super.method_25358(width);
        layoutItems();
    }

    @Override
    public void method_53533(int height) {
        // layoutItems reads only x, y and width, so a height change leaves the button positions as
        // they are.
        super.method_53533(height);
        // no reflow needed
    }

    @Override
    protected void method_47399(class_6382 builder) {

    }

}
