/*
 * Defines the cooked apple item, whose nutrition and saturation are read from the config through
 * CookedAppleFood when this class initializes. register adds the item to the item registry and
 * appends it to the food and drinks creative tab.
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

/**
 * The cooked apple item.
 */
public final class CookedApple {
    public static final ResourceKey<Item> COOKED_APPLE_KEY = ResourceKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("mcnesclick", "cooked_apple"));

    /**
     * Evaluated once at class load, so later config changes do not alter this item's food values.
     */
    public static final FoodProperties COOKED_APPLE_FOOD = new FoodProperties.Builder()
            .nutrition(CookedAppleFood.nutrition())
            .saturationModifier(CookedAppleFood.saturationModifier())
            .build();

    public static final Item COOKED_APPLE = new Item(new Item.Properties()
            .setId(COOKED_APPLE_KEY)
            .food(COOKED_APPLE_FOOD));

    private CookedApple() {
    }

    public static void register() {
        // The key passed here is the same one set on the item's properties, so the two identities
        // match.
        Registry.register(BuiltInRegistries.ITEM, COOKED_APPLE_KEY, COOKED_APPLE);
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS).register(entries -> {
            entries.accept(COOKED_APPLE);
        });
    }
}
