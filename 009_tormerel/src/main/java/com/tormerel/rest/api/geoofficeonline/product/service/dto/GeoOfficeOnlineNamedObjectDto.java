/*
 * Object id response extended by a name, which the constructor sets once.
 */
package com.tormerel.rest.api.geoofficeonline.product.service.dto;

public class GeoOfficeOnlineNamedObjectDto extends GeoOfficeOnlineObjectDto {

    public final String name;

    public GeoOfficeOnlineNamedObjectDto(Long objectId, String name) {
        super(objectId);
        this.name = name;
    }

}
