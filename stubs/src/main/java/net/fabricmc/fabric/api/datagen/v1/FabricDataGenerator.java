// Stand-in for Fabric API's FabricDataGenerator: packs of providers, run by the host into one output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.data.DataProvider;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(Path out) { this.output = new FabricDataOutput(out); }

    public Pack createPack() {
        Pack pack = new Pack(output);
        packs.add(pack);
        return pack;
    }

    // Host: runs every provider of every pack in order; returns the files written.
    public List<Path> run() throws IOException {
        for (Pack pack : packs) for (DataProvider p : pack.providers) p.run();
        return output.getWrittenFiles();
    }

    public static final class Pack {
        private final FabricDataOutput output;
        private final List<DataProvider> providers = new ArrayList<>();

        private Pack(FabricDataOutput output) { this.output = output; }

        public <T extends DataProvider> T addProvider(Factory<T> factory) {
            T provider = factory.create(output);
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface Factory<T extends DataProvider> {
            T create(FabricDataOutput output);
        }
    }
}
