// Stand-in for Minecraft's Dilation (net.minecraft.client.model.Dilation): how far a model box is grown.
package net.minecraft;

public record class_5605(float radius) {
    public static final class_5605 field_27715 = new class_5605(0.0f);

    public class_5605 add(float amount) { return new class_5605(radius + amount); }
}
