package com.tormerel.core.controller;

import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SESSION_RESTORE_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.connectivity.ErrorXmlBuilder;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.L;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Answers requests whose web session or subsession has expired or is invalid (a
 * {@link SessionException}, error code SESSION_EXPIRED), and ends sessions that ran into a fatal
 * error (see {@link UncheckedException#isFatal()}).
 * <p>
 * A client request (parameter <code>query</code>) gets its response with the error in the META
 * element, from which the client goes to its session error page; any other request (a page of the
 * administration) is sent to the session error page {@link EJsp#ERROR_SESSION}.
 * </p>
 * The Spring context registers it (component scan); {@code SynAdminController} gets it from there.
 */
@Component
public class ExpiryController {

	/**
	 * @param request the request that failed
	 * @param exception the session failure
	 * @return the response: the client response with the error, or the session error page
	 */
	public ViewResult handleSessionException(final IHttpRequestWrapper request, final SessionException exception) {
		// Logged before anything else, whatever kind of answer follows.
		exception.log();
		// Runs before the kind of request is checked, so a fatal failure ends the subsession for
		// page requests and client requests alike.
		expireImmediatelyCurrentSessionIfHavingFatalException(request, exception);

		final String query = request.getParameterValue(PARAM.query);
		// Without a query the request is a page request and gets the session error page.
		if (StringUtils.isBlank(query)) {
			return ViewFactory.forViewName(EJsp.ERROR_SESSION.getPath());
		}
		SYN_CS_Client clientRequest = null;
		try {
			// An unreadable query is only handled and logged. clientRequest stays null and a
			// response is still built.
			clientRequest = ClientRequestParser.parse(query);
		} catch (Exception e) {
			L.handleThrowable(e);
		}
		// clientRequest may be null here when the query could not be parsed.
		final SYN_CS_Client clientResponse = createExpirySynCsClient(exception, clientRequest);
		return ViewFactory.forMultipartRequest(clientRequest, clientResponse, request);
	}

	/**
	 * Builds the client response that tells of the failure: one response (with the id of the first
	 * request, if known) whose META element holds the error.
	 *
	 * @param exception the failure
	 * @param clientRequest the parsed client request, null if it could not be read
	 * @return the client response
	 */
	public static SYN_CS_Client createExpirySynCsClient(final UncheckedException exception, final SYN_CS_Client clientRequest) {
		final SYN_CS_Client clientResponse = new SYN_CS_Client();
		final RES_Client response = new RES_Client();
		final META_Client meta = new META_Client();
		// The error goes into the META element. The client reads it from there.
		meta.setAny(ErrorXmlBuilder.toErrorXml(exception));
		response.setMETA(meta);
		response.setId_Res(RequestIds.getFirstRequestId(clientRequest));
		// Exactly one RES is added. The overload with SESSION_RESTORE relies on it at index 0.
		clientResponse.getRES().add(response);
		return clientResponse;
	}

	/**
	 * Same as {@link #createExpirySynCsClient(UncheckedException, SYN_CS_Client)}, for a client that
	 * did not come through a page of this server (e.g. the REST API's token endpoint): the STATUS
	 * element of the error also holds a SESSION_RESTORE element whose attributes errorpage_url and
	 * restore_url (those of {@link SESSION_RESTORE_Client}) tell the client where to show the session
	 * error and where to restore the session.
	 *
	 * @param exception the failure
	 * @param sessionRestore where the client goes on, null for none
	 * @param clientRequest the parsed client request, null if it could not be read
	 * @return the client response
	 */
	public static SYN_CS_Client createExpirySynCsClient(final UncheckedException exception, final SESSION_RESTORE_Client sessionRestore,
			final SYN_CS_Client clientRequest) {
		final SYN_CS_Client clientResponse = createExpirySynCsClient(exception, clientRequest);
		if (sessionRestore != null) {
			final AnyElement restore = new AnyElement("SESSION_RESTORE");
			// Only attributes with a value are written. With both null the SESSION_RESTORE element
			// is empty.
			if (sessionRestore.getErrorpage_Url() != null) {
				restore.setAttribute("errorpage_url", sessionRestore.getErrorpage_Url());
			}
			if (sessionRestore.getRestore_Url() != null) {
				restore.setAttribute("restore_url", sessionRestore.getRestore_Url());
			}
			// Appended to the error XML set by the first overload, so it must run after that call.
			clientResponse.getRES().get(0).getMETA().getAny().appendChild(restore);
		}
		return clientResponse;
	}

	/**
	 * Ends the current subsession at once when the failure is fatal (expired session, no valid
	 * licence, changed schema): the client cannot go on with it. Other failures leave the session.
	 *
	 * @param request the request that failed
	 * @param failure the failure
	 */
	public static void expireImmediatelyCurrentSessionIfHavingFatalException(final IHttpRequestWrapper request, final Throwable failure) {
		if (!isFatal(failure)) {
			return;
		}
		final Session session = Subsessions.getCurrentSession();
		// Without a current subsession there is nothing to end.
		if (session == null) {
			return;
		}
		Logs.CONTROLLER.debug(String.format("Session %s expired because of a fatal error: %s (request: %s)", session.getId(),
				failure.getMessage(), request));
		session.invalidate();
	}

	private static boolean isFatal(final Throwable failure) {
		// Walks the whole cause chain, so a fatal UncheckedException wrapped in another failure
		// still counts. A cause that is its own cause stops the walk.
		for (Throwable t = failure; t != null; t = (t.getCause() == t) ? null : t.getCause()) {
			if (t instanceof UncheckedException && ((UncheckedException) t).isFatal()) {
				return true;
			}
		}
		return false;
	}
}
