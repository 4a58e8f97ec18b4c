// Stand-in (stubs/) for Minecraft's block, with the item it drops as.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;

public class Block {
    private final Item item = new Item(new Item.Properties());

    public Item asItem() {
        return item;
    }
}
