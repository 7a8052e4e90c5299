/*
 * Maps image media formats to their mime type, image format and file extension. A format can be
 * resolved from an EImageFormat or from a request parameter value. Both lookups scan values() in
 * declaration order and return null, not an Optional, when nothing matches.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.tormerel.comm.image.EImageFormat;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("squid:S1192")
public enum ERestMediaFormatDto {
    PNG(ERestMimeTypeDto.IMAGE_PNG, EImageFormat.PNG, "png", "png", "png8", "png24", "png32"),
    JPG(ERestMimeTypeDto.IMAGE_JPG, EImageFormat.JPG, "jpg", "jpg", "jpeg");

    private final ERestMimeTypeDto mimeType;
    private final EImageFormat imageFormat;
    private final String extension;
    /**
     * Accepted request parameter spellings, all in lower case. The first constructor string after
     * the image format is the extension and the rest land here, so PNG accepts "png", "png8",
     * "png24" and "png32".
     */
    private final String[] requestParamValues;

    ERestMediaFormatDto(ERestMimeTypeDto mimeType, EImageFormat imageFormat, String extension,
                        String... requestParamMappings) {
        this.mimeType = mimeType;
        this.imageFormat = imageFormat;
        this.extension = extension;
        this.requestParamValues = requestParamMappings;
    }

    public String getExtension() {
        return extension;
    }

    public ERestMimeTypeDto getMimeType() {
        return mimeType;
    }

    public EImageFormat getImageFormat() {
        return imageFormat;
    }

    public static ERestMediaFormatDto forImageFormat(EImageFormat imageFormat) {
        // A null image format returns null without scanning.
        if (imageFormat != null) {
            for (var restMediaFormatDto : values()) {
                if (restMediaFormatDto.imageFormat == imageFormat) {
                    return restMediaFormatDto;
                }
            }
        }
        return null;
    }

    public static ERestMediaFormatDto forRequestParamValue(String value) {
        if (StringUtils.isNotBlank(value)) {
            for (var restMediaFormatDto : values()) {
                // Input is lowercased before the match, so "PNG24" resolves to PNG; stored values
                // must stay lower case for this to keep working.
                if (ArrayUtils.contains(restMediaFormatDto.requestParamValues, value.toLowerCase())) {
                    return restMediaFormatDto;
                }
            }
        }
        return null;
    }
}
