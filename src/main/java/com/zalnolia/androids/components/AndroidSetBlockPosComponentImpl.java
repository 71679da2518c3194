/*
 * Stores the entity id and property id in fields, starting at -1 and empty; the setters store
 * whatever they receive, null included.
 */
package com.zalnolia.androids.components;

import net.minecraft.class_11368;
import net.minecraft.class_11372;

public class AndroidSetBlockPosComponentImpl implements AndroidSetBlockPosComponent {
    /**
     * -1 is the value before any setEntityId call, the same as the area component after clear.
     */
    private int entityId = -1;
    private String propertyId = "";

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
        return propertyId;
    }

    @Override
    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public void readData(class_11368 readView) {

    }

    @Override
    public void writeData(class_11372 writeView) {

    }
}
