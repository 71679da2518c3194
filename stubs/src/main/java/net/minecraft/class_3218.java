// Stand-in for Minecraft's ServerWorld (net.minecraft.server.world.ServerWorld): the flat server world (grass at y=63, dirt and stone below).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public static final int SURFACE_Y = 63;
    private final class_2680 air, stone, dirt, grass;

    public class_3218(MinecraftServer server) {
        super(server, false);
        this.air = class_2246.field_10124.method_9564();
        this.stone = block("stone");
        this.dirt = block("dirt");
        this.grass = block("grass_block");
        server.addWorld(this);
    }

    private static class_2680 block(String id) { return class_7923.field_41175.method_63535(class_2960.method_60656(id)).method_9564(); }

    /**
     * Unlike a real server world, terrain here is fixed and flat: grass at 63, dirt 60 to 62,
     * stone below.
     */
    @Override
    protected class_2680 terrainAt(int x, int y, int z) {
        if (y > SURFACE_Y || y < getBottomY()) return air;
        return y == SURFACE_Y ? grass : y >= SURFACE_Y - 3 ? dirt : stone;
    }

    @Override
    protected int terrainTop() { return SURFACE_Y; }
}
