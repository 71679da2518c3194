/*
 * Empty client-only class marked deprecated; it declares no fields or methods.
 */
package com.zalnolia.androids.client.blockentities.base;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Deprecated
@Environment(EnvType.CLIENT)
public class BaseDeviceScreen {
}
