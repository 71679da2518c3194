// Stand-in for Minecraft's Resource (net.minecraft.resource.Resource): one asset found on the class path.
package net.minecraft.resource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Resource {
    private final URL url;

    public Resource(URL url) { this.url = url; }

    public InputStream getInputStream() throws IOException { return url.openStream(); }
}
