// Stand-in for Mojang's MapCodec
package com.mojang.serialization;

import java.util.function.*;
import com.google.gson.JsonObject;

/**
 * Works on JSON directly, without Mojang's DataResult wrapping.
 */
public interface MapCodec<A> {
    void encode(A value, JsonObject json);

    A decode(JsonObject json);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            public void encode(A value, JsonObject json) { encoder.accept(value, json); }
            public A decode(JsonObject json) { return decoder.apply(json); }
        };
    }
}
