/*
 * Contract for the folder operations the REST resource delegates to, each taking the caller's
 * credentials for the remote service.
 */
package com.tormerel.rest.api.geoofficeonline.folder.service;

import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.folder.service.dto.GeoOfficeOnlineFolderDto;

import java.util.List;

public interface FolderService extends IRestService {

    List<GeoOfficeOnlineFolderDto> listFolders(ServiceCredentials credentials);

    GeoOfficeOnlineFolderDto createFolder(ServiceCredentials credentials, String folderName);

}
