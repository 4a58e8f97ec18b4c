/*
 * Global loot modifier that passes a block's drop list to AppleDrops.adjust and returns the drop
 * list unchanged when the loot context has no block state. One shared instance backs a unit codec.
 * That codec is queued under "apple_drops" in a deferred register, and register(modEventBus) must
 * attach that register to the mod event bus.
 */
package com.caltelor.mcnesclick.feature;

import com.mojang.serialization.MapCodec;
import com.caltelor.mcnesclick.compat.LootCompat;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Модификатор лута: дроп блока пропускается через {@link AppleDrops#adjust};
 * если состояние блока в контексте отсутствует, дроп возвращается как есть.
 *
 * <p>Кодек — безусловный (unit), регистрация — через DeferredRegister.
 */
public final class AppleDropsModifier implements IGlobalLootModifier {

    public static final AppleDropsModifier INSTANCE = new AppleDropsModifier();
    /**
     * The unit codec has no fields and always decodes to INSTANCE, so every data entry for this
     * modifier gives the same object.
     */
    public static final MapCodec<AppleDropsModifier> CODEC = MapCodec.unit(INSTANCE);

    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "mcnesclick");

    static {
        // This runs in the static initializer, so the entry is queued before register attaches the
        // deferred register to the bus.
        MODIFIERS.register("apple_drops", () -> CODEC);
    }

    private AppleDropsModifier() {}

    public static void register(IEventBus modEventBus) {
        MODIFIERS.register(modEventBus);
    }

    @Override
    public ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        BlockState state = LootCompat.blockState(context);
        if (state != null) {
            // Any change made by adjust must be made to generatedLoot itself, because that same
            // list is returned.
            AppleDrops.adjust(state.getBlock(), generatedLoot);
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }

    public int priority() {
        return 1000;
    }
}
