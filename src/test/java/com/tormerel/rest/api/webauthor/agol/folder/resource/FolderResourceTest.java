package com.tormerel.rest.api.webauthor.agol.folder.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/agol-folders: the folders of a portal user.
 */
public class FolderResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void missingUserIsReportedInBody() throws Exception {
		final MockHttpResponse response = context.get("/webauthor/agol-folders?portal_url=" + WebauthorTestContext.unusedUrl()
				+ "/portal", null);

		// A missing parameter comes back with status 200 and the error nested under "error".
		// Callers must read the body, not the status.
		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"portal_username\",\"error_code\":400}}",
				response.getContentAsString());
	}
}
