package com.tormerel.rest.api.webauthor.services.ogc.wfs.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/wfs-services: the check of a WFS.
 */
public class WfsResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void unreachableServerIsReportedInBody() throws Exception {
		final String server = context.serve("/wfs", WebauthorTestContext.status(503));

		final MockHttpResponse response = context.get("/webauthor/wfs-services?encoding_of_parameters=utf-8&url=" + server + "/wfs",
				AccessScope.AUTHOR);

		assertEquals(response.getContentAsString(), 200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("OGC_SERVICE_NOT_NEGOTIABLE"));
	}
}
