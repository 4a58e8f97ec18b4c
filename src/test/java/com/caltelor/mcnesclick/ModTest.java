package com.caltelor.mcnesclick;

import com.caltelor.mcnesclick.config.MCNesclickConfig;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Starts the mod once, through the example host in a new game folder; the tests edit its config file. */
abstract class ModTest {
    static final EntityType<?> ZOMBIE = new EntityType<>(Identifier.parse("zombie"), MobCategory.MONSTER);
    private static long stamp;

    static {
        try {
            ExampleHost.start(Files.createTempDirectory("mcnesclick"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Writes the config file with a new modification time, then runs a data reload, which reads it. */
    static Map<String, Boolean> configure(String toml) throws Exception {
        Path file = MCNesclickConfig.file();
        Files.writeString(file, toml);
        Files.setLastModifiedTime(file, FileTime.fromMillis(++stamp * 1000));
        return ExampleHost.reloadRecipes();
    }

    /** A level with one campfire at the position. */
    static Level campfire(Block block, boolean lit, BlockPos pos) {
        Level level = new Level();
        level.setBlockEntity(new CampfireBlockEntity(pos, new BlockState(block, Map.of(CampfireBlock.LIT, lit))));
        return level;
    }

    /** "id ticks amplifier" of each effect the entity has. */
    static List<String> effects(LivingEntity entity) {
        return entity.getActiveEffects().stream().map(effect -> BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value())
                + " " + effect.getDuration() + " " + effect.getAmplifier()).collect(Collectors.toList());
    }

    static boolean allowed(Level level, EntityType<?> type, int x, int y, int z, EntitySpawnReason reason) {
        return ExampleHost.spawnAllowed(level, type, new BlockPos(x, y, z), reason);
    }
}
