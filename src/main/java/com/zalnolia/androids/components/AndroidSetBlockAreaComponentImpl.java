/*
 * Keeps the area state in plain fields: a first position with its defined flag, an entity id
 * starting at -1, and a property id starting empty.
 */
package com.zalnolia.androids.components;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;

public class AndroidSetBlockAreaComponentImpl implements AndroidSetBlockAreaComponent {
    private int entityId = -1;
    private String propId = "";

    private boolean isFirstPosDefined = false;
    private class_2338 pos1;

    @Override
    public boolean isFirstPosDefined() {
        return isFirstPosDefined;
    }

    @Override
    public void setFirstPosDefined(class_2338 pos) {
        // The flag and the position are set together; the flag becomes true even when pos is null.
        isFirstPosDefined = true;
        pos1 = pos;
    }

    @Override
    public class_2338 getFirstPos() {
        return pos1;
    }

    @Override
    public void clear() {
        // Restores all four fields to their starting values, so isFirstPosDefined reports false
        // again.
        pos1 = null;
        isFirstPosDefined = false;
        entityId = -1;
        propId = "";
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public void setEntityId(int value) {
        entityId = value;
    }

    @Override
    public String getPropertyId() {
        return propId;
    }

    @Override
    public void setPropertyId(String value) {
        propId = value;
    }

    @Override
    public void readData(class_11368 readView) {

    }

    @Override
    public void writeData(class_11372 writeView) {

    }
}
