package com.caltelor.mcnesclick.feature;

import com.caltelor.mcnesclick.config.MCNesclickConfig;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;

/**
 * Replaces vanilla's apple drops from leaves with a configurable chance. When the leaves themselves
 * drop, no apple is added.
 */
public final class AppleDrops {
    private static final String SECTION = "apple_drops";
    private static final double VANILLA_CHANCE = 0.005;

    private AppleDrops() {
    }

    /**
     * Adds or removes apples in the given drops if the config doesn't coincide with vanilla.
     * Returns true if any changes were made to the drops.
     */
    public static boolean adjust(Block block, List<ItemStack> drops) {
        if (!MCNesclickConfig.getBoolean(SECTION, "enabled")) {
            return false;
        }
        double chance;
        double vanilla;
        if (block == Blocks.OAK_LEAVES) {
            // Config values are percentages, so 0.5 becomes a probability of 0.005.
            chance = MCNesclickConfig.getDouble(SECTION, "oak_chance") / 100.0;
            vanilla = VANILLA_CHANCE;
        } else if (block == Blocks.DARK_OAK_LEAVES) {
            chance = MCNesclickConfig.getDouble(SECTION, "dark_oak_chance") / 100.0;
            vanilla = VANILLA_CHANCE;
        } else if (block instanceof LeavesBlock && MCNesclickConfig.getBoolean(SECTION, "other_leaves")) {
            chance = MCNesclickConfig.getDouble(SECTION, "other_chance") / 100.0;
            // Other leaves drop no apples in vanilla.
            vanilla = 0.0;
        } else {
            return false;
        }
        // Exact equality: a configured chance equal to the vanilla one leaves the drops untouched.
        if (chance == vanilla) {
            return false;
        }

        ThreadLocalRandom random = ThreadLocalRandom.current();
        Item leaves = block.asItem();
        boolean changed = false;
        boolean hadApple = false;
        boolean hasLeavesStack = false;

        Iterator<ItemStack> iterator = drops.iterator();
        while (iterator.hasNext()) {
            ItemStack stack = iterator.next();
            if (stack.is(leaves)) {
                // The leaves themselves dropped (e.g. Silk Touch); no apple is added in that case.
                hasLeavesStack = true;
            } else if (stack.is(Items.APPLE)) {
                hadApple = true;
                // Keep the vanilla apple with probability chance / vanilla.
                if (chance < vanilla && random.nextDouble() >= chance / vanilla) {
                    iterator.remove();
                    changed = true;
                }
            }
        }
        // When raising the chance, an apple is added only where vanilla gave none. That happens
        // with probability 1 - vanilla, so the total is chance. Example: 0.02 gives (0.02 - 0.005)
        // / 0.995 ≈ 0.0151. For other leaves vanilla is 0, so this is just chance.
        if (!hadApple && !hasLeavesStack && chance > vanilla
                && random.nextDouble() < (chance - vanilla) / (1.0 - vanilla)) {
            drops.add(new ItemStack(Items.APPLE));
            changed = true;
        }
        return changed;
    }
}
