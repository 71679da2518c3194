// Stand-in for Minecraft's ResourceManager (net.minecraft.resource.ResourceManager): finds assets/<namespace>/<path> on the class path.
package net.minecraft.resource;

import java.net.URL;
import java.util.Optional;
import net.minecraft.class_2960;

public class ResourceManager {
    public Optional<Resource> method_14486(class_2960 id) {
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
        return url == null ? Optional.empty() : Optional.of(new Resource());
    }
}
