package com.tormerel.rest.api.webauthor.services.arcgis.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/arcgis-services: the services of an ArcGIS Server host.
 */
public class ArcGisServiceResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void servicesOfHostAreListedWithTheirUrls() throws Exception {
		final String host = context.serve("/arcgis/rest/services", WebauthorTestContext.answer("application/json",
				"{\"currentVersion\":10.91,\"folders\":[],\"services\":[{\"name\":\"Roads\",\"type\":\"MapServer\"}]}"));

		final MockHttpResponse response = context.get("/webauthor/arcgis-services?host_url=" + host + "/arcgis", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"services\":[{\"name\":\"Roads\",\"type\":\"MapServer\",\"url\":\"" + host
				+ "/arcgis/rest/services/Roads/MapServer\"}]}", response.getContentAsString());
	}

	@Test
	public void missingHostIsReportedInBody() throws Exception {
		final MockHttpResponse response = context.get("/webauthor/arcgis-services", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"url\",\"error_code\":400}}",
				response.getContentAsString());
	}
}
