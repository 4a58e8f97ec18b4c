package com.caltelor.mcnesclick.compat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Resolves a mob effect by its registry id. Ids naming an effect that is not
 * registered resolve to null.
 */
public final class EffectCompat {
    private EffectCompat() {}

    /** An instance of the effect whose registry key matches the id, or null when there is none. */
    public static MobEffectInstance create(String id, int durationTicks, int amplifier) {
        // The match is on the key's "namespace:path" text, so the id needs its namespace, e.g.
        // "minecraft:luck". The comparison is exact and case-sensitive over every registered
        // effect.
        for (MobEffect effect : BuiltInRegistries.MOB_EFFECT) {
            if (String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(effect)).equals(id)) {
                return new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect), durationTicks, amplifier);
            }
        }
        return null;
    }
}
