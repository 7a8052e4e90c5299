package com.tormerel.rest.api.webauthor.services.arcgis.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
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
		// The host lists one service at its root and no folders.
		final String host = context.serve("/arcgis/rest/services", WebauthorTestContext.answer("application/json",
				"{\"currentVersion\":10.91,\"folders\":[],\"services\":[{\"name\":\"Roads\",\"type\":\"MapServer\"}]}"));

		// host_url ends at /arcgis, and the resource itself adds /rest/services.
		final MockHttpResponse response = context.get("/webauthor/arcgis-services?host_url=" + host + "/arcgis", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		// Each service's url is host_url/rest/services/name/type, so Roads of type MapServer gives
		// .../arcgis/rest/services/Roads/MapServer.
		assertEquals("{\"services\":[{\"name\":\"Roads\",\"type\":\"MapServer\",\"url\":\"" + host
				+ "/arcgis/rest/services/Roads/MapServer\"}]}", response.getContentAsString());
	}

	@Test
	public void singleMapServiceGivesItsInfo() throws Exception {
		final String service = "/arcgis/rest/services/Roads/MapServer";
		// One handler serves both the service root and its /layers sub-path, choosing the answer
		// by the path's end.
		final String host = context.serve(service, exchange -> WebauthorTestContext.answer("application/json",
				exchange.getRequestURI().getPath().endsWith("/layers")
						? "{\"layers\":[{\"id\":0,\"name\":\"Streets\",\"type\":\"Feature Layer\",\"geometryType\":\"esriGeometryPolyline\"}],\"tables\":[]}"
						: "{\"currentVersion\":10.91,\"mapName\":\"Roads\",\"serviceDescription\":\"Road network\",\"units\":\"esriMeters\","
								+ "\"spatialReference\":{\"wkid\":31256},\"singleFusedMapCache\":false,\"maxImageHeight\":4096,\"maxImageWidth\":4096,"
								+ "\"layers\":[{\"id\":0,\"name\":\"Streets\"}]}").handle(exchange));
		// user tracking off, as the deployment's log4j.properties has it (tracking writes below the web application)
		final Logger tracking = Logger.getLogger("com.tormerel.tracking");
		// The level is saved so that the finally block restores it, even when the request throws.
		final Level trackingLevel = tracking.getLevel();
		tracking.setLevel(Level.WARN);
		final MockHttpResponse response;
		try {
			// the operation runs as a task in a REST API subsession
			response = context.get("/webauthor/arcgis-services/first?url=" + host + service, AccessScope.AUTHOR);
		} finally {
			tracking.setLevel(trackingLevel);
		}

		assertEquals(200, response.getStatus());
		final JsonObject info = JsonParser.parseString(response.getContentAsString()).getAsJsonObject();
		// Errors come back with status 200, so the absence of an error member is checked first,
		// with the body as the message.
		assertFalse(response.getContentAsString(), info.has("error"));
		assertEquals("MapServer", info.get("type").getAsString());
		assertEquals("Roads", info.get("name").getAsString());
		// currentVersion 10.91 is reported as the string "10.91" under version.
		assertEquals("10.91", info.get("version").getAsString());
		assertEquals("Road network", info.get("serviceDescription").getAsString());
		assertEquals(31256, info.getAsJsonObject("spatialReference").get("wkid").getAsInt());
		assertEquals("Streets", info.getAsJsonArray("layers").get(0).getAsJsonObject().get("name").getAsString());
	}

	@Test
	public void missingHostIsReportedInBody() throws Exception {
		// With no parameter at all, the error names url, not host_url.
		final MockHttpResponse response = context.get("/webauthor/arcgis-services", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"url\",\"error_code\":400}}",
				response.getContentAsString());
	}
}
