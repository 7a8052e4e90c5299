/*
 * Purchase result for one object: the inherited object id plus the fee in euros ("gebühr_eur") and
 * the order number ("bestellnummer"), all three set by the constructor. The order number is a
 * String, so leading zeros such as those in "007423986" are kept.
 */
package com.tormerel.rest.api.geoofficeonline.product.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "object")
public class GeoOfficeOnlinePurchaseDto extends GeoOfficeOnlineObjectDto {

    @Expose
    @SerializedName("gebühr_eur")
    @Schema(name = "gebühr_eur", example = "3.76")
    public Float priceEur;
    
    @Expose
    @SerializedName("bestellnummer")
    @Schema(name = "bestellnummer", example = "007423986")
    public String orderNr;

    public GeoOfficeOnlinePurchaseDto(Long objectId, Float priceEur, String orderNr) {
        super(objectId);
        this.priceEur = priceEur;
        this.orderNr = orderNr;
    }

}
