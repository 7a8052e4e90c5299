/*
 * Picks the JSP to render for a project and its GUI client. resolveJsp takes the client from the
 * call parameters, or else the project's desktop GUI. It throws if the project configuration
 * disables that client, and otherwise maps the client to a JSP; Flex, mobile and mapwidget clients
 * first pass a license check on their product level. An UncheckedException on that path is logged,
 * and the project's default client is used instead and written back into the call parameters. The
 * default client is the project's configured desktop client, replaced by the application's desktop
 * GUI when it is unlicensed or disabled.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.license.LicenseValidator;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiPredicateSource;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.util.EnumMap;
import java.util.Map;

/**
 * The resolving mechanisms for User interface JSPs.
 */
public class JspResolver {

	JspResolver() {
	}

	/**
	 * See if the project can be handled by the current client implementation.
	 * This is a fallback if the client implementation has been disabled via the
	 * application configuration or the project cannot be handled by the
	 * selected client implementation.
	 * 
	 * @param sessionId
	 * @param synxmlConfig
	 * 
	 * @param synxmlName
	 * @return the JSP File.
	 */
	public static EJsp resolveJsp(final String sessionId, final SYNXML_Config synxmlConfig, final String synxmlName,
			final CallParameters callParams) {
		// Only an UncheckedException from the check or the resolution is caught here; the fallback
		// path below has no catch of its own.
		try {
			final GuiClient clientImplementation = null != callParams.getClient() ? callParams.getClient()
					: GuiResolver.getDesktopGuiForProject(synxmlName);
			checkClientSupported(clientImplementation, synxmlConfig, synxmlName);
			return resolveJspForClient(sessionId, synxmlConfig, synxmlName, clientImplementation);
		} catch (final UncheckedException e) {
			ErrorLogger.log(e);
		}
		// the client is disabled for the project: fall back
		return resolveFallbackJsp(sessionId, synxmlConfig, synxmlName, callParams);
	}

	private static EJsp resolveJspForClient(final String sessionId, final SYNXML_Config synxmlConfig,
			final String synxmlName, final GuiClient clientImplementation) {
		// Flex, mobile and mapwidget clients need a license check before their JSP is chosen, core
		// and html map directly, and any other client is replaced by the project's default client.
		if (GuiResolver.isFlexGui(clientImplementation) || GuiClient.mobile.equals(clientImplementation)
				|| GuiClient.mapwidget.equals(clientImplementation)) {
			return resolveJspForLevels(sessionId, clientImplementation);
		}
		if ((GuiClient.core.equals(clientImplementation)) || (GuiClient.html.equals(clientImplementation))) {
			return GuiResolver.jspFor(clientImplementation);
		}
		final GuiClient gui = getClientForProject(synxmlConfig, synxmlName);
		return GuiResolver.jspFor(gui);
	}

	private static EJsp resolveFallbackJsp(final String projectGroupId, final SYNXML_Config synxmlConfig,
			final String synxmlName, final CallParameters callParams) {
		final GuiClient fallbackClient = getClientForProject(synxmlConfig, synxmlName);
		final EJsp fallbackResource;
		if (GuiResolver.isFlexGui(fallbackClient) || GuiClient.mobile.equals(fallbackClient)
				|| GuiClient.mapwidget.equals(fallbackClient)) {
			// get Level for flex/mobile/mapwidget
			fallbackResource = resolveJspForLevels(projectGroupId, fallbackClient);
		} else {
			fallbackResource = GuiResolver.jspFor(fallbackClient);
		}
		// Writes the chosen client back so that callers reading the call parameters see the
		// fallback rather than the rejected client.
		callParams.setClient(fallbackClient);
		return fallbackResource;
	}

	private static EJsp resolveJspForLevels(final String sessionId, final GuiClient gui) {
		final Product_Level_List guiProductLevel = GuiResolver.productLevelOf(gui);
		new LicenseValidator(LicenseChecker.getInstance()).validate(guiProductLevel);
		// Mobile gets a session-dependent JSP; the fallback caller passes the same session id
		// under the name projectGroupId.
		return (gui == GuiClient.mobile) ? GuiResolver.jspForMobileMode(sessionId) : GuiResolver.jspFor(gui);
	}

	private static void checkClientSupported(final GuiClient gui, final SYNXML_Config synxmlConfig,
			final String synxmlName) {
		if (!isClientDisabled(gui, synxmlConfig)) {
			return;
		}
		final GuiClient defaultGui = getClientForProject(synxmlConfig, synxmlName);
		// The message names the rejected client and the default that resolveFallbackJsp then
		// picks, since both come from getClientForProject.
		final UncheckedException securityException = new UncheckedException("The project '" + synxmlName
				+ "' is not configured for '" + gui.getDescription() + "'. Using instead '"
				+ defaultGui.getDescription() + "'.", null, LOG_ERROR_CODE.CLIENT_NOT_SUPPORTED);
		securityException.setUserMessage(LOG_ERROR_CODE.CLIENT_NOT_SUPPORTED);
		throw securityException;
	}

	private static boolean isClientDisabled(final GuiClient gui, final SYNXML_Config synxmlConfig) {
		final Map<GuiClient, Boolean> disabledClients = getDisabledClients(synxmlConfig);
		// A client missing from the map, such as core or html, is never disabled; the containsKey
		// test runs first, so get is not reached for an absent key and never unboxes a null.
		return disabledClients.containsKey(gui) && disabledClients.get(gui);
	}

	private static Map<GuiClient, Boolean> getDisabledClients(final SYNXML_Config synxmlConfig) {
		final Map<GuiClient, Boolean> disabledClients = new EnumMap<>(GuiClient.class);
		// Both Flex variants share the single Flex disable flag.
		disabledClients.put(GuiClient.flexflash, synxmlConfig.isDisable_Flex_Client());
		disabledClients.put(GuiClient.flexjs, synxmlConfig.isDisable_Flex_Client());
		disabledClients.put(GuiClient.mobile, synxmlConfig.isDisable_Mobile_Client());
		disabledClients.put(GuiClient.mapwidget, synxmlConfig.isDisable_Mapwidget_Client());
		return disabledClients;
	}

	private static GuiClient getClientForProject(final SYNXML_Config synxmlConfig, final String synxmlName) {
		final GuiClient desktopGui = getDefaultDesktopClient(synxmlConfig);
		return getUsableClient(desktopGui, synxmlName);
	}

	private static GuiClient getDefaultDesktopClient(final SYNXML_Config synxmlConfig) {
		switch (synxmlConfig.getDefault_Desktop_Client()) {
		case HTML:
			return GuiClient.html;
		case FLEX:
			return GuiClient.flexflash;
		case FLEXJS:
			return GuiClient.flexjs;
		case MOBILE:
			return GuiClient.mobile;
		// Any configured value not matched above yields core.
		default:
			return GuiClient.core;
		}
	}

	/**
	 * @return the desktopgui if the {@code gui} is not a valid choice.
	 */
	private static GuiClient getUsableClient(final GuiClient gui, final String synxmlName) {
		// The registry is looked up from the injector on each call. A client that is unlicensed or
		// disabled for this project name is swapped for the application's desktop GUI, which is
		// returned without going through these checks.
		if (!getClientRegistry().licensedPredicate().test(gui)
				|| getClientRegistry().disabledPredicate(synxmlName).test(gui)) {
			return GuiResolver.getDesktopGui();
		}
		return gui;
	}

	private static GuiPredicateSource getClientRegistry() {
		return ApplicationServer.getInjector().getInstance(GuiPredicateSource.class);
	}

}
