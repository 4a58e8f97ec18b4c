package com.caltelor.mcnesclick;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.caltelor.mcnesclick.config.MCNesclickConfig;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditionType;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;

/**
 * Resource condition: the recipe loads only if the feature's cooking method is enabled
 * in mcnesclick.toml. Evaluated during the data reload, so editing the config and
 * running /reload adds or removes the recipe.
 */
public record CookingMethodCondition(String feature, String method) implements ResourceCondition {
    /**
     * Both fields are required. They are joined as "feature.method" to find a boolean option, so
     * feature "cooked_apple" with method "smoker" reads [cooked_apple] smoker.
     */
    public static final MapCodec<CookingMethodCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    Codec.STRING.fieldOf("feature").forGetter(CookingMethodCondition::feature),
                    Codec.STRING.fieldOf("method").forGetter(CookingMethodCondition::method))
            .apply(instance, CookingMethodCondition::new));

    public static final ResourceConditionType<CookingMethodCondition> TYPE = ResourceConditionType
            .create(Identifier.fromNamespaceAndPath(MCNesclick.MOD_ID, "cooking_method"), CODEC);

    /** Registers the condition type so resource packs can use it. Call once from initialization. */
    public static void register() {
        ResourceConditions.register(TYPE);
    }

    @Override
    public ResourceConditionType<?> getType() {
        return TYPE;
    }

    @Override
    public boolean test(RegistryOps.RegistryInfoLookup registries) {
        // This runs on every data reload, but isEnabled rereads the file only when its
        // modification time has changed. Any key that is not a boolean option gives true.
        return MCNesclickConfig.isEnabled(feature, method);
    }
}
