// Stand-in for the game's launcher: starts the mod in the stand-in host and runs server and client ticks, or runs datagen.
package net.fabricmc.loader.stand;

import java.nio.file.Path;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("datagen")) {
            Path out = Path.of(args.length > 1 ? args[1] : "run/generated");
            Host.runDatagen(out);
            System.out.println("Data generated in " + out.toAbsolutePath());
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        Host.start();
        Host.printRegistrations(System.out);
        for (int i = 0; i < ticks; i++) Host.tick();
        System.out.println("Ran " + Host.server().method_3780() + " server ticks");
        System.exit(0);
    }
}
