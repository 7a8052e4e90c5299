package com.tormerel.rest.api.session.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;

import org.jboss.resteasy.mock.MockHttpRequest;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * /websessions: the web sessions, for the Swagger UI only.
 */
public class WebsessionResourceTest {

	/**
	 * This Referer is what marks a call as coming from the Swagger UI. Without it the resource
	 * answers 403, as the last test shows.
	 */
	private static final String SWAGGER_UI = "http://localhost/WebOffice/docs/rest/index.html";

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void sessionsAreListedForSwaggerUi() throws Exception {
		// This test creates no websession, so the list is expected empty.
		final MockHttpResponse response = context.invoke(MockHttpRequest.get("/websessions").header("Referer", SWAGGER_UI)
				.accept("application/gson-json"));

		assertEquals(200, response.getStatus());
		assertEquals("[]", response.getContentAsString());
	}

	@Test
	public void unknownSessionIsNotFound() throws Exception {
		// A session id with nothing behind it gives a bare 404, not a JSON error.
		final MockHttpResponse response = context.invoke(MockHttpRequest.delete("/websessions/6F76B6F67C5EC83CF75D71E3C58F37D1")
				.header("Referer", SWAGGER_UI));

		assertEquals(404, response.getStatus());
	}

	@Test
	public void callOutsideSwaggerUiIsForbidden() throws Exception {
		// context.get sends no Referer header.
		final MockHttpResponse response = context.get("/websessions", null);

		assertEquals(403, response.getStatus());
		assertEquals("{\"error\":\"unsecure call\",\"error_description\":\"allowed only from the Swagger UI\",\"error_code\":403}",
				response.getContentAsString());
	}
}
