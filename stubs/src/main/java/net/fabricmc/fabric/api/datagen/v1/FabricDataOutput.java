// Stand-in for Fabric API's FabricDataOutput: the mod's data generation output folder; writes JSON files under it.
package net.fabricmc.fabric.api.datagen.v1;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FabricDataOutput {
    private final Path path;
    private final List<Path> written = new ArrayList<>();

    public FabricDataOutput(Path path) { this.path = path; }

    // Host: writes pretty-printed JSON to the path relative to the output folder.
    public synchronized Path writeJson(String relativePath, JsonElement json) throws IOException {
        Path file = path.resolve(relativePath);
        Files.createDirectories(file.getParent());
        Files.write(file, (new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n").getBytes(StandardCharsets.UTF_8));
        written.add(file);
        return file;
    }

    // Host: the files written so far.
    public synchronized List<Path> getWrittenFiles() { return new ArrayList<>(written); }
}
