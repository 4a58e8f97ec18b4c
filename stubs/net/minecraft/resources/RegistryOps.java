// Stand-in (stubs/) for Minecraft's registry ops: only the lookup type that resource conditions receive.
package net.minecraft.resources;

public final class RegistryOps {
    private RegistryOps() {
    }

    public interface RegistryInfoLookup {
    }
}
