// Stand-in for Fabric Loader's mod metadata: reads fabric.mod.json from the class path.
package net.fabricmc.loader.stand;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public record ModMetadata(String id, JsonObject json) {
    public static ModMetadata load() throws Exception {
        try (InputStream in = ModMetadata.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                return new ModMetadata(json.get("id").getAsString(), json);
            }
        }
    }

    private static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            // Only an array of strings is read here; fabric.mod.json also allows object entries,
            // such as an entrypoint with an adapter and value, which Fabric Loader accepts but
            // this stub cannot read.
            for (JsonElement e : (JsonArray) element) out.add(e.getAsString());
        }
        return out;
    }

    public List<String> mixinConfigs() {
        return strings(json.get("mixins"));
    }

    public List<String> entrypoints(String name) {
        JsonObject all = json.getAsJsonObject("entrypoints");
        return all == null ? List.of() : strings(all.get(name));
    }

    public List<String> custom(String key) {
        JsonObject custom = json.getAsJsonObject("custom");
        return custom == null ? List.of() : strings(custom.get(key));
    }

    // Instantiates each class named under an entrypoint, as Fabric Loader does, and casts it to the entrypoint's type.
    public <T> List<T> instances(String name, Class<T> type) throws Exception {
        List<T> out = new ArrayList<>();
        for (String cls : entrypoints(name)) out.add(type.cast(Class.forName(cls).getDeclaredConstructor().newInstance()));
        return out;
    }
}
