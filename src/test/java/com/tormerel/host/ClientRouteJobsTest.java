package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Routing on SampleProject (host started behind the checks by {@link HostBehindChecks}): its network service is the route
 * layer of the stand-in's NAServer over SampleMap, whose roads are Main street (4 lanes, west to east at y 6001500) and
 * Station road (2 lanes, from the station at 1000800,6000600 north-east to the town hall at 1002000,6001500, where they
 * join, then north); its locator the stand-in's GeocodeServer over SampleMap's features.
 */
public class ClientRouteJobsTest {

	/**
	 * Value of the named attribute on the first tag of that element. The \b's keep "Path" from
	 * matching a longer element name and "geometry" from matching a longer attribute name. Fails
	 * with the whole answer when the attribute is absent. The value may be empty.
	 */
	private static String attribute(final String answer, final String element, final String name) {
		final Matcher matcher = Pattern.compile("<" + element + "\\b[^>]*\\b" + name + "=\"([^\"]*)\"").matcher(answer);
		assertTrue(answer, matcher.find());
		return matcher.group(1);
	}

	@Test
	public void routeRunsThroughTheStopsAlongTheRoads() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// A near Station road, B north of Main street: from A onto Station road, at the town hall onto Main street, then to B
		final String two = HostBehindChecks.request(session, "serveraction=GET_ROUTE|geometry=1001000,6001000;1003000,6002000|stop_labels=A;B");
		assertFalse(two, two.contains("<META>"));
		// The path starts and ends at the stops themselves, with the points where they meet the
		// roads in between. The decimals are matched by their leading digits only.
		assertTrue(two, attribute(two, "Path", "geometry").matches("1001000 6001000;1001120 6000840;1002000 6001500;1003022\\.4\\d* 6001551\\.1\\d*;1003000 6002000"));
		// 2773 m of the map are 1878 m on the ground
		assertEquals(1.878, Double.parseDouble(attribute(two, "ROUTE", "totallength")), 0.001);
		// The last maneuver lists the roads in the order driven and carries the stop's label.
		assertTrue(two, two.contains("text=\"Go along Station road, Main street to B\" maneuverType=\"esriDMTStop\" stopLabel=\"B\""));

		// the third stop, the library, lies by Station road north of the town hall: back along Main street and up Station road
		final String three = HostBehindChecks.request(session,
				"serveraction=GET_ROUTE|geometry=1000800,6000600;1003000,6002000;1001700,6002200|stop_labels=A;B;C");
		// ".*" skips the vertices along the way. The town hall's junction comes twice, out and
		// back.
		assertTrue(three, attribute(three, "Path", "geometry").matches("1000800 6000600;1002000 6001500;.*;1003000 6002000;.*;1002000 6001500;1002045\\.1\\d* 6002176\\.9\\d*;1001700 6002200"));
		assertTrue(three, three.contains("text=\"Go along Main street, Station road to C\" maneuverType=\"esriDMTStop\" stopLabel=\"C\""));
		assertEquals(3.706, Double.parseDouble(attribute(three, "ROUTE", "totallength")), 0.001);

		// a stop east of the map cannot be placed: it is skipped and the route runs through the others
		final String skipped = HostBehindChecks.request(session,
				"serveraction=GET_ROUTE|geometry=1001000,6001000;1009000,6002000;1001700,6002200|stop_labels=A;B;C");
		// The skipped stop is named by its label, not its coordinates.
		assertTrue(skipped, skipped.contains("<description code=\"SERVER.ERROR.NA_SOLVE_SKIPPED_STOPS\">") && skipped.contains("<parameter>B</parameter>"));
		assertTrue(skipped, attribute(skipped, "Path", "geometry").endsWith(";1001700 6002200"));

		final String one = HostBehindChecks.request(session, "serveraction=GET_ROUTE|geometry=1001000,6001000|stop_labels=A");
		// A single stop answers only the error, with no ROUTE element.
		assertTrue(one, one.contains("<description code=\"SERVER.ERROR.NA_SOLVE_TOO_FEW_STOPS\"/>") && !one.contains("<ROUTE "));
	}

	@Test
	public void routeStopIsFoundByItsAddress() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the road, halfway along it (a house number aside)
		final String road = HostBehindChecks.request(session, "serveraction=GET_ROUTE_STOP|address=Station road 1");
		assertEquals("Station road", attribute(road, "ROUTE_STOP", "syn_objectname"));
		final String[] halfway = attribute(road, "ROUTE_STOP", "syn_centroid").split(" ");
		// Within 0.1 m of the road's halfway point.
		assertEquals(1001761.3, Double.parseDouble(halfway[0]), 0.1);
		assertEquals(6001321.0, Double.parseDouble(halfway[1]), 0.1);
		// the place named so (the whole of its name) before the road (half of it)
		final String place = HostBehindChecks.request(session, "serveraction=GET_ROUTE_STOP|address=station");
		// The lower-case address finds "Station", so the search ignores case.
		assertEquals("Station", attribute(place, "ROUTE_STOP", "syn_objectname"));
		final String[] at = attribute(place, "ROUTE_STOP", "syn_centroid").split(" ");
		assertEquals(1000800, Double.parseDouble(at[0]), 0.01);
		assertEquals(6000600, Double.parseDouble(at[1]), 0.01);
	}

	@Test
	public void routePrintWritesThePdfOfTheDirections() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=10000");
		// The print's directions carry this route's labels Home and Work, so it must be solved
		// before GET_ROUTE_PRINT.
		HostBehindChecks.request(session, "serveraction=GET_ROUTE|geometry=1001000,6001000;1003000,6002000|stop_labels=Home;Work");
		// the client sends the route's line as markup, which frames the map of the PDF
		final String answer = HostBehindChecks.request(session, "serveraction=GET_ROUTE_PRINT|printoutput=PDF"
				+ "|type=line|geometry=1001000,6001000;1002000,6001500;1003000,6002000|stroke_color=#0000FF|stroke_width=3|stroke_opacity=1");
		final String url = attribute(answer, "PRINT", "url");
		// The PDF is fetched from the URL of the answer's PRINT element, outside the session.
		final HttpResponse<byte[]> pdf = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(url, 200, pdf.statusCode());
		final PdfReader reader = new PdfReader(pdf.body());
		// Only page 1 is read, so both direction lines must be on it.
		final String text = new PdfTextExtractor(reader).getTextFromPage(1);
		assertTrue(text, text.contains("Start at Home") && text.contains("Go along Station road, Main street to Work"));
		// the PDF's map: the map service's image with the route's line that the extension's markup export drew, in its blue
		assertTrue("the PDF has no map with the route's line", HostBehindChecks.pdfImageHasColor(pdf.body(), 0, 0, 255));
	}
}
