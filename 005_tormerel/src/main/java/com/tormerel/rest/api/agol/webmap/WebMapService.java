/*
 * Creates, updates, reads and lists a portal user's web maps through a lazily created shared
 * instance. Each public method opens a subsession and delegates to an operation object: a
 * builder-made create or update request, a get request, or one WebMapLister per folder. In finally
 * it removes the subsession and closes its progress log, and any failure is rethrown wrapped with
 * a message for that operation. Listing first collects folder ids, root first, through
 * FolderLister, then joins each folder's web maps into one list.
 */
package com.tormerel.rest.api.agol.webmap;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.sessionmanagement.SubsessionImpl;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.portal.config.folder.RootFolderProvider;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.api.agol.folder.operation.FolderLister;
import com.tormerel.rest.api.agol.webmap.operation.WebMapCreateRequest;
import com.tormerel.rest.api.agol.webmap.operation.WebMapGetRequest;
import com.tormerel.rest.api.agol.webmap.operation.WebMapLister;
import com.tormerel.rest.api.agol.webmap.operation.WebMapUpdateRequest;
import com.tormerel.rest.api.agol.webmap.dto.WebMap;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WebMapService implements IRestServiceWithSession {
    private static final String DONE_MESSAGE = "Done!";
    private static WebMapService instance;

    private WebMapService() {

    }

    /**
     * Because the method is synchronized, concurrent first calls cannot create two instances;
     * every later call still takes the lock.
     */
    synchronized public static WebMapService getInstance() {
        if (WebMapService.instance == null) {
            WebMapService.instance = new WebMapService();
        }
        return WebMapService.instance;
    }

    public WebMap createWebMap(final String portalUrl, final String portalUsername, final String folderId, final String title, final String subsessionKey, final String snippet, final String tags, final String thumbnailUrl, final Secret portalPassword) {
        ProgressLog p = new ProgressLog("WebMapService, creating a new AGOL web map...", Logs.CONTROLLER);
        SubsessionImpl subsession = null;
        try {
            // Create and update name the subsession after the caller's subsessionKey and also hand
            // that key to the request builder.
            subsession = createSubsessionReference(subsessionKey);
            final WebMapCreateRequest createRequest = WebMapService.buildCreateRequest(portalUrl, portalUsername, folderId, title, subsessionKey, snippet, tags, thumbnailUrl, portalPassword);
            // If building or executing the request throws, the exception is wrapped below, and the
            // finally block still removes the subsession.
            return createRequest.execute();
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("failed to create new AGOL web map", e);
        } finally {
            removeSubsession(subsession);
            p.log("Done!");
            p.close();
        }
    }

    /**
     * Follows the same steps as createWebMap, with webMapId added to pick the map to change.
     */
    public WebMap updateWebMap(final String portalUrl, final String portalUsername, final String folderId, final String webMapId, final String title, final String subsessionKey, final String snippet, final String tags, final String thumbnailUrl, final Secret portalPassword) {
        ProgressLog p = new ProgressLog("WebMapService, updating existing AGOL web map...", Logs.CONTROLLER);
        SubsessionImpl subsession = null;
        try {
            subsession = createSubsessionReference(subsessionKey);
            final WebMapUpdateRequest updateRequest = WebMapService.buildUpdateRequest(portalUrl, portalUsername, folderId, webMapId, title, subsessionKey, snippet, tags, thumbnailUrl, portalPassword);
            return updateRequest.execute();
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("failed to update existing AGOL web map", e);
        } finally {
            removeSubsession(subsession);
            p.log(DONE_MESSAGE);
            p.close();
        }


    }

    /**
     * Copies each argument into the builder one to one; no value is checked or altered here.
     */
    private static WebMapUpdateRequest buildUpdateRequest(final String portalUrl, final String portalUsername, final String folderId, final String webMapId, final String title, final String subsessionKey, final String snippet, final String tags, final String thumbnailUrl, final Secret portalPassword) {
        return new WebMapUpdateRequest.Builder().portalUrl(portalUrl).portalUsername(portalUsername)
                .folderId(folderId).webMapId(webMapId).title(title)
                .subsessionKey(subsessionKey).snippet(snippet).tags(tags)
                .thumbnailUrl(thumbnailUrl).portalPassword(portalPassword).build();
    }

    private static WebMapCreateRequest buildCreateRequest(final String portalUrl, final String portalUsername, final String folderId, final String title, final String subsessionKey, final String snippet, final String tags, final String thumbnailUrl, final Secret portalPassword) {
        return new WebMapCreateRequest.Builder()
                .portalUrl(portalUrl).portalUsername(portalUsername)
                .folderId(folderId).title(title).subsessionKey(subsessionKey)
                .snippet(snippet).tags(tags).thumbnailUrl(thumbnailUrl)
                .portalPassword(portalPassword).build();
    }

    public WebMap getWebMap(final String portalUrl, final String portalUsername, final String webMapId, final Secret portalPassword) {
        ProgressLog p = new ProgressLog("WebMapService, getting the AGOL web map by the identifier...", Logs.CONTROLLER);
        SubsessionImpl subsession = null;
        try {
            // This subsession is named by the portal URL alone, while listing appends the
            // username.
            subsession = createSubsessionReference(portalUrl);
            return new WebMapGetRequest(portalUrl,
                    portalUsername, webMapId,
                    portalPassword).execute();
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("failed to get the AGOL web map", e);
        } finally {
            removeSubsession(subsession);
            p.log(DONE_MESSAGE);
            p.close();
        }
    }

    public List<WebMap> getWebMaps(final String portalUrl, final String portalUsername, final Secret portalPassword) {
        ProgressLog p = new ProgressLog("WebMapService, getting all user's AGOL web maps from all user's folders...", Logs.CONTROLLER);
        SubsessionImpl subsession = null;
        try {
            // The portal URL and username are joined by an underscore, the same naming
            // FolderService uses.
            subsession = createSubsessionReference(String.format("%s_%s", portalUrl, portalUsername));
            // All folder ids are fetched before any web map is requested. A failure in either step
            // aborts the whole listing, and no partial result is returned.
            final List<String> folderIds = getFolderIds(portalUrl, portalUsername, portalPassword);
            return getWebMapsFromFolders(portalUrl, portalUsername, portalPassword, folderIds);
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("failed to get the web maps", e);
        } finally {
            removeSubsession(subsession);
            p.log("Done!");
            p.close();
        }
    }

    private static List<WebMap>
    getWebMapsFromFolders(final String portalUrl, final String portalUsername, final Secret portalPassword, final List<String> folderIds) {
        final List<WebMap> webMaps = new ArrayList<>();
        // Results are appended in folder-id order, so the root's maps come first. Example: a root
        // with 2 maps and one folder with 3 gives a list of 5, with the root's 2 at the front.
        for (final String folderId : folderIds) {
            webMaps.addAll(WebMapService.getWebMapsFromFolder(portalUrl, portalUsername, portalPassword, folderId));
        }
        return webMaps;
    }

    private static List<WebMap> getWebMapsFromFolder(final String portalUrl, final String portalUsername, final Secret portalPassword, final String folderId) {
        // A new lister is built for every folder, and its folder id is set before getWebMaps runs.
        final WebMapLister webMapLister = new WebMapLister(portalUrl, portalUsername, portalPassword);
        webMapLister.setFolderId(folderId);
        return webMapLister.getWebMaps();
    }

    /**
     * Gets all folder identifiers for a specific portal user, including the
     * root.
     *
     * @return Gets identifiers of user's folders.
     */
    private static List<String> getFolderIds(final String portalUrl, final String portalUsername, final Secret portalPassword) {
        final List<String> folderIds = new ArrayList<>();
        // The root id goes first, and the ids of the folders FolderLister returns follow in its
        // order. Example: a user with folders f1 and f2 yields [root, f1, f2].
        folderIds.add(RootFolderProvider.getInstance().getRootFolderId());
        final List<Folder> allFolders = new FolderLister(portalUrl, portalUsername, portalPassword).getFolders();
        folderIds.addAll(allFolders.stream().map(Folder::getId).collect(Collectors.toList()));
        return folderIds;
    }

}
