// Stand-in (stubs/) for Minecraft's loot context parameters.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Minecraft's class defines many more keys.
 */
public final class LootContextParams {
    public static final ContextKey<BlockState> BLOCK_STATE = new ContextKey<>("block_state");

    private LootContextParams() {
    }
}
