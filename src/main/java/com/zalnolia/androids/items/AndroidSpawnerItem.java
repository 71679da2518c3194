/*
 * Spawns androids from a stack that carries an ANDROID_MATERIAL component and copies that material
 * onto the new entity. method_7884 handles a click on a block: it either switches a class_8959
 * block entity to ModEntities.ANDROID or spawns an android in or beside the clicked block.
 * method_7836 handles a ray-traced hit on a class_2404 block. Both spawning paths go through
 * spawnEntity and take an item only after it returns non-null. create builds stacks whose lore and
 * material component name any given material.
 */
package com.zalnolia.androids.items;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidMaterial;

import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2404;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3468;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5712;
import net.minecraft.class_8959;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class AndroidSpawnerItem extends class_1792{
    /**
     * Without an explicit material, stacks made from this item default to COPPER.
     */
    public AndroidSpawnerItem(class_1792.class_1793 settings) {
        this(settings, AndroidMaterial.COPPER);
    }

    public AndroidSpawnerItem(class_1792.class_1793 settings, AndroidMaterial material) {
        // Sets a stack limit of 16 and makes the material component and a one-line lore with the
        // material's name the item's default components.
        super(settings
                .method_7889(16)
                .method_57349(ModComponents.ANDROID_MATERIAL, material)
                .method_57349(class_9334.field_49632, new class_9290(class_2561.method_30163(material.name())
                        .method_36136(class_2583.field_24360
                                .method_10977(class_124.field_1080)
                                .method_10978(false)))));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // On the side where field_9236 is true the click reports field_5812 without spawning,
        // because the spawning below needs the class_3218 world.
        if (world.field_9236) {
            return class_1269.field_5812;
        } else {
            class_1799 itemStack = context.method_8041();
            class_2338 blockPos = context.method_8037();
            class_2350 direction = context.method_8038();
            class_2680 blockState = world.method_8320(blockPos);
            class_2586 blockEntity = world.method_8321(blockPos);
            // Spawner blocks keep the item's material nowhere: only the entity type is set, and
            // the stack still loses one item.
            if (blockEntity instanceof class_8959 spawnerBlockEntity) {
                // Spawner
                spawnerBlockEntity.method_46408(ModEntities.ANDROID, world.method_8409());
                // The same state is passed as old and new, so the block is updated without
                // changing it.
                world.method_8413(blockPos, blockState, blockState, 3);
                world.method_33596(context.method_8036(), class_5712.field_28733, blockPos);
                itemStack.method_7934(1);
            } else {
                class_2338 spawnPos;
                // When the clicked block's shape reports method_1110 the android spawns inside
                // that block; otherwise it spawns one step along the clicked face's direction.
                if (blockState.method_26220(world, blockPos).method_1110()) {
                    spawnPos = blockPos;
                } else {
                    spawnPos = blockPos.method_10093(direction);
                }

                // True only when spawnPos was moved and the face is field_11036; for example,
                // clicking the field_11036 face of a solid block gives true, and clicking its side
                // gives false. It reaches method_5894 as invertY.
                boolean useOffset = !Objects.equals(blockPos, spawnPos) && direction == class_2350.field_11036;
                // The cast assumes that a world where field_9236 is false is a class_3218.
                final var spawned = this.spawnEntity((class_3218)world, itemStack, context.method_8036(), spawnPos, true, useOffset);
                // A failed spawn leaves the stack untouched and emits no game event.
                if (spawned != null) {
                    itemStack.method_7934(1);
                    world.method_33596(context.method_8036(), class_5712.field_28738, blockPos);
                }
            }

            return class_1269.field_5812;
        }
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // Ray-traces with field_1345 so that class_2404 blocks can be hit; anything other than a
        // block hit returns field_5811.
        class_3965 blockHitResult = method_7872(world, user, class_3959.class_242.field_1345);
        if (blockHitResult.method_17783() != class_239.class_240.field_1332) {
            return class_1269.field_5811;
        } else if (world instanceof class_3218 serverWorld) {
            class_2338 blockPos = blockHitResult.method_17777();
            if (!(world.method_8320(blockPos).method_26204() instanceof class_2404)) {
                return class_1269.field_5811;
            } else if (world.method_8505(user, blockPos) && user.method_7343(blockPos, blockHitResult.method_17780(), itemStack)) {
                // Spawns at the hit block itself, with both position flags off.
                final var spawned = this.spawnEntity(serverWorld, itemStack, user, blockPos, false, false);
                if (spawned == null) {
                    return class_1269.field_5811;
                } else {
                    itemStack.method_57008(1, user);
                    user.method_7259(class_3468.field_15372.method_14956(this));
                    world.method_43275(user, class_5712.field_28738, spawned.method_19538());
                    return class_1269.field_5812;
                }
            } else {
                return class_1269.field_5814;
            }
        } else {
            // Worlds that are not class_3218 report field_5812 without spawning.
            return class_1269.field_5812;
        }
    }

    /**
     * Returns null when method_5894 creates nothing; otherwise the stack's ANDROID_MATERIAL value
     * is passed to setMaterial as read.
     */
    public AndroidEntity spawnEntity(class_3218 world, class_1799 item, class_1657 user, class_2338 position, boolean alignPosition, boolean invertY) {
        final var entity = ModEntities.ANDROID.method_5894(world, item, user, position, class_3730.field_16465, alignPosition, invertY);
        if (entity != null) {
            AndroidMaterial material = item.method_58694(ModComponents.ANDROID_MATERIAL);
            entity.setMaterial(material);
        }
        return entity;
    }

    /**
     * Writes the lore and material again on the new stack, so one registered item can yield stacks
     * of a material other than its constructor's.
     */
    public class_1799 create(AndroidMaterial material) {
        class_1799 item = new class_1799(this);
        item.method_57379(class_9334.field_50239, class_2561.method_30163("Android"));
        item.method_57379(class_9334.field_49632, new class_9290(class_2561.method_30163(material.name())
                .method_36136(class_2583.field_24360
                        .method_10977(class_124.field_1080)
                        .method_10978(false))));
        item.method_57379(ModComponents.ANDROID_MATERIAL, material);
        return item;
    }
}
