/*
 * Response that identifies one object by its numeric id, written as "objekt_nr" by Gson and as an
 * "object" XML element. The purchase and named-object responses extend it and pass their id
 * through this constructor.
 */
package com.tormerel.rest.api.geoofficeonline.product.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "object")
public class GeoOfficeOnlineObjectDto extends ResponseDto {

    @Expose
    @SerializedName("objekt_nr")
    @Schema(name = "objekt_nr", example = "2826741")
    public Long objectId;

    public GeoOfficeOnlineObjectDto(Long objectId) {
        this.objectId = objectId;
    }

}
