// Stand-in (stubs/) for Minecraft's built-in registries: items, and mob effects holding the vanilla
// effects under their ids.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Holds no vanilla item here, not even Items.APPLE; Minecraft's holds them all.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registries.MOB_EFFECT);

    static {
        String effects = "speed slowness haste mining_fatigue strength instant_health instant_damage jump_boost"
                + " nausea regeneration resistance fire_resistance water_breathing invisibility blindness"
                + " night_vision hunger weakness poison wither health_boost absorption saturation glowing"
                + " levitation luck unluck slow_falling conduit_power dolphins_grace bad_omen"
                + " hero_of_the_village darkness trial_omen raid_omen wind_charged weaving oozing infested"
                + " breath_of_the_nautilus";
        for (String id : effects.split(" ")) {
            // Bare MobEffects without category or colour, unlike Minecraft's.
            Registry.register(MOB_EFFECT, ResourceKey.create(Registries.MOB_EFFECT, Identifier.parse(id)), new MobEffect());
        }
    }

    private BuiltInRegistries() {
    }
}
