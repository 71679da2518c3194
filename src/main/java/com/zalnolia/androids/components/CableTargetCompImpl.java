/*
 * Holds a single block position as the cable target. It is null before setTarget is called and
 * after clearTarget.
 */
package com.zalnolia.androids.components;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;

public class CableTargetCompImpl implements CableTargetComponent {
    private class_2338 target;

    @Override
    public class_2338 getTarget() {
        return target;
    }

    @Override
    public void setTarget(class_2338 pos) {
        this.target = pos;
    }

    @Override
    public void clearTarget() {
        // getTarget returns null after this, so callers have to check for it.
        this.target = null;
    }

    @Override
    public void readData(class_11368 readView) {

    }

    @Override
    public void writeData(class_11372 writeView) {

    }
}
