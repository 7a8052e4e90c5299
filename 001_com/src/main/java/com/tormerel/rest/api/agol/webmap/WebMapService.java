/*
 * Creates, updates, fetches and lists AGOL web maps through one shared instance with no fields.
 * Each public method follows the same frame. It opens a TimedAction for logging and creates a
 * subsession reference from a key, then hands the work to a create, update, get or list operation.
 * Any exception is rethrown through ThrowableUtil.create with a message naming the step. The
 * finally block passes the subsession to removeSubsession and closes the timer. Listing first asks
 * FolderListOperation for the user's folders, then runs one ListWebMapsOperation per folder,
 * starting with the default folder value.
 */
package com.tormerel.rest.api.agol.webmap;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.portal.model.LabeledValue;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.api.agol.folder.list.FolderListOperation;
import com.tormerel.rest.api.agol.webmap.operation.CreateWebMapOperation;
import com.tormerel.rest.api.agol.webmap.operation.GetWebMapOperation;
import com.tormerel.rest.api.agol.webmap.operation.ListWebMapsOperation;
import com.tormerel.rest.api.agol.webmap.operation.UpdateWebMapOperation;
import com.tormerel.rest.api.agol.webmap.dto.WebMap;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A service for creating, updating and reading AGOL web maps. Using {@link #getInstance()}.
 */
public class WebMapService implements IRestServiceWithSession {

    /**
     * Added to every TimedAction in finally, so it is logged after a failure as well as after a
     * success.
     */
    private static final String DONE_MESSAGE = "Done!";

    private static WebMapService instance;

    private WebMapService() {
    }

    /**
     * Lazily creates the single instance; synchronized so that two concurrent first calls cannot
     * each construct one. The class has no instance fields, so the shared instance carries no
     * per-call state.
     */
    public static synchronized WebMapService getInstance() {
        if (instance == null) {
            instance = new WebMapService();
        }
        return instance;
    }

    public WebMap createWebMap(
            final String webMap,
            final String tags,
            final String summary,
            final String folderName,
            final String groupProject,
            final String groupName,
            final String agolUrl,
            final String agolUser,
            final Password agolPassword) {

        final TimedAction timedAction = new TimedAction("WebMapService, creating a new AGOL web map...", Logs.CONTROLLER);
        // Stays null if createSubsessionReference throws, and in that case removeSubsession in
        // finally receives null.
        SessionHolder subsession = null;
        try {
            subsession = createSubsessionReference(groupProject);
            // The builder copies every argument into the operation, and the create runs while the
            // subsession created from groupProject is open.
            final WebMap result = buildCreateOperation(webMap, tags, summary, folderName, groupProject, groupName, agolUrl, agolUser, agolPassword).createWebMap();
            return result;
        } catch (final Exception x) {
            throw ThrowableUtil.create("failed to create new AGOL web map", x);
        } finally {
            // Cleanup order is subsession removal, then the done message, then closing the timer;
            // all three run whether the create returned or threw.
            removeSubsession(subsession);
            timedAction.addMessage(DONE_MESSAGE);
            timedAction.close();
        }
    }

    public WebMap updateWebMap(
            final String webMapId,
            final String webMap,
            final String tags,
            final String summary,
            final String folderName,
            final String groupProject,
            final String groupName,
            final String agolUrl,
            final String agolUser,
            final Password agolPassword) {

        final TimedAction timedAction = new TimedAction("WebMapService, updating existing AGOL web map...", Logs.CONTROLLER);
        SessionHolder subsession = null;
        try {
            // Keyed by groupProject, the same key createWebMap uses, not by webMapId.
            subsession = createSubsessionReference(groupProject);
            final WebMap result = buildUpdateOperation(webMapId, webMap, tags, summary, folderName, groupProject, groupName, agolUrl, agolUser, agolPassword).updateWebMap();
            return result;
        } catch (final Exception x) {
            throw ThrowableUtil.create("failed to update existing AGOL web map", x);
        } finally {
            removeSubsession(subsession);
            timedAction.addMessage(DONE_MESSAGE);
            timedAction.close();
        }
    }

    /**
     * Parameter names and builder setters differ. folderName feeds setDefinition, which
     * configureMap turns into the item's folder label, and groupName feeds setUserId, which names
     * the map view the operation looks up.
     */
    private static UpdateWebMapOperation buildUpdateOperation(
            final String webMapId,
            final String webMap,
            final String tags,
            final String summary,
            final String folderName,
            final String groupProject,
            final String groupName,
            final String agolUrl,
            final String agolUser,
            final Password agolPassword) {

        return new UpdateWebMapOperation.Builder()
                .setItemId(webMapId)
                .setTitle(webMap)
                .setTags(tags)
                .setSnippet(summary)
                .setDefinition(folderName)
                .setGroupProject(groupProject)
                .setUserId(groupName)
                .setPortalUrl(agolUrl)
                .setUsername(agolUser)
                .setCredentials(agolPassword)
                .build();
    }

    /**
     * Same mapping as buildUpdateOperation minus the item id, since a new item has none yet.
     */
    private static CreateWebMapOperation buildCreateOperation(
            final String webMap,
            final String tags,
            final String summary,
            final String folderName,
            final String groupProject,
            final String groupName,
            final String agolUrl,
            final String agolUser,
            final Password agolPassword) {

        return new CreateWebMapOperation.Builder()
                .setTitle(webMap)
                .setTags(tags)
                .setSnippet(summary)
                .setDefinition(folderName)
                .setGroupProject(groupProject)
                .setUserId(groupName)
                .setPortalUrl(agolUrl)
                .setUsername(agolUser)
                .setCredentials(agolPassword)
                .build();
    }

    public WebMap getWebMap(
            final String webMapId,
            final String agolUrl,
            final String userid,
            final Password password) {

        final TimedAction timedAction = new TimedAction("WebMapService, getting the AGOL web map by the identifier...", Logs.CONTROLLER);
        SessionHolder subsession = null;
        try {
            // Here the subsession key is the web map id itself.
            subsession = createSubsessionReference(webMapId);
            final GetWebMapOperation operation = new GetWebMapOperation(webMapId, agolUrl, userid, password);
            return operation.fetchWebMap();
        } catch (final Exception x) {
            throw ThrowableUtil.create("failed to get the AGOL web map", x);
        } finally {
            removeSubsession(subsession);
            timedAction.addMessage(DONE_MESSAGE);
            timedAction.close();
        }
    }

    /**
     * Returns a list of all user's web maps from the AGOL server, collected from the default folder value
     * and from all user's folders.
     *
     * @param agolUrl      an AGOL portal URL
     * @param agolUser     an AGOL username
     * @param agolPassword an AGOL user password
     * @return a list of web maps
     */
    public List<WebMap> getWebMaps(
            final String agolUrl,
            final String agolUser,
            final Password agolPassword) {

        final TimedAction timedAction = new TimedAction("WebMapService, getting all user's AGOL web maps from all user's folders...", Logs.CONTROLLER);
        SessionHolder subsession = null;
        try {
            // The key joins portal and user, e.g. agolUrl P and agolUser u give P_u, so listings
            // for different users on one portal use different keys.
            subsession = createSubsessionReference(String.format("%s_%s", agolUrl, agolUser));
            // getFolderIds runs first as an argument, so a failure while listing folders stops the
            // call before any web map request. A failure in any single folder also aborts the
            // whole call with no partial result.
            return getWebMapsForFolders(agolUrl, agolUser, agolPassword, getFolderIds(agolUrl, agolUser, agolPassword));
        } catch (final Exception x) {
            throw ThrowableUtil.create("failed to get the web maps", x);
        } finally {
            removeSubsession(subsession);
            timedAction.addMessage(DONE_MESSAGE);
            timedAction.close();
        }
    }

    private static List<WebMap> getWebMapsForFolders(
            final String agolUrl,
            final String agolUser,
            final Password agolPassword,
            final List<String> folderIds) {

        final List<WebMap> webMaps = new ArrayList<>();
        // One request per folder id; results are concatenated in folder order with no duplicate
        // removal. With folders f1 and f2 the ids are default, f1, f2, and three requests are
        // made.
        for (final String folderId : folderIds) {
            webMaps.addAll(getWebMapsForFolder(agolUrl, agolUser, agolPassword, folderId));
        }
        return webMaps;
    }

    private static List<WebMap> getWebMapsForFolder(final String agolUrl, final String agolUser, final Password agolPassword, final String folderId) {
        // A fresh operation per folder, so a folder id set on one never carries over to the next.
        final ListWebMapsOperation operation = new ListWebMapsOperation(agolUrl, agolUser, agolPassword);
        operation.setFolderId(folderId);
        return operation.fetchWebMaps();
    }

    /**
     * The default entry is LabeledValue.empty().getValue(), the same value ListWebMapsOperation
     * uses when setFolderId is never called.
     */
    private static List<String> getFolderIds(final String agolUrl, final String agolUser, final Password agolPassword) {
        final List<String> result = new ArrayList<>();
        // the default folder value comes first, followed by the identifiers of the user's folders
        result.add(LabeledValue.empty().getValue());
        // Only the ids are kept, in the order fetchFolders returns them; the titles are dropped.
        final List<String> folders =
                new FolderListOperation(agolUrl, agolUser, agolPassword)
                        .fetchFolders()
                        .stream()
                        .map(Folder::getId)
                        .collect(Collectors.toList());
        result.addAll(folders);
        return result;
    }

}
