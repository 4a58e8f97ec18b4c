// Stand-in (stubs/) for Minecraft's vanilla blocks: the leaves and campfires that the mod and its
// example use.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block OAK_LEAVES = new LeavesBlock();
    public static final Block DARK_OAK_LEAVES = new LeavesBlock();
    public static final Block BIRCH_LEAVES = new LeavesBlock();
    public static final Block CAMPFIRE = new CampfireBlock();
    public static final Block SOUL_CAMPFIRE = new CampfireBlock();

    private Blocks() {
    }
}
