package com.tormerel.rest.api.webauthor.agol.webmap.resource;

import static org.junit.Assert.assertEquals;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * /webauthor/agol-webmaps: the web maps of a portal user.
 */
public class WebMapResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	/** Without a password the item is asked for as a public one, with no token request first. */
	@Test
	public void webMapIsReadFromPortal() throws Exception {
		// The handler runs on the server's thread, not the test's, hence a concurrent list.
		final List<String> requests = new CopyOnWriteArrayList<>();
		final String portal = context.serve("/portal/sharing/rest", exchange -> {
			requests.add(exchange.getRequestURI().getPath());
			// ownerFolder is null, tags is an array and snippet carries the summary, to check how
			// each is mapped.
			WebauthorTestContext.answer("application/json", "{\"id\":\"4f2e99ba6a2c4e7f\",\"owner\":\"author\",\"title\":\"Roads\","
					+ "\"type\":\"Web Map\",\"tags\":[\"road\"],\"snippet\":\"Road network\",\"ownerFolder\":null}").handle(exchange);
		});
		// user tracking off, as the deployment's log4j.properties has it (tracking writes below the web application)
		final Logger tracking = Logger.getLogger("com.tormerel.tracking");
		// The level is saved so that the finally block restores it, even when the request throws.
		final Level trackingLevel = tracking.getLevel();
		tracking.setLevel(Level.WARN);
		final MockHttpResponse response;
		try {
			response = context.get("/webauthor/agol-webmaps/4f2e99ba6a2c4e7f?portal_url=" + portal + "/portal&portal_username=author",
					AccessScope.AUTHOR);
		} finally {
			tracking.setLevel(trackingLevel);
		}

		assertEquals(200, response.getStatus());
		// The null folder becomes "", the tag array ["road"] becomes "road", and the snippet
		// becomes summary.
		assertEquals("{\"id\":\"4f2e99ba6a2c4e7f\",\"title\":\"Roads\",\"tags\":\"road\",\"summary\":\"Road network\",\"folder\":\"\","
				+ "\"link\":{\"href\":\"/webauthor/agol-webmaps/4f2e99ba6a2c4e7f\"}}", response.getContentAsString());
		// Exactly one request reaches the portal: the item itself, with no token request before
		// it.
		assertEquals("[/portal/sharing/rest/content/items/4f2e99ba6a2c4e7f]", requests.toString());
	}

	/** The list is read with the user's credentials: without a password the portal is not asked. */
	@Test
	public void listNeedsPortalPassword() throws Exception {
		// The counter is updated on the server's thread.
		final AtomicInteger requests = new AtomicInteger();
		final String portal = context.serve("/", exchange -> {
			requests.incrementAndGet();
			// Any request would get a 500, but the count below must stay zero.
			WebauthorTestContext.status(500).handle(exchange);
		});

		final MockHttpResponse response = context.get("/webauthor/agol-webmaps?portal_url=" + portal + "/portal&portal_username=author",
				AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"portal_password\",\"error_code\":400}}",
				response.getContentAsString());
		// The password check happens before the portal is contacted.
		assertEquals(0, requests.get());
	}
}
