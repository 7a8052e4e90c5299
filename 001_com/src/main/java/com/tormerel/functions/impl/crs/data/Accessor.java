package com.tormerel.functions.impl.crs.data;

/**
 * Holder for the JAXB annotated classes of this package.
 */
public final class Accessor {
}
