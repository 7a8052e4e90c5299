package com.tormerel.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.core.controller.redirect.RedirectController;
import com.tormerel.core.controller.redirect.SopProxyController;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.functions.controller.WebGisController;
import com.tormerel.gui.controller.GuiController;
import com.tormerel.gui5.controller.Gui5Controller;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Which controller ControllerFactory gives a request, by its servlet path and, on the client routes,
 * by its client request.
 */
public class ControllerFactoryTest {

	/**
	 * Only getParameterValue for the query, getServletPath and toString are answered. Any other
	 * call throws, so the factory may decide on nothing else.
	 */
	private static IHttpRequestWrapper request(final String servletPath, final String query) {
		return (IHttpRequestWrapper) Proxy.newProxyInstance(ControllerFactoryTest.class.getClassLoader(),
				new Class<?>[] { IHttpRequestWrapper.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameterValue":
						return args[0] == PARAM.query ? query : null;
					case "getServletPath":
						return servletPath;
					// toString gives the path, so failure messages name the route.
					case "toString":
						return servletPath;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static Class<?> controllerFor(final RequestRoute route) {
		// The route's name serves as servlet path, with no query.
		return ControllerFactory.createController(request(route.name(), null)).getClass();
	}

	@Test
	public void eachServiceRouteHasItsController() {
		assertEquals(RedirectController.class, controllerFor(RequestRoute.synredirect));
		assertEquals(RestController.class, controllerFor(RequestRoute.synservice));
		assertEquals(XmlRequestController.class, controllerFor(RequestRoute.synservicexml));
		assertEquals(SynCommonRequestController.class, controllerFor(RequestRoute.synservicejson));
		assertEquals(TileController.class, controllerFor(RequestRoute.syntile));
		assertEquals(Gui5Controller.class, controllerFor(RequestRoute.syngui));
		assertEquals(SopProxyController.class, controllerFor(RequestRoute.synsopproxy));
	}

	@Test
	public void aClientRequestWithoutSessionIdIsRefused() {
		// These three routes read the client query and need its session_id before a controller is
		// chosen.
		for (final RequestRoute route : new RequestRoute[] { RequestRoute.synadmin, RequestRoute.synserver, RequestRoute.synmonitor }) {
			try {
				ControllerFactory.createController(request(route.name(), "request_id=1|serveraction=CLIENTQUIT"));
				fail(route.name());
			} catch (UncheckedException ex) {
				assertTrue(ex.getMessage(), ex.getMessage().contains("no session_id"));
			}
		}
	}

	@Test
	public void aClientRequestGoesToTheGuiOrTheWebGisControllerByItsFirstRequest() {
		// A first request GET_GUICOMPONENT with subaction tooledit goes to the GUI controller.
		assertEquals(GuiController.class, ControllerFactory.createController(request(RequestRoute.synadmin.name(),
				"session_id=s1|request_id=1|serveraction=GET_GUICOMPONENT|subaction=tooledit|featureid=7")).getClass());
		// Only the first request decides: the GET_GUICOMPONENT after CLIENTQUIT does not count.
		assertEquals(WebGisController.class, ControllerFactory.createController(request(RequestRoute.synadmin.name(),
				"session_id=s1|request_id=1|serveraction=CLIENTQUIT|request_id=2|serveraction=GET_GUICOMPONENT|subaction=tooledit")).getClass());
		// On synserver, CLIENTQUIT goes to the WebGIS controller as well.
		assertEquals(WebGisController.class, ControllerFactory.createController(request(RequestRoute.synserver.name(),
				"session_id=s1|request_id=1|serveraction=CLIENTQUIT")).getClass());
		// the session of an unknown id is not taken up for the thread
		assertNull(Subsessions.getCurrentSession());
	}
}
