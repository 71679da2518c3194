package com.zalnolia.androids.client.screen.counter;

import com.zalnolia.androids.network.CounterIncrementC2SPayload;
import com.zalnolia.androids.screen.counter.MyCounterScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * Screen for MyCounterScreenHandler with a 176 by 166 panel; the button and both text lines are
 * placed from the panel corner at field_2776, field_2800.
 */
@Environment(EnvType.CLIENT)
public class MyCounterScreen extends class_465<MyCounterScreenHandler> {

    public MyCounterScreen(MyCounterScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // field_2792 and field_2779 set the panel size: method_2389 adds them to field_2776 and
        // field_2800 to get the far corner of the fill.
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Position the button inside our GUI
        int btnX = this.field_2776 + 8;
        int btnY = this.field_2800 + 20;

        // Clicking changes no local state; it only sends field_7763 to the server, and the label
        // reads getCounter() again each frame.
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Increment"), b -> {
                            // Send packet to server to increment
                            ClientPlayNetworking.send(
                                    new CounterIncrementC2SPayload(this.field_2797.field_7763)
                            );
                        })
                        .method_46434(btnX, btnY, 80, 20)
                        .method_46431()
        );
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // Plain translucent dark panel
        ctx.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xD0101010);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Draw order matters: super draws the background first, text drawn after super sits on top
        // of it, and method_2380 runs last so it covers everything else.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Draw the title
        ctx.method_27535(this.field_22793, this.field_22785, this.field_2776 + 8, this.field_2800 + 6, 0xFFFFFFFF);

        // Draw the counter value
        int count = this.field_2797.getCounter();
        // At y+48 the counter text sits below the button, which spans y+20 to y+40.
        ctx.method_27535(this.field_22793, class_2561.method_43470("Counter: " + count), this.field_2776 + 8, this.field_2800 + 48, 0xFFFFFFFF);

        // Tooltips for hovered slots
        this.method_2380(ctx, mouseX, mouseY);
    }
}
