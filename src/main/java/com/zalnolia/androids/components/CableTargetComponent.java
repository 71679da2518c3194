/*
 * Component contract for reading, setting and clearing a single block position used as a cable
 * target.
 */
package com.zalnolia.androids.components;

import net.minecraft.class_2338;

import org.ladysnake.cca.api.v3.component.Component;

public interface CableTargetComponent extends Component {

    class_2338 getTarget();

    void setTarget(class_2338 pos);

    void clearTarget();
}
