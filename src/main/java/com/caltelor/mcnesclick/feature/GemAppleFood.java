package com.caltelor.mcnesclick.feature;

import com.caltelor.mcnesclick.config.MCNesclickConfig;

/**
 * Nutrition and saturation of gem apples, translated from configured Minecraft saturation point
 * values to saturation modifiers.
 */
public final class GemAppleFood {
    public static final String EMERALD = "emerald_apple";
    public static final String DIAMOND = "diamond_apple";

    private GemAppleFood() {
    }

    public static int nutrition(String apple) {
        return MCNesclickConfig.getInt(apple, "hunger");
    }

    /**
     * Zero hunger yields 0 instead of dividing by zero. Example: hunger 4 and saturation 9.6 give
     * 9.6 / 8 = 1.2.
     */
    public static float saturationModifier(String apple) {
        int nutrition = nutrition(apple);
        double points = MCNesclickConfig.getDouble(apple, "saturation");
        // Saturation points in Minecraft are the amount of saturation prior to dividing by 2*nutrition.
        return nutrition == 0 ? 0.0F : (float) (points / (2.0 * nutrition));
    }
}
