// Stand-in (stubs/) for Minecraft's creative tab keys.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Minecraft's class holds many more tab keys.
 */
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = ResourceKey.create(
            ResourceKey.<CreativeModeTab>createRegistryKey(Identifier.parse("creative_mode_tab")),
            Identifier.parse("food_and_drinks"));

    private CreativeModeTabs() {
    }
}
