// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket): a block entity's sync data.
package net.minecraft;

public final class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) { this.pos = pos; this.type = type; this.nbt = nbt; }

    public static class_2622 method_38585(class_2586 be) { return new class_2622(be.method_11016(), be.getType(), be.method_16887(class_7225.class_7874.INSTANCE)); }

    public class_2338 getPos() { return pos; }
    public class_2591<?> getBlockEntityType() { return type; }
    public class_2487 getNbt() { return nbt; }
}
