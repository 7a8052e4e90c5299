package com.tormerel.rest.api.webauthor.services.ogc.wmts.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/wmts-services: the check of a WMTS.
 */
public class WmtsResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void blankUrlIsReportedInBody() throws Exception {
		final MockHttpResponse response = context.get("/webauthor/wmts-services?url=%20", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"url\",\"error_code\":400}}",
				response.getContentAsString());
	}
}
