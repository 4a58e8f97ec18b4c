// Stand-in (stubs/) for Mojang's serialization library: a codec that decodes a value from the fields
// of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface MapCodec<A> {
    A decode(JsonObject object);

    /** Reads no field and always gives the value. */
    static <A> MapCodec<A> unit(A value) {
        return object -> value;
    }

    /** This field as one part of a record; the getter would serve encoding, which is left out. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
