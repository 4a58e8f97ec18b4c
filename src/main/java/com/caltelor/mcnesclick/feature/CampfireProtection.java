/*
 * Decides whether a monster spawn should be blocked because a campfire is close by. shouldBlock
 * filters on the config switch, the monster category, the spawn reason and an exclusion list, then
 * hands the position to isNearProtectingCampfire. That method scans the campfire block entities of
 * the loaded chunks around the position against a vertical band and a horizontal circle. Every
 * setting is read from the config on each call, so config changes take effect on the next spawn
 * check.
 */
package com.caltelor.mcnesclick.feature;

import com.caltelor.mcnesclick.config.MCNesclickConfig;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Campfire protection: monsters spawning naturally (and optionally from spawners) within a
 * configurable radius around a campfire block entity are prevented from spawning.
 */
public final class CampfireProtection {
    private static final String SECTION = "campfire_protection";

    private CampfireProtection() {
    }

    /**
     * Returns true only when every filter below passes and a qualifying campfire is within range;
     * any earlier filter that fails returns false.
     */
    public static boolean shouldBlock(LevelAccessor level, BlockPos pos, EntityType<?> type, String spawnReason) {
        if (!MCNesclickConfig.getBoolean(SECTION, "enabled") || type.getCategory() != MobCategory.MONSTER) {
            return false;
        }

        // NATURAL spawns always continue to the checks, while SPAWNER and TRIAL_SPAWNER continue
        // only when affect_spawners is on; every other reason returns false.
        boolean spawner = spawnReason.equals("SPAWNER") || spawnReason.equals("TRIAL_SPAWNER");
        if (!spawnReason.equals("NATURAL")
                && !(spawner && MCNesclickConfig.getBoolean(SECTION, "affect_spawners"))) {
            return false;
        }

        Set<String> excluded = MCNesclickConfig.getStringSet(SECTION, "excluded_mobs");
        // Entries are matched against the registry key's string form, such as "minecraft:zombie".
        if (!excluded.isEmpty() && excluded.contains(String.valueOf(EntityType.getKey(type)))) {
            return false;
        }

        return isNearProtectingCampfire(level, pos);
    }

    /**
     * Checks whether {@code pos} is near an acceptable protecting campfire.
     * Only loaded chunks are examined.
     */
    public static boolean isNearProtectingCampfire(LevelAccessor level, BlockPos pos) {
        int radius = MCNesclickConfig.getInt(SECTION, "radius");
        int verticalRadius = MCNesclickConfig.getInt(SECTION, "vertical_radius");
        boolean requireLit = MCNesclickConfig.getBoolean(SECTION, "require_lit");
        boolean allowSoul = MCNesclickConfig.getBoolean(SECTION, "soul_campfire");
        // Cast to long before multiplying so the square cannot overflow int; for example, a radius
        // of 50000 gives 2500000000, which is above the int maximum.
        long horizontalRadiusSquared = (long) radius * radius;

        // Shifting right by 4 turns a block coordinate into a chunk coordinate and floors
        // negatives, so -1 >> 4 is -1. The loops cover the square's bounding chunks, and the
        // distance test below rejects the corners.
        for (int chunkX = (pos.getX() - radius) >> 4; chunkX <= (pos.getX() + radius) >> 4; chunkX++) {
            for (int chunkZ = (pos.getZ() - radius) >> 4; chunkZ <= (pos.getZ() + radius) >> 4; chunkZ++) {
                // getChunkNow returns null for a chunk that is not loaded instead of loading it,
                // so unloaded areas are simply skipped.
                LevelChunk chunk = level.getChunkSource().getChunkNow(chunkX, chunkZ);
                if (chunk == null) {
                    continue;
                }
                for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
                    if (!(blockEntity instanceof CampfireBlockEntity)) {
                        continue;
                    }
                    BlockPos campfirePos = blockEntity.getBlockPos();
                    long dx = campfirePos.getX() - pos.getX();
                    long dz = campfirePos.getZ() - pos.getZ();
                    // This is a cylinder test that compares squared distances and so needs no
                    // square root. With radius 8, dx 6 and dz 6 give 72, which is above 64, so the
                    // campfire is rejected.
                    if (Math.abs(campfirePos.getY() - pos.getY()) > verticalRadius
                            || dx * dx + dz * dz > horizontalRadiusSquared) {
                        continue;
                    }
                    BlockState state = blockEntity.getBlockState();
                    // The campfire counts if lighting is not required, the state has no LIT
                    // property, or it is lit. A soul campfire also needs soul_campfire enabled.
                    // The first match ends the search.
                    if ((!requireLit || !state.hasProperty(CampfireBlock.LIT)
                            || state.getValue(CampfireBlock.LIT))
                            && (allowSoul || !state.is(Blocks.SOUL_CAMPFIRE))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
