package com.caltelor.mcnesclick.feature;

import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

/**
 * Тонкая обёртка между событием спавна NeoForge и
 * {@link CampfireProtection#shouldBlock} — здесь только маршрутизация:
 * при запрете проверка позиции спавна завершается отказом.
 */
public final class CampfireProtectionHook {

    private CampfireProtectionHook() {}

    public static void register() {
        // Goes on the game event bus, not the mod bus; the event type is taken from the method
        // reference's parameter.
        NeoForge.EVENT_BUS.addListener(CampfireProtectionHook::onPositionCheck);
    }

    private static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
        Mob mob = event.getEntity();
        // The spawn type is passed as its enum constant name, so shouldBlock matches on those
        // strings.
        if (CampfireProtection.shouldBlock(event.getLevel(), mob.blockPosition(), mob.getType(),
                event.getSpawnType().name())) {
            // Only FAIL is ever set; when spawning is allowed the result is left untouched.
            event.setResult(MobSpawnEvent.PositionCheck.Result.FAIL);
        }
    }
}
