/*
 * A scrollable, vertically stacked group of CheckBoxWidget rows built from a list of Entry
 * records, with one row per entry kept both in order (items) and by id (byId). Each add or addAll
 * throws away every row and rebuilds the whole list from entries, then lays the rows out top to
 * bottom at itemHeight plus itemGap spacing. Every frame, method_48579 places the rows again,
 * shifted up by the scroll offset, and draws them between the method_44379 and method_44380 calls.
 * Any change in checked state reaches onChange as the set of checked ids in row order, and the
 * muted flag limits setChecked and setAllChecked to one notice per call.
 */
package com.zalnolia.androids.client.screen.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6382;
import net.minecraft.class_7919;
import net.minecraft.class_9017;

@Environment(EnvType.CLIENT)
public class CheckBoxGroupWidget extends class_9017 {

    // ---------- Entry model ----------
    @Environment(EnvType.CLIENT)
    public record Entry(String id, class_2561 label, boolean checked, class_2561 tooltip) {
        /**
         * With no tooltip given, rebuild attaches none to the row.
         */
        public Entry(String id, class_2561 label) { this(id, label, false, null); }
        public Entry(String id, class_2561 label, boolean checked) { this(id, label, checked, null); }
    }

    // ---------- State/config ----------
    private final List<CheckBoxWidget> items = new ArrayList<>();
    /**
     * Insertion order makes getCheckedIds report ids in row order; a duplicate id overwrites the
     * earlier row here, so that row still shows in items but cannot be found by id or reported as
     * checked.
     */
    private final Map<String, CheckBoxWidget> byId = new LinkedHashMap<>();
    private final List<Entry> entries = new ArrayList<>();
    /**
     * The start value of 20 is not clamped, but itemHeight(int) raises anything below 14 to 14.
     */
    private int itemHeight = 20;
    private int itemGap = 4;
    /**
     * The no-op default lets fireChange call onChange without a null check.
     */
    private Consumer<Set<String>> onChange = s -> {};
    /** True while setChecked or setAllChecked set rows, so that they send one notice of their own. */
    private boolean muted;

    public CheckBoxGroupWidget(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
    }

    // ---------- Public API ----------
    public CheckBoxGroupWidget add(Entry e) {
        // Because rebuild makes new rows from the Entry records, every box the user toggled goes
        // back to its Entry's checked value after this call.
        entries.add(e);
        rebuild();
        return this;
    }

    public CheckBoxGroupWidget addAll(Collection<Entry> es) {
        entries.addAll(es);
        rebuild();
        return this;
    }

    public CheckBoxGroupWidget itemHeight(int h) {
        // The floor of 14 keeps a row tall enough for CheckBoxWidget's box, which is min(height -
        // 4, 14), so 14 gives a 10 px box; itemHeight(10) ends up as 14.
        itemHeight = Math.max(14, h);
        layoutItems();
        return this;
    }

    public CheckBoxGroupWidget itemGap(int px) {
        // A negative gap is treated as 0, so rows never overlap.
        itemGap = Math.max(0, px);
        layoutItems();
        return this;
    }

    public CheckBoxGroupWidget onChange(Consumer<Set<String>> cb) {
        // A null callback is replaced by a no-op instead of being stored.
        this.onChange = cb != null ? cb : s -> {};
        return this;
    }

    public Set<String> getCheckedIds() {
        // A new set is built on each call, so a caller can change it without touching the rows.
        Set<String> out = new LinkedHashSet<>();
        byId.forEach((id, cb) -> { if (cb.isChecked()) out.add(id); });
        return out;
    }

    public boolean isChecked(String id) {
        CheckBoxWidget cb = byId.get(id);
        // An unknown id reads as unchecked.
        return cb != null && cb.isChecked();
    }

    public void setChecked(String id, boolean checked) {
        CheckBoxWidget cb = byId.get(id);
        // Nothing fires for an unknown id or when the box already has the wanted state.
        if (cb != null && cb.isChecked() != checked) {
            muted = true;
            cb.setChecked(checked);
            // muted is cleared before fireChange, so setChecked calls made from inside the
            // listener are not silenced.
            muted = false;
            fireChange();
        }
    }

    public void setAllChecked(Set<String> ids) {
        boolean changed = false;
        muted = true;
        for (Map.Entry<String, CheckBoxWidget> ent : byId.entrySet()) {
            // Rows whose id is missing from ids are unchecked, and ids with no row are ignored;
            // for example, with rows a, b, c and only a checked, passing {b, x} unchecks a, checks
            // b, leaves c alone and fires once with {b}.
            boolean target = ids.contains(ent.getKey());
            if (ent.getValue().isChecked() != target) {
                ent.getValue().setChecked(target);
                changed = true;
            }
        }
        muted = false;
        if (changed) fireChange();
    }

    // ---------- Internals ----------
    private void rebuild() {
        items.clear();
        byId.clear();
        for (Entry e : entries) {
            // Each row starts at (0, 0) with the group's width; layoutItems moves it into place
            // once the loop ends.
            var w = new CheckBoxWidget(0, 0, method_25368(), itemHeight, e.label(), e.checked())
                    .onChange(v -> { if (!muted) fireChange(); });
            if (e.tooltip() != null) w.method_47400(class_7919.method_47407(e.tooltip()));
            items.add(w);
            byId.put(e.id(), w);
        }
        layoutItems();
    }

    private void layoutItems() {
        // Rows stack from the group's top edge without the scroll offset, so with top 50, height
        // 20 and gap 4 they sit at 50, 74 and 98.
        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        for (CheckBoxWidget wgt : items) {
            wgt.method_48229(x, y);
            wgt.method_25358(w);
            wgt.method_53533(itemHeight);
            y += itemHeight + itemGap;
        }
    }

    private void fireChange() {
        onChange.accept(getCheckedIds());
    }

    // ---------- Container requirements ----------
    @Override
    public List<? extends class_364> method_25396() {
        // Expose the checkboxes as children for focus and input handling.
        return items;
    }

    // Total scrollable height for the inner list
    @Override
    protected int method_44395() {
        int count = items.size();
        if (count == 0) return 0;
        // The gap is counted only between rows, so 3 rows of height 20 with gap 4 give 3*20 + 2*4
        // = 68.
        return count * itemHeight + Math.max(0, count - 1) * itemGap;
    }

    @Override
    protected double method_44393() {
        // Scroll step per scroll input
        return Math.max(1, itemHeight + itemGap);
    }

    // Render children clipped to the widget bounds
    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        // These bounds are the ones given to method_44379 before the rows are drawn; the matching
        // method_44380 call after the loop has to stay paired with it.
        int left = method_46426();
        int top = method_46427();
        int right = left + method_25368();
        int bottom = top + method_25364();

        ctx.method_44379(left, top, right, bottom);
        // With a scroll offset of 24, height 20 and gap 4, the first row sits at top - 24, above
        // the bounds, and the second starts at top.
        int y = top - (int) method_44387(); // apply current scroll offset
        int x = left;
        int w = method_25368();
        for (CheckBoxWidget wgt : items) {
            wgt.method_48229(x, y);
            wgt.method_25358(w);
            wgt.method_53533(itemHeight);
            wgt.method_25394(ctx, mouseX, mouseY, delta);
            y += itemHeight + itemGap;
        }
        ctx.method_44380();
    }

    // Maintain layout when the list moves/resizes
    @Override
    public void method_48229(int x, int y) {
        // Moving the group moves every row with it.
        super.method_48229(x, y);
        layoutItems();
    }

    @Override
    public void method_25358(int width) {
        // A new width is copied to each row.
        super.method_25358(width);
        layoutItems();
    }

    @Override
    public void method_53533(int height) {
        super.method_53533(height);
        // height only affects how many rows are visible
    }

    @Override
    protected void method_47399(class_6382 builder) { }
}
