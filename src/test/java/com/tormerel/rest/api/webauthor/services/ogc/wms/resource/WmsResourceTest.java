package com.tormerel.rest.api.webauthor.services.ogc.wms.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/wms-services: the check of a WMS.
 */
public class WmsResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void serverWithoutCapabilitiesIsReportedInBody() throws Exception {
		// The server answers with an exception report instead of capabilities. The resource still
		// answers 200 and puts the failure code in the body, so the status alone does not show
		// whether the check passed.
		final String server = context.serve("/wms", WebauthorTestContext.answer("text/xml",
				"<ServiceExceptionReport version=\"1.3.0\"><ServiceException>no</ServiceException></ServiceExceptionReport>"));

		final MockHttpResponse response = context.get("/webauthor/wms-services?url=" + server + "/wms", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("OGC_SERVICE_NOT_NEGOTIABLE"));
	}

	@Test
	public void serverWithCapabilitiesIsAvailable() throws Exception {
		// These are small 1.3.0 capabilities: GetCapabilities and GetMap over HTTP GET, and one
		// named, queryable layer under an unnamed root layer, both in EPSG:4326.
		final String server = context.serve("/wms", WebauthorTestContext.answer("text/xml",
				"<WMS_Capabilities xmlns=\"http://www.opengis.net/wms\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" version=\"1.3.0\">"
						+ "<Service><Name>WMS</Name><Title>Test</Title><OnlineResource xlink:href=\"http://localhost/wms\"/></Service>"
						+ "<Capability><Request>"
						+ "<GetCapabilities><Format>text/xml</Format><DCPType><HTTP><Get><OnlineResource xlink:href=\"http://localhost/wms?\"/>"
						+ "</Get></HTTP></DCPType></GetCapabilities>"
						+ "<GetMap><Format>image/png</Format><DCPType><HTTP><Get><OnlineResource xlink:href=\"http://localhost/wms?\"/>"
						+ "</Get></HTTP></DCPType></GetMap>"
						+ "</Request>"
						+ "<Layer><Title>Root</Title><CRS>EPSG:4326</CRS>"
						+ "<Layer queryable=\"1\"><Name>roads</Name><Title>Roads</Title><CRS>EPSG:4326</CRS></Layer>"
						+ "</Layer></Capability></WMS_Capabilities>"));

		final MockHttpResponse response = context.get("/webauthor/wms-services?url=" + server + "/wms", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		// A passing check answers an empty JSON object. Failures come back as members of this
		// object, as the other tests here show.
		assertEquals("{}", response.getContentAsString());
	}

	@Test
	public void requestWithoutTokenIsRefused() throws Exception {
		// Unlike a failed check, a request without a token changes the HTTP status itself.
		final MockHttpResponse response = context.get("/webauthor/wms-services?url=http://localhost/wms", null);

		assertEquals(401, response.getStatus());
	}
}
