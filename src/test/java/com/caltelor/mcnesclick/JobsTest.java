/*
 * Runs on the mod that ModTest started once, covering registration, the written config file,
 * recipe load conditions, food values and tab order, gem apple effects, leaf apple drops and
 * campfire protection. All tests share that mod and one config file, so each test that depends on
 * options calls configure, which rewrites the whole file and reloads.
 */
package com.caltelor.mcnesclick;

import static net.minecraft.world.entity.EntitySpawnReason.NATURAL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltelor.mcnesclick.config.MCNesclickConfig;
import com.caltelor.mcnesclick.feature.AppleDropsModifier;
import com.caltelor.mcnesclick.feature.CookedApple;
import com.caltelor.mcnesclick.feature.GemApples;

import host.ExampleHost;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

/** One test a job, through the mod as the example host starts it. */
class JobsTest extends ModTest {
    @Test
    void startRegistersItemsConditionAndLootModifier() throws Exception {
        // assertSame proves the registry holds the very objects the mod keeps, under these ids.
        assertSame(CookedApple.COOKED_APPLE, BuiltInRegistries.ITEM.get(Identifier.parse("mcnesclick:cooked_apple")));
        assertSame(GemApples.EMERALD_APPLE, BuiltInRegistries.ITEM.get(Identifier.parse("mcnesclick:emerald_apple")));
        assertSame(GemApples.DIAMOND_APPLE, BuiltInRegistries.ITEM.get(Identifier.parse("mcnesclick:diamond_apple")));
        assertSame(AppleDropsModifier.CODEC, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(Identifier.parse("mcnesclick:apple_drops")));
        // Each recipe's condition is decoded by the registered type.
        assertEquals(6, ExampleHost.reloadRecipes().size());
    }

    @Test
    void configFileIsWrittenWithEveryOption() throws Exception {
        // Deleting the file and reloading writes it anew with every option: five sections and 26
        // "key = value" lines, each under comment lines giving its description, range and default.
        Files.delete(MCNesclickConfig.file());
        ExampleHost.reloadRecipes();
        String text = Files.readString(MCNesclickConfig.file());
        for (String section : List.of("cooked_apple", "emerald_apple", "diamond_apple", "apple_drops", "campfire_protection")) {
            assertTrue(text.contains("\n[" + section + "]\n"), section);
        }
        // Comment lines start with "#", so the pattern counts only option lines.
        assertEquals(26, text.lines().filter(line -> line.matches("\\w+ = .+")).count());
        assertTrue(text.contains("# Horizontal radius in blocks around the campfire\n# 1 to 64, default: 16\nradius = 16\n"));
        assertTrue(text.contains("default: [\"minecraft:haste 300 2\", \"minecraft:night_vision 300 1\"]\n"));
    }

    @Test
    void recipeSwitchesDecideWhichRecipesLoad() throws Exception {
        // Smoker off skips its recipe, blast furnace on loads its own, and diamond_apple disabled
        // skips the diamond apple recipe; the other files still load.
        Map<String, Boolean> recipes = configure("[cooked_apple]\nsmoker = false\nblast_furnace = true\n[diamond_apple]\nenabled = false\n");
        assertEquals(Map.of("cooked_apple.json", true, "cooked_apple_from_blasting.json", true,
                "cooked_apple_from_campfire_cooking.json", true, "cooked_apple_from_smoking.json", false,
                "diamond_apple.json", false, "emerald_apple.json", true), recipes);
    }

    @Test
    void cookedAppleFoodComesFromTheConfig() {
        FoodProperties food = CookedApple.COOKED_APPLE.properties.food;
        assertEquals(8, food.nutrition());
        assertEquals(12.0F, food.saturation(), 1e-4F);
        assertFalse(food.canAlwaysEat());
        // The cooked apple comes first among the mod's Food and Drinks entries.
        assertSame(CookedApple.COOKED_APPLE, ExampleHost.foodAndDrinksTab().get(0));
    }

    @Test
    void gemApplesAreAlwaysEdibleAndFollowTheCookedAppleInTheTab() {
        // The whole list, so the mod adds exactly these three entries, in this order.
        assertEquals(List.of(CookedApple.COOKED_APPLE, GemApples.EMERALD_APPLE, GemApples.DIAMOND_APPLE), ExampleHost.foodAndDrinksTab());
        // Emerald is uncommon and diamond rare; diamond's food gives 4 nutrition and 9.6
        // saturation and can be eaten on a full bar.
        assertEquals(Rarity.UNCOMMON, GemApples.EMERALD_APPLE.properties.rarity);
        assertEquals(Rarity.RARE, GemApples.DIAMOND_APPLE.properties.rarity);
        FoodProperties food = GemApples.DIAMOND_APPLE.properties.food;
        assertEquals(4, food.nutrition());
        assertEquals(9.6F, food.saturation(), 1e-4F);
        assertTrue(food.canAlwaysEat());
    }

    @Test
    void eatingAGemAppleGivesItsEffects() throws Exception {
        configure("");
        // With the defaults "minecraft:haste 300 2" and "minecraft:night_vision 300 1", 300
        // seconds become 6000 ticks, and levels 2 and 1 become amplifiers 1 and 0.
        assertEquals(List.of("minecraft:haste 6000 1", "minecraft:night_vision 6000 0"), effects(ExampleHost.eat(GemApples.DIAMOND_APPLE)));
    }

    @Test
    void leavesDropApplesThroughTheLootModifier() throws Exception {
        configure("[apple_drops]\noak_chance = 100\n");
        // Vanilla's drops are empty, so the single apple comes from the modifier alone.
        ObjectArrayList<ItemStack> drops = ExampleHost.loot(ExampleHost.lootModifiers(), Blocks.OAK_LEAVES, new ObjectArrayList<>());
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).is(Items.APPLE));
    }

    @Test
    void litCampfireStopsMonstersSpawningNearby() throws Exception {
        configure("");
        Level level = campfire(Blocks.CAMPFIRE, true, new BlockPos(0, 64, 0));
        // 10 blocks is inside the default radius of 16, and 20 is outside.
        assertFalse(allowed(level, ZOMBIE, 10, 64, 0, NATURAL));
        assertTrue(allowed(level, ZOMBIE, 20, 64, 0, NATURAL));
    }
}
