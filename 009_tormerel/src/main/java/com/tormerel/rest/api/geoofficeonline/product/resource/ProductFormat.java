/*
 * Enumerates the five product output formats a ProductRequest may name.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

public enum ProductFormat {
    DXF,
    PDF,
    PDF_ORIGINAL,
    XML,
    ZIP
}
