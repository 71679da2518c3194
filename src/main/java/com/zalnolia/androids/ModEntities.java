/*
 * Registers the android entity type and the extended screen handler type for an android's
 * inventory screen, both when the class loads.
 */
package com.zalnolia.androids;

import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidInventoryScreenHandler;
import com.zalnolia.androids.entities.android.AndroidScreenData;
import com.zalnolia.androids.util.RegistryHelper;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import static com.zalnolia.androids.AndroidsCraft.MOD_ID;

public class ModEntities {
    /**
     * Built from AndroidEntity::new with spawn group field_17715 and registered under the id
     * androids:android.
     */
    public static final class_1299<AndroidEntity> ANDROID =
            RegistryHelper.registerEntity(MOD_ID,
                    "android",
                    class_1299.class_1300.method_5903(AndroidEntity::new, class_1311.field_17715)
            );
    /**
     * The decoded AndroidScreenData passes only its entityId to the handler; the server receivers
     * compare that id with the payload's entity id.
     */
    public static final class_3917<AndroidInventoryScreenHandler> ANDROID_INVENTORY_SCREEN_HANDLER_SCREEN_HANDLER_TYPE = class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655(MOD_ID, "android_inventory"),
            new ExtendedScreenHandlerType<>((syncId, inventory, data) -> new AndroidInventoryScreenHandler(syncId, inventory, data.entityId()), AndroidScreenData.CODEC));

    /**
     * Empty: calling it only forces this class to load, so the static registrations above run.
     */
    public static void initialize(){

    }

}
