/*
 * Updates an existing AGOL web map item, identified by the item id given to the nested Builder;
 * the constructor is package-private, so outside this package instances come only from that
 * Builder. build() sets up portal access and a WebMapItem carrying the id and the new title,
 * snippet, folder and tags. It also records the group project and map view name. updateWebMap
 * checks the group project, adds it to the session and selects the user's TOC map view. It then
 * sends updateItem through FunctionFactory, fails on an unsuccessful response and parses the reply
 * with WebMapParser.parseAddItemResult.
 */
package com.tormerel.rest.api.agol.webmap.operation;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.core.FunctionFactory;
import com.tormerel.functions.impl.core.JsonResponse;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.model.LabeledValue;
import com.tormerel.functions.impl.portal.token.PortalAuth;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.webmap.model.WebMapItem;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.agol.webmap.dto.WebMap;
import com.tormerel.rest.api.agol.webmap.dto.WebMapParser;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * An operation which updates an existing web map.
 */
public class UpdateWebMapOperation implements UserTocServiceAccess, IRestOperationOnConfiguredProject {

    /**
     * Both are assigned in configurePortal and are null before build runs.
     */
    private PortalUrl portal;
    private PortalAuth request;

    /**
     * Payload holding the item id and the new values; buildRequest sends it as is.
     */
    private WebMapItem webMapBuilder;

    private String groupProject;
    private String userId;

    UpdateWebMapOperation() {
    }

    public WebMap updateWebMap() {
        try {
            // A null group project throws NullPointerException and a blank one
            // IllegalArgumentException, before the session or the portal is touched.
            Validate.notBlank(groupProject);
            addGroupProjectToSession(groupProject);
            // Placed after addGroupProjectToSession so the map view lookup sees the session with
            // the group project added.
            initSession();
            final JsonResponse response = buildRequest();
            ensureSuccess(response);
            final WebMap result = WebMapParser.parseAddItemResult(response);
            return result;
        } catch (final Exception x) {
            Logs.CONTROLLER.error(x.toString());
            throw x;
        }
    }

    private void initSession() {
        getTocService().getUserToc().setConfigView(resolveSession());
    }

    private TocConfigView resolveSession() {
        // defaultSession() is an argument to orElse, so it always runs, even when a named map view
        // exists.
        return findSession().orElse(defaultSession());
    }

    private Optional<TocConfigView> findSession() {
        // A blank userId means no lookup. An unknown name makes getMapViewByName return null,
        // which ofNullable maps to empty, so the default view is used.
        if (StringUtils.isBlank(userId)) {
            return Optional.empty();
        } else {
            return Optional.ofNullable(ProjectSession.getCurrent().getMapViews().getMapViewByName(userId));
        }
    }

    private static TocConfigView defaultSession() {
        return ProjectSession.getCurrent().getMapViews().getDefaultMapView();
    }

    private JsonResponse buildRequest() {
        final FunctionFactory factory = new FunctionFactory(portal, request);
        return factory.updateItem(webMapBuilder);
    }

    /**
     * An unsuccessful response becomes an exception whose message is the full response text.
     */
    private static void ensureSuccess(final JsonResponse response) {
        if (!isSuccess(response)) {
            throwFailure(response);
        }
    }

    private static boolean isSuccess(final JsonResponse response) {
        return response.isSuccess();
    }

    private static void throwFailure(final JsonResponse response) {
        throw ThrowableUtil.create(response.asString());
    }

    void configurePortal(final String agolUrl, final String agolUser, final Password agolPassword) {
        // Only the URL is validated here.
        Validate.notBlank(agolUrl, "Argument with portal URL must not be blank!");
        this.portal = new PortalUrl(agolUrl);
        this.request = new PortalAuth(portal, agolUser, agolPassword);
    }

    void configureMap(final String webMapId, final String webMap, final String tags, final String summary, final String folderName) {
        webMapBuilder = new WebMapItem();
        // The id is set first, then the builder values are copied into the item as given, nulls
        // included.
        setItemId(webMapId);
        setTitle(webMap);
        setSnippet(summary);
        setDefinition(folderName);
        addTags(tags);
    }

    private void setItemId(final String webMapId) {
        webMapBuilder.setIdentifier(webMapId);
    }

    private void setTitle(final String webMap) {
        webMapBuilder.setTitle(webMap);
    }

    private void setSnippet(final String summary) {
        webMapBuilder.setSnippet(summary);
    }

    private void setDefinition(final String folderName) {
        webMapBuilder.setFolder(new LabeledValue(folderName));
    }

    /**
     * Comma split with no trimming; String.split drops trailing empty pieces but keeps leading and
     * middle ones, so ',a,,b' yields '', 'a', '', 'b'. Blank or null tags add nothing.
     */
    private void addTags(final String tags) {
        if (StringUtils.isBlank(tags)) {
            return;
        }

        final String[] tagsArray = tags.split(",");
        for (final String tag : tagsArray) {
            webMapBuilder.addTag(tag);
        }
    }

    void setGroupProject(final String groupProject) {
        this.groupProject = groupProject;
    }

    void setUserId(final String userId) {
        this.userId = userId;
    }

    @Override
    public Object run() {
        return updateWebMap();
    }

    public static class Builder {

        private String itemId;
        private String title;
        private String tags;
        private String snippet;
        private String definition;

        private String groupProject;
        private String userId;

        private String portalUrl;
        private String username;
        private Password credentials;

        public Builder setItemId(final String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder setTags(final String tags) {
            this.tags = tags;
            return this;
        }

        public Builder setSnippet(final String snippet) {
            this.snippet = snippet;
            return this;
        }

        public Builder setDefinition(final String definition) {
            this.definition = definition;
            return this;
        }

        public Builder setGroupProject(final String groupProject) {
            this.groupProject = groupProject;
            return this;
        }

        public Builder setUserId(final String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPortalUrl(final String portalUrl) {
            this.portalUrl = portalUrl;
            return this;
        }

        public Builder setUsername(final String username) {
            this.username = username;
            return this;
        }

        public Builder setCredentials(final Password credentials) {
            // A new Password is made from the argument instead of keeping the caller's object.
            this.credentials = new Password(credentials);
            return this;
        }

        /**
         * Portal setup runs first, so a blank URL fails in build. The item id and group project
         * are not validated here, and unset values arrive as null.
         */
        public UpdateWebMapOperation build() {
            final UpdateWebMapOperation operation = new UpdateWebMapOperation();
            operation.configurePortal(portalUrl, username, credentials);
            operation.configureMap(itemId, title, tags, snippet, definition);
            operation.setGroupProject(groupProject);
            operation.setUserId(userId);
            return operation;
        }

    }
}
