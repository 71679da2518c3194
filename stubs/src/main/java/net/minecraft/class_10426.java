// Stand-in for Minecraft's ArmedEntityRenderState (net.minecraft.client.render.entity.state.ArmedEntityRenderState): the held stacks.
package net.minecraft;

import net.minecraft.client.item.ItemModelManager;
import net.minecraft.client.render.entity.state.LivingEntityRenderState;

public class class_10426 extends LivingEntityRenderState {
    public class_1799 rightHandStack = class_1799.field_8037;
    public class_1799 leftHandStack = class_1799.field_8037;

    public static void method_65577(class_1309 entity, class_10426 state, ItemModelManager itemModelResolver) {
        // The right hand always gets the main-hand stack here, while Minecraft assigns the stacks
        // by the entity's main arm.
        state.rightHandStack = itemModelResolver.update(entity.method_6047());
        state.leftHandStack = itemModelResolver.update(entity.method_6118(class_1304.field_6171));
    }
}
