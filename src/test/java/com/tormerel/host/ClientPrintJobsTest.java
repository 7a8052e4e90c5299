package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The client's output jobs on SampleProject (print, an index plot's pages, the print frame in a print projection, map export), from a session opened through
 * /synserver?project=SampleProject (host started behind the checks by {@link HostBehindChecks}).
 */
public class ClientPrintJobsTest {

	/**
	 * Returns the named attribute of the first element of that name and fails the test if none is
	 * found. The \b after the element keeps PRINT from matching PRINTABLE_EXTENT, and the \b
	 * before the name keeps xmin from matching a longer name that ends in it. Only &amp; is
	 * unescaped.
	 */
	private static String attribute(final String answer, final String element, final String name) {
		final Matcher matcher = Pattern.compile("<" + element + "\\b[^>]*\\b" + name + "=\"([^\"]*)\"").matcher(answer);
		assertTrue(answer, matcher.find());
		return matcher.group(1).replace("&amp;", "&");
	}

	/** The file that an answer names (a URL of the web application or of the ArcGIS Server). */
	private static byte[] fetch(final String url) throws Exception {
		// An absolute URL, such as one from the ArcGIS Server, is fetched as is. A path is taken
		// as relative to the web application's base URL. Any status other than 200 fails the test.
		final HttpResponse<byte[]> file = HttpClient.newHttpClient().send(
				HttpRequest.newBuilder(URI.create(url.startsWith("http") ? url : HostBehindChecks.baseUrl() + url)).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(url, 200, file.statusCode());
		return file.body();
	}

	@Test
	public void mapExportNamesTheImageOfTheCurrentMap() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the client's map of 400 x 300 pixels at 1:5000
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final String answer = HostBehindChecks.request(session, "serveraction=GET_MAP_EXPORT");
		assertFalse(answer, answer.contains("<META>"));
		assertEquals("5000.0", attribute(answer, "MAP_EXPORT", "scale"));
		// the exported image of the client's map, as the output folder of the web application serves it
		final BufferedImage image = ImageIO.read(new ByteArrayInputStream(fetch(attribute(answer, "MAP_EXPORT", "url"))));
		// The export keeps the pixel size of the client's last map request.
		assertEquals(400, image.getWidth());
		assertEquals(300, image.getHeight());
	}

	@Test
	public void printNamesThePdfOfThePrintPage() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// the user's print of an A4 page (the sample project's print tool) at the map's centre and scale, as PDF
		final String answer = HostBehindChecks.request(session, "serveraction=GET_PRINT|subaction=get_print_user|printpage_id=A4"
				+ "|printoutput=PDF|hires_option_checked=false|plot_rotation=0|x=1002000|y=6001500|scale=5000");
		assertFalse(answer, answer.contains("<META>"));
		// the PDF that the plot component wrote into the service's output folder, as the ArcGIS Server serves it
		final String url = attribute(answer, "PRINT", "url");
		assertTrue(url, url.endsWith(".pdf"));
		// ISO-8859-1 maps each byte to one char, so the binary file's leading %PDF marker can be
		// compared as text.
		assertTrue(new String(fetch(url), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}

	@Test
	public void printWithTheUsersDrawingNamesThePdfOfThePrintPage() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// the user's red line goes with the print as markup, into the markup workspace of the output service SampleMap
		final String answer = HostBehindChecks.request(session, "serveraction=GET_PRINT|subaction=get_print_user|printpage_id=A4"
				+ "|printoutput=PDF|hires_option_checked=false|plot_rotation=0|x=1002000|y=6001500|scale=5000"
				+ "|type=line|geometry=1001500,6001200;1002500,6001800|stroke_color=#ff0000|stroke_width=2|stroke_opacity=1");
		assertFalse(answer, answer.contains("<META>"));
		final byte[] pdf = fetch(attribute(answer, "PRINT", "url"));
		assertTrue(new String(pdf, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		// the page's map with the line, in its red
		assertTrue("the PDF has no map with the user's line", HostBehindChecks.pdfImageHasColor(pdf, 255, 0, 0));
	}

	@Test
	public void printFrameInAPrintProjectionIsThePageAroundTheCentre() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_PRINT_PROJECTIONGEOM|printpage_id=A4|id_projection=LV95|plot_rotation=0|x=1002000|y=6001500|scale=5000");
		// the page's frame laid out in the print projection (the Swiss grid), back in the map's coordinates
		final String[] points = attribute(answer, "PROJECTIONGEOM", "geometry").split(";");
		// The maxima start at -Double.MAX_VALUE, not Double.MIN_VALUE, because Double.MIN_VALUE is
		// the smallest positive double.
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (final String point : points) {
			// Points are separated by ";" and each point's x and y by a single space.
			final String[] xy = point.split(" ");
			minX = Math.min(minX, Double.parseDouble(xy[0]));
			maxX = Math.max(maxX, Double.parseDouble(xy[0]));
			minY = Math.min(minY, Double.parseDouble(xy[1]));
			maxY = Math.max(maxY, Double.parseDouble(xy[1]));
		}
		// The frame's centre must lie within 1 m of the requested x and y.
		assertEquals(1002000, (minX + maxX) / 2, 1);
		assertEquals(6001500, (minY + maxY) / 2, 1);
		// the grid's north is not the map's: the frame's west edge leans
		assertTrue(answer, Math.abs(Double.parseDouble(points[1].split(" ")[0]) - Double.parseDouble(points[0].split(" ")[0])) > 1);
	}

	@Test
	public void indexEnvelopesArePagesAlongTheIndexLine() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_PRINT_INDEXENVELOPES|printpage_id=A4|index_geometry=1000000,6000000,1004000,6003000|scale=5000");
		assertFalse(answer, answer.contains("<META>"));
		// the A4 map frame (539 x 758 pt) at 1:5000 is 950.7 x 1337.0 m: a grid of 5 x 3 pages centred on the line's
		// extent, of which the diagonal line crosses 7, the middle one at the line's centre
		assertEquals(answer, 7, answer.split("<CENTERPOINT_SCALE rotation=\"0.0\" scale=\"5000.0\"").length - 1);
		assertTrue(answer, answer.contains("x=\"1002000.0\" y=\"6001500.0\""));
		// xmin is the centre less half of 5 columns: 1002000 - 5 * 950.74 / 2 = 999623.16.
		assertEquals(999623.16, Double.parseDouble(attribute(answer, "EXTENT", "xmin")), 0.01);
		// ymax is the centre plus half of 3 rows: 6001500 + 3 * 1337.03 / 2 = 6003505.54.
		assertEquals(6003505.54, Double.parseDouble(attribute(answer, "EXTENT", "ymax")), 0.01);
		// max_pages is the print template's page limit. The warning test at 1:1000 exceeds it.
		assertEquals("16", attribute(answer, "PRINTABLE_EXTENT", "max_pages"));
	}

	@Test
	public void tooManyIndexPagesAreToldWithTheirCountAndTheMaximum() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_PRINT_INDEXENVELOPES|printpage_id=A4|index_geometry=1000000,6000000,1004000,6003000|scale=1000");
		// at 1:1000 the line crosses 33 pages of 190.1 x 267.4 m, more than the template's 16: a warning with the count, then the maximum
		assertTrue(answer, answer.matches("(?s).*<description code=\"SERVER.WARN.TOO_MANY_INDEXPLOT_PAGES\">\\s*<parameter>33</parameter>\\s*"
				+ "<parameter>16</parameter>.*"));
	}
}
