// Stand-in (stubs/) for Minecraft's context key: names one parameter of a loot context.
package net.minecraft.util.context;

public record ContextKey<T>(String name) {
}
