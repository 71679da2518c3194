/*
 * Generates item model data for the android spawner: one model per AndroidMaterial constant, plus
 * a selector keyed on the ModComponents.ANDROID_MATERIAL component. For each constant, the loop
 * uploads a model under androids:item/android_spawner_<name> and adds a case pointing to that same
 * identifier, so every case has a matching uploaded model. The assembled selector, paired with an
 * Optional reference to androids:item/humanoid, is registered for ModItems.ANDROID_SPAWNER. Block
 * state generation produces nothing.
 */
package com.zalnolia.androids.client.items;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.entities.android.AndroidMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.datagen.v1.provider.FabricModelProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_10410;
import net.minecraft.class_10434;
import net.minecraft.class_10451;
import net.minecraft.class_10494;
import net.minecraft.class_10653;
import net.minecraft.class_2960;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_4942;
import net.minecraft.class_4944;
import net.minecraft.class_4945;

@Environment(EnvType.CLIENT)
public class SpawnerItemModelProvider extends FabricModelProvider {

    public SpawnerItemModelProvider(FabricDataOutput output) {
        super(output);
    }

    /**
     * Left empty because this provider contributes item models only.
     */
    @Override
    public void generateBlockStateModels(class_4910 blockStateModelGenerator) {
    }

    @Override
    public void generateItemModels(class_4915 itemModelGenerator) {
        // One case per material, collected during the loop and handed to the selector afterwards.
        ArrayList<class_10451.class_10452<AndroidMaterial>> switches = new ArrayList<>();
        // A single template reused for every material, created from the androids:item/humanoid
        // identifier and the texture key class_4945.field_23006.
        class_4942 model = new class_4942(Optional.of(class_2960.method_60655("androids", "item/humanoid")), Optional.empty(), class_4945.field_23006);
        for (AndroidMaterial mat : AndroidMaterial.values()){
            // The lower-cased enum name forms both identifiers: a constant named ABC gives
            // androids:item/android_spawner_abc for the model and androids:item/entity/abc_android
            // for its texture.
            var mat_name = mat.name().toLowerCase();
            // Each case is keyed by a one-element list, so it matches exactly its own material.
            switches.add(new class_10451.class_10452<>(
                    List.of(mat),
                    class_10410.method_65481(class_2960.method_60654("androids:item/android_spawner_"+mat_name))
            ));
            // Uploads through itemModelGenerator.field_55246, mapping the field_23006 key to the
            // per-material entity texture.
            model.method_25852(
                    class_2960.method_60654("androids:item/android_spawner_"+mat_name),
                    class_4944.method_25883(
                            class_4945.field_23006,
                            class_2960.method_60654("androids:item/entity/"+mat_name+"_android")
                    ),
                    itemModelGenerator.field_55246
            );
        }

        // Reads the material from the ANDROID_MATERIAL component to choose among the cases built
        // above.
        class_10451.class_10454<class_10494<AndroidMaterial>, AndroidMaterial> unbakedSwitch = new class_10451.class_10454<>(
                new class_10653(ModComponents.ANDROID_MATERIAL),
                switches
        );
        itemModelGenerator.field_55245.method_65460(ModItems.ANDROID_SPAWNER,
                new class_10434(
                        new class_10451.class_10453<>(
                                unbakedSwitch,
                                Optional.of(class_10410.method_65481(class_2960.method_60654("androids:item/humanoid")))
                        ),
                        class_10434.class_10543.field_55549
                ).comp_3385());
    }
}
