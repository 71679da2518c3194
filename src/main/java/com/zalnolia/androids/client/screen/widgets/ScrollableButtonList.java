/*
 * Declares an empty client-only class with no fields or methods.
 */
package com.zalnolia.androids.client.screen.widgets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ScrollableButtonList {
}
