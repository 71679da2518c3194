// Stand-in for Minecraft's TextFieldWidget (net.minecraft.client.gui.widget.TextFieldWidget): a one-line text box with caret, selection and clipboard.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32, cursor, anchor;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public String method_1882() { return text; }

    /**
     * The real field also checks a text predicate and calls a change listener; here the filtered
     * text is inserted directly.
     */
    private void write(String s) {
        int a = Math.min(cursor, anchor), b = Math.max(cursor, anchor);
        StringBuilder ok = new StringBuilder();
        for (char c : s.toCharArray()) if (class_3544.method_57175(c)) ok.append(c);
        String ins = ok.substring(0, Math.min(ok.length(), Math.max(0, maxLength - (text.length() - (b - a)))));
        text = text.substring(0, a) + ins + text.substring(b);
        cursor = anchor = a + ins.length();
    }

    private String selected() { return text.substring(Math.min(cursor, anchor), Math.max(cursor, anchor)); }

    private void move(int to, boolean select) {
        cursor = Math.max(0, Math.min(text.length(), to));
        if (!select) anchor = cursor;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370() || !field_22763 || !field_22764) return false;
        boolean shift = class_437.method_25442();
        if (class_437.method_25439(keyCode)) { cursor = text.length(); anchor = 0; return true; }
        if (class_437.method_25438(keyCode)) { class_310.method_1551().field_1774.method_1455(selected()); return true; }
        if (class_437.method_25437(keyCode)) { write(class_310.method_1551().field_1774.method_1460()); return true; }
        if (class_437.method_25436(keyCode)) { class_310.method_1551().field_1774.method_1455(selected()); write(""); return true; }
        switch (keyCode) {
            case 259, 261 -> {
                // The real field's ctrl word deletion and word jumps are missing; each key removes
                // one character or the selection.
                if (cursor == anchor) move(cursor + (keyCode == 259 ? -1 : 1), true);
                write("");
            }
            case 262 -> move(cursor + 1, shift);
            case 263 -> move(cursor - 1, shift);
            case 268 -> move(0, shift);
            case 269 -> move(text.length(), shift);
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || !field_22763 || !field_22764 || !class_3544.method_57175(chr)) return false;
        write(Character.toString(chr));
        return true;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        move(textRenderer.method_27523(text, (int) mouseX - method_46426() - 4).length(), class_437.method_25442());
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        // The real field draws a textured border, scrolls the text and shows caret and selection;
        // this stub draws two fills and the text from its start.
        context.method_25294(x, y, x + field_22758, y + field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF000000);
        context.method_51433(textRenderer, textRenderer.method_27523(text, field_22758 - 8), x + 4, y + (field_22759 - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    protected void method_47399(class_6382 builder) { builder.method_37034(class_6381.field_33788, method_25360()); }
}
