// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket): a block entity's sync packet (nothing is sent in the stand-in).
package net.minecraft;

public final class class_2622 implements class_2596<class_2602> {
    private class_2622() {}

    public static class_2622 method_38585(class_2586 be) { return new class_2622(); }
}
