/*
 * Empty generic type bound to a ServiceSource subtype C.
 */
package com.tormerel.functions.geoserver;

public interface ServiceSupplier<C extends ServiceSource<?>> {
}
