// Stand-in (stubs/) for Minecraft's leaves block type.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
}
