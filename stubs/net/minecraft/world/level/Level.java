// Stand-in (stubs/) for Minecraft's level: chunks that hold block entities.
package net.minecraft.world.level;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkSource;

public class Level implements LevelAccessor {
    private final ChunkSource chunkSource = new ChunkSource();

    @Override
    public ChunkSource getChunkSource() {
        return chunkSource;
    }

    /** Places the block entity, loading its chunk. */
    public void setBlockEntity(BlockEntity blockEntity) {
        chunkSource.getChunk(blockEntity.getBlockPos().getX() >> 4, blockEntity.getBlockPos().getZ() >> 4)
                .getBlockEntities().put(blockEntity.getBlockPos(), blockEntity);
    }
}
