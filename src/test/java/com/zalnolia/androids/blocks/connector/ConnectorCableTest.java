/*
 * Uses a held cable on connector blocks to link them, then checks both sides' lists: the second
 * connector clicked records the first in getConnections, and the first records the second in
 * getConnected. The tests also read each block entity's written data into a fresh entity, break a
 * connector to see its partner cleared, and build repeated links to check that the clear methods
 * drop every entry for one connector.
 */
package com.zalnolia.androids.blocks.connector;

import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_7225;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.zalnolia.androids.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

class ConnectorCableTest {
    @BeforeAll static void start() { TestGame.start(); }

    static class_2338 connector(int x, int z) {
        return place(ModBlocks.CONNECTOR_BLOCK.method_15442(), new class_2338(x, 63, z));
    }

    static ConnectorBlockEntity be(class_2338 pos) { return (ConnectorBlockEntity) world().method_8321(pos); }

    static void cable(class_2338... clicks) {
        // Holds the cable and uses it on each position's top face in order. Consecutive clicks
        // pair up as the first and second end of a link.
        hold(ModItems.CABLE);
        for (class_2338 pos : clicks) useOn(pos, class_2350.field_11036);
    }

    @Test void cableLinksConnectorsLinksSaveAndBreakingClearsPartner() {
        class_2338 a = connector(0, 0), b = connector(3, 0);
        assertEquals(class_2350.field_11036, world().method_8320(a).method_11654(ConnectorBlock.FACING));
        // Clicking the same connector twice leaves it as the player's CABLE_TARGET and links
        // nothing.
        cable(a, a);
        assertEquals(a, ModComponents.CABLE_TARGET.get(player()).getTarget());
        assertTrue(be(a).getConnections().isEmpty() && be(a).getConnected().isEmpty());
        // A click on another connector completes the link and clears the target.
        cable(b);
        assertNull(ModComponents.CABLE_TARGET.get(player()).getTarget());
        assertEquals(List.of(a), be(b).getConnections());
        assertEquals(List.of(b), be(a).getConnected());

        // Fresh entities read what the live ones write, so the lists survive a save and load.
        ConnectorBlockEntity loadedB = new ConnectorBlockEntity(b, world().method_8320(b));
        ConnectorBlockEntity loadedA = new ConnectorBlockEntity(a, world().method_8320(a));
        loadedB.read(be(b).method_38244(class_7225.class_7874.INSTANCE));
        loadedA.read(be(a).method_38244(class_7225.class_7874.INSTANCE));
        assertEquals(List.of(a), loadedB.getConnections());
        assertEquals(List.of(b), loadedA.getConnected());

        ConnectorBlockEntity partner = be(b);
        // Breaking a empties b's connections in place: the same entity object is still at b.
        assertTrue(player().interactionManager.tryBreakBlock(a));
        assertTrue(partner.getConnections().isEmpty());
        assertSame(partner, be(b));
    }

    @Test void clearConnectionFromAndToDropEveryDuplicateOfThatConnectorOnly() {
        class_2338 a = connector(0, 5), b = connector(3, 5), c = connector(6, 5);
        // Clicks pair up as (a,b), (a,b), (c,b), (b,a), (b,a), (b,c). The first three put a, a, c
        // in b's connections, and the last three put a, a, c in b's connected, duplicates kept.
        cable(a, b, a, b, c, b, b, a, b, a, b, c);
        assertEquals(List.of(a, a, c), be(b).getConnections());
        assertEquals(List.of(a, a, c), be(b).getConnected());
        // Both clears remove both copies of a and leave c in each list.
        be(b).clearConnectionTo(be(a));
        be(b).clearConnectionFrom(be(a));
        assertEquals(List.of(c), be(b).getConnections());
        assertEquals(List.of(c), be(b).getConnected());
    }
}
