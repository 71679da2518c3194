// Stand-in for Cardinal Components API's ComponentKey: the component of one type per provider, made once by the registered factory.
package org.ladysnake.cca.api.v3.component;

import java.util.Collections;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import net.minecraft.class_2960;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    private final Class<C> componentClass;
    private final CopyOnWriteArrayList<Map.Entry<Class<?>, Function<Object, ? extends C>>> factories = new CopyOnWriteArrayList<>();
    private final Map<Object, C> components = Collections.synchronizedMap(new WeakHashMap<>());

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    public Class<C> getComponentClass() { return componentClass; }

    // The provider's component, created on first access by the factory registered for its kind.
    public C get(Object provider) {
        synchronized (components) {
            C c = components.get(provider);
            if (c != null) return c;
            for (Map.Entry<Class<?>, Function<Object, ? extends C>> e : factories) {
                if (e.getKey().isInstance(provider)) {
                    c = componentClass.cast(e.getValue().apply(provider));
                    components.put(provider, c);
                    return c;
                }
            }
        }
        throw new NoSuchElementException(provider + " provides no component of type " + id);
    }

    // Host: registers the factory for providers of the given kind (used by the factory registries).
    @SuppressWarnings("unchecked")
    public <P> void registerFactory(Class<P> providerClass, Function<? super P, ? extends C> factory) {
        factories.add(Map.entry(providerClass, p -> factory.apply((P) p)));
    }

    @Override public String toString() { return "ComponentKey[" + id + "]"; }
}
