// Stand-in for Minecraft's TextRenderer (net.minecraft.client.font.TextRenderer): a fixed-width font of 6 px glyphs, 9 px lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int GLYPH_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    public String method_27523(String text, int maxWidth) {
        int n = Math.max(0, maxWidth) / GLYPH_WIDTH;
        return text.codePointCount(0, text.length()) <= n ? text : text.substring(0, text.offsetByCodePoints(0, n));
    }

    // Host: greedy word wrap into lines no wider than maxWidth (explicit line breaks kept).
    public List<String> wrapLines(String text, int maxWidth) {
        List<String> out = new ArrayList<>();
        int max = Math.max(1, maxWidth / GLYPH_WIDTH);
        for (String para : text.split("\n", -1)) {
            String rest = para;
            while (rest.length() > max) {
                int cut = rest.lastIndexOf(' ', max);
                if (cut <= 0) cut = max;
                out.add(rest.substring(0, cut));
                rest = rest.substring(cut).replaceFirst("^ ", "");
            }
            out.add(rest);
        }
        return out;
    }
}
