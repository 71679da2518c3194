/*
 * Stores a connector's cable links as two position lists: connectedTo for links this connector
 * made, and connectedFrom for links other connectors made to it. On the server, setConnection adds
 * to this entity's list and to the target's connectedFrom, keeping the two sides matched. Each
 * clear method undoes only one side, so ConnectorBlock calls them on both ends. Both lists are
 * saved and loaded under the keys "connectedTo" and "connectedFrom" using class_2338.field_25064.
 */
package com.zalnolia.androids.blocks.connector;

import com.zalnolia.androids.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class ConnectorBlockEntity extends class_2586 {
    private final ArrayList<class_2338> connectedTo;
    private final ArrayList<class_2338> connectedFrom;

    public ConnectorBlockEntity(class_2338 blockPos, class_2680 blockState) {
        super(ModBlocks.CONNECTOR_BLOCK_ENTITY_BLOCK_ENTITY_TYPE, blockPos, blockState);
        connectedTo = new ArrayList<>();
        connectedFrom = new ArrayList<>();
    }

    public void setConnection(class_2338 target){
        // Duplicates are not checked, so linking the same pair twice stores the position twice;
        // clearConnectionTo later removes every copy.
        connectedTo.add(target);
        method_5431();
        // The entity must be in a world. The assert fires only when assertions are enabled;
        // otherwise a null world throws at the next line.
        assert field_11863 != null;
        if(!field_11863.field_9236){
            var be = field_11863.method_8321(target);
            if(be instanceof ConnectorBlockEntity){
                ConnectorBlockEntity targetConnector = (ConnectorBlockEntity) be;
                // The target records this connector's own position, the mirror of the entry added
                // above.
                targetConnector.connectedFrom.add(field_11867);
                targetConnector .method_5431();
                be.method_5431();
                field_11863.method_8413(target, method_11010(), method_11010(), 3);
            }
            // This runs even when no connector sits at the target, and the connectedTo entry stays
            // in place either way.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public List<class_2338> getConnections(){
        // Returns the live list, not a copy. ConnectorBlock loops over it while changing only
        // other connectors' lists.
        return this.connectedTo;
    }

    public List<class_2338> getConnected(){
        return this.connectedFrom;
    }

    public void clearConnection(){
        connectedTo.clear();
        connectedFrom.clear();
        // The lists are emptied on any side, but method_5431 and method_8413 run only when a world
        // is present and field_9236 is false.
        if(field_11863 != null && !field_11863.field_9236){
            method_5431();
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public void clearConnectionFrom(ConnectorBlockEntity from){
        // Matches are gathered first and removed in a second pass, since removing from
        // connectedFrom while looping over it would throw ConcurrentModificationException. Every
        // copy goes, so [A, B, A] minus A leaves [B].
        ArrayList<class_2338> values = new ArrayList<>();
        for (class_2338 t : connectedFrom){
            if(t.equals(from.field_11867)){
                values.add(t);
            }
        }
        for (class_2338 t : values){
            connectedFrom.remove(t);
        }
    }

    public void clearConnectionTo(ConnectorBlockEntity to){
        ArrayList<class_2338> values = new ArrayList<>();
        for (class_2338 t : connectedTo){
            if(t.equals(to.field_11867)){
                values.add(t);
            }
        }
        for (class_2338 t : values){
            connectedTo.remove(t);
        }
    }

    @Override
    public void method_11007(class_11372 view) {
        super.method_11007(view);
        class_11372.class_11373<class_2338> connectedToList = view.method_71467("connectedTo", class_2338.field_25064);
        for (class_2338 c : connectedTo){
            connectedToList.method_71484(c);
        }

        class_11372.class_11373<class_2338> connectedFromList = view.method_71467("connectedFrom", class_2338.field_25064);
        for (class_2338 c : connectedFrom){
            connectedFromList.method_71484(c);
        }
    }

    @Override
    public void method_11014(class_11368 view) {
        super.method_11014(view);
        // Each list is cleared before loading, so a reload replaces the entries already held
        // instead of adding to them.
        connectedTo.clear();
        class_11368.class_11369<class_2338> connectedToList = view.method_71437("connectedTo", class_2338.field_25064);
        for (class_2338 c : connectedToList){
            connectedTo.add(c);
        }

        connectedFrom.clear();
        class_11368.class_11369<class_2338> connectedFromList = view.method_71437("connectedFrom", class_2338.field_25064);
        for (class_2338 c : connectedFromList){
            connectedFrom.add(c);
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        method_5431();
        return method_38244(registries);
    }
}
