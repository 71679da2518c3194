// Stand-in for Minecraft's KeyBinding (net.minecraft.client.option.KeyBinding): a named key that counts its presses.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_304 {
    private static final List<class_304> ALL = new CopyOnWriteArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) { return keyCode == code; }

    // Bindings here are keyboard keys, so no mouse button matches.
    public boolean method_1433(int button) { return false; }

    // Host: a key went down; every binding on that key counts one press.
    public static void onKeyPressed(int keyCode) {
        for (class_304 b : ALL) if (b.code == keyCode) b.timesPressed++;
    }
}
