/*
 * Checks which spawns a single campfire blocks by posting the position check for a mob at given
 * coordinates. Each configure call replaces the whole file, so an empty string means every
 * default: lit campfires only, soul campfires included, natural spawns only.
 */
package com.caltelor.mcnesclick;

import static net.minecraft.world.entity.EntitySpawnReason.NATURAL;
import static net.minecraft.world.entity.EntitySpawnReason.SPAWNER;
import static net.minecraft.world.entity.EntitySpawnReason.TRIAL_SPAWNER;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CampfireProtectionTest extends ModTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    @Test
    void litAndSoulCampfiresFollowTheirSwitches() throws Exception {
        configure("");
        assertTrue(allowed(campfire(Blocks.CAMPFIRE, false, ORIGIN), ZOMBIE, 2, 64, 0, NATURAL));
        assertFalse(allowed(campfire(Blocks.SOUL_CAMPFIRE, true, ORIGIN), ZOMBIE, 2, 64, 0, NATURAL));
        configure("[campfire_protection]\nrequire_lit = false\nsoul_campfire = false\n");
        assertFalse(allowed(campfire(Blocks.CAMPFIRE, false, ORIGIN), ZOMBIE, 2, 64, 0, NATURAL));
        assertTrue(allowed(campfire(Blocks.SOUL_CAMPFIRE, true, ORIGIN), ZOMBIE, 2, 64, 0, NATURAL));
    }

    @Test
    void areaIsACircleAcrossChunksWithAVerticalBox() throws Exception {
        configure("");
        // A campfire at x -1 and a zombie at x 5 lie in different 16-wide chunks, so the search
        // crosses chunk borders.
        assertFalse(allowed(campfire(Blocks.CAMPFIRE, true, new BlockPos(-1, 64, -1)), ZOMBIE, 5, 64, 5, NATURAL));
        Level level = campfire(Blocks.CAMPFIRE, true, ORIGIN);
        // 11,11 is about 15.6 blocks away, inside the radius of 16; 12,12 is about 17.0, outside,
        // though a square area would hold both.
        assertFalse(allowed(level, ZOMBIE, 11, 64, 11, NATURAL));
        assertTrue(allowed(level, ZOMBIE, 12, 64, 12, NATURAL));
        // Vertically the area is a box of 8: 8 below is blocked, 9 above is not.
        assertFalse(allowed(level, ZOMBIE, 0, 56, 0, NATURAL));
        assertTrue(allowed(level, ZOMBIE, 0, 73, 0, NATURAL));
        // Nothing is loaded in an empty level.
        assertTrue(allowed(new Level(), ZOMBIE, 0, 64, 0, NATURAL));
    }

    @Test
    void onlyNaturalMonsterSpawnsAreBlockedUnlessSpawnersAreAffected() throws Exception {
        configure("[campfire_protection]\nexcluded_mobs = [\"minecraft:creeper\"]\n");
        Level level = campfire(Blocks.CAMPFIRE, true, ORIGIN);
        // Excluded creepers and non-monster cows pass, and by default so do spawner spawns.
        assertTrue(allowed(level, new EntityType<>(Identifier.parse("creeper"), MobCategory.MONSTER), 2, 64, 0, NATURAL));
        assertTrue(allowed(level, new EntityType<>(Identifier.parse("cow"), MobCategory.CREATURE), 2, 64, 0, NATURAL));
        assertTrue(allowed(level, ZOMBIE, 2, 64, 0, SPAWNER));
        configure("[campfire_protection]\naffect_spawners = true\n");
        // affect_spawners covers trial spawners too.
        assertFalse(allowed(level, ZOMBIE, 2, 64, 0, SPAWNER));
        assertFalse(allowed(level, ZOMBIE, 2, 64, 0, TRIAL_SPAWNER));
        configure("[campfire_protection]\nenabled = false\n");
        assertTrue(allowed(level, ZOMBIE, 2, 64, 0, NATURAL));
    }
}
