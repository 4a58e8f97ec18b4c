package com.caltelor.mcnesclick.compat;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * Изоляция обращения к параметрам {@link LootContext} в одном классе.
 */
public final class LootCompat {

    /**
     * Static holder only; no instances.
     */
    private LootCompat() {}

    /**
     * Состояние сломанного блока из контекста лута. Nullable: если
     * лут-параметр блока отсутствует, возвращается {@code null}.
     */
    public static BlockState blockState(LootContext context) {
        // A missing parameter yields null here rather than an exception, so loot without a block
        // (entity or chest loot) passes through.
        return context.getOptional(LootContextParams.BLOCK_STATE);
    }
}
