// Stand-in for Minecraft's Keyboard (net.minecraft.client.Keyboard): clipboard access through GLFW.
package net.minecraft.client;

import net.minecraft.class_310;
import org.lwjgl.glfw.GLFW;

public class Keyboard {
    private final class_310 client;

    public Keyboard(class_310 client) { this.client = client; }

    public void method_1455(String text) { GLFW.glfwSetClipboardString(client.method_22683().method_4490(), text); }

    public String method_1460() {
        String s = GLFW.glfwGetClipboardString(client.method_22683().method_4490());
        return s == null ? "" : s;
    }
}
