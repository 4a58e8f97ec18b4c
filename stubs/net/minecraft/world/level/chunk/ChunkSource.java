// Stand-in (stubs/) for Minecraft's chunk source: the loaded chunks by chunk coordinates.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChunkSource {
    private final Map<List<Integer>, LevelChunk> loaded = new HashMap<>();

    /** The chunk if it is loaded, else null; never loads one. */
    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return loaded.get(List.of(chunkX, chunkZ));
    }

    /** The chunk, loaded first when it is not. */
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return loaded.computeIfAbsent(List.of(chunkX, chunkZ), key -> new LevelChunk());
    }
}
