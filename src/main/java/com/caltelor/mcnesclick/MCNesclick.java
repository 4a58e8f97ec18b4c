/*
 * Entry point run once at mod initialization. It points the config at the loader's config
 * directory, then registers the recipe condition type and each feature's hooks, one after another.
 */
package com.caltelor.mcnesclick;

import com.caltelor.mcnesclick.config.MCNesclickConfig;
import com.caltelor.mcnesclick.feature.AppleDropsModifier;
import com.caltelor.mcnesclick.feature.CampfireProtectionHook;
import com.caltelor.mcnesclick.feature.CookedApple;
import com.caltelor.mcnesclick.feature.GemApples;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.ModLoadingContext;

public class MCNesclick implements ModInitializer {
    public static final String MOD_ID = "mcnesclick";

    @Override
    public void onInitialize() {
        // Runs first so the config directory is set before any later registration or recipe
        // condition reads an option. Until then, reads use a relative config folder.
        MCNesclickConfig.init(FabricLoader.getInstance().getConfigDir());
        CookingMethodCondition.register();
        CookedApple.register();
        GemApples.register();
        AppleDropsModifier.register(ModLoadingContext.get().getActiveContainer().getEventBus());
        CampfireProtectionHook.register();
    }
}
