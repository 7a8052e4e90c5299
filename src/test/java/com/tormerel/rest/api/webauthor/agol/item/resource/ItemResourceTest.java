package com.tormerel.rest.api.webauthor.agol.item.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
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
		// Only portal_url is missing, and the error names it.
		final MockHttpResponse response = context.get("/webauthor/agol-items/4f2e99ba6a2c4e7f?portal_username=author", null);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"portal_url\",\"error_code\":400}}",
				response.getContentAsString());
	}

	/** The item read from the portal links to its own path (the request's, which ends with its id). */
	@Test
	public void itemIsReadFromPortalAndLinksToItsPath() throws Exception {
		// serve answers under /portal/sharing/rest with this fixed item. The returned base URL is
		// then given as the portal.
		final String portal = context.serve("/portal/sharing/rest", WebauthorTestContext.answer("application/json",
				"{\"id\":\"4f2e99ba6a2c4e7f\",\"owner\":\"author\",\"title\":\"Roads\",\"type\":\"Web Map\",\"tags\":[\"road\"]}"));
		// user tracking off, as the deployment's log4j.properties has it (tracking writes below the web application)
		final Logger tracking = Logger.getLogger("com.tormerel.tracking");
		// The level is saved so that the finally block restores it, even when the request throws.
		final Level trackingLevel = tracking.getLevel();
		tracking.setLevel(Level.WARN);
		final MockHttpResponse response;
		try {
			// The request needs a token with the AUTHOR scope.
			response = context.get("/webauthor/agol-items/4f2e99ba6a2c4e7f?portal_url=" + portal + "/portal&portal_username=author",
					AccessScope.AUTHOR);
		} finally {
			tracking.setLevel(trackingLevel);
		}

		assertEquals(200, response.getStatus());
		// The link must be the body's last member, and its href is the request path without the
		// query.
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"title\":\"Roads\"")
				&& response.getContentAsString().endsWith("\"link\":{\"href\":\"/webauthor/agol-items/4f2e99ba6a2c4e7f\"}}"));
	}
}
