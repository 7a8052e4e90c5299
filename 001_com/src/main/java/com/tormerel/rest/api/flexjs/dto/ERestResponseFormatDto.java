/*
 * Lists response formats, each tying a mime type, an optional media format and the request
 * parameter value that selects it. Three lookups match a parameter value case-insensitively in
 * declaration order. One searches all formats, one searches only text formats, and one searches
 * binary formats whose mime type also equals a given media format's. Each lookup returns an empty
 * Optional on blank input.
 */
package com.tormerel.rest.api.flexjs.dto;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("squid:S1192")
public enum ERestResponseFormatDto {
    JSON(ERestMimeTypeDto.JSON, null, "json"),
    PJSON(ERestMimeTypeDto.PJSON, null, "pjson"),
    HTML(ERestMimeTypeDto.HTML, null, "html"),
    /**
     * Three constants share the value "image", and IMAGE comes first, so the plain lookup always
     * returns IMAGE for it; IMAGE_PNG and IMAGE_JPG are reachable only through the binary lookup.
     */
    IMAGE(ERestMimeTypeDto.IMAGE, null, "image"),
    IMAGE_PNG(ERestMimeTypeDto.IMAGE_PNG, ERestMediaFormatDto.PNG, "image"),
    IMAGE_JPG(ERestMimeTypeDto.IMAGE_JPG, ERestMediaFormatDto.JPG, "image");

    private final ERestMimeTypeDto mimeType;
    private final ERestMediaFormatDto mediaFormat;
    private final String requestParamValue;

    ERestResponseFormatDto(ERestMimeTypeDto mimeType, ERestMediaFormatDto mediaFormat, String requestParamValue) {
        this.mimeType = mimeType;
        this.mediaFormat = mediaFormat;
        this.requestParamValue = requestParamValue;
    }

    public ERestMimeTypeDto getMimeType() {
        return mimeType;
    }

    public Optional<ERestMediaFormatDto> getMediaFormat() {
        return Optional.ofNullable(mediaFormat);
    }

    public String getMimeTypeString() {
        return mimeType.getName();
    }

    public String getRequestParamValue() {
        return requestParamValue;
    }

    public static Optional<ERestResponseFormatDto> forRequestParamValue(String responseFormat) {
        if (StringUtils.isNotBlank(responseFormat)) {
            for (var value : values()) {
                if (StringUtils.equalsIgnoreCase(value.requestParamValue, responseFormat)) {
                    return Optional.of(value);
                }
            }
        }
        return Optional.empty();
    }

    public static Optional<ERestResponseFormatDto> forRequestParamValueText(String responseFormat) {
        if (StringUtils.isNotBlank(responseFormat)) {
            for (var value : values()) {
                // Skips binary formats, so "image" gives empty here even though it matches by
                // text.
                if (!value.mimeType.isBinary() && StringUtils.equalsIgnoreCase(value.requestParamValue, responseFormat)) {
                    return Optional.of(value);
                }
            }
        }
        return Optional.empty();
    }

    public static Optional<ERestResponseFormatDto> forRequestParamValueBinary(String responseFormat,
                                                                              ERestMediaFormatDto mediaFormat) {
        // A null media format gives an empty result, just as blank text does.
        if (StringUtils.isNotBlank(responseFormat) && mediaFormat != null) {
            for (var value : values()) {
                // Example: "IMAGE" with JPG skips IMAGE because its mime type IMAGE differs from
                // JPG's IMAGE_JPG, skips IMAGE_PNG for the same reason, and returns IMAGE_JPG.
                if (value.mimeType.isBinary() && StringUtils.equalsIgnoreCase(value.requestParamValue, responseFormat)
                        && value.mimeType == mediaFormat.getMimeType()) {
                    return Optional.of(value);
                }
            }
        }
        return Optional.empty();
    }
}
