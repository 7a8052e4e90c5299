package com.tormerel.functions.geoserver.layer;

import java.math.BigInteger;

/**
 * @param <T>  the type of the held value
 */
public class ValueHolder<T> {
    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * Layer attributes, each with the Java type its value is expected to have.
     */
    public enum Attribute2 {

        /**
         * Minimum scale denominator of the layer
         */
        MIN_SCALE(Double.class),

        /**
         * Maximum scale denominator of the layer
         */
        MAX_SCALE(Double.class),

        /**
         * Flag that indicates that this layer is queryable
         */
        IS_QUERYABLE(Boolean.class),

        /**
         * How many times this layer is cascaded
         */
        CASCADED(BigInteger.class),

        /**
         * Indicates whether the layer is opaque
         */
        IS_OPAQUE(Boolean.class),

        /**
         * Whether the layer has no subsets
         */
        IS_NO_SUBSETS(Boolean.class),

        /**
         * Fixed width of the layer
         */
        FIXED_WIDTH(BigInteger.class),

        /**
         * Fixed height of the layer
         */
        FIXED_HEIGHT(BigInteger.class);

        /**
         * Set only by the constructor.
         */
        private Class<?> type;

        private Attribute2(Class<?> type) {
            this.type = type;
        }

        public Class<?> getType() {
            return type;
        }
    }
}
