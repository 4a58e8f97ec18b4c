/*
 * Builds the emerald and diamond apple items from config-driven food values and registers both.
 * Each item's key, rarity and food values come from the helpers below, and the food is always
 * edible. register adds them to the item registry and to the food and drinks creative tab.
 */
package com.caltelor.mcnesclick.feature;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The emerald apple and diamond apple items, always edible.
 */
public final class GemApples {
    /**
     * Static fields initialize in source order, so the keys must stay above the items; otherwise
     * properties would receive a null key.
     */
    public static final ResourceKey<Item> EMERALD_APPLE_KEY = key(GemAppleFood.EMERALD);
    public static final ResourceKey<Item> DIAMOND_APPLE_KEY = key(GemAppleFood.DIAMOND);

    public static final Item EMERALD_APPLE = new GemAppleItem(
            properties(EMERALD_APPLE_KEY, GemAppleFood.EMERALD, Rarity.UNCOMMON), GemAppleFood.EMERALD);
    public static final Item DIAMOND_APPLE = new GemAppleItem(
            properties(DIAMOND_APPLE_KEY, GemAppleFood.DIAMOND, Rarity.RARE), GemAppleFood.DIAMOND);

    private GemApples() {
    }

    private static ResourceKey<Item> key(String path) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("mcnesclick", path));
    }

    /**
     * Nutrition and saturation are read from the config only once, when the class initializes.
     * alwaysEdible lets the apple be eaten even with a full hunger bar.
     */
    private static Item.Properties properties(ResourceKey<Item> key, String apple, Rarity rarity) {
        return new Item.Properties()
                .setId(key)
                .rarity(rarity)
                .food(new FoodProperties.Builder()
                        .nutrition(GemAppleFood.nutrition(apple))
                        .saturationModifier(GemAppleFood.saturationModifier(apple))
                        .alwaysEdible()
                        .build());
    }

    public static void register() {
        Registry.register(BuiltInRegistries.ITEM, EMERALD_APPLE_KEY, EMERALD_APPLE);
        Registry.register(BuiltInRegistries.ITEM, DIAMOND_APPLE_KEY, DIAMOND_APPLE);
        // The tab listener appends the emerald apple first and the diamond apple after it, so they
        // appear in that order.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS).register(entries -> {
            entries.accept(EMERALD_APPLE);
            entries.accept(DIAMOND_APPLE);
        });
    }
}
