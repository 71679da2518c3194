// Stand-in for Minecraft's ActionResult (net.minecraft.util.ActionResult): outcome of a use/interaction.
package net.minecraft;

public enum class_1269 {
    field_5812(true), field_21466(true), field_5811(false), field_5814(false);

    private final boolean accepted;

    class_1269(boolean accepted) { this.accepted = accepted; }

    public boolean isAccepted() { return accepted; }
}
