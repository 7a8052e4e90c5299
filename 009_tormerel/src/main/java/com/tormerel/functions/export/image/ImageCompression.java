/*
 * Lists the compression choices the image exporters accept, each with the label they pass to the
 * ImageIO write param as the compression type, and maps the project's export setting onto them.
 */
package com.tormerel.functions.export.image;

import com.tormerel.core.config.project.Export_Compression_List;

import org.apache.commons.lang3.Validate;

/**
 * Image Compression
 *
 */
public enum ImageCompression {
    NONE("None"),
    LZW("LZW"),
    JPEG("JPEG");

    private final String label;

    private ImageCompression(final String label) {
        this.label = label;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * A null value fails Validate.notNull before the switch. The setting's JPG maps to JPEG, and
     * any constant not listed raises an AssertionError.
     */
    public static ImageCompression fromList(final Export_Compression_List value) {
        Validate.notNull(value);
        switch (value) {
        case NONE:
            return NONE;
        case JPG:
            return JPEG;
        case LZW:
            return LZW;
        default:
            throw new AssertionError("valid export compression expected");
        }
    }
}
