package com.tormerel.rest.api.webauthor.services.bing.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/bing-services/...: the checks of the Bing tile layers.
 */
public class BingResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void emptyTokenIsReportedInBody() throws Exception {
		// An empty bing_token counts as missing. The error names bingToken, not the query
		// parameter's own name.
		final MockHttpResponse response = context.get("/webauthor/bing-services/roads?bing_token=", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"bingToken\",\"error_code\":400}}",
				response.getContentAsString());
	}
}
