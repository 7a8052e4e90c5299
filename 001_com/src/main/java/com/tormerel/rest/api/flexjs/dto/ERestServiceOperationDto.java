/*
 * Lists the service operations by their lower-case names and resolves an operation name back to
 * its constant.
 */
package com.tormerel.rest.api.flexjs.dto;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("squid:S1192")
public enum ERestServiceOperationDto {
    INFO("info"),
    LAYERS("layers"),
    LEGEND("legend"),
    EXPORT("export"),
    QUERY("query"),
    IDENTIFY("identify"),
    TILE("tile");

    private String name;

    ERestServiceOperationDto(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The match is exact and case-sensitive, so "Export" gives empty. Null also gives empty, since
     * no constant has a null name.
     */
    public static Optional<ERestServiceOperationDto> forName(String operation) {
        for (var value : ERestServiceOperationDto.values()) {
            if (StringUtils.equals(value.name, operation)) {
                return Optional.of(value);
            }
        }

        return Optional.empty();
    }
}
