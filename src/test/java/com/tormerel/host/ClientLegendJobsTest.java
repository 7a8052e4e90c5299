package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The client's legend on SampleProject (host started behind the checks by {@link HostBehindChecks}, its map
 * service SampleMap served by the ArcGIS Server stand-in, also as WMS SampleMapWms). The legend of an ArcGIS map
 * service comes to the client in its table of contents, GET_LEGEND serves WMS/WMTS layers, and GET_MULTILANG_LEGEND only logs.
 * The WMS's own jobs: its map, its projections, and its removal.
 */
public class ClientLegendJobsTest {

	@Test
	public void expandedLayerShowsItsLegendFromTheMapService() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=SET_TOC_STATECHANGE|id=SampleMap_2|visibility=true|expanded=true");
		assertFalse(answer, answer.contains("<META>"));
		// the TOC of the view: SampleMap by its configured name with its three layers, the expanded Districts with its legend entry
		assertTrue(answer, answer.matches("(?s).*<TOC_5_NODE id=\"SampleMap\" [^>]*label=\"Sample map\".*")
				&& answer.contains("label=\"Places\"") && answer.contains("label=\"Roads\""));
		// The legend entry must be the first child right after the expanded Districts node, with a
		// 20 by 20 icon. Its PNG URL is captured.
		final Matcher entry = Pattern.compile("<TOC_5_NODE id=\"SampleMap_2\" is_expanded=\"true\"[^>]* label=\"Districts\"[^>]*>\\s*"
				+ "<TOC_5_NODE icon_height=\"20\" icon_src=\"([^\"]+\\.png)\" icon_width=\"20\"[^>]* syn_type=\"symbology\"/>").matcher(answer);
		assertTrue(answer, entry.find());
		// its image is the swatch of the service's legend (MapServer/legend): the Districts' fill inside, clear around it
		final HttpResponse<byte[]> image = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(entry.group(1))).GET().build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, image.statusCode());
		final BufferedImage swatch = ImageIO.read(new ByteArrayInputStream(image.body()));
		assertNotNull(entry.group(1), swatch);
		assertEquals(20, swatch.getWidth());
		// SampleMap.json: Districts filled with 120,180,120 at alpha 110
		final int fill = swatch.getRGB(10, 10);
		// getRGB returns ARGB. >>> 24 reads the alpha unsigned, whereas >> would sign-extend
		// alphas of 128 and above.
		assertEquals(110, fill >>> 24);
		// A tolerance of 2 allows for rounding of the colour channels in the PNG.
		assertEquals(120, fill >> 16 & 0xff, 2);
		assertEquals(180, fill >> 8 & 0xff, 2);
		assertEquals(120, fill & 0xff, 2);
		// Alpha 0 at the corner: the swatch is clear around the fill.
		assertEquals(0, swatch.getRGB(0, 0) >>> 24);
	}

	@Test
	public void wmsLayerLegendIsTheLegendUrlOfTheCapabilities() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String toc = HostBehindChecks.request(session, "serveraction=SET_TOC_STATECHANGE|id=SampleMapWms|visibility=true|expanded=true");
		// the layers of the WMS service from its capabilities, each with a legend from the server
		final Matcher node = Pattern.compile("<TOC_5_NODE id=\"(SampleMapWms_[^\"]+)\"[^>]* label=\"Districts\" [^>]*syn_wms_legend=\"true\"").matcher(toc);
		assertTrue(toc, node.find());
		final String answer = HostBehindChecks.request(session, "serveraction=GET_LEGEND|layerid=" + node.group(1));
		final Matcher legend = Pattern.compile("<LEGEND legend_image=\"([^\"]+/output/wms_legend_[^\"]+\\.png)\"/>").matcher(answer);
		assertTrue(answer, legend.find());
		// the program's copy of the layer's GetLegendGraphic: the Districts' swatch
		final HttpResponse<byte[]> image = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(legend.group(1))).GET().build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, image.statusCode());
		final BufferedImage swatch = ImageIO.read(new ByteArrayInputStream(image.body()));
		assertNotNull(legend.group(1), swatch);
		assertEquals(20, swatch.getWidth());
		final int fill = swatch.getRGB(10, 10);
		assertEquals(110, fill >>> 24);
		// Of the fill's channels, only green is checked here.
		assertEquals(180, fill >> 8 & 0xff, 2);
		assertEquals(0, swatch.getRGB(0, 0) >>> 24);
	}

	@Test
	public void wmsMapIsDrawnByTheServerForTheMapExtent() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=SET_TOC_STATECHANGE|id=SampleMap|visibility=false|expanded=false");
		HostBehindChecks.request(session, "serveraction=SET_TOC_STATECHANGE|id=SampleMapWms|visibility=true|expanded=false");
		// scale=0 with xmin, ymin, xmax and ymax asks for the map by extent rather than by centre
		// and scale.
		final String answer = HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300"
				+ "|scale=0|xmin=1000000|ymin=6000000|xmax=1004000|ymax=6003000");
		final Matcher url = Pattern.compile("<IMAGE_INFO [^>]*layer=\"mainmap\"[^>]* url=\"([^\"]+)\"").matcher(answer);
		assertTrue(answer, url.find());
		// the map of the WMS alone: SampleMap (whose cached tiles draw the same) switched off
		assertTrue(answer, answer.matches("(?s).*<TOC_5_NODE id=\"SampleMap\" [^>]*is_visible=\"false\".*"));
		final HttpResponse<byte[]> image = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url.group(1))).GET().build(),
				HttpResponse.BodyHandlers.ofByteArray());
		final BufferedImage map = ImageIO.read(new ByteArrayInputStream(image.body()));
		assertNotNull(url.group(1), map);
		// the map at 1:50000 around 1002000,6001500 (13.23 m a pixel), drawn by the WMS's GetMap (EPSG:3857, its BBOX east
		// before north): the district Old town (fill 120,180,120 at alpha 110 over white) at 1001338,6002161, white outside
		final int fill = map.getRGB(150, 100);
		// At alpha 110 over white, red is 120 × 110/255 + 255 × 145/255 ≈ 51.8 + 145 ≈ 197. Green
		// is 180 × 110/255 + 145 ≈ 223.
		assertEquals(197, fill >> 16 & 0xff, 3);
		assertEquals(223, fill >> 8 & 0xff, 3);
		// 0xffffffff is opaque white, as an int that is negative because of the sign bit.
		assertEquals(0xffffffff, map.getRGB(20, 20));
	}

	@Test
	public void wmsProjectionsAreNamedByTheCrsData() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_WMS_PROJECTIONS|id_mapservice=SampleMapWms");
		// the CRS of the WMS's capabilities, EPSG:3857 named as the configuration's crs/crs_epsg_axis_8_3.xml names it
		assertTrue(answer, answer.contains("<WMS_PROJECTIONS version=\"1.3.0\">"));
		// EPSG:3857 is found under the name that the CRS data gives it.
		assertTrue(answer, answer.contains("<record jsxid=\"EpsgReference[name=WGS 84 / Pseudo-Mercator,epsgCode=3857,srString=EPSG:3857]\""));
	}

	@Test
	public void removedWmsLeavesTheToc() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_REMOVE_WMS|id_mapservice=SampleMapWms");
		assertFalse(answer, answer.contains("<META>"));
		assertTrue(answer, answer.contains("serviceid_removed=\"SampleMapWms\""));
		// the TOC state without the WMS, SampleMap still in it
		assertTrue(answer, answer.contains("<TOC_5_NODE id=\"SampleMap\" "));
		assertFalse(answer, answer.contains("<TOC_5_NODE id=\"SampleMapWms"));
		// the client's tool state with the maptip layer that is left (its layer, not an empty bean)
		assertTrue(answer, answer.contains("maptip_layers value=\"SampleMap_2\" label=\"Districts\""));
	}
}
