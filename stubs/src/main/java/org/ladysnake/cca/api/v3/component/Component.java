// Stand-in for Cardinal Components API's Component: data attached to a provider, saved through the save views.
package org.ladysnake.cca.api.v3.component;

import net.minecraft.class_11368;
import net.minecraft.class_11372;

public interface Component {
    void readData(class_11368 readView);

    void writeData(class_11372 writeView);
}
