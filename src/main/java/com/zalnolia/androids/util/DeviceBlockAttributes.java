/*
 * String keys for three device attributes, kept in one place so callers share identical spellings.
 */
package com.zalnolia.androids.util;

public final class DeviceBlockAttributes {
    private DeviceBlockAttributes() {}

    public static final String ELECTRIC = "electric";
    public static final String SWITCHABLE = "switchable";
    public static final String HAS_PROGRESS = "has_progress";
}
