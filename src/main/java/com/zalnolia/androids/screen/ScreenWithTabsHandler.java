/*
 * Abstract base for handlers whose slots are grouped by tab. Subclasses return the slot list for a
 * given tab index, and the type passed in may be null.
 */
package com.zalnolia.androids.screen;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2371;
import net.minecraft.class_3917;

import org.jetbrains.annotations.Nullable;

public abstract class ScreenWithTabsHandler extends class_1703 {
    public ScreenWithTabsHandler(@Nullable class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    public abstract class_2371<class_1735> getSlotsForTab(int tabIndex);
}
