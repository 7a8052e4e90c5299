package com.tormerel.rest.api.webauthor.agol.item.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/agol-items: the items of a portal user.
 */
public class ItemResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void missingPortalIsReportedInBody() throws Exception {
		final MockHttpResponse response = context.get("/webauthor/agol-items/4f2e99ba6a2c4e7f?portal_username=author", null);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"portal_url\",\"error_code\":400}}",
				response.getContentAsString());
	}
}
