package com.tormerel.host;

import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client's raster info and ePaper jobs on SampleProject (host started behind the checks by
 * {@link HostBehindChecks}).
 */
public class ClientOutputJobsTest {

	/**
	 * Taking the grid over the 4000 x 3000 m of the sample's extent: (1003100 - 1000000) / 200 =
	 * 15.5 gives column 15, and (6003000 - 6002500) / 200 = 2.5 gives row 2, counted from the top.
	 */
	@Test
	public void rasterInfoAnswersTheHeightOfTheCellAtThePoint() throws Exception {
		// the raster info tool's layer TerrainElevation (SampleTerrain.asc, 20 x 15 cells of 200 m): column 15, row 2 holds 574 m
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_RASTERINFO|layerid=TerrainElevation|type=point|geometry=1003100,6002500");
		// The value is written with two decimals and the unit of the layer.
		assertTrue(answer, answer.contains("<RASTERINFO unit=\"m\" value_0=\"574.00\"/>"));
	}

	@Test
	public void epaperNamesThePdfOfThePage() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// A map is drawn in the session before the identify and the ePaper.
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final String townHall = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_identify|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=point|geometry=1002000,6001500");
		// [^>]* keeps the match inside the record whose field holds "Town hall".
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]*\"Town hall\"").matcher(townHall);
		assertTrue(townHall, record.find());
		final String answer = HostBehindChecks.request(session, "serveraction=GET_EPAPER|epaperpage_id=A4_places|allow_field_dialog=false"
				+ "|layerid=fts_places|selection_type=new|fidset=" + record.group(1) + "|xmin=1001500|ymin=6001000|xmax=1002500|ymax=6002000");
		// the report of the town hall on an A4 page that the WO_EXT component wrote into the service's output folder
		final Matcher url = Pattern.compile("<EPAPER displayable=\"true\" url=\"([^\"]+\\.pdf)\"/>").matcher(answer);
		assertTrue(answer, url.find());
		final HttpResponse<byte[]> pdf = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url.group(1))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		// ISO_8859_1 maps every byte to a character, so the binary PDF decodes without error
		// before the check of its header.
		assertTrue(new String(pdf.body(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}

	@Test
	public void epaperWithTheUsersDrawingNamesThePdfOfThePage() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final String school = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_identify|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=point|geometry=1003100,6002400");
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]*\"School\"").matcher(school);
		assertTrue(school, record.find());
		// the user's red line across the school goes with the ePaper as markup, into the markup workspace of SampleMap
		final String answer = HostBehindChecks.request(session, "serveraction=GET_EPAPER|epaperpage_id=A4_places|allow_field_dialog=false"
				+ "|layerid=fts_places|selection_type=new|fidset=" + record.group(1) + "|xmin=1002600|ymin=6001900|xmax=1003600|ymax=6002900"
				+ "|type=line|geometry=1002700,6002300;1003500,6002500|stroke_color=#ff0000|stroke_width=2|stroke_opacity=1");
		final Matcher url = Pattern.compile("<EPAPER displayable=\"true\" url=\"([^\"]+\\.pdf)\"/>").matcher(answer);
		assertTrue(answer, url.find());
		final HttpResponse<byte[]> pdf = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url.group(1))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertTrue(new String(pdf.body(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		// the page's map with the line, in its red
		assertTrue("the PDF has no map with the user's line", HostBehindChecks.pdfImageHasColor(pdf.body(), 255, 0, 0));
	}
}
