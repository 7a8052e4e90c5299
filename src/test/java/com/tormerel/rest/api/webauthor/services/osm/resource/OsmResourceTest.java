package com.tormerel.rest.api.webauthor.services.osm.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/osm-services: the check of an OSM tile server. The servers are asked for the check tile
 * without subdomains ("|": the list of no subdomains), so that the local server answers.
 */
public class OsmResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void serverDeliveringCheckTileIsAvailable() throws Exception {
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real PNG is served, all black since the image is never drawn on, so the check gets an
		// image it can decode. The HTML answer below fails it.
		ImageIO.write(new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB), "png", png);
		// The check tile is fetched at url + "/0/0/0.png", so url=server + "/tiles" lands on this
		// path.
		final String server = context.serve("/tiles/0/0/0.png", WebauthorTestContext.answer("image/png", png.toByteArray()));

		final MockHttpResponse response = context.get("/webauthor/osm-services?subdomains=%7C&url=" + server + "/tiles",
				AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{}", response.getContentAsString());
	}

	@Test
	public void serverAnsweringNoImageIsReportedInBody() throws Exception {
		final String notFound = context.serve("/missing/0/0/0.png", WebauthorTestContext.status(404));
		final String htmlPage = context.serve("/html/0/0/0.png", WebauthorTestContext.answer("text/html", "<html><body>Not here</body></html>"));

		// A 404 and a page that is not an image both fail the check with the same code, and the
		// status stays 200.
		for (final String url : new String[] { notFound + "/missing", htmlPage + "/html" }) {
			final MockHttpResponse response = context.get("/webauthor/osm-services?subdomains=%7C&url=" + url, AccessScope.AUTHOR);

			assertEquals(200, response.getStatus());
			assertTrue(url + ": " + response.getContentAsString(), response.getContentAsString().contains("OSM_NO_VALID_SUBDOMAIN"));
		}
	}

	@Test
	public void unreachableServerIsReportedInBody() throws Exception {
		// Nothing listens here, so the connection fails. That too ends in the body as a code, not
		// as an error status.
		final String server = WebauthorTestContext.unusedUrl();

		final MockHttpResponse response = context.get("/webauthor/osm-services?subdomains=%7C&url=" + server + "/tiles",
				AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("OSM_NO_VALID_SUBDOMAIN"));
	}

	@Test
	public void missingUrlIsReportedInBody() throws Exception {
		// With no url at all, the body holds the same error as the blank url in the WMTS test.
		final MockHttpResponse response = context.get("/webauthor/osm-services", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertEquals("{\"error\":{\"error\":\"missing required parameter\",\"error_description\":\"url\",\"error_code\":400}}",
				response.getContentAsString());
	}

	@Test
	public void tokenWithoutAuthorScopeIsForbidden() throws Exception {
		// A valid token of another scope is refused with 403 before any check. Here the error code
		// appears both as the status and in the body.
		final MockHttpResponse response = context.get("/webauthor/osm-services?url=http://localhost", AccessScope.JS_CLIENT);

		assertEquals(403, response.getStatus());
		assertTrue(response.getContentAsString().contains("\"error_code\":403"));
	}
}
