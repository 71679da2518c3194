/*
 * Builds one data pack at generation time and registers SpawnerItemModelProvider as its only
 * provider, so a data generator run outputs only that provider's files.
 */
package com.zalnolia.androids.client;

import com.zalnolia.androids.client.items.SpawnerItemModelProvider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class AndroidsCraftDataGenerator implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

        pack.addProvider(SpawnerItemModelProvider::new);
    }
}
