// Stand-in for Minecraft's TextureMap (net.minecraft.client.data.TextureMap): texture ids per texture key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_4944 {
    private final Map<class_4945, class_2960> entries = new LinkedHashMap<>();

    public static class_4944 method_25883(class_4945 key, class_2960 id) { return new class_4944().put(key, id); }

    public class_4944 put(class_4945 key, class_2960 id) { entries.put(key, id); return this; }

    /**
     * No parent-key fallback, unlike Minecraft's texture map.
     */
    public Map<class_4945, class_2960> entries() { return entries; }
}
