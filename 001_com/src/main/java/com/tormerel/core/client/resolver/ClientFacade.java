/*
 * Static entry point for asking which GUI client serves the current request. Resolution runs
 * through DesktopClientResolver and FlexClientResolver, with licence and project filters from a
 * ClientPredicateProvider that is fetched from the injector on first use. The is-checks compare
 * against one of two clients: the client named by the current call session, if it is licensed, or
 * else the project's configured desktop client. detectCurrent tries these checks in a fixed order,
 * and the JSP and tool-filter mappings translate a client into pages and tool sets.
 */
package com.tormerel.core.client.resolver;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.client.Client;
import com.tormerel.core.client.LegacyGuiClient;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui.toolconfig.AllToolFilter;
import com.tormerel.gui.toolconfig.DesktopToolFilter;
import com.tormerel.gui.toolconfig.MobileToolFilter;
import com.tormerel.gui.toolconfig.ToolClientFilter;

import java.util.Optional;

public class ClientFacade {

    /**
     * Filled on first use by getProvider from the application injector and reused afterwards.
     */
    private static ClientPredicateProvider provider;

    private ClientFacade() {
    }

    private static ClientPredicateProvider getProvider() {
        if (provider == null)
            provider = ApplicationLifecycle.getInjector().getInstance(ClientPredicateProvider.class);
        return provider;
    }

    public static GuiClient getDesktopClient() {
        // Without a project name the resolver finds no project and returns core.
        return new DesktopClientResolver().withPredicates(getProvider()).resolve();
    }

    public static GuiClient getClientForProject(String projectName) {
        return new DesktopClientResolver().withProjectName(projectName).withPredicates(getProvider()).resolve();
    }

    /**
     * The argument is used as a project name, and the result comes from that project's default
     * Flex client setting, so it is flexflash or flexjs.
     */
    public static GuiClient getClientForName(String projectName) {
        return new FlexClientResolver().withProjectName(projectName).resolve();
    }

    /**
     * Admin-controller calls never report a client here. A client named in the call parameters
     * counts only if the licence predicate accepts it. An unlicensed client falls through to
     * empty, as does any exception, which is logged.
     */
    protected static Optional<GuiClient> getCurrentClientOptional() {
        try {
            CallParameters callParameters = ExternalCallSession.getCurrent();
            if (callParameters != null) {
                if (RequestRoute.synadmin.equals(callParameters.getController())) {
                    return Optional.empty();
                } else if (callParameters.getClient() != null
                        && getProvider().getDesktopPredicate().test(callParameters.getClient())) {
                    return Optional.of(callParameters.getClient());
                }
            }
        } catch (Exception e) {
            ThrowableUtil.create(e).log();
        }
        return Optional.empty();
    }

    private static boolean sameClient(GuiClient first, GuiClient second) {
        return first == second;
    }

    /**
     * Starts from the default desktop client so that a missing session or an exception still
     * leaves a value. Admin-controller calls are treated as html, and other calls use their
     * project's configured desktop client.
     */
    protected static GuiClient currentClient() {
        GuiClient client = getDesktopClient();
        try {
            CallParameters callParameters = ExternalCallSession.getCurrent();
            if (callParameters != null) {
                if (RequestRoute.synadmin.equals(callParameters.getController())) {
                    client = GuiClient.html;
                } else {
                    client = getClientForProject(callParameters.getProject());
                }
            }
        } catch (Exception e) {
            ThrowableUtil.create(e).log();
        }
        return client;
    }

    /**
     * orElse evaluates its argument eagerly, so currentClient runs even when the request names a
     * client. For example, outside any call session the optional is empty and currentClient
     * returns core, so only isCore answers true.
     */
    private static boolean isClient(GuiClient client) {
        return getCurrentClientOptional().map(current -> sameClient(current, client))
                .orElse(sameClient(currentClient(), client));
    }
    
    public static boolean isFlexFlash() {
        return isClient(GuiClient.flexflash);
    }

    public static boolean isCore() {
        return isClient(GuiClient.core);
    }

    public static boolean isFlexJs() {
        return isClient(GuiClient.flexjs);
    }

    public static boolean isMobile() {
        return isClient(GuiClient.mobile);
    }

    public static boolean isHtml() {
        return isClient(GuiClient.html);
    }

    /**
     * Custom XML requests are recognised by a session attribute rather than by the client. A
     * failing session lookup is logged and counts as false.
     */
    public static boolean isCustomXml() {
        try {
            return Subsessions.getCurrentSession().hasAttribute(SessionAttribute.ID.CUSTOM_XML_REQUEST);
        } catch (Exception e) {
            ThrowableUtil.create(e).log();
        }
        return false;
    }

    public static boolean isSynservice() {
        try {
            CallParameters callParameters = ExternalCallSession.getCurrent();
            if (callParameters != null) {
                return RequestRoute.synservice == callParameters.getController();
            }
        } catch (Exception e) {
            ThrowableUtil.create(e).log();
        }
        return false;
    }

    public static boolean isMapWidget() {
        try {
            CallParameters callParameters = ExternalCallSession.getCurrent();
            if (callParameters != null) {
                if (RequestRoute.synservice != callParameters.getController()) {
                    return false; // not synservice
                }

                // a synservice call carrying an action counts as map widget
                return callParameters.getAction() != null;
            }
        } catch (Exception e) {
            ThrowableUtil.create(e).log();
        }
        return false;
    }

    /**
     * The first matching check wins. When the request names no client, one of the first five
     * checks matches unless a lookup throws. Map widget, synservice and custom XML are therefore
     * reached only when the request itself names a client outside those five. Anything else ends
     * as unknown, with a warning only when the current client is not a legacy GUI client.
     */
    public static GuiClient detectCurrent() {
        try {
            if (isCore()) {
                return GuiClient.core;
            } else if (isFlexJs()) {
                return GuiClient.flexjs;
            } else if (isHtml()) {
                return GuiClient.html;
            } else if (isMobile()) {
                return GuiClient.mobile;
            } else if (isFlexFlash()) {
                return GuiClient.flexflash;
            } else if (isMapWidget()) {
                return GuiClient.mapwidget;
            } else if (isSynservice()) {
                return GuiClient.synservice;
            } else if (isCustomXml()) {
                return GuiClient.customxml;
            } else {
                if (!isLegacyGui()) {
                    Logs.GUI.warn("Current GUI not recognized!");
                }
            }
        } catch (Exception e) {
            ErrorHandler2.handleThrowable(e);

            Logs.GUI.warn("Cannot get current GUI, failure: " + e.toString());
        }
        return GuiClient.unknown;
    }

    private static boolean isLegacyGui() {
        return Client.getCurrent() instanceof LegacyGuiClient;
    }

    /**
     * Covers the five desktop-style clients. Every other client, including synservice and unknown,
     * opens the core GUI page.
     */
    public static EJsp toJsp(GuiClient client) {
        switch (client) {
            case flexflash:
                return EJsp.FLEXFLASH_INDEX;
            case flexjs:
                return EJsp.FLEXJS_GUI;
            case html:
                return EJsp.TIBCO_GUI;
            case mapwidget:
                return EJsp.MAPWIDGET_TESTCONTAINER;
            case mobile:
                return EJsp.MOBILE_GUI;
            default:
                return EJsp.CORE_GUI;
        }
    }

    /**
     * Inverse of toJsp for its five pages. Any other page maps to core, so toJsp(fromJsp(x))
     * returns x only for those five.
     */
    public static GuiClient fromJsp(EJsp jsp) {
        switch (jsp) {
            case FLEXFLASH_INDEX:
                return GuiClient.flexflash;
            case FLEXJS_GUI:
                return GuiClient.flexjs;
            case TIBCO_GUI:
                return GuiClient.html;
            case MAPWIDGET_TESTCONTAINER:
                return GuiClient.mapwidget;
            case MOBILE_GUI:
                return GuiClient.mobile;
            default:
                return GuiClient.core;
        }
    }

    /**
     * core and html get the desktop tool set and mobile gets the mobile set. Every other client,
     * including both Flex variants, gets all tools.
     */
    public static ToolClientFilter toGuiFactory(GuiClient client) {
        if (client == GuiClient.core || client == GuiClient.html) {
            return DesktopToolFilter.getInstance();
        } else if (client == GuiClient.mobile) {
            return MobileToolFilter.getInstance();
        }
        return AllToolFilter.getInstance();
    }

}
