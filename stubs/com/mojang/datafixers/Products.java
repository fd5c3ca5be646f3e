// Stand-in for Mojang's Products
package com.mojang.datafixers;

import java.util.function.*;
import com.mojang.serialization.MapCodec;

public interface Products {
    record P2<O, T1, T2>(MapCodec<T1> codec1, Function<O, T1> getter1, MapCodec<T2> codec2, Function<O, T2> getter2) {
        /**
         * Ignores instance, which DataFixerUpper's own apply builds on.
         */
        public MapCodec<O> apply(com.mojang.serialization.codecs.RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> function) {
            return MapCodec.of((value, json) -> {
                codec1.encode(getter1.apply(value), json);
                codec2.encode(getter2.apply(value), json);
            }, json -> function.apply(codec1.decode(json), codec2.decode(json)));
        }
    }
}
