// Stand-in for Minecraft's ButtonWidget (net.minecraft.client.gui.widget.ButtonWidget): a pressable widget running a press action.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
    protected final class_4241 onPress;
    protected final NarrationSupplier narrationSupplier;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, NarrationSupplier narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.narrationSupplier = narrationSupplier;
    }

    public static Builder method_46430(class_2561 message, class_4241 onPress) { return new Builder(message, onPress); }

    @Override public void method_25306() { onPress.onPress(this); }

    @Override protected class_5250 method_25360() { return narrationSupplier.createNarrationMessage(super::method_25360); }

    public interface class_4241 { void onPress(class_4185 button); }

    public interface NarrationSupplier { class_5250 createNarrationMessage(Supplier<class_5250> textSupplier); }

    public static class Builder {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        Builder(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        /**
         * Always uses the plain-message narration; this builder has no tooltip or
         * narration-supplier setters, which Minecraft's builder offers.
         */
        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress, Supplier::get); }
    }
}
