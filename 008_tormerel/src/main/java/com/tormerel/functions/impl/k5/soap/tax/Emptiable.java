package com.tormerel.functions.impl.k5.soap.tax;

/**
 * A result holder that can tell whether the search gave it anything to hold.
 */
public interface Emptiable {

    /**
     * True when the holder carries no entry, e.g. because it was created from a null result.
     */
    boolean isEmpty();

}
