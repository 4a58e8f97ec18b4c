// Stand-in (stubs/) for Fabric API's resource condition: a test that decides whether a data file loads.
package net.fabricmc.fabric.api.resource.conditions.v1;

import net.minecraft.resources.RegistryOps;

public interface ResourceCondition {
    ResourceConditionType<?> getType();

    boolean test(RegistryOps.RegistryInfoLookup registryInfo);
}
