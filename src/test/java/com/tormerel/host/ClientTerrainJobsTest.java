package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The 3D measure and the REST terrain point on SampleProject (host started behind the checks by
 * {@link HostBehindChecks}): its terrain is the raster layer Elevation of the stand-in's SampleTerrain, 20 x 15
 * cells of 200 m over the sample's extent (SampleTerrain.asc), whose heights rise by 10 m a column to the east and
 * by 2 m a row to the north; the extension's terrain handlers read them through the ArcObjects stand-in. Between
 * the cell centres the height is interpolated: 400 + (x - 1000100) / 20 + (y - 6000100) / 100.
 */
public class ClientTerrainJobsTest {

	private static String measure(final String session, final String geometry) throws Exception {
		return HostBehindChecks.request(session, "serveraction=GET_MEASURE_3D|" + geometry);
	}

	@Test
	public void pointMeasureAnswersTheHeightAtThePoint() throws Exception {
		// the school: in column 15, between the centres of rows 2 (574 m) and 3 (572 m)
		final String answer = measure(HostBehindChecks.openSession("SampleProject"), "type=point|geometry=1003100,6002400");
		// 400 + 3000 / 20 + 2300 / 100 = 573, written with two decimals and " m".
		assertTrue(answer, answer.contains("<MEASURE_3D_POINT elevation_avg=\"573.00 m\"/>"));
	}

	@Test
	public void lineMeasureAnswersItsLengthAndTheHeightsAlongIt() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// Ends: 400 + 400 / 20 + 1400 / 100 = 434 and 400 + 3400 / 20 + 1500 / 100 = 585. The
		// average 509.5 is their mean and the climb 151 their difference. sqrt(2030.9² + 151²)
		// gives the 3D length of 2036.51. Lengths are written with a comma grouping the thousands.
		final String answer = measure(session, "type=line|geometry=1000500,6001500;1003500,6001600");
		assertFalse(answer, answer.contains("<META>"));
		// from 434 m in the west up to 585 m in the east; 3001.7 m of the map are 2030.9 m on the ground at 47 degrees north
		assertTrue(answer, answer.contains("elevation_min=\"434.00 m\"") && answer.contains("elevation_max=\"585.00 m\"")
				&& answer.contains("elevation_avg=\"509.50 m\"") && answer.contains("slope_sum_up=\"151.00 m\"")
				&& answer.contains("distance_2d=\"2,030.90 m\"") && answer.contains("distance_3d=\"2,036.51 m\"")
				&& answer.contains("terrainlayergroup_alias=\"Terrain 1\""));
		// partly east of the raster: its length and the profile of the part on the raster (a finite exaggeration), no statistics
		final String partly = measure(session, "type=line|geometry=1003500,6001500;1005000,6001500");
		// 1500 m of the map give 1014.89 m. The exaggeration must be a decimal followed by a
		// space. The warning replaces the statistics.
		assertTrue(partly, partly.contains("distance_2d=\"1,014.89 m\"") && partly.matches("(?s).*elevation_exaggeration=\"\\d+\\.\\d+ \".*")
				&& partly.contains("INCOMPLETE_RASTER_DATA") && !partly.contains("elevation_avg"));
	}

	@Test
	public void polygonMeasureAnswersTheStatisticsOfTheCellsInside() throws Exception {
		// the 5 x 5 cells of columns 5 to 9 and rows 5 to 9
		final String answer = measure(HostBehindChecks.openSession("SampleProject"),
				"type=polygon|geometry=1001000,6001000;1001000,6002000;1002000,6002000;1002000,6001000;1001000,6001000");
		// Cell centres run from 1001100,6001100 (460 m) to 1001900,6001900 (508 m). 484 m is the
		// mean of the 25 cells.
		assertTrue(answer, answer.contains("elevation_avg=\"484.00 m\" elevation_max=\"508.00 m\" elevation_min=\"460.00 m\""));
	}

	@Test
	public void pointWithoutHeightAnswersIncompleteRasterData() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// east of the raster, and on its western rim, where the cells to interpolate from lie outside it (no data)
		for (final String point : new String[] { "1005000,6001500", "1000050,6001500" }) {
			final String answer = measure(session, "type=point|geometry=" + point);
			// Either point gives the warning alone, with no MEASURE_3D element.
			assertTrue(answer, answer.contains("<description code=\"SERVER.WARN.INCOMPLETE_RASTER_DATA\"/>") && !answer.contains("<MEASURE_3D>"));
		}
	}

	@Test
	public void coordinateSearchAnswersTheAltitudeOfThePoint() throws Exception {
		// a point of the map (frommain) projected into target projections: the map's own coordinates come last, with the height
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_PROJECTION|subaction=frommain|id_target_projections=1|type=point|geometry=1003100 6002400");
		// The school's point again, so the height is 573 m, as in the point measure.
		assertTrue(answer, answer.contains("<PROJECTION elevation=\"573.00 m\"") && answer.contains("proj_id_projection=\"trtooprj\""));
	}

	@Test
	public void restTerrainPointAnswersTheHeightAtThePoint() throws Exception {
		final HttpResponse<String> answer = HostBehindChecks.get("/rest/terrain-points?project=SampleProject&geometry="
				+ URLEncoder.encode("{\"x\":1003100,\"y\":6002400}", StandardCharsets.UTF_8));
		assertEquals(answer.body(), 200, answer.statusCode());
		// Compared as a whole string: key order, x and y as doubles, and z with hasZ all count.
		assertEquals("{\"geometry\":{\"x\":1003100.0,\"y\":6002400.0,\"z\":573.0,\"hasZ\":true}}", answer.body());
	}
}
