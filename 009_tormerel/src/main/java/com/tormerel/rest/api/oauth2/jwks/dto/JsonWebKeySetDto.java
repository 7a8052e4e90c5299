/*
 * Container for the "keys" array of a JSON Web Key Set, which starts empty.
 */
package com.tormerel.rest.api.oauth2.jwks.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class JsonWebKeySetDto implements IDtoSerializableAsJson {

    @Expose
    @SerializedName("keys")
    @Schema(name = "keys", example = "{}")
    private List<JsonWebKeyDto> keys = new ArrayList<>();

    public JsonWebKeySetDto() {}

    /**
     * Returns a copy, so callers cannot change the set through it; addKey is the way to append.
     */
    public List<JsonWebKeyDto> getKeys() {
        return new ArrayList<>(keys);
    }

    public void setKeys(List<JsonWebKeyDto> keys) {
        // Copies the argument, so later changes to the caller's list do not reach the set. A null
        // list makes the ArrayList copy throw NullPointerException.
        this.keys = new ArrayList<>(keys);
    }

    public void addKey(JsonWebKeyDto key) {
        this.keys.add(key);
    }

}
