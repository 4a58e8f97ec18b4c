// Stand-in (stubs/) for Minecraft's mob: its type and position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Mob extends LivingEntity {
    private final EntityType<?> type;
    private final BlockPos pos;

    public Mob(EntityType<?> type, BlockPos pos) {
        this.type = type;
        this.pos = pos;
    }

    public EntityType<?> getType() {
        return type;
    }

    public BlockPos blockPosition() {
        return pos;
    }
}
