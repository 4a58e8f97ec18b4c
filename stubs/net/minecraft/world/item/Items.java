// Stand-in (stubs/) for Minecraft's vanilla items.
package net.minecraft.world.item;

public final class Items {
    public static final Item APPLE = new Item(new Item.Properties());

    private Items() {
    }
}
