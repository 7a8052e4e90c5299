/*
 * RSA form of a JSON Web Key. It adds the modulus "n" and the exponent "e" as strings beside the
 * inherited key type, algorithm, id and use. Both values are stored exactly as they are set, and
 * no encoding is done here.
 */
package com.tormerel.rest.api.oauth2.jwks.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

public class RsaJsonWebKeyDto extends JsonWebKeyDto {

    @Expose
    @SerializedName("n")
    @Schema(name = "modulus", example = "0vx7agoebGcQSuuPiLJXZptN9nndrQmbXEps2aiAFbWhM78LhWx4cbbfAAtVT86zwu1RK7aPFFxuhDR1L6t....")
    private String modulus;

    @Expose
    @SerializedName("e")
    @Schema(name = "exponent", example = "AQAB")
    private String exponent;

    public RsaJsonWebKeyDto() {}

    public String getModulus() {
        return modulus;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

}
