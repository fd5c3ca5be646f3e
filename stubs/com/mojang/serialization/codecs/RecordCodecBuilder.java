// Stand-in for Mojang's RecordCodecBuilder
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder {
    public static <O> MapCodec<O> mapCodec(java.util.function.Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> { }
}
