// Stand-in for Minecraft's DataProvider (net.minecraft.data.DataProvider): a data generator step that writes its files.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    // Host: generates and writes this provider's files.
    void run() throws IOException;
}
