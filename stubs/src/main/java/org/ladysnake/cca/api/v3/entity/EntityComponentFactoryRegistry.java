// Stand-in for Cardinal Components API's EntityComponentFactoryRegistry: attaches component factories to entity kinds.
package org.ladysnake.cca.api.v3.entity;

import java.util.function.Function;
import net.minecraft.class_1657;
import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public interface EntityComponentFactoryRegistry {
    <C extends Component> void registerForPlayers(ComponentKey<C> key, Function<class_1657, ? extends C> factory, RespawnCopyStrategy respawnStrategy);

    // Host: the registry the launcher hands to the "cardinal-components" entrypoints.
    static EntityComponentFactoryRegistry create() {
        return new EntityComponentFactoryRegistry() {
            @Override
            public <C extends Component> void registerForPlayers(ComponentKey<C> key, Function<class_1657, ? extends C> factory, RespawnCopyStrategy respawnStrategy) {
                key.registerFactory(class_1657.class, factory);
            }
        };
    }
}
