/*
 * Lists response mime types with their media type string and whether the content is binary. Only
 * the image types are binary, and ERestResponseFormatDto uses this flag to split text formats from
 * binary ones.
 */
package com.tormerel.rest.api.flexjs.dto;

@SuppressWarnings("squid:S1192")
public enum ERestMimeTypeDto {
    JSON(false, "application/json"),
    PJSON(false, "application/pjson"),
    HTML(false, "text/html"),
    IMAGE(true, "image/*"),
    IMAGE_PNG(true, "image/png"),
    IMAGE_JPG(true, "image/jpg");

    private final boolean binary;

    private final String name;

    ERestMimeTypeDto(boolean binary, String name) {
        this.binary = binary;
        this.name = name;
    }

    public boolean isBinary() {
        return binary;
    }

    public String getName() {
        return name;
    }
}
