/*
 * Component contract for a first block position with its defined flag, an entity id, a property
 * id, and a clear that resets them.
 */
package com.zalnolia.androids.components;

import net.minecraft.class_2338;

import org.ladysnake.cca.api.v3.component.Component;

public interface AndroidSetBlockAreaComponent extends Component {
    boolean isFirstPosDefined();

    void setFirstPosDefined(class_2338 pos);

    class_2338 getFirstPos();

    void clear();

    int getEntityId();

    void setEntityId(int entityId);

    String getPropertyId();

    void setPropertyId(String propertyId);
}
