/*
 * Names the two service locations, local and remote, by lower-case strings.
 */
package com.tormerel.rest.api.flexjs.dto;

@SuppressWarnings("squid:S1192")
public enum ERestServiceLocationTypeDto {
    LOCAL("local"),
    REMOTE("remote");

    private final String name;

    ERestServiceLocationTypeDto(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
