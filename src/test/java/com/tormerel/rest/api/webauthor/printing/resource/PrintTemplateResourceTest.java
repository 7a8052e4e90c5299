package com.tormerel.rest.api.webauthor.printing.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import standin.arcgisserver.ArcGisServerStandIn;

import java.util.concurrent.atomic.AtomicInteger;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/printing/...: the print templates of a printing service.
 */
public class PrintTemplateResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	/** The layout templates that the printing tools' task of the ArcGIS Server (its stand-in) answers. */
	@Test
	public void templatesOfLayoutTemplatesTaskAreRead() throws Exception {
		// Stopping the server in the finally block runs even when an assertion fails.
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// The task name's spaces are sent percent-encoded in the host_url path.
			final MockHttpResponse response = context.get("/webauthor/printing/gp-print-templates?host_url=" + server.getBaseUrl()
					+ "/rest/services/Utilities/PrintingTools/GPServer/Get%20Layout%20Templates%20Info%20Task", AccessScope.AUTHOR);

			assertEquals(200, response.getStatus());
			// Both templates report no legend; the sizes are passed on as numbers, with a decimal
			// point.
			assertEquals("{\"templates\":[{\"name\":\"A4\",\"width\":21.0,\"height\":29.7,\"hasLegend\":false},"
					+ "{\"name\":\"A3\",\"width\":29.7,\"height\":42.0,\"hasLegend\":false}]}", response.getContentAsString());
		} finally {
			server.stop();
		}
	}

	/** The SOE is asked through a MapServer; another url is refused before any request. */
	@Test
	public void soeTemplatesNeedMapServerUrl() throws Exception {
		final AtomicInteger requests = new AtomicInteger();
		// Every request is counted and would get a 500.
		final String host = context.serve("/", exchange -> {
			requests.incrementAndGet();
			WebauthorTestContext.status(500).handle(exchange);
		});

		final MockHttpResponse response = context.get("/webauthor/printing/soe-print-templates?host_url=" + host + "/arcgis/rest/services",
				AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		// Only the error kind is checked, not its description.
		assertTrue(response.getContentAsString(), response.getContentAsString().startsWith("{\"error\":{\"error\":\"server_error\""));
		// A URL without a MapServer is refused before any request.
		assertEquals(0, requests.get());
	}
}
