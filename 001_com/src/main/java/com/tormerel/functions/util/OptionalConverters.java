package com.tormerel.functions.util;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Provides helper functions to convert optionals.
 *
 */
public class OptionalConverters {

    private OptionalConverters() {
    }

    /**
     * Transforms {@link Optional} into a stream.
     *
     * @param optional contains zero or one element
     * @param <T>      the type of stream element
     * @return a single element stream, if optional is set, or an empty stream
     */
    public static <T> Stream<T> toStream(Optional<T> optional) {
        // Optional.map skips the function on an empty optional, so Stream::of always receives a
        // non-null element.
        return optional.map(Stream::of).orElseGet(Stream::empty);
    }

    /**
     * Transforms {@link Optional} into a list.
     *
     * @param optional contains zero or one element
     * @param <T>      the type of the list elements
     * @return a singleton list, if optional is set, or an empty list
     */
    public static <T> List<T> toList(Optional<T> optional) {
        // The list returned is immutable either way; callers must copy it before adding or
        // removing elements.
        return optional.map(Collections::singletonList).orElseGet(Collections::emptyList);
    }
}
