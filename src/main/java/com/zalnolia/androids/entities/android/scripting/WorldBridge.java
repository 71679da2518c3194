package com.zalnolia.androids.entities.android.scripting;

import com.zalnolia.androids.entities.android.AndroidEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyArray;

public final class WorldBridge {

    /** The most blocks one area query reads, so a query cannot stall the server tick. */
    private static final int MAX_QUERY_BLOCKS = 32768;

    private final WeakReference<AndroidEntity> self;

    public WorldBridge(AndroidEntity e) {
        self = new WeakReference<>(e);
    }

    /* -------------------------------------------------
       JS API (read-only)
       ------------------------------------------------- */

    /**
     * Finds all blocks with the given id inside an area.
     * @param area The first and second block corners (x1,y1,z1,x2,y2,z2)
     * @param id block id; if blank every block in the area matches
     * @return array of [x,y,z] positions
     * @throws Exception if the entity is gone, the area or id is invalid, the area holds more than
     *                   MAX_QUERY_BLOCKS blocks, or not on a server world
     */
    @HostAccess.Export
    public Value queryBlocksInAreaById(int[] area, String id) throws Exception {
        AndroidEntity e = self.get();
        if (e == null) throw new Exception("Can't query blocks: entity null");
        if(area == null || area.length != 6) throw new Exception("arg1 area is not a BlockArea(array of 6 integers)");
        class_1937 world = e.method_37908();
        if (!(world instanceof class_3218 serverWorld)) throw new Exception("Must run on server world");

        class_2338 pos1 = new class_2338(area[0], area[1], area[2]);
        class_2338 pos2 = new class_2338(area[3], area[4], area[5]);

        // normalize id (null -> empty string)
        String idTrim = (id == null) ? "" : id.trim();
        boolean matchAir = idTrim.equalsIgnoreCase("minecraft:air") || idTrim.equalsIgnoreCase("air");

        class_2248 wantBlock = null;
        if (!matchAir && !idTrim.isEmpty()) {
            class_2960 parsed = class_2960.method_12829(idTrim);
            if (parsed == null) {
                throw new Exception("Invalid id: " + id);
            }
            wantBlock = class_7923.field_41175.method_63535(parsed);
            // The registry answers an unknown id with air, which was already handled above.
            if (wantBlock == class_2246.field_10124) throw new Exception("Unknown block id: " + id);
        }

        int minX = Math.min(pos1.method_10263(), pos2.method_10263());
        int minY = Math.min(pos1.method_10264(), pos2.method_10264());
        int minZ = Math.min(pos1.method_10260(), pos2.method_10260());
        int maxX = Math.max(pos1.method_10263(), pos2.method_10263());
        int maxY = Math.max(pos1.method_10264(), pos2.method_10264());
        int maxZ = Math.max(pos1.method_10260(), pos2.method_10260());
        // Sides count both corners; doubles keep the product of far corners from overflowing.
        if (((double) maxX - minX + 1) * ((double) maxY - minY + 1) * ((double) maxZ - minZ + 1) > MAX_QUERY_BLOCKS)
            throw new Exception("Area too large: at most " + MAX_QUERY_BLOCKS + " blocks");

        List<Object> result = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 state = serverWorld.method_8320(p);
                    boolean match;
                    if (matchAir) {
                        match = state.method_26215();
                    } else {
                        if (wantBlock != null) {
                            match = state.method_27852(wantBlock);
                        } else {
                            match = true;
                        }
                    }
                    if (match) {
                        result.add(ProxyArray.fromArray(p.method_10263(), p.method_10264(), p.method_10260()));
                    }
                }
            }
        }
        return Value.asValue(ProxyArray.fromList(result));
    }

    @HostAccess.Export
    public boolean blockCropIsMature(int[] pos) throws Exception {
        if (pos.length != 3) throw new Exception("arg1 must be a BlockPos (array of 3 integers XYZ)");
        class_2338 blockPos = new class_2338(pos[0], pos[1], pos[2]);
        AndroidEntity e = self.get();
        if (e == null) return false;
        class_2680 state = e.method_37908().method_8320(blockPos);
        if(state.method_26204() instanceof class_2302 crop)
            return crop.method_9825(state);
        return false;
    }

    /** Return block id for a position, or air if the entity is gone */
    @HostAccess.Export
    public String getBlockAt(int[] pos) throws Exception {
        AndroidEntity e = self.get();
        if (e == null) return "minecraft:air";
        if (pos.length != 3) throw new Exception("arg1 must be a BlockPos (array of 3 integers XYZ)");
        class_2338 blockPos = new class_2338(pos[0], pos[1], pos[2]);
        class_2680 state = e.method_37908().method_8320(blockPos);
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return id.toString();
    }
}
