/*
 * Intercepts block interaction at its start to finish a pending block pick or area pick for an
 * android. Two per-player components hold the target android's entity id and property id, and an
 * entity id of -1 means no pick is pending. A pending single-block pick is checked before an area
 * pick: the clicked position is applied to the property and the pick ends. An area pick takes two
 * clicks; the first position is stored and a BlockArea is applied on the second. Whenever either
 * pick is pending, the normal interaction is cancelled with a fixed result.
 */
package com.zalnolia.androids.mixin;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.util.BlockArea;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class CancelBlockInteractMixin {

    @Inject(method = "interactBlock", at = @At("HEAD"), cancellable = true)
    private void cancelAllBlockUse(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // The off-hand call returns early, so it neither advances a pick nor is cancelled; only
        // the main-hand call does.
        if (hand == class_1268.field_5810) {
            return; // skip off-hand processing
        }

        var pos = hit.method_17777();
        var blockPosComp = ModComponents.ANDROID_SET_BLOCK_POS_COMPONENT_COMPONENT_KEY.get(player);
        var blockAreaComp = ModComponents.ANDROID_SET_BLOCK_AREA_COMPONENT_COMPONENT_KEY.get(player);
        if (blockPosComp.getEntityId() != -1) {

            var entity = world.method_8469(blockPosComp.getEntityId());
            if (entity instanceof AndroidEntity android) {
                try {
                    // If applyProperty throws, the player sees the exception and its message, and
                    // the pick still ends below.
                    android.applyProperty(blockPosComp.getPropertyId(), pos);
                    world.method_45447(player, pos, class_3417.field_14627, class_3419.field_61058);

                    player.method_7353(class_2561.method_30163(String.format("Block set to [%s,%s,%s]", pos.method_10263(), pos.method_10264(), pos.method_10260())), true);
                } catch (Exception e) {
                    player.method_7353(class_2561.method_30163(String.format("Failed to set the block: %s: %s", e, e.getMessage())), true);
                }
            }
            // The reset runs whether or not the entity was found and whether or not the apply
            // worked, so a stale id cannot capture later clicks.
            blockPosComp.setEntityId(-1);
            cir.setReturnValue(class_1269.field_5814);
        }

        else if (blockAreaComp.getEntityId() != -1) {

            var entity = world.method_8469(blockAreaComp.getEntityId());
            if (entity instanceof AndroidEntity android) {

                if (blockAreaComp.isFirstPosDefined()) {
                    try {
                        // The area spans the first click's position and this click's position. On
                        // failure clear() is skipped, so the first corner is kept and the next
                        // click retries the second.
                        android.applyProperty(blockAreaComp.getPropertyId(), new BlockArea(blockAreaComp.getFirstPos(), pos));
                        world.method_45447(player, pos, class_3417.field_14627, class_3419.field_61058);

                        player.method_7353(class_2561.method_30163(String.format("Second block set to [%s,%s,%s]. Area set", pos.method_10263(), pos.method_10264(), pos.method_10260())), true);
                        
                        blockAreaComp.clear();
                    } catch (Exception e) {
                        player.method_7353(class_2561.method_30163(String.format("Failed to set the block: %s: %s", e, e.getMessage())), true);
                    }

                } else {
                    // The first click only records the position; nothing is applied to the android
                    // yet.
                    blockAreaComp.setFirstPosDefined(pos);
                    world.method_45447(player, pos, class_3417.field_14627, class_3419.field_61058);
                    player.method_7353(class_2561.method_30163(String.format("First block set to [%s,%s,%s]. Pick 1 more block", pos.method_10263(), pos.method_10264(), pos.method_10260())), true);
                }

            } else {
                // The android is gone, so the selection ends with this click.
                blockAreaComp.clear();
            }

            // The interaction is cancelled on both steps, so no click during an area pick reaches
            // the block.
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}
