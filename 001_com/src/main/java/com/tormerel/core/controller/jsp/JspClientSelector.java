/*
 * Chooses the JSP page that serves a request, from the GUI client named in the call parameters or
 * else the one assigned to the project. resolveJsp first checks that the client is not disabled in
 * the project configuration, then maps it to a page, running a Flex or mobile license check for
 * the Flash, mobile and map widget clients. When the client is disabled, or any step throws an
 * UncheckedException, the project's default desktop client is used instead and written back into
 * the call parameters. That default comes from the configured default desktop client, which is
 * kept only when the client predicates allow it.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.ClientPredicateProvider;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.util.EnumMap;
import java.util.Map;

public class JspClientSelector {

    JspClientSelector() {
    }

    /**
     * Any UncheckedException from resolving, checking or mapping the client is logged through
     * ErrorHandler2 and answered with the fallback page, so a disabled client ends on the default
     * client rather than in an error.
     */
    public static EJsp resolveJsp(String mode, SYNXML_Config synxml, String project, CallParameters callParams) {
        try {
            // A client already set on the call parameters takes precedence over the one
            // ClientFacade assigns to the project.
            GuiClient client = null != callParams.getClient() ? callParams.getClient() : ClientFacade.getClientForProject(project);
            checkClientConfigured(client, synxml, project);
            return selectJsp(mode, synxml, project, client);
        }
        catch (UncheckedException e) {
            ErrorHandler2.logException(e);

            // Try from here to pick up default choice
            return resolveFallbackJsp(mode, synxml, project, callParams);
        }
    }

    private static EJsp selectJsp(String mode, SYNXML_Config synxml, String project, GuiClient client) {
        // Flash, mobile and map widget clients go through the license check; flexjs, core and html
        // map straight to their page; any other value, including null, is replaced by the
        // project's default client.
        if (GuiClient.flexflash.equals(client)
                || GuiClient.mobile.equals(client)
                || GuiClient.mapwidget.equals(client))
            return jspForClient(mode, client);
        else if (GuiClient.flexjs.equals(client)
                || GuiClient.core.equals(client)
                || GuiClient.html.equals(client))
            return ClientFacade.toJsp(client);
        else
            return ClientFacade.toJsp(getDefaultClient(synxml, project));
    }

    /**
     * This runs inside the catch block of resolveJsp, so an exception thrown here propagates to
     * its caller.
     */
    private static EJsp resolveFallbackJsp(String mode, SYNXML_Config synxml, String project, CallParameters callParams) {
        EJsp fallbackJsp;
        final GuiClient defClient = getDefaultClient(synxml, project);
        if (GuiClient.flexflash.equals(defClient)
                || GuiClient.mobile.equals(defClient)
                || GuiClient.mapwidget.equals(defClient))
            fallbackJsp = jspForClient(mode, defClient);
        else
            fallbackJsp = ClientFacade.toJsp(defClient);
        // Storing the default client lets later steps of the request see the client that actually
        // serves it, not the one that failed.
        callParams.setClient(defClient);
        return fallbackJsp;
    }

    private static EJsp jspForClient(String mode, GuiClient client) {
        // Flash and map widget clients keep these defaults, the Flash index page under the Flex
        // license; only mobile changes page and license.
        Product_Level_List license = Product_Level_List.WEB_OFFICE___FLEX;
        EJsp jsp = EJsp.FLEXFLASH_INDEX;
        // For mobile, a null mode selects the mode-check page and any non-null mode, even an empty
        // string, selects the GUI page.
        if (client == GuiClient.mobile) {
            if (null == mode)
                jsp = EJsp.MOBILE_MODECHECK;
            else
                jsp = EJsp.MOBILE_GUI;
            license = Product_Level_List.WEB_OFFICE___MOBILE;
        }
        // The license check runs after the page is chosen, so the page is returned only if require
        // returns normally.
        LicenseChecker checker = new LicenseChecker(LicenseFile.getInstance());
        checker.require(license);
        return jsp;
    }

    private static void checkClientConfigured(GuiClient client, SYNXML_Config synxml, String project) {
        // Returns quietly for an enabled client; a disabled one aborts with CLIENT_NOT_SUPPORTED,
        // and the message names the default client that the fallback will use.
        if (!isClientDisabled(client, synxml))
            return;
        UncheckedException ex = new UncheckedException("The project '" + project + "' is not configured for '" + client.getDescription() + "'. Using instead '"
                + getDefaultClient(synxml, project).getDescription() + "'.", null, LOG_ERROR_CODE.CLIENT_NOT_SUPPORTED);
        ex.setUserMessage(LOG_ERROR_CODE.CLIENT_NOT_SUPPORTED);
        throw ex;
    }

    private static boolean isClientDisabled(GuiClient client, SYNXML_Config synxml) {
        final Map<GuiClient, Boolean> clients = buildDisabledClientMap(synxml);
        // A client absent from the map, such as html, core or null, counts as enabled, because
        // EnumMap.containsKey returns false for it.
        return clients.containsKey(client) && clients.get(client).booleanValue();
    }

    private static Map<GuiClient, Boolean> buildDisabledClientMap(SYNXML_Config synxml) {
        final Map<GuiClient, Boolean> clients = new EnumMap<GuiClient, Boolean>(GuiClient.class);
        // Flash and flexjs share the Flex switch, so disabling Flex disables both.
        clients.put(GuiClient.flexflash, Boolean.valueOf(synxml.isDisable_Flex_Client()));
        clients.put(GuiClient.flexjs, Boolean.valueOf(synxml.isDisable_Flex_Client()));
        clients.put(GuiClient.mobile, Boolean.valueOf(synxml.isDisable_Mobile_Client()));
        clients.put(GuiClient.mapwidget, Boolean.valueOf(synxml.isDisable_Mapwidget_Client()));
        return clients;
    }

    private static GuiClient getDefaultClient(SYNXML_Config synxml, String project) {
        switch (synxml.getDefault_Desktop_Client()) {
        case HTML:
            return pickClient(GuiClient.html, project);
        case FLEX:
            return pickClient(GuiClient.flexflash, project);
        case FLEXJS:
            return pickClient(GuiClient.flexjs, project);
        case MOBILE:
            return pickClient(GuiClient.mobile, project);
        default:
            return pickClient(GuiClient.core, project);
        }
    }

    private static GuiClient pickClient(GuiClient client, String project) {
        final ClientPredicateProvider clientRegistry = clientRegistry();
        // The requested client is kept only when the desktop predicate accepts it and the
        // project's predicate rejects it; in every other case the desktop client from ClientFacade
        // is returned.
        if (clientRegistry.getDesktopPredicate().test(client)
                && !clientRegistry.getProjectPredicate(project).test(client)) {
            return client;
        } else {
            return ClientFacade.getDesktopClient();
        }
    }

    private static ClientPredicateProvider clientRegistry() {
        return ApplicationLifecycle.getInjector().getInstance(ClientPredicateProvider.class);
    }
}
