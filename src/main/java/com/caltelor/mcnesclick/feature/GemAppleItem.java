package com.caltelor.mcnesclick.feature;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A gem apple: eaten like any food, then gives the eater the effects listed in its config section.
 */
public class GemAppleItem extends Item {
    private final String apple;

    public GemAppleItem(Item.Properties properties, String apple) {
        super(properties);
        this.apple = apple;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack result = super.finishUsingItem(stack, level, entity);
        GemAppleEffects.apply(apple, entity);
        return result;
    }
}
