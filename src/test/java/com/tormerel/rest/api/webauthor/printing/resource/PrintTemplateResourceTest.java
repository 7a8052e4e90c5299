package com.tormerel.rest.api.webauthor.printing.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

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

	@Test
	public void templatesOfLayoutTemplatesTaskAreRead() throws Exception {
		final String task = context.serve("/arcgis/rest/services/Utilities/PrintingTools/GPServer/GetLayoutTemplatesInfo",
				WebauthorTestContext.answer("application/json", "{\"results\":[{\"paramName\":\"Output_JSON\",\"dataType\":\"GPString\","
						+ "\"value\":[{\"layoutTemplate\":\"A4 Landscape\",\"pageSize\":[11.69,8.27],\"layoutOptions\":{\"hasLegend\":true}}]}]}"));

		final MockHttpResponse response = context.get("/webauthor/printing/gp-print-templates?host_url=" + task
				+ "/arcgis/rest/services/Utilities/PrintingTools/GPServer/GetLayoutTemplatesInfo", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"templates\":[{\"name\":\"A4 Landscape\",\"width\":11.69,\"height\":8.27,\"hasLegend\":true}]}",
				response.getContentAsString());
	}

	/** The SOE is asked through a MapServer; another url is refused before any request. */
	@Test
	public void soeTemplatesNeedMapServerUrl() throws Exception {
		final AtomicInteger requests = new AtomicInteger();
		final String host = context.serve("/", exchange -> {
			requests.incrementAndGet();
			WebauthorTestContext.status(500).handle(exchange);
		});

		final MockHttpResponse response = context.get("/webauthor/printing/soe-print-templates?host_url=" + host + "/arcgis/rest/services",
				AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().startsWith("{\"error\":{\"error\":\"server_error\""));
		assertEquals(0, requests.get());
	}
}
