// Stand-in (stubs/) for Minecraft's registry: values by id, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> values = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Never frozen here, so register works at any time; Minecraft's registries freeze after
     * loading and then refuse new entries.
     */
    public static <T> T register(Registry<? super T> registry, ResourceKey<?> key, T value) {
        if (registry.values.putIfAbsent(key.location(), value) != null) {
            throw new IllegalStateException("Already registered: " + key.location());
        }
        registry.ids.put(value, key.location());
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T get(Identifier id) {
        return values.get(id);
    }

    /** The value's id, or null when it is not registered. */
    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public Holder<T> wrapAsHolder(T value) {
        return new Holder<>(value);
    }

    @Override
    public Iterator<T> iterator() {
        return values.values().iterator();
    }
}
