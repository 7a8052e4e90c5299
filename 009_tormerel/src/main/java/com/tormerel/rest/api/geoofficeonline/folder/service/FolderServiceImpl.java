/*
 * Implements FolderService by turning ServiceCredentials into a base URL plus basic authentication
 * carrying an EncryptedPassword. It then calls the injected GeoOfficeOnlineFunctionService, either
 * directly or through GeoOfficeOnlineFolders, and maps the results to DTOs with FolderDtoMapper.
 * Each call runs inside a LogScope closed by try-with-resources. Handled failures are logged at
 * info level and rethrown as the value built by ThrowableUtil.create.
 */
package com.tormerel.rest.api.geoofficeonline.folder.service;

import com.tormerel.functions.impl.geooffice.agda.soap.Ordner;

import com.google.inject.Inject;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.functions.controller.crypto.password.EncryptedPassword;
import com.tormerel.functions.impl.geooffice.online.GeoOfficeOnlineFolders;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineContext;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineFunctionService;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.folder.service.dto.FolderDtoMapper;
import com.tormerel.rest.api.geoofficeonline.folder.service.dto.GeoOfficeOnlineFolderDto;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public class FolderServiceImpl implements FolderService {

    @Inject
    private GeoOfficeOnlineFunctionService client;

    @Override
    public GeoOfficeOnlineFolderDto createFolder(final ServiceCredentials credentials, final String folderName) {
        try (final LogScope scope = new LogScope("Creating GeoOffice Online folder...", Logs.CONTROLLER)) {
            // The id from the client is passed through unchanged; the resource treats 0 as an
            // already existing folder.
            final long folderId = client.createFolder(buildRequest(credentials), folderName);
            return FolderDtoMapper.createDto(folderId, folderName);
        } catch (RemoteException | UncheckedException e) {
            if (Logs.CONTROLLER.isInfoEnabled()) {
                Logs.CONTROLLER.info("Cannot create GeoOffice Online folder: " + e);
            }
            throw ThrowableUtil.create("Cannot create GeoOffice Online folder", e);
        }
    }

    @Override
    public List<GeoOfficeOnlineFolderDto> listFolders(final ServiceCredentials credentials) {
        try (final LogScope scope = new LogScope("Getting GeoOffice Online folders...", Logs.CONTROLLER)) {
            // Unlike createFolder, this path hands base URL, client and authentication separately
            // to GeoOfficeOnlineFolders, and only UncheckedException is caught and rethrown.
            final Collection<Ordner> folders = GeoOfficeOnlineFolders.getFolders(getBaseUrl(credentials), client, createCredentials(credentials));
            return FolderDtoMapper.toDtoList(folders);
        } catch (UncheckedException e) {
            if (Logs.CONTROLLER.isInfoEnabled()) {
                Logs.CONTROLLER.info("Cannot get the GeoOffice Online folders: " + e);
            }
            throw ThrowableUtil.create("Cannot get the GeoOffice Online folders", e);
        }
    }

    private static GeoOfficeOnlineContext buildRequest(final ServiceCredentials credentials) {
        return new GeoOfficeOnlineContext(getBaseUrl(credentials), createCredentials(credentials));
    }

    private static String getBaseUrl(final ServiceCredentials credentials) {
        return credentials.baseUrl;
    }

    /**
     * The stored password string is wrapped as an EncryptedPassword and sent with the user as
     * basic authentication; a fresh Authentication is built on every call.
     */
    private static Authentication createCredentials(final ServiceCredentials credentials) {
        return new BasicAuthentication(credentials.user, new EncryptedPassword(credentials.password));
    }

}
