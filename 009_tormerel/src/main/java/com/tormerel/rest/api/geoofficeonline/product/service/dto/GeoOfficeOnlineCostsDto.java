/*
 * Response body for a cost query. It carries one price in euros, written by Gson as "kosten_eur"
 * and for XML under a "costs" element.
 */
package com.tormerel.rest.api.geoofficeonline.product.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "costs")
public class GeoOfficeOnlineCostsDto extends ResponseDto {

    @Expose
    @SerializedName("kosten_eur")
    @Schema(name = "kosten_eur", example = "3.76")
    public Float priceEur;

}
