/*
 * Mutable holder naming a product by id, name and path, plus a ProductFormat, all filled by the
 * constructor.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

public class ProductRequest {

    public Long id;
    public String name;
    public String path;
    public ProductFormat format;

    public ProductRequest(final Long id, final String name, final String path, final ProductFormat format) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.format = format;
    }

}
