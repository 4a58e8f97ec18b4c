// Stand-in (stubs/) for Minecraft's entity type: an id and a mob category.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;

public final class EntityType<T> {
    private final Identifier id;
    private final MobCategory category;

    public EntityType(Identifier id, MobCategory category) {
        this.id = id;
        this.category = category;
    }

    public static Identifier getKey(EntityType<?> type) {
        return type.id;
    }

    public MobCategory getCategory() {
        return category;
    }
}
