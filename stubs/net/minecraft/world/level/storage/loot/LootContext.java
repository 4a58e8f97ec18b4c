// Stand-in (stubs/) for Minecraft's loot context: the parameters of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.Map;

import net.minecraft.util.context.ContextKey;

public class LootContext {
    private final Map<ContextKey<?>, Object> params;

    public LootContext(Map<ContextKey<?>, Object> params) {
        this.params = params;
    }

    /** The parameter, or null when the roll has none. */
    @SuppressWarnings("unchecked")
    public <T> T getOptional(ContextKey<T> key) {
        return (T) params.get(key);
    }
}
