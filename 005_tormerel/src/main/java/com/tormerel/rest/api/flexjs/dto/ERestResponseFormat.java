/*
 * Response formats that a request parameter can select. Each one pairs a MIME type with the
 * parameter value that chooses it, plus a media format for concrete image types. Plain lookup,
 * text-only lookup and binary lookup search the constants in declaration order and return the
 * first case-insensitive match.
 */
package com.tormerel.rest.api.flexjs.dto;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public enum ERestResponseFormat {

    JSON(ERestMimeType.JSON, null, "json"),
    PJSON(ERestMimeType.PJSON, null, "pjson"),
    HTML(ERestMimeType.HTML, null, "html"),
    XML(ERestMimeType.XML, null, "xml"),
    IMAGE(ERestMimeType.IMAGE, null, "image"),
    /**
     * Three constants share "image", so the plain lookup for "image" always returns IMAGE, the
     * first declared. IMAGE_PNG and IMAGE_JPG are reached only through the binary lookup with a
     * media format.
     */
    IMAGE_PNG(ERestMimeType.IMAGE_PNG, ERestMediaFormatDto.PNG, "image"),
    IMAGE_JPG(ERestMimeType.IMAGE_JPG, ERestMediaFormatDto.JPG, "image");

    // ---------------------------------------------------------------------------------------------

    private final ERestMimeType mimeType;

    private final ERestMediaFormatDto mediaFormat;

    private final String requestParamValue;

    // ---------------------------------------------------------------------------------------------

    private ERestResponseFormat(final ERestMimeType mimeType, final ERestMediaFormatDto mediaFormat, final String requestParamValue) {
        this.mimeType = mimeType;
        this.mediaFormat = mediaFormat;
        this.requestParamValue = requestParamValue;
    }

    public ERestMimeType getMimeType() {
        return this.mimeType;
    }

    public Optional<ERestMediaFormatDto> getMediaFormat() {
        return Optional.ofNullable(this.mediaFormat);
    }

    public String getMimeTypeString() {
        return this.mimeType.getName();
    }

    public String getRequestParamValue() {
        return this.requestParamValue;
    }

    /**
     * A blank value gives empty; "JSON" and "json" both give JSON.
     */
    public static Optional<ERestResponseFormat> forRequestParamValue(final String requestParamValue) {
        if (StringUtils.isNotBlank(requestParamValue)) {
            for (final ERestResponseFormat responseFormat : ERestResponseFormat.values()) {
                if (StringUtils.equalsIgnoreCase(responseFormat.requestParamValue, requestParamValue)) {
                    return Optional.of(responseFormat);
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Binary constants are skipped, so "image" gives empty while "html" gives HTML.
     */
    public static Optional<ERestResponseFormat> forRequestParamValueText(final String requestParamValue) {
        if (StringUtils.isNotBlank(requestParamValue)) {
            for (final ERestResponseFormat responseFormat : ERestResponseFormat.values()) {
                if (!responseFormat.mimeType.isBinary()) {
                    if (StringUtils.equalsIgnoreCase(responseFormat.requestParamValue, requestParamValue)) {
                        return Optional.of(responseFormat);
                    }
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Needs both arguments, and the constant's MIME type must equal the media format's. For
     * ("image", PNG), PNG's type is IMAGE_PNG, so IMAGE_PNG is returned. IMAGE is skipped here
     * because its type IMAGE matches neither PNG's nor JPG's. ("json", PNG) gives empty because
     * JSON is not binary.
     */
    public static Optional<ERestResponseFormat> forRequestParamValueBinary(final String requestParamValue, final ERestMediaFormatDto mediaFormat) {
        if (StringUtils.isNotBlank(requestParamValue) && mediaFormat != null) {
            for (final ERestResponseFormat responseFormat : ERestResponseFormat.values()) {
                if (responseFormat.mimeType.isBinary()) {
                    if (StringUtils.equalsIgnoreCase(responseFormat.requestParamValue, requestParamValue) && responseFormat.mimeType == mediaFormat.getMimeType()) {
                        return Optional.of(responseFormat);
                    }
                }
            }
        }

        return Optional.empty();
    }

}
