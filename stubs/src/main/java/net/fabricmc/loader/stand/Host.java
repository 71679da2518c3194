// Stand-in for the game host (Fabric Loader + integrated server + client): starts the mod, owns the one server, world, player and client.
package net.fabricmc.loader.stand;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;

public final class Host {
    private static ModMetadata mod;
    private static MinecraftServer server;
    private static class_3218 world;
    private static class_3222 player;

    private Host() {}

    public static MinecraftServer server() { return server; }
    public static class_3218 world() { return world; }
    public static class_3222 player() { return player; }
    public static class_310 client() { return class_310.method_1551(); }

    // What Fabric Loader and the game do before the first tick: entrypoints in Fabric's order, then a flat world with one player.
    public static synchronized void start() throws Exception {
        if (server != null) return;
        mod = ModMetadata.load();
        EntityComponentFactoryRegistry components = EntityComponentFactoryRegistry.create();
        for (EntityComponentInitializer init : mod.instances("cardinal-components", EntityComponentInitializer.class)) {
            init.registerEntityComponentFactories(components);
        }
        for (ModInitializer init : mod.instances("main", ModInitializer.class)) init.onInitialize();
        for (ClientModInitializer init : mod.instances("client", ClientModInitializer.class)) init.onInitializeClient();
        server = new MinecraftServer();
        world = server.getOverworld();
        player = new class_3222(server, world, "Player");
        player.setPosition(0.5, 64, 0.5);
        world.method_8649(player);
        new class_310(world, "Player");
    }

    // One game tick: the server's, the host's copy of the open handler to the client, then the client's.
    public static void tick() {
        server.tick();
        syncOpenHandler();
        client().tick();
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    // As the game's slot and property sync does: the client handler mirrors the server handler with the same sync id.
    private static void syncOpenHandler() {
        class_1703 from = player.field_7512;
        class_1703 to = client().field_1724.field_7512;
        if (from == null || to == null || from.field_7763 != to.field_7763) return;
        for (int i = 0; i < Math.min(from.field_7761.size(), to.field_7761.size()); i++) {
            class_1735 slot = to.field_7761.get(i);
            slot.inventory.method_5447(slot.getIndex(), from.field_7761.get(i).method_7677().method_7972());
        }
        to.method_34254(from.method_34255().method_7972());
        List<class_3913> source = from.getProperties();
        List<class_3913> target = to.getProperties();
        for (int d = 0; d < Math.min(source.size(), target.size()); d++) {
            for (int i = 0; i < Math.min(source.get(d).size(), target.get(d).size()); i++) {
                target.get(d).method_17391(i, source.get(d).method_17390(i));
            }
        }
    }

    // Called by class_3222.method_17355: the opening data goes through bytes now, the client builds its handler and screen on its queue.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(class_3222 serverPlayer, class_1703 serverHandler, class_3908 factory) {
        class_3917<?> type = serverHandler.getType();
        int syncId = serverHandler.field_7763;
        class_2561 title = factory.method_5476();
        Function<class_1661, class_1703> clientHandler;
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended && type instanceof ExtendedScreenHandlerType<?, ?> extendedType) {
            class_9139 codec = extendedType.getPacketCodec();
            class_9129 buf = new class_9129();
            codec.encode(buf, extended.getScreenOpeningData(serverPlayer));
            clientHandler = inventory -> ((ExtendedScreenHandlerType) extendedType).create(syncId, inventory, codec.decode(buf));
        } else {
            clientHandler = inventory -> type.create(syncId, inventory);
        }
        class_310 client = client();
        client.execute(() -> {
            class_1661 inventory = client.field_1724.getInventory();
            class_1703 handler = clientHandler.apply(inventory);
            class_437 screen = class_3929.create(type, handler, inventory, title);
            if (screen == null) return;
            client.field_1724.field_7512 = handler;
            client.method_1507(screen);
        });
    }

    // Called when the server closes the player's handler: the client's handled screen goes too.
    public static void closeScreen(class_3222 serverPlayer) {
        class_310 client = client();
        client.execute(() -> {
            client.field_1724.field_7512 = null;
            if (client.field_1755 instanceof class_3936<?>) client.method_1507(null);
        });
    }

    // The launcher's report of what the mod registered.
    public static void printRegistrations(PrintStream out) {
        String ns = mod.id();
        printIds(out, "blocks", class_7923.field_41175, ns);
        printIds(out, "items", class_7923.field_41178, ns);
        printIds(out, "entity types", class_7923.field_41177, ns);
        printIds(out, "block entity types", class_7923.field_41181, ns);
        printIds(out, "screen handlers", class_7923.field_41187, ns);
        printIds(out, "item groups", class_7923.field_44687, ns);
        printIds(out, "data components", class_7923.field_49658, ns);
        out.println("payloads (client to server): " + PayloadTypeRegistry.playC2S().registeredIds());
        out.println("payloads (server to client): " + PayloadTypeRegistry.playS2C().registeredIds());
        out.println("entity components: " + mod.custom("cardinal-components"));
    }

    private static void printIds(PrintStream out, String what, class_2378<?> registry, String ns) {
        out.println(what + ": " + registry.getIds().stream().filter(id -> id.getNamespace().equals(ns)).map(class_2960::toString).sorted().toList());
    }

    // Fabric's data generation run: the mod starts as usual, then the fabric-datagen entrypoints fill a generator that writes the files.
    public static List<Path> runDatagen(Path out) throws Exception {
        start();
        FabricDataGenerator generator = new FabricDataGenerator(out);
        for (DataGeneratorEntrypoint entrypoint : mod.instances("fabric-datagen", DataGeneratorEntrypoint.class)) {
            entrypoint.onInitializeDataGenerator(generator);
        }
        return generator.run();
    }
}
