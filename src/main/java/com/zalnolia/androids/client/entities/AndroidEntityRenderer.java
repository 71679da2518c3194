/*
 * Renders android entities with a model whose texture is chosen by material, plus an armor layer
 * and a class_989 feature layer. The state update copies the power flag, material, body-slot item
 * and four filtered equipment slots into an AndroidEntityRenderState, and the texture lookup then
 * reads that material. After the base render, a block item in the body slot is drawn as a
 * half-size block.
 */
package com.zalnolia.androids.client.entities;

import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidMaterial;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10426;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_8136;
import net.minecraft.class_8685;
import net.minecraft.class_922;
import net.minecraft.class_970;
import net.minecraft.class_989;

@Environment(EnvType.CLIENT)
public class AndroidEntityRenderer extends class_922<AndroidEntity, AndroidEntityRenderState, AndroidEntityModel> {
    /**
     * One texture id per material, built once; a constant FOO would map to
     * textures/entity/foo_android.png.
     */
    private static final Map<AndroidMaterial, class_2960> TEXTURES;

    static {
       TEXTURES = new HashMap<>();

       for (AndroidMaterial mat : AndroidMaterial.values()) {
           TEXTURES.put(mat, class_2960.method_60655("androids", "textures/entity/"+mat.name().toLowerCase()+"_android.png"));
       }
    }

    private final class_776 blockRenderManager;

    public AndroidEntityRenderer(class_5617.class_5618 context) {
        super(context, new AndroidEntityModel(context.method_32167(AndroidEntityModel.LAYER)), 0.5f);
        // Armor feature layer built from the inner and outer armor model layers.
        method_4046(
                new class_970(this,
                        new class_8136(context.method_32167(AndroidEntityModel.INNER_ARMOR)),
                        new class_8136(context.method_32167(AndroidEntityModel.OUTER_ARMOR)),
                        context.method_64072()
                )
        );
        method_4046(new class_989(this));
        blockRenderManager = context.method_43337();
    }

    /**
     * Stacks that class_970.method_64081 rejects for their slot become the empty stack, so only
     * accepted stacks reach the state.
     */
    private static class_1799 getEquippedStack(class_1309 entity, class_1304 slot) {
        class_1799 itemStack = entity.method_6118(slot);

        return class_970.method_64081(itemStack, slot) ? itemStack.method_7972() : class_1799.field_8037;
    }

    @Override
    public class_2960 method_3885(AndroidEntityRenderState state) {
        // A null material, or any value missing from the map, falls back to the broken_texture id
        // instead of returning null.
        if (TEXTURES.containsKey(state.material)) {
            return TEXTURES.get(state.material);
        }
        return class_2960.method_60655("androids", "broken_texture");
    }

    @Override
    public AndroidEntityRenderState method_55269() {
        return new AndroidEntityRenderState();
    }

    @Override
    public void method_62355(AndroidEntity entity, AndroidEntityRenderState state, float tickDelta) {
        super.method_62355(entity, state, tickDelta);
        class_10426.method_65577(entity, state, field_55298);

        state.isOn = entity.isOn();
        state.field_55309 = getEquippedStack(entity, class_1304.field_6169);
        state.field_53418 = getEquippedStack(entity, class_1304.field_6174);
        state.field_53419 = getEquippedStack(entity, class_1304.field_6172);
        state.field_53420 = getEquippedStack(entity, class_1304.field_6166);

        state.material = entity.getMaterial();
        // BODY_SLOT holds the item drawn in method_4054.
        state.bodyItem = entity.method_35199().method_5438(AndroidEntity.BODY_SLOT);

        // Reads state.material through method_3885, so this must stay after the material
        // assignment above.
        state.field_53520 = new class_8685(method_3885(state), null,
                null,null, class_8685.class_7920.field_41123, false
        );
        state.field_53529 = "";
        state.field_53543 = state.isOn;
        // When off, field_53328 is forced to zero; when on, it keeps whatever value it already
        // had.
        if (!state.isOn) state.field_53328 = 0f;
        state.field_53525 = class_2561.method_43473();
    }

    @Override
    public void method_4054(AndroidEntityRenderState livingEntityRenderState, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        super.method_4054(livingEntityRenderState, matrixStack, vertexConsumerProvider, light);
        // Push and pop are both inside this check, so they stay paired even when the item is not a
        // class_1747 and nothing is drawn.
        if (livingEntityRenderState.bodyItem != null) {
            matrixStack.method_22903();
            float angleDegrees = livingEntityRenderState.field_53446;
            // Rotation comes first, so the offset and scale that follow apply in the rotated
            // frame.
            matrixStack.method_22907(class_7833.field_40715.rotationDegrees(angleDegrees+180f));
            matrixStack.method_22904(-0.25, 1.0, 0.1);
            // Half scale, so a full block renders 0.5 blocks wide.
            matrixStack.method_22905(0.5f, 0.5f, 0.5f);
            if (livingEntityRenderState.bodyItem.method_7909() instanceof class_1747 bi) {
                blockRenderManager.method_3353(bi.method_7711().method_9564(),
                        matrixStack, vertexConsumerProvider, light, class_4608.field_21444);
            }

            matrixStack.method_22909();
        }
    }
}
