// Stand-in for LWJGL's GLFW (org.lwjgl.glfw.GLFW): the clipboard calls, kept in memory instead of the OS clipboard.
package org.lwjgl.glfw;

public final class GLFW {
    private static String clipboard;

    private GLFW() {}

    public static void glfwSetClipboardString(long window, CharSequence string) {
        clipboard = string == null ? null : string.toString();
    }

    public static String glfwGetClipboardString(long window) { return clipboard; }
}
