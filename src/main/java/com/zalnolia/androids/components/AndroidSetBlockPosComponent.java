/*
 * Component contract for getting and setting an entity id and a property id.
 */
package com.zalnolia.androids.components;

import org.ladysnake.cca.api.v3.component.Component;

public interface AndroidSetBlockPosComponent extends Component {
    int getEntityId();

    void setEntityId(int entityId);

    String getPropertyId();

    void setPropertyId(String propertyId);
}
