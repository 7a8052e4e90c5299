package com.tormerel.comm.geometry;

/**
 * Something whose coordinates may carry z (height) and m (measure) values besides x and y.
 */
public interface IAxisAware
{
    /**
     * Whether the z or m values are there.
     */
    enum EGeometryStatus
    {
        /** Every coordinate has a value. */
        HAS_COMPLETE_VALUES,
        /** No coordinate has a value. */
        HAS_NO_VALUES,
        /** Not known (e.g. a layer that does not tell), or some coordinates only (a point collection). */
        UNKNOWN;

        /**
         * @return true when the status says that there are values (at all coordinates or at some)
         */
        public static boolean hasSomeValues(final EGeometryStatus status)
        {
            // UNKNOWN counts as having values, so a layer that does not tell, or a collection with
            // values at some coordinates only, is treated as one with values.
            return status == HAS_COMPLETE_VALUES || status == UNKNOWN;
        }

        /**
         * @return HAS_COMPLETE_VALUES for true, HAS_NO_VALUES for false
         */
        public static EGeometryStatus of(final boolean hasValues)
        {
            // Never gives UNKNOWN.
            return hasValues ? HAS_COMPLETE_VALUES : HAS_NO_VALUES;
        }
    }

    /** @return whether there are z values */
    EGeometryStatus getZStatus();

    /** @return whether there are m values */
    EGeometryStatus getMStatus();
}
