package com.zalnolia.androids.entities.android;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Wraps one entity id, which CODEC writes through class_9135.field_48550 and rebuilds the record
 * from.
 */
public record AndroidScreenData(int entityId) {

    public static final class_9139<class_9129, AndroidScreenData> CODEC = class_9139.method_56434(
            class_9135.field_48550, AndroidScreenData::entityId,
            AndroidScreenData::new);

}
