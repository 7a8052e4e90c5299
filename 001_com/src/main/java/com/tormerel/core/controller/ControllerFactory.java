/*
 * Picks the controller for an incoming request. RequestRoute maps the servlet path to a route;
 * most routes get a fixed controller, and the rest fall through to parsing the client message in
 * the query parameter. That client path runs in a set order: parse and log the message, require a
 * session id, bind and trace the web session, then adjust the first request for the admin URL and
 * multipart uploads. Only then does it choose between the GUI controller and the web GIS
 * controller. Every method is static and the class holds no state.
 */
package com.tormerel.core.controller;

import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.controller.redirect.RedirectController;
import com.tormerel.core.controller.redirect.SopProxyController;
import com.tormerel.core.controller.synadmin.SynAdminBatchController;
import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.MultipartUploadHelper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.WebGisController;
import com.tormerel.gui.controller.GuiController;
import com.tormerel.gui5.controller.Gui5Controller;

/**
 * This factory creates and configures the mainly called controllers in an
 * application. The main method <code>createController</code> inspects the
 * request (and for application controller the request to the client component)
 * and decides which existing controller has to be called.
 * 
 */
public class ControllerFactory {
	private ControllerFactory(){
		// to avoid instantiation
	}

	public static SynAdminBatchController createAdminBatchController() {
		return new SynAdminBatchController();
	}
	
	public static DefaultController createDefaultController() {
		return new DefaultController();
	}
	
	public static WebGisController createWebGisController(SYN_CS_Client request) {
		return new WebGisController(request);
	}

	/**
	 * Creates an instance of a controller class based on the request path and
	 * - in the case of application controller - the client request details
	 * (&lt;?xml ... &gt;).
	 * 
	 * @param request
	 *            The input request
	 * @return An instance of a controller.
	 */
	public static BaseController createController(IHttpRequestWrapper request) {
		RequestRoute route = RequestRoute.fromServletPath(request);
		// Routes without a case here, such as synadmin, synserver and synmonitor, go through the
		// client-message path in the default branch.
		switch (route) {
		case synredirect:
			return new RedirectController();
		case synservice:
			return new RestController();
		case synservicexml:
			return new XmlRequestController();
		case synservicejson:
			return new SynCommonRequestController();
		case syntile:
			return new TileController();
		case syngui:
			return new Gui5Controller();
		case synsopproxy:
			return new SopProxyController();
		default:
			return createControllerForClient( request);
		}
	}

	private static BaseController createControllerForClient( IHttpRequestWrapper request) {
		SYN_CS_Client client = readClient(request);
		// The session id check must come before tracing, because traceSession resolves the
		// subsession from that id.
		checkSessionId(client);
		traceSession(request, client);

		// Only the first request in the message is inspected or changed, and the message must hold
		// at least one.
		REQ_Client clientRequest = firstRequest(client);
		setAdminUrl(request, clientRequest);
		handleMultipart( request, clientRequest);

		// A request that asks for a GUI component goes to GuiController. Any other request goes to
		// WebGisController, which receives the whole client message.
		if (hasGuiComponent(clientRequest)) {
			return new GuiController(client);
		} else {
			return new WebGisController(client);
		}
	}

	private static SYN_CS_Client readClient( IHttpRequestWrapper request) {
		String clientRequest = request.getParameterValue(PARAM.query);
		
		SYN_CS_Client client = ClientRequestParser.parse(clientRequest);
		logClientRequest(clientRequest, client);
		return client;
	}

	private static void checkSessionId(SYN_CS_Client client) {
		if (client.getSession_Id() == null) {
			// Throws the error that ThrowableUtil builds, so no controller is created for a
			// message without a session id.
			throw ThrowableUtil.create("no session_id in request", null);
		}
	}

	private static void traceSession( IHttpRequestWrapper request, SYN_CS_Client client) {
		try {
			// Session errors are logged at info and rethrown. Any other failure is only logged as
			// an error and the request continues. Request and session tracing in the finally block
			// runs in every case.
			Websessions.withContext( request, SubsessionIds.fromIdentifier(client.getSession_Id()), false);
		} catch(SessionException sessionException) {
			Logs.CONTROLLER.info(sessionException.getMessage());
			throw sessionException;
		} catch (Exception e) {
			logError(e);
		} finally {
			BaseController.traceRequestAndSession( request);
		}
	}
	
	private static void logError(Exception e) {
		Logs.CONTROLLER.error(e.getMessage());
	}

	private static REQ_Client firstRequest(SYN_CS_Client client) {
		return client.getREQS().get(0);
	}

	private static void setAdminUrl( IHttpRequestWrapper request, REQ_Client clientRequest) {
		// There is nothing to do unless the first request carries a GET_FTS_ADMIN part.
		if (clientRequest.getGET_FTS_ADMIN() == null) {
			return;
		}
		// Joins the base URL and the servlet path with a slash; for example, base B with servlet
		// path synadmin gives B/synadmin.
		String synadminUrl = request.getBaseUrl() + "/"	+ request.getServletPath();
		clientRequest.getGET_FTS_ADMIN().setSynadmin_Url(synadminUrl);
	}

	private static void handleMultipart( IHttpRequestWrapper request, REQ_Client clientRequest) {
		if (clientRequest.getREQUEST_MULTIPART() != null) {
			MultipartUploadHelper.parseUpload(request, clientRequest);
		}
	}

	private static void logClientRequest(final String clientRequest, SYN_CS_Client client) {
		// All string building is skipped unless the CLIENT log is at debug level.
		if (!Logs.CLIENT.isDebugEnabled()) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		builder.append("comm_cli2app").append(FileUtil.LINE_SEPARATOR).append("---------------------------------------------------------------------")
				.append(FileUtil.LINE_SEPARATOR);
		// At debug level the parsed message is logged, serialised back to XML with quoted
		// passwords masked. At trace level the raw query string is added as well, also masked.
		builder.append(PasswordMasker.maskQuotedPasswords(ClientRequestParser.toXml(client)));
		if (Logs.CLIENT.isTraceEnabled()) {
			builder.append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR).append(PasswordMasker.maskPasswords(clientRequest));
		}
		Logs.CLIENT.debug(builder.toString());
	}

	private static boolean hasGuiComponent(REQ_Client clientRequest) {
		return clientRequest.getGET_GUICOMPONENT() != null;
	}
}
