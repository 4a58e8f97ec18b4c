// Stand-in (stubs/) for Minecraft's level access: its chunks.
package net.minecraft.world.level;

import net.minecraft.world.level.chunk.ChunkSource;

public interface LevelAccessor {
    ChunkSource getChunkSource();
}
