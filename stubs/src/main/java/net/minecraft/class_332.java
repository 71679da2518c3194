// Stand-in for Minecraft's DrawContext (net.minecraft.client.gui.DrawContext): draws nothing, records the frame's texts, fills and items.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public record DrawnText(String text, int x, int y, int color, boolean shadow) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record DrawnItem(class_1799 stack, int x, int y) {}

    public final List<DrawnText> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<DrawnItem> items = new ArrayList<>();
    public final List<DrawnText> tooltips = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public Matrix3x2fStack method_51448() { return matrices; }

    /**
     * Positions are rounded to whole pixels after the matrix transform, whereas the real context
     * keeps the transform in floats.
     */
    private int[] at(int x, int y) {
        Vector2f p = matrices.transformPosition(x, y, new Vector2f());
        return new int[]{Math.round(p.x), Math.round(p.y)};
    }

    private boolean visible(int x1, int y1, int x2, int y2) {
        int[] s = scissors.peek();
        return s == null || (x2 > s[0] && x1 < s[2] && y2 > s[1] && y1 < s[3]);
    }

    public void method_25290(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h, int texW, int texH) {}

    public void method_25302(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h, int regionW, int regionH, int texW, int texH) {}

    public void method_52706(RenderPipeline pipeline, class_2960 id, int x, int y, int w, int h) {}

    public void method_52707(RenderPipeline pipeline, class_2960 id, int x, int y, int w, int h, int color) {}

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int[] a = at(Math.min(x1, x2), Math.min(y1, y2)), b = at(Math.max(x1, x2), Math.max(y1, y2));
        if (visible(a[0], a[1], b[0], b[1])) fills.add(new Fill(a[0], a[1], b[0], b[1], color));
    }

    public void method_48196(RenderPipeline pipeline, int x1, int y1, int x2, int y2, int color) { method_25294(x1, y1, x2, y2, color); }

    // Text-selection highlight.
    public void method_72238(int x1, int y1, int x2, int y2) { method_25294(x1, y1, x2, y2, 0xFF0000FF); }

    public void method_51427(class_1799 stack, int x, int y) {
        int[] p = at(x, y);
        if (visible(p[0], p[1], p[0] + 16, p[1] + 16)) items.add(new DrawnItem(stack.method_7972(), p[0], p[1]));
    }

    private void text(class_327 renderer, String s, int x, int y, int color, boolean shadow) {
        if (s.isEmpty()) return;
        int[] p = at(x, y);
        if (visible(p[0], p[1], p[0] + renderer.method_1727(s), p[1] + renderer.field_2000)) texts.add(new DrawnText(s, p[0], p[1], color, shadow));
    }

    public void method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) { text(renderer, text.asString(), x, y, color, shadow); }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) { text(renderer, text, x, y, color, shadow); }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) { text(renderer, text.getString(), x, y, color, shadow); }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { text(renderer, text.getString(), x, y, color, true); }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        text(renderer, text.getString(), centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] a = at(x1, y1), b = at(x2, y2), s = scissors.peek();
        int[] r = {a[0], a[1], b[0], b[1]};
        if (s != null) r = new int[]{Math.max(r[0], s[0]), Math.max(r[1], s[1]), Math.min(r[2], s[2]), Math.min(r[3], s[3])};
        scissors.push(r);
    }

    public void method_44380() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
    }

    // Host: a tooltip (drawn last, at the mouse, lines joined by '\n').
    public void drawTooltip(class_327 renderer, List<class_2561> lines, int x, int y) {
        StringBuilder sb = new StringBuilder();
        for (class_2561 l : lines) sb.append(sb.length() > 0 ? "\n" : "").append(l.getString());
        tooltips.add(new DrawnText(sb.toString(), x, y, -1, true));
    }

    // Host: true if any recorded text (or tooltip) contains the given string.
    public boolean hasText(String s) {
        return texts.stream().anyMatch(t -> t.text().contains(s)) || tooltips.stream().anyMatch(t -> t.text().contains(s));
    }
}
