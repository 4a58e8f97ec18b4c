// Stand-in (stubs/) for Minecraft's creative tab; tabs are known here by their keys alone.
package net.minecraft.world.item;

public class CreativeModeTab {
}
