// Stand-in (stubs/) for NeoForge's mob spawn events, posted on NeoForge.EVENT_BUS by the host.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;

public abstract class MobSpawnEvent extends Event {
    private final Mob mob;
    private final LevelAccessor level;

    /**
     * Only the mob and level here; NeoForge's event also carries its own spawn coordinates and the
     * spawner, if any.
     */
    protected MobSpawnEvent(Mob mob, LevelAccessor level) {
        this.mob = mob;
        this.level = level;
    }

    public Mob getEntity() {
        return mob;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    /** The check of a spawn position; a FAIL result stops the spawn. */
    public static class PositionCheck extends MobSpawnEvent {
        private final EntitySpawnReason spawnType;
        private Result result = Result.DEFAULT;

        public PositionCheck(Mob mob, LevelAccessor level, EntitySpawnReason spawnType) {
            super(mob, level);
            this.spawnType = spawnType;
        }

        public EntitySpawnReason getSpawnType() {
            return spawnType;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public enum Result {
            SUCCEED,
            DEFAULT,
            FAIL
        }
    }
}
