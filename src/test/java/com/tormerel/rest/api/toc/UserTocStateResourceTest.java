package com.tormerel.rest.api.toc;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /user-toc-state: the map services of a user's TOC, for exporting them.
 */
public class UserTocStateResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	/** The resource answers 401 (not the 404 of its API documentation) for a websession that is not there. */
	@Test
	public void unknownWebsessionIsUnauthorized() throws Exception {
		final MockHttpResponse response = context.get("/user-toc-state?websession=6F76B6F67C5EC83CF75D71E3C58F37D1"
				+ "&subsession=57a6aeae-877c-4bfd-a348-228568550bf8", null);

		assertEquals(401, response.getStatus());
		assertEquals("{\"error\":\"unauthorized\",\"error_description\":\"No valid websession for the user found.\"}",
				response.getContentAsString());
	}
}
