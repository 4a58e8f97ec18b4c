package com.caltelor.mcnesclick.feature;

import com.caltelor.mcnesclick.config.MCNesclickConfig;

/**
 * Nutrition and saturation of cooked apples, translated from the configured Minecraft saturation
 * points value to a saturation modifier.
 */
public final class CookedAppleFood {
    private CookedAppleFood() {
    }

    public static int nutrition() {
        return MCNesclickConfig.getInt("cooked_apple", "hunger");
    }

    public static float saturationModifier() {
        int nutrition = nutrition();
        double points = MCNesclickConfig.getDouble("cooked_apple", "saturation");
        // Zero hunger yields a modifier of 0 instead of dividing by zero. Example: hunger 4 and
        // saturation 4.8 give 4.8 / 8 = 0.6.
        float modifier = nutrition == 0 ? 0.0F : (float) (points / (2.0 * nutrition));
        // Printed on every call.
        System.out.println("[mcnesclick] Cooked apple: hunger = " + nutrition + ", saturation = " + points
                + " (saturation modifier " + modifier + ")");
        return modifier;
    }
}
