// Stand-in (stubs/) for Fabric API's resource conditions: the registered condition types, and the
// host's test of a data file's "fabric:load_conditions" during a data reload.
package net.fabricmc.fabric.api.resource.conditions.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;

public final class ResourceConditions {
    private static final Map<Identifier, ResourceConditionType<?>> TYPES = new HashMap<>();

    private ResourceConditions() {
    }

    public static void register(ResourceConditionType<?> type) {
        TYPES.put(type.id(), type);
    }

    /** Whether the file loads: each of its conditions, decoded by its registered type, holds. */
    public static boolean objectMatchesConditions(JsonObject file, RegistryOps.RegistryInfoLookup registryInfo) {
        JsonElement conditions = file.get("fabric:load_conditions");
        if (conditions == null) {
            return true;
        }
        for (JsonElement element : conditions.getAsJsonArray()) {
            JsonObject condition = element.getAsJsonObject();
            ResourceConditionType<?> type = TYPES.get(Identifier.parse(condition.get("condition").getAsString()));
            if (type == null) {
                throw new IllegalArgumentException("Unknown resource condition " + condition.get("condition"));
            }
            if (!type.codec().decode(condition).test(registryInfo)) {
                return false;
            }
        }
        return true;
    }
}
