/*
 * Works out which GUI client the current request or connection belongs to, and maps clients to
 * JSPs, product levels and layout modes. Desktop and project lookups delegate to
 * DesktopGuiResolver and ProjectClientResolver, which share one lazily injected
 * GuiPredicateSource. The is* checks read the thread's connection from ConnectionHolder, the
 * parsed request, the servlet path, headers and the subsession. getCurrentGui runs them in a fixed
 * order, so the first match wins. Most checks log and swallow exceptions, returning false, empty
 * or unknown.
 */
package com.tormerel.core.gui.client;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.client.AppServerClient;
import com.tormerel.core.client.ClientLookup;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.connectivity.params.RequestParser;
import com.tormerel.core.controller.Controller2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.hash.PasswordHasher;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletForwardAttribute;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.HttpHeaderName;
import com.tormerel.gui.toolconfig.ClientMode;
import com.tormerel.gui.toolconfig.DefaultClientMode;
import com.tormerel.gui.toolconfig.HtmlClientMode;
import com.tormerel.gui.toolconfig.MobileClientMode;
import com.tormerel.rest.api.flexjs.session.RestEndpointHttpRequest;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class GuiResolver {

	/**
	 * Filled on the first call to predicates(), which needs the application injector to be ready
	 * by then.
	 */
	private static GuiPredicateSource predicates;

	private GuiResolver() {}

	/**
	 * The synchronized static method holds the class lock, so concurrent first calls do not fetch
	 * the instance twice.
	 */
	private synchronized static GuiPredicateSource predicates() {
		if (predicates == null) {
			predicates = ApplicationServer.getInjector().getInstance(GuiPredicateSource.class);
		}
		return predicates;
	}

	/**
	 * With no project name, DesktopGuiResolver skips configuration and returns core.
	 */
	public static GuiClient getDesktopGui() {
		return new DesktopGuiResolver().setPredicates(predicates()).resolve();
	}

	public static GuiClient getDesktopGuiForProject(String projectName) {
		return new DesktopGuiResolver().setProjectName(projectName).setPredicates(predicates()).resolve();
	}

	/**
	 * Unlike the desktop lookup, this reads the project's default flex client, and with no name it
	 * falls back to the current connection's project.
	 */
	public static GuiClient getProjectGui(String projectName) {
		return new ProjectClientResolver().setProjectName(projectName).resolve();
	}

	/**
	 * Returns the connection's client only when it is set and licensed. A synadmin controller
	 * connection yields empty, so callers fall back to getConnectedGui, which reports html for it.
	 * No connection, or any exception, also gives empty.
	 */
	protected static Optional<GuiClient> getConnectedGuiIfAllowed() {
		try {
			var connectedClient = ConnectionHolder.getCurrent();
			if (connectedClient.isPresent()) {
				if (Controller2.synadmin.equals(connectedClient.get().getController())) {
					return Optional.empty();
				}
				if (connectedClient.get().getClient() != null
					&& predicates().licensedPredicate().test(connectedClient.get().getClient())) {
					return Optional.of(connectedClient.get().getClient());
				}
			}
		} catch (Exception e) {
			ThrowableUtil.wrap(e).log();
		}
		return Optional.empty();
	}

	private static boolean isSameGui(GuiClient lhs, GuiClient rhs) {
		return lhs == rhs;
	}

	/**
	 * With no connection, or after an exception, this returns the desktop GUI resolved without a
	 * project, which is core.
	 */
	protected static GuiClient getConnectedGui() {
		try {
			var connectedClient = ConnectionHolder.getCurrent();
			if (connectedClient.isPresent()) {
				if (Controller2.synadmin.equals(connectedClient.get().getController())) {
					return GuiClient.html;
				}
				return getDesktopGuiForProject(connectedClient.get().getProject());
			}
		} catch (Exception e) {
			ThrowableUtil.wrap(e).log();
		}
		return getDesktopGui();
	}

	/**
	 * Compares against the connected client when it is allowed, otherwise against the project's
	 * desktop GUI. orElse takes a computed value, so getConnectedGui runs even when the connected
	 * client is used. Example: a connection whose client is mobile but not licensed gives empty,
	 * so the result compares getDesktopGuiForProject(project) with gui.
	 */
	private static boolean isCurrentGui(GuiClient gui) {
		return getConnectedGuiIfAllowed()
			.map(e -> isSameGui(e, gui))
			.orElse(isSameGui(getConnectedGui(), gui));
	}

	public static boolean isFlexFlash() {
		return isCurrentGui(GuiClient.flexflash);
	}

	public static boolean isFlexJs() {
		return isCurrentGui(GuiClient.flexjs);
	}

	public static boolean isFlex() {
		// Each isCurrentGui call reads the connection again, so this can do the lookup twice.
		return isCurrentGui(GuiClient.flexflash) || isCurrentGui(GuiClient.flexjs);
	}

	public static boolean isCore() {
		return isCurrentGui(GuiClient.core);
	}

	public static boolean isMobile() {
		return isCurrentGui(GuiClient.mobile);
	}

	public static boolean isHtml() {
		return isCurrentGui(GuiClient.html);
	}

	/**
	 * Reads a boolean attribute of the current subsession; any exception is logged and counts as
	 * false.
	 */
	public static boolean isCustomXmlRequest() {
		try {
			return SubsessionManager.getCurrentSubsession().getAttribute(SessionAttribute.ID.CUSTOM_XML_REQUEST);
		} catch (Exception e) {
			ThrowableUtil.wrap(e).log();
			return false;
		}
	}

	public static boolean isSynservice() {
		try {
			return ConnectionHolder.getCurrent().map(e -> e.getController() == Controller2.synservice).orElse(false);
		} catch (Exception e) {
			ThrowableUtil.wrap(e).log();
			return false;
		}
	}

	/**
	 * True only for a synservice controller connection that carries an action; an empty Optional
	 * gives false.
	 */
	public static boolean isSynserviceConnection(Optional<CallParameters> connection) {
		try {
			return connection.map(c -> c.getController() == Controller2.synservice && c.getAction() != null)
				.orElse(false);
		} catch (Exception e) {
			ThrowableUtil.wrap(e).log();
			return false;
		}
	}

	/**
	 * The order decides ties, since several request checks also consult the connection. Backend
	 * comes first, then request-based checks, where flexjs is tested before flexflash. After the
	 * core check, only connection and subsession state is examined. A null request skips request
	 * inspection and goes to getFallbackGui.
	 */
	public static GuiClient getCurrentGui(IHttpRequestWrapper request) {
		try {

			if (request == null) {
				return getFallbackGui();
			}

			if (isBackend()) {
				return GuiClient.backend;
			}
			if (isFlexJsRequest(request)) {
				return GuiClient.flexjs;
			}
			if (isFlexFlashRequest(request)) {
				return GuiClient.flexflash;
			}
			if (isMobileRequest(request)) {
				return GuiClient.mobile;
			}
			if (isMapWidgetRequest(request)) {
				return GuiClient.mapwidget;
			}
			if (isSynadminRequest(request)) {
				return GuiClient.synadmin;
			}
			if (isCoreRequest(request)) {
				return GuiClient.core;
			}
			if (isHtml()) {
				return GuiClient.html;
			}
			if (isSynservice()) {
				return GuiClient.synservice;
			}
			if (isCustomXmlRequest()) {
				return GuiClient.customxml;
			}
			Logs.GUI.warn("Current GUI not recognized!");
			return GuiClient.unknown;
		} catch (Exception e) {
			ErrorLogger.log(e);
			Logs.GUI.warn("FAILED :: cannot get current GUI: " + e.toString());
			return GuiClient.unknown;
		}
	}

	/**
	 * Evaluates to "client=flexflash", because GuiClient.toString returns name(); it is the suffix
	 * hashed into the REST key.
	 */
	private static final String FLEXFLASH_PARAM = "client=" + GuiClient.flexflash;
	private static final String FLEXFLASH_HEADER_VALUE = "FLEXFLASH";

	/**
	 * Stops at the first true source. It checks in turn the connected GUI, a referer containing
	 * the Flash client's swf path, an X_SYN_CLIENT header equal to FLEXFLASH ignoring case, and
	 * the client parsed from the servlet request.
	 */
	public static boolean isFlexFlashRequest(IHttpRequestWrapper request) {
		boolean result = isFlexFlash();
		if (!result && null != request.getReferer()) {
			result = request.getReferer().contains("client_flex/bin-release/index.swf");
		}
		if (!result && null != request.getHeaderValue(HttpHeaderName.X_SYN_CLIENT)) {
			result = FLEXFLASH_HEADER_VALUE.equalsIgnoreCase(request.getHeaderValue(HttpHeaderName.X_SYN_CLIENT));
		}
		if (!result && (request.getServletRequest() != null)) {
			result = matchesConnectionGui(request, GuiClient.flexflash);
		}
		return result;
	}

	/**
	 * Only requests recognised as Flash can pass. The restapikey parameter must equal the hash of
	 * the web session identifier followed by "client=flexflash".
	 */
	public static boolean isRestKeyValid(IHttpRequestWrapper request) {
		if (!isFlexFlashRequest(request)) {
			return false;
		}
		return restApiKey(request).equals(request.getParameterValue(PARAM.restapikey));
	}

	/**
	 * Requires a web session for the request: an empty result from findSession makes get() throw
	 * NoSuchElementException.
	 */
	private static String restApiKey(IHttpRequestWrapper request) {
		var session_identifier = ApplicationServer.getInjector()
			.getInstance(WebSessionManager.class)
			.findSession(request)
			.get()
			.getIdentifier();
		return PasswordHasher.hash(session_identifier.concat(FLEXFLASH_PARAM));
	}

	/**
	 * Short-circuits in the order written; any RestEndpointHttpRequest counts as flexjs, whatever
	 * its path.
	 */
	public static boolean isFlexJsRequest(IHttpRequestWrapper request) {
		return getServletPathOf(request).startsWith("client_flexjs/") ||
			isFlexJs() ||
			matchesConnectionGui(request, GuiClient.flexjs) ||
			request instanceof RestEndpointHttpRequest;
	}

	/**
	 * A synservice connection that carries an action is treated as a map widget request even
	 * without the client_mapwidget path.
	 */
	private static boolean isMapWidgetRequest(IHttpRequestWrapper request) {
		return getServletPathOf(request).startsWith("client_mapwidget/") ||
			isSynserviceConnection(getConnectionOf(request));
	}

	private static Optional<CallParameters> getConnectionOf(IHttpRequestWrapper request) {
		// A held connection takes precedence over the parsed request, though RequestParser.parse
		// still runs because orElse receives a computed value.
		return Optional.ofNullable(ConnectionHolder.getCurrent().orElse(RequestParser.parse(request)));
	}

	public static boolean isMobileRequest(IHttpRequestWrapper request) {
		boolean result = isMobile();
		if (!result) {
			result = matchesConnectionGui(request, GuiClient.mobile);
		}
		if (!result) {
			result = getServletPathOf(request).startsWith("client_mobile/");
		}
		return result;
	}

	public static boolean isCoreRequest(IHttpRequestWrapper request) {
		return getServletPathOf(request).startsWith("client_core/")
			|| isCore()
			|| matchesConnectionGui(request, GuiClient.core);
	}

	/**
	 * When the request names a controller, that alone decides. Otherwise it checks the synadmin
	 * workspace path prefix, then the admin flag of a known JSP whose path equals the servlet
	 * path. Last, it checks whether the servlet forward attribute equals a slash followed by
	 * Controller2.synadmin.
	 */
	public static boolean isSynadminRequest(IHttpRequestWrapper request) {
		var controller = Controller2.fromRequest(request);
		if (controller != null) {
			return Controller2.synadmin == controller;
		}
		var servletPath = request.getServletPath();
		if (servletPath == null) {
			servletPath = "";
		}
		// Removes at most one leading slash; a null servlet path is treated as empty.
		if ((servletPath.length() > 0) && servletPath.startsWith("/")) {
			servletPath = servletPath.substring(1);
		}
		if (servletPath.startsWith("client_workspace/JSXAPPS/synadmin")) {
			return true;
		}
		EJsp jspFile = null;
		for (var jsp : EJsp.values()) {
			if (jsp.getPath().equals(servletPath)) {
				jspFile = jsp;
				break;
			}
		}
		// A JSP whose isAdmin returns null is handled like an unknown path and falls through to
		// the forward-attribute check.
		Boolean admin = jspFile == null ? null : jspFile.isAdmin();
		if (admin == null) {
			return ("/" + Controller2.synadmin).equals(
				request.getAttributeValue(ServletForwardAttribute.servlet_forward));
		}
		return admin;
	}

	private static boolean matchesConnectionGui(IHttpRequestWrapper request, GuiClient gui) {
		var connection = RequestParser.parse(request);
		// A request that parses to null matches no client.
		return connection != null ? gui == connection.getClient() : false;
	}

	private static String getServletPathOf(IHttpRequestWrapper request) {
		var servletPath = request.getServletPath();
		// stripStart removes every leading slash, so "//client_core/x" becomes "client_core/x".
		return StringUtils.stripStart(servletPath, "/");
	}

	/**
	 * Used when there is no request, so it consults only the current client, connection and
	 * subsession. Its order differs from getCurrentGui: core is checked before flexjs and html. A
	 * synservice connection with an action is reported as mapwidget before the plain synservice
	 * check.
	 */
	public static GuiClient getFallbackGui() {
		try {
			if (isBackend()) {
				return GuiClient.backend;
			}
			if (isCore()) {
				return GuiClient.core;
			}
			if (isFlexJs()) {
				return GuiClient.flexjs;
			}
			if (isHtml()) {
				return GuiClient.html;
			}
			if (isMobile()) {
				return GuiClient.mobile;
			}
			if (isFlexFlash()) {
				return GuiClient.flexflash;
			}
			if (isSynserviceConnection(ConnectionHolder.getCurrent())) {
				return GuiClient.mapwidget;
			}
			if (isSynservice()) {
				return GuiClient.synservice;
			}
			if (isCustomXmlRequest()) {
				return GuiClient.customxml;
			}
			Logs.GUI.warn("Current GUI not recognized!");
			return GuiClient.unknown;
		} catch (Exception e) {
			ErrorLogger.log(e);
			Logs.GUI.warn("FAILED :: cannot get current GUI: " + e.toString());
			return GuiClient.unknown;
		}
	}

	private static boolean isBackend() {
		return ClientLookup.getCurrentClient() instanceof AppServerClient;
	}

	/**
	 * Clients without a dedicated page, such as core, synadmin or unknown, all get CORE_GUI.
	 */
	public static EJsp jspFor(GuiClient gui) {
		switch (gui) {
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
	 * A null, empty or whitespace-only value selects the mode-check page.
	 */
	public static EJsp jspForMobileMode(String value) {
		if (StringUtils.isBlank(value)) {
			return EJsp.MOBILE_MODECHECK;
		}
		return EJsp.MOBILE_GUI;
	}

	/**
	 * Both flex variants map to the FLEX level; every client not listed gets BASIC.
	 */
	public static Product_Level_List productLevelOf(GuiClient gui) {
		if (gui == GuiClient.mobile) {
			return Product_Level_List.WEB_OFFICE___MOBILE;
		}
		if (gui == GuiClient.mapwidget) {
			return Product_Level_List.WEB_OFFICE___MAP___WIDGET;
		}
		if (isFlexGui(gui)) {
			return Product_Level_List.WEB_OFFICE___FLEX;
		}
		return Product_Level_List.WEB_OFFICE___BASIC;
	}

	public static boolean isFlexGui(GuiClient gui) {
		return GuiClient.flexflash.equals(gui) || GuiClient.flexjs.equals(gui);
	}

	/**
	 * Reverses jspFor for the five dedicated pages; any other JSP maps to core.
	 */
	public static GuiClient guiFor(EJsp jsp) {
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
	 * core and html share the HTML mode, mobile has its own, and every other client gets the
	 * default mode.
	 */
	public static ClientMode guiLayoutOf(GuiClient gui) {
		if ((gui == GuiClient.core) || (gui == GuiClient.html)) {
			return HtmlClientMode.getInstance();
		} else if (gui == GuiClient.mobile) {
			return MobileClientMode.getInstance();
		}
		return DefaultClientMode.getInstance();
	}
}
