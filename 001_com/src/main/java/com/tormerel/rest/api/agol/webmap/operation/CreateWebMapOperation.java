/*
 * Creates a new AGOL web map item from values gathered by the nested Builder; the constructor is
 * package-private, so outside this package instances come only from that Builder. build() sets up
 * portal access and the WebMapItem, then records the group project and map view name. createWebMap
 * requires a non-blank group project and adds it to the session. It points the user's TOC at the
 * named map view or the default, sends addItem through FunctionFactory, fails on an unsuccessful
 * response and parses the result.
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
 * An operation which creates a new web map.
 */
public class CreateWebMapOperation implements UserTocServiceAccess, IRestOperationOnConfiguredProject {

    /**
     * Both are set together by configurePortal and stay null until build runs.
     */
    private PortalUrl portal;
    private PortalAuth request;

    /**
     * Item payload filled by configureMap and sent as is by buildRequest.
     */
    private WebMapItem webMapBuilder;

    private String groupProject;
    private String userId;

    CreateWebMapOperation() {
    }

    public WebMap createWebMap() {
        try {
            // Validate.notBlank throws NullPointerException for null and IllegalArgumentException
            // for blank, before the session or the portal is touched.
            Validate.notBlank(groupProject);
            addGroupProjectToSession(groupProject);
            // Runs after addGroupProjectToSession, so the map views are read from the project
            // session after the group project is added.
            initSession();
            final JsonResponse response = buildRequest();
            ensureSuccess(response);
            final WebMap result = WebMapParser.parseAddItemResponse(response);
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
        // orElse evaluates defaultSession eagerly, so the default map view is fetched even when a
        // named one is found.
        return findSession().orElse(defaultSession());
    }

    private Optional<TocConfigView> findSession() {
        // A blank userId skips the lookup. A name with no matching map view yields null, which
        // ofNullable turns into empty, so the default view is used.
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
        return factory.addItem(webMapBuilder);
    }

    /**
     * The whole response text becomes the exception message.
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
        // Only the URL is checked; user and password go to PortalAuth as given.
        Validate.notBlank(agolUrl, "Argument with portal URL must not be blank!");
        this.portal = new PortalUrl(agolUrl);
        this.request = new PortalAuth(portal, agolUser, agolPassword);
    }

    void configureMap(final String webMap, final String tags, final String summary, final String folderName) {
        webMapBuilder = new WebMapItem();
        setTitle(webMap);
        setSnippet(summary);
        setDefinition(folderName);
        addTags(tags);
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
     * Splits on commas without trimming, and String.split drops trailing empty pieces: 'a, b,,'
     * yields 'a' and ' b'. Blank or null tags add nothing.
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
        return createWebMap();
    }

    public static class Builder {

        private String title;
        private String tags;
        private String snippet;
        private String definition;

        private String groupProject;
        private String userId;

        private String portalUrl;
        private String username;
        private Password credentials;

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
            // Stores a new Password built from the argument rather than the caller's instance.
            this.credentials = new Password(credentials);
            return this;
        }

        /**
         * configurePortal runs first, so a blank portal URL fails here before the map is
         * configured. A blank group project is not caught until createWebMap, and unset fields
         * reach the operation as null.
         */
        public CreateWebMapOperation build() {
            final CreateWebMapOperation operation = new CreateWebMapOperation();
            operation.configurePortal(portalUrl, username, credentials);
            operation.configureMap(title, tags, snippet, definition);
            operation.setGroupProject(groupProject);
            operation.setUserId(userId);
            return operation;
        }

    }
}
