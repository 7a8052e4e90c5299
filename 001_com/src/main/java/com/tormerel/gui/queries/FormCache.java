/*
 * Caches rendered forms per ProjectSession under a string key built from the subaction, current
 * language, browser, GUI client and an optional user key. getCached returns null when the session
 * has no cache yet, and also when the cache reports the object as evicted. putCached creates a
 * session's cache on first use. isAvailable answers whether a subaction's form may be served this
 * way; it is false in development builds and for several subactions that depend on the current
 * session state.
 */
package com.tormerel.gui.queries;

import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.BrowserInfo;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.UserFilter;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class FormCache {

    private static final String SEPARATOR = "#";
    /**
     * One cache per session. This class adds caches but never removes one.
     */
    private static Map<ProjectSession, Cache<String, ComponentRenderer>> formCaches;

    static {
        formCaches = new ConcurrentHashMap<ProjectSession, Cache<String, ComponentRenderer>>();
    }

    private FormCache() {
    }

    /**
     * Returns whatever the session cache holds for the key. The eviction error code is logged as a
     * failover and turned into null, and any other unchecked exception propagates.
     */
    public static ComponentRenderer getCached(ProjectSession ps, Subaction_List subaction, String userInfoKeyString) {
        try {
            // The map is read here without a lock; being concurrent, it may take puts meanwhile.
            if (formCaches.containsKey(ps) == false) {
                return null;
            }
            String key = buildKey(subaction, userInfoKeyString);
            // Only logs when the key is present; the lookup below runs either way.
            if (Logs.CLIENT.isDebugEnabled() && formCaches.get(ps).containsKey(key)) {
                Logs.CLIENT.debug("Form already cached. Key: " + key + " - " + ps.toString());
            }
            return formCaches.get(ps).get(key);
        } catch (UncheckedException e) {
            if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
                ThrowableUtil.create("form " + buildKey(subaction, userInfoKeyString) + " no more in the cache " + formCaches.toString(), e, LOG_ERROR_CODE.FAILOVER).log();
                return null;
            }
            throw e;
        }
    }

    /**
     * The check and the creation are synchronized on the map, so two threads cannot both create a
     * cache for one session and have one replace the other. The put itself runs outside the lock.
     */
    public static void putCached(ProjectSession ps, Subaction_List subaction, String userInfoKeyString,
            ComponentRenderer gui) {
        synchronized (formCaches) {
            if (formCaches.containsKey(ps) == false) {
                Cache<String, ComponentRenderer> cache = new Cache<String, ComponentRenderer>(
                        "TIBCO (HTML) forms of the project " + ps.getIdentifier() + " and group " + ps.getGroupName(),
                        ComponentRenderer.class);
                formCaches.put(ps, cache);
            }
        }
        formCaches.get(ps).put(buildKey(subaction, userInfoKeyString), gui);
    }

    /**
     * Parts are joined with "#" in the order subaction, language, browser, client, then the user
     * key. Example: GET___STOREDQUERYFORM on a mobile client with user key "u1" gives a key ending
     * in "#all_browsers#mobile#u1".
     */
    private static String buildKey(Subaction_List subaction, String userInfoKeyString) {
        GuiClient cassette = null;
        StringBuilder builder = new StringBuilder(subaction.value()).append(SEPARATOR);
        builder.append(Language.getCurrent().toString()).append(SEPARATOR);
        // Only tool markup forms differ per browser; every other subaction shares one browser
        // slot.
        if (isToolMarkup(subaction)) {
            builder.append(BrowserInfo.getBrowser().name());
        } else {
            builder.append("all_browsers");
        }
        builder.append(SEPARATOR);
        if (isHtmlCapable(subaction)) {
            // Defaults to html, and flexflash is checked before mobile, so it wins if both apply.
            cassette = GuiClient.html;
            if (ClientFacade.isFlexFlash()) {
                cassette = GuiClient.flexflash;
            } else if (ClientFacade.isMobile()) {
                cassette = GuiClient.mobile;
            }
            builder.append(cassette.name());
        } else {
            builder.append("all_guis");
        }
        // An empty key or DEFAULT_FORM_IDENTIFIER adds nothing, so those requests share the entry
        // of the plain key.
        if (!Objects.isVoid(userInfoKeyString) && !"DEFAULT_FORM_IDENTIFIER".equals(userInfoKeyString)) {
            builder.append(SEPARATOR).append(userInfoKeyString);
        }
        String key = builder.toString();
        if (cassette != null) {
            cassette.traceMessage("form cache key = " + key);
        }
        return key;
    }

    private static boolean isToolMarkup(Subaction_List subaction) {
        return subaction == Subaction_List.TOOLMARKUP;
    }

    private static boolean isHtmlCapable(Subaction_List subaction) {
        if (subaction == null) {
            return false;
        }
        switch (subaction) {
            case GET___STOREDQUERYFORM:
            case TOOLPRINT:
            case TOOLEDIT:
            case TOOLMARKUP:
                return true;
        }
        return false;
    }

    /**
     * True only when the subaction is not print-only, needs no layer check, is not blocked as
     * geoprocessing, and the build is not a development build.
     */
    public static boolean isAvailable(Subaction_List subaction) {
        return !isPrintOnly(subaction) && !requiresLayerCheck(subaction)
                && !isGeoprocessingDisabled(subaction)
                && !BuildInfo.isDevelopmentBuild();
    }

    /**
     * A stored query form needs the check when a time-aware session has at least one enabled
     * filter. TOOLEDIT needs it when edit values are present. A null subaction, or any subaction
     * not listed, gives false.
     */
    private static boolean requiresLayerCheck(Subaction_List subaction) {
        boolean doCheck = false;
        if (subaction == null) {
            return doCheck;
        }
        switch (subaction) {
            case GET___STOREDQUERYFORM:
                Optional<FilterRegistry> tas = TimeAwareSupport.getTimeAwareSession();
                if (tas.isPresent()) {
                    for (UserFilter filter : tas.get().getFilters()) {
                        if (filter.isEnabled()) {
                            doCheck = true;
                            break;
                        }
                    }
                }
                break;
            case TOOLSELECT:
            case TOOLMARKUP:
            case TOOLBUFFER:
            case TOOLIDENTIFY:
            case TOOLIDENTIFY___THEMES:
            case TOOLCOORDSEARCH:
            case SNAPGUI:
                ProjectSession ps = ProjectSession.getCurrent();
                // Tool forms need a layer check when geodata upload is permitted or the layer choice
                // follows the visible layers (tool state).
                doCheck = ps.isFunctionalityPermitted((IFunctionality) TOOL.UPLOAD_GEODATA) || ps.getProject().isLayerChoiceVisibleOnly();
                break;
            case TOOLEDIT:
                doCheck = ExternalEditSession.getEditValues() != null;
            default:
                break;
        }
        return doCheck;
    }

    /**
     * True for TOOLPRINT, TOOLPRINT___DYNFIELDS and TOOLBUFFER, and false for all others,
     * including null.
     */
    private static boolean isPrintOnly(Subaction_List subaction) {
        if (subaction == null) {
            return false;
        }
        switch (subaction) {
            case TOOLPRINT:
            case TOOLPRINT___DYNFIELDS:
            case TOOLBUFFER:
                return true;
        }
        return false;
    }

    /**
     * Only TOOLGEOPROCESSING counts, and only while user management is active.
     */
    private static boolean isGeoprocessingDisabled(Subaction_List subaction) {
        if (subaction == null) {
            return false;
        }
        if (!UserManager.isUserManagementActive()) {
            return false;
        }
        switch (subaction) {
            case TOOLGEOPROCESSING:
                return true;
        }
        return false;
    }
}
