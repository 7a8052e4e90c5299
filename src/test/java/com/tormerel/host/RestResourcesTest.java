package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The javax REST resources under /WebOffice/rest (host behind the checks, {@link HostBehindChecks}): the terrain's point and
 * profile of a geometry in another spatial reference than the map's, and the resources' XML.
 */
public class RestResourcesTest {

	/** The point 1003100, 6002400 of the map (Web Mercator) in WGS84. */
	private static final String POINT_WGS84 = "{\"x\":9.011000615002919,\"y\":47.3683086520886,\"spatialReference\":{\"wkid\":4326}}";

	@Test
	public void terrainPointAndProfileOfAGeometryInWgs84AreReadAtItsPlaceOnTheMap() throws Exception {
		final HttpResponse<String> point = HostBehindChecks.get("/rest/terrain-points?project=SampleProject&geometry="
				+ URLEncoder.encode(POINT_WGS84, StandardCharsets.UTF_8));
		assertEquals(point.body(), 200, point.statusCode());
		// the height there (as of the map's point, to the rounding of the projection's last digits), at the requested point
		assertTrue(point.body(), point.body().matches("\\{\"geometry\":\\{\"x\":9\\.011000615002919,\"y\":47\\.3683086520886,"
				+ "\"z\":57(2\\.9|3\\.0)\\d*,\"hasZ\":true\\}\\}"));

		// the line from 1001000, 6000500 to 1003000, 6002000 of the map
		final HttpResponse<String> profile = HostBehindChecks.form("POST", "/rest/terrain-elevation-profiles",
				"project=SampleProject&geometry=" + URLEncoder.encode(
				"{\"paths\":[{\"points\":[{\"doubles\":[8.99213599403641,47.35674752531254]},{\"doubles\":[9.0101022997188,47.365874941207736]}]}],"
						+ "\"spatialReference\":{\"wkid\":4326}}", StandardCharsets.UTF_8));
		assertEquals(profile.body(), 200, profile.statusCode());
		// its points on the map, the first at 1001000, 6000500 with the height 449 there
		assertTrue(profile.body(), profile.body().matches("\\{\"profile\":\\{\"paths\":\\[\\{\"points\":\\[\\{\"doubles\":"
				+ "\\[100(0999\\.9|1000\\.0)\\d*,600(0499\\.9|0500\\.0)\\d*,4(48\\.9|49\\.0)\\d*\\]\\}.*"));
	}

	@Test(timeout = 60000)
	public void nearestFeatureWithoutACutoffIsSearchedWithinTheDefaultDistance() throws Exception {
		// 50 m from the Town hall (1002000, 6001500), without a searchCutoff
		final HttpResponse<String> nearest = HostBehindChecks.get("/rest/nearest-features?project=SampleProject&nearLayer=LY_ADDRESS&maxCount=1"
				+ "&analysisGeometry=" + URLEncoder.encode("{\"x\":1002040,\"y\":6001530}", StandardCharsets.UTF_8));
		assertEquals(nearest.body(), 200, nearest.statusCode());
		assertTrue(nearest.body(), nearest.body().contains("Town hall"));
	}

	@Test
	public void projectsAnswerAsXml() throws Exception {
		final String projects = HostBehindChecks.get("/rest/projects?f=xml").body();
		assertTrue(projects, projects.matches("<\\?xml [^>]*\\?><projects><project><id>SampleProject</id><link href=\"[^\"]*/rest/projects/SampleProject\"/></project></projects>"));
		final String project = HostBehindChecks.get("/rest/projects/SampleProject?f=xml").body();
		assertTrue(project, project.contains("<project><id>SampleProject</id>"));
		final HttpResponse<String> profile = HostBehindChecks.form("POST", "/rest/terrain-elevation-profiles?f=xml",
				"project=SampleProject&geometry=" + URLEncoder.encode(
				"{\"paths\":[{\"points\":[{\"doubles\":[1001000,6000500]},{\"doubles\":[1003000,6002000]}]}]}", StandardCharsets.UTF_8));
		assertEquals(profile.body(), 200, profile.statusCode());
		assertTrue(profile.body(), profile.body().contains("<cellSize>200.0</cellSize><profile hasZ=\"true\">"));
	}
}
