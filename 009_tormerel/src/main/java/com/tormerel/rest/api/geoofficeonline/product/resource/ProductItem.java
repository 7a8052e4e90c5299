/*
 * Plain mutable holder for a product's id, name, size and description, all filled by the
 * constructor.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

public class ProductItem {

    public Long id;
    public String name;
    public Long size;
    public String description;

    public ProductItem(final Long id, final String name, final Long size, final String description) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.description = description;
    }

}
