// Stand-in (stubs/) for Fabric API's creative tab events: listeners that add entries to a tab, run
// when the host builds the tab's contents.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, List<ModifyOutput>> LISTENERS = new HashMap<>();

    private CreativeModeTabEvents() {
    }

    public interface Output {
        void accept(Item item);
    }

    public interface ModifyOutput {
        void modifyOutput(Output entries);
    }

    public interface Event {
        void register(ModifyOutput listener);
    }

    public static Event modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return listener -> LISTENERS.computeIfAbsent(tab, key -> new ArrayList<>()).add(listener);
    }

    /** The host's building of a tab: each listener adds its entries, in registration order. */
    public static void buildContents(ResourceKey<CreativeModeTab> tab, Output entries) {
        LISTENERS.getOrDefault(tab, List.of()).forEach(listener -> listener.modifyOutput(entries));
    }
}
