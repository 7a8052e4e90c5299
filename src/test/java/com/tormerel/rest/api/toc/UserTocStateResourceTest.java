package com.tormerel.rest.api.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.session.RestfulApiHttpRequest;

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
		// The websession is checked before the subsession, so the 401 comes from the websession
		// alone.
		final MockHttpResponse response = context.get("/user-toc-state?websession=6F76B6F67C5EC83CF75D71E3C58F37D1"
				+ "&subsession=57a6aeae-877c-4bfd-a348-228568550bf8", null);

		assertEquals(401, response.getStatus());
		assertEquals("{\"error\":\"unauthorized\",\"error_description\":\"No valid websession for the user found.\"}",
				response.getContentAsString());
	}

	/** A subsession whose project has no TOC answers 404, and the request leaves no subsession bound to its thread. */
	@Test
	public void subsessionWithoutTocIsNotFoundAndReleased() throws Exception {
		final RestfulApiHttpRequest request = new RestfulApiHttpRequest();
		// The sessions are set up on the test thread as the REST API would set them up.
		Websessions.getOrCreateSession(request);
		Websessions.attachRestfulApi(request, "toc");
		final String subsessionId = Subsessions.getCurrentSession().getIdentifier();
		// Removing the TOC attribute gives a project without a TOC.
		Subsessions.setAttribute(SessionAttribute.ID.TOC, null);
		// The setup's subsession is unbound here, so the null check below reflects the request,
		// not the setup.
		Subsessions.clearCurrent();

		final MockHttpResponse response = context.get("/user-toc-state?websession=" + request.getWebsessionId().getIdentifier()
				+ "&subsession=" + subsessionId, null);

		assertEquals(404, response.getStatus());
		// The resource must release its subsession on the 404 path too.
		assertNull(Subsessions.getCurrentSession());
	}
}
