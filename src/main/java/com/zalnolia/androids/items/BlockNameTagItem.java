/*
 * Lets a tag item that carries field_49631 rename a class_2624 block entity when clicked on it.
 * Its display name is written both as a field_49631 component on the block entity and through the
 * CustomNamedBlockEntity mixin interface. The block is then marked with method_5431, updated and
 * given a sound, and the player gets a status message. Blocks of other types only get a message
 * and field_5811.
 */
package com.zalnolia.androids.items;

import com.zalnolia.androids.mixin.CustomNamedBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9323;
import net.minecraft.class_9334;

public class BlockNameTagItem extends class_1792 {

    public BlockNameTagItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.field_9236) {
            // The field_9236 side reports field_21466 without renaming.
            return class_1269.field_21466;
        }

        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        // Require item to already have a custom name to be applied
        if (!stack.method_57826(class_9334.field_49631)) {
            // The player may be null, so every message and the consume step check it; with no
            // player the stack is never reduced.
            if (player != null) {
                player.method_7353(class_2561.method_43470("Rename this tag in an anvil first."), true);
            }
            return class_1269.field_5811;
        }

        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2624 lockable) {
            // Apply renaming
            class_2561 newName = stack.method_7964();
            // The component map is built fresh with field_49631 as its only entry.
            lockable.method_58684(class_9323.method_57827()
                    .method_57840(class_9334.field_49631, newName)
                    .method_57838());
            ((CustomNamedBlockEntity) lockable).setCustomName(newName);
            lockable.method_5431();

            // Sync block visually and play anvil sound
            class_2680 state = world.method_8320(pos);
            world.method_8413(pos, state, state, 3);
            world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15248, 1.0F, 1.0F);

            // Consume item (unless creative)
            if (player != null && !player.method_68878()) {
                stack.method_7934(1);
            }

            if (player != null) {
                player.method_7353(class_2561.method_43470("Block has been renamed to " + newName.method_54160()), true);
            }
            return class_1269.field_21466;
        }

        if (player != null) {
            player.method_7353(class_2561.method_43470("This block can't be renamed with a block name tag."), true);
        }
        return class_1269.field_5811;
    }
}
