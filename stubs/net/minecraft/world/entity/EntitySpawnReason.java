// Stand-in (stubs/) for Minecraft's spawn reason.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL,
    SPAWNER,
    TRIAL_SPAWNER
}
