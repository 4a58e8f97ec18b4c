// Stand-in (stubs/) for Mojang's serialization library: a small working replacement in which a codec
// decodes a value from JSON. Encoding is left out: nothing here encodes.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    Codec<String> STRING = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Not a string: " + json);
        }
        return json.getAsString();
    };

    A decode(JsonElement json);

    /** A codec for the named field of a JSON object; the field is required. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            if (value == null) {
                throw new IllegalArgumentException("No key " + name + " in " + object);
            }
            return decode(value);
        };
    }
}
