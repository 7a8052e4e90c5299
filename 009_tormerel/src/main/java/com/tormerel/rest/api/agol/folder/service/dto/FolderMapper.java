/*
 * Turns a portal's user-content response into FolderDto objects. toFolders rejects a null
 * response, has PortalApi parse the response content and maps every PortalFolder to a FolderDto,
 * keeping the order in which the portal listed them.
 */
package com.tormerel.rest.api.agol.folder.service.dto;

import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.weboffice.portalapi.PortalApi;
import com.tormerel.weboffice.portalapi.PortalFolder;
import com.tormerel.weboffice.portalapi.PortalUserContent;

import java.util.List;
import java.util.stream.Collectors;

public class FolderMapper {
    private FolderMapper() {
    }

    public static List<FolderDto> toFolders(PortalResponse response) {
        requireResponse(response);
        return mapFolders(parseContent(response));
    }

    private static List<FolderDto> mapFolders(PortalUserContent portalUserContent) {
        return portalUserContent.getFolders().stream().map(FolderMapper::toFolderDto).collect(Collectors.toList());
    }

    private static FolderDto toFolderDto(PortalFolder portalFolder) {

        // The folder id goes in unchanged, while the title passes through setTitle, which replaces
        // null with an empty string.
        FolderDto folderDto = new FolderDto(portalFolder.getFolderId());
        folderDto.setTitle(portalFolder.getTitle());
        return folderDto;
    }

    private static PortalUserContent parseContent(PortalResponse response) {
        return PortalApi.parseUserContent(response.getContent());
    }

    private static void requireResponse(PortalResponse response) {
        if (response == null) {
            throw new IllegalArgumentException("response parameter cannot be null");
        }
    }
}
