package com.caltelor.mcnesclick.feature;

import com.caltelor.mcnesclick.compat.EffectCompat;
import com.caltelor.mcnesclick.config.MCNesclickConfig;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Effect entries of the gem apples ("{@code effect_id seconds level}"), parsed from the config.
 */
public final class GemAppleEffects {
    /** Invalid entries already warned about, so each one's warning prints only once. */
    private static final Set<String> WARNED = new HashSet<>();

    private GemAppleEffects() {
    }

    /**
     * The config entries are parsed again on every eat; invalid ones are skipped without stopping
     * the others.
     */
    public static void apply(String apple, LivingEntity eater) {
        for (String entry : MCNesclickConfig.getStringSet(apple, "effects")) {
            MobEffectInstance effect = parse(entry);
            if (effect != null) {
                eater.addEffect(effect);
            }
        }
    }

    /**
     * Parses an effect entry, returning null for entries with an invalid format or an unknown
     * effect (warning about each such entry once).
     */
    private static MobEffectInstance parse(String entry) {
        MobEffectInstance effect = null;
        // Trimming and splitting on whitespace tolerates extra spaces; any token count other than
        // 3 is rejected.
        String[] parts = entry.trim().split("\\s+");
        if (parts.length == 3) {
            try {
                int seconds = Integer.parseInt(parts[1]);
                int level = Integer.parseInt(parts[2]);
                if (seconds > 0 && seconds <= 86400 && level >= 1 && level <= 256) {
                    // An id without a namespace gets the minecraft namespace.
                    String id = parts[0].contains(":") ? parts[0] : "minecraft:" + parts[0];
                    // Seconds become ticks (x20); 86400 s is 1,728,000 ticks, well within int.
                    // Level becomes a zero-based amplifier: 1 → 0, 256 → 255.
                    effect = EffectCompat.create(id, seconds * 20, level - 1);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        if (effect == null) {
            // WARNED is a plain HashSet, so access goes through its own lock. A null from
            // EffectCompat.create is warned about like a format error.
            synchronized (WARNED) {
                if (WARNED.add(entry)) {
                    System.err.println("[mcnesclick] Ignored effect \"" + entry + "\" in mcnesclick.toml: expected"
                            + " \"effect_id seconds level\" with a known effect, 1 to 86400 seconds and level 1 to 256");
                }
            }
        }
        return effect;
    }
}
