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
 * service comes to the client in its table of contents, GET_LEGEND serves WMS/WMTS layers, GET_MULTILANG_LEGEND only logs, and
 * the measure request needs a terrain whose pixels only the engine reads (see the README).
 */
public class ClientLegendJobsTest {

	@Test
	public void expandedLayerShowsItsLegendFromTheMapService() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=SET_TOC_STATECHANGE|id=SampleMap_2|visibility=true|expanded=true");
		assertFalse(answer, answer.contains("<META>"));
		// the TOC of the view: SampleMap with its three layers, the expanded Districts with its legend entry
		assertTrue(answer, answer.contains("<TOC_5_NODE id=\"SampleMap\" ") && answer.contains("label=\"Places\"") && answer.contains("label=\"Roads\""));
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
		assertEquals(110, fill >>> 24);
		assertEquals(120, fill >> 16 & 0xff, 2);
		assertEquals(180, fill >> 8 & 0xff, 2);
		assertEquals(120, fill & 0xff, 2);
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
		assertEquals(180, fill >> 8 & 0xff, 2);
		assertEquals(0, swatch.getRGB(0, 0) >>> 24);
	}
}
