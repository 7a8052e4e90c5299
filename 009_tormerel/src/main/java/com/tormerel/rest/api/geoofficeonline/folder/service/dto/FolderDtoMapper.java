/*
 * Converts remote Ordner records, or a created id and name, into GeoOfficeOnlineFolderDto
 * instances.
 */
package com.tormerel.rest.api.geoofficeonline.folder.service.dto;

import com.tormerel.functions.impl.geooffice.agda.soap.Ordner;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public final class FolderDtoMapper {

    private FolderDtoMapper() {
    }

    /**
     * Keeps the iteration order of the given collection and returns an empty list for an empty
     * one.
     */
    public static List<GeoOfficeOnlineFolderDto> toDtoList(final Collection<Ordner> folders) {
        return folders.stream().map(FolderDtoMapper::toDto).collect(Collectors.toList());
    }

    private static GeoOfficeOnlineFolderDto toDto(final Ordner ordner) {
        final GeoOfficeOnlineFolderDto dto = new GeoOfficeOnlineFolderDto();
        dto.folderId = ordner.getOrdnernr();
        dto.folderName = ordner.getOrdnername();
        return dto;
    }

    /**
     * Boxing the primitive id means a created DTO never has a null folderId; the name is stored as
     * given.
     */
    public static GeoOfficeOnlineFolderDto createDto(final long folderId, final String folderName) {
        final GeoOfficeOnlineFolderDto dto = new GeoOfficeOnlineFolderDto();
        dto.folderId = folderId;
        dto.folderName = folderName;
        return dto;
    }

}
