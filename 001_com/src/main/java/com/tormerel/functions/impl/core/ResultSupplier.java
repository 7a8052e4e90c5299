/*
 * A single-method contract for anything that produces a JsonResponse on demand.
 */
package com.tormerel.functions.impl.core;

@FunctionalInterface
public interface ResultSupplier {
    JsonResponse create();
}
