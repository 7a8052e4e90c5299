package com.tormerel.functions.util;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Allows lazy initialization of default values.
 *
 */
public class LazyDefaults {

    private LazyDefaults() {
    }

    /**
     * Like {@link Optional#orElseGet}, but provide the source as nullable {@link T} instead of {@link Optional}.
     *
     * @param value    nullable input
     * @param supplier provides a non-null output, if value is null
     * @return {@code value} or {@code supplier.get()}
     */
    public static <T> T orLazy(final T value, Supplier<? extends T> supplier) {
        // The supplier must be non-null even when value is set, so a null supplier fails fast
        // instead of only on the null path.
        Objects.requireNonNull(supplier);

        if (null == value) {
            // The supplier runs only when value is null, so costly defaults are built on demand.
            return supplier.get();
        } else {
            return value;
        }
    }
}
