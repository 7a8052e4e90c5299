/*
 * Bean for one JSON Web Key entry, using the Gson names kty, alg, kid and use on its exposed
 * fields. The RSA key class extends it with modulus and exponent. It has plain getters and setters
 * and does no validation.
 */
package com.tormerel.rest.api.oauth2.jwks.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

public class JsonWebKeyDto implements IDtoSerializableAsJson {

    @Expose
    @SerializedName("kty")
    @Schema(name = "key type", example = "RSA")
    private String keyType;

    @Expose
    @SerializedName("alg")
    @Schema(name = "algorithm", example = "RS256")
    private String algorithm;

    @Expose
    @SerializedName("kid")
    @Schema(name = "key id", example = "2020-07-09")
    private String keyId;

    /**
     * Defaults to "sig", so a new key is declared a signing key without a setter call. setUse can
     * still replace the value, including with null.
     */
    @Expose
    @SerializedName("use")
    @Schema(name = "use", example = "sig")
    private String use = "sig";

    public JsonWebKeyDto() {}

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

}
