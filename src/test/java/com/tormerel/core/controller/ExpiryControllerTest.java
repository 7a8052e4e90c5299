package com.tormerel.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * What a request whose session expired gets back (ExpiryController, as SynAdminController hands it the
 * SessionException): a client request its response with the error in META, anything else the session
 * error page.
 */
public class ExpiryControllerTest {

	/** A request on the admin route with the given client query (parameter query). */
	private static IHttpRequestWrapper request(final String query) {
		// Every call but getParameterValue for the query, getServletPath and toString throws.
		// toString shows the query in failure messages.
		return (IHttpRequestWrapper) Proxy.newProxyInstance(ExpiryControllerTest.class.getClassLoader(),
				new Class<?>[] { IHttpRequestWrapper.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameterValue":
						return args[0] == PARAM.query ? query : null;
					case "getServletPath":
						return RequestRoute.synadmin.name();
					case "toString":
						return "request(" + query + ")";
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static InvalidSubsessionException expired() {
		// Session "s1", as expired.
		return InvalidSubsessionException.create(SubsessionIds.fromIdentifier("s1"));
	}

	@Test
	public void aClientRequestGetsItsResponseWithTheErrorInMeta() {
		// Two requests are given, but the expiry answer has one response.
		final ViewResult view = new ExpiryController().handleSessionException(
				request("session_id=s1|request_id=7|serveraction=CLIENTQUIT|request_id=8|serveraction=CLIENTQUIT"), expired());
		final SYN_CS_Client response = (SYN_CS_Client) view.getModelObject();
		assertEquals(1, response.getRES().size());
		// the id of the first request
		assertEquals("7", response.getRES().get(0).getId_Res());
		final String xml = ClientRequestParser.toXml(response);
		assertTrue(xml, xml.contains("<META>"));
		// The error is sent by its code key, SESSION_EXPIRED.
		assertTrue(xml, xml.contains("<description code=\"" + CLIENT_ERROR_CODE.SESSION_EXPIRED.getKey() + "\""));
	}

	@Test
	public void aRequestThatCannotBeReadIsAnsweredWithAnUnknownId() {
		// A query not in the '|' form gives no request id, so the response id is "unknown".
		final ViewResult view = new ExpiryController().handleSessionException(request("no query"), expired());
		final SYN_CS_Client response = (SYN_CS_Client) view.getModelObject();
		assertEquals("unknown", response.getRES().get(0).getId_Res());
	}

	@Test
	public void anotherRequestGoesToTheSessionErrorPage() {
		// Without a query the request is no client request. It gets the session error page and no
		// model object.
		final ViewResult view = new ExpiryController().handleSessionException(request(null), expired());
		assertEquals(EJsp.ERROR_SESSION.getPath(), view.getModelAndView().getViewName());
		assertNull(view.getModelObject());
	}

	@Test
	public void aTechnicalErrorReachesTheClientOnlyAsTheDefaultMessage() {
		// The message is technical: only the error's id and the DEFAULT code go to the client.
		final UncheckedException technical = ThrowableUtil.create("db down", null, LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
		// Called without a request.
		final String xml = ClientRequestParser.toXml(ExpiryController.createExpirySynCsClient(technical, null));
		assertTrue(xml, xml.contains("<description code=\"" + CLIENT_ERROR_CODE.DEFAULT.getKey() + "\""));
		assertTrue(xml, xml.contains(technical.getId()));
		// The technical text must not reach the client; the id lets the logged error be found.
		assertTrue(xml, !xml.contains("db down"));
	}
}
