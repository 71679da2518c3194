// Stand-in for Minecraft's ScreenRect (net.minecraft.client.gui.ScreenRect): a GUI rectangle.
package net.minecraft.client.gui;

public record ScreenRect(int x, int y, int width, int height) {
    public boolean method_58137(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
