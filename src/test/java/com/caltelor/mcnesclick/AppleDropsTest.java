/*
 * Checks the apple drop loot modifier by passing given vanilla drops for one block through every
 * declared modifier and counting the apples. Chances of 100 and 0 make each roll certain, so
 * counts are asserted exactly.
 */
package com.caltelor.mcnesclick;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ExampleHost;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class AppleDropsTest extends ModTest {
    /** The apples among a block's drops after the loot modifiers; the given stacks are vanilla's drops. */
    private static long apples(Block block, ItemStack... vanilla) throws Exception {
        return ExampleHost.loot(ExampleHost.lootModifiers(), block, new ObjectArrayList<>(vanilla)).stream()
                .filter(stack -> stack.is(Items.APPLE)).count();
    }

    @Test
    void chanceIsRaisedOrLoweredPerLeavesAndSelfDropsGetNone() throws Exception {
        // Oak at 100 adds an apple to empty drops, and dark oak at 0 takes vanilla's apple away.
        configure("[apple_drops]\noak_chance = 100\ndark_oak_chance = 0\n");
        assertEquals(1, apples(Blocks.OAK_LEAVES));
        assertEquals(0, apples(Blocks.DARK_OAK_LEAVES, new ItemStack(Items.APPLE)));
        // Leaves that drop themselves get no apple even at 100, and a roll with no block gets
        // none.
        assertEquals(0, apples(Blocks.OAK_LEAVES, new ItemStack(Blocks.OAK_LEAVES.asItem())));
        assertEquals(0, apples(Blocks.BIRCH_LEAVES));
        assertEquals(0, apples(null));
    }

    @Test
    void otherLeavesDropWhenSwitchedOnAndNothingChangesWhenDisabled() throws Exception {
        configure("[apple_drops]\nother_leaves = true\nother_chance = 100\n");
        assertEquals(1, apples(Blocks.BIRCH_LEAVES));
        // With enabled = false, drops stay as they came even with oak at 100.
        configure("[apple_drops]\nenabled = false\noak_chance = 100\n");
        assertEquals(0, apples(Blocks.OAK_LEAVES));
    }
}
