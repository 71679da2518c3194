/*
 * Links a stack to one entity, then sends that entity to a clicked block. method_7847 stores the
 * target's UUID in REMOTE_ENTITY_ID and adds a field_49637 marker, but refuses players and stacks
 * that are already linked. method_7884 resolves the UUID in the world. If the result is an
 * AndroidEntity that isOn, it moves the android toward the clicked position at 0.3 and clears both
 * components. A link that resolves to no AndroidEntity stays on the stack.
 */
package com.zalnolia.androids.items;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.entities.android.AndroidEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public class RemoteItem extends class_1792 {
    public RemoteItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand)
    {
        // The field_9236 side reports field_5812 without linking, so the link is only written
        // where field_9236 is false.
        if (user.method_37908().field_9236)
            return class_1269.field_5812;

        // A stack that is already linked cannot be relinked until method_7884 clears it.
        if (stack.method_57826(ModComponents.REMOTE_ENTITY_ID))
            return class_1269.field_5811;

        if(entity instanceof class_1657) {
            return class_1269.field_5811;
        }

        UUID uuid = entity.method_5667();
        stack.method_57379(ModComponents.REMOTE_ENTITY_ID, uuid);
        // This marker is removed again at the same moment as the UUID.
        stack.method_57379(class_9334.field_49637, new class_9280(List.of(),List.of(),List.of("on"),List.of()));

        // Writes the changed stack back into the hand it was used from.
        user.method_6122(hand, stack);

        // Optional: play capture sound
        entity.method_5783(class_3417.field_14779, 1f, 1f);

        // Optional: tell the player
        user.method_7353(class_2561.method_43470("Captured: " + entity.method_5477().getString()), true);

        return class_1269.field_5812;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        if (stack.method_57826(ModComponents.REMOTE_ENTITY_ID)) {
            class_2338 targetPos = context.method_8037();
            UUID uuid = stack.method_58694(ModComponents.REMOTE_ENTITY_ID);
            // Resolves the stored UUID through this world's method_66347.
            final var entity = context.method_8045().method_66347(uuid);
            if (entity instanceof AndroidEntity androidEntity) {
                // The player from the context is used below for the message and for method_6122.
                assert context.method_8036() != null;
                if (!androidEntity.isOn()) {
                    context.method_8036().method_7353(class_2561.method_43470("The android is not online"), true);
                } else {
                    androidEntity.method_5942().method_6337(targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260(), 0.3);
                }
                // Both components are cleared whether or not the android was on, so a command to
                // an offline android also breaks the link.
                stack.method_57381(ModComponents.REMOTE_ENTITY_ID);
                stack.method_57381(class_9334.field_49637);

                // Optional: update item in hand
                context.method_8036().method_6122(context.method_20287(), stack);

                return class_1269.field_5811; // no block placed
            }
            return class_1269.field_5811;
        }
        // Unlinked stacks fall back to the superclass behavior.
        return super.method_7884(context);
    }
}
