package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The request routes of the host other than the client's requests (host behind the checks, {@link HostBehindChecks}): the
 * external call, by which another application opens the client on a feature by a query's extcallid and key (route
 * <code>externalcall.jsp</code> or <code>synserver</code>), and the monitor's service status (<code>synmonitor</code>).
 */
public class RequestRoutesTest {

	/**
	 * The key value is URL-encoded; the client receives it decoded as "East end".
	 */
	private static final String CALL = "?project=SampleProject&query=Districts&keyname=NAME&keyvalue=East%20end";

	@Test
	public void theExternalCallOpensTheClientWithItsFeatureFoundAndSelected() throws Exception {
		// Both routes must open the client on the same feature.
		for (final String route : new String[] { "/externalcall.jsp", "/synserver" }) {
			// The session id is read from the page that is served after the named user logs in.
			final String session = HostBehindChecks.sessionOnPage(HostBehindChecks.logInNamedUser(HostBehindChecks.get(route + CALL)));
			final String init = HostBehindChecks.request(session, "serveraction=GET_INIT");
			final Matcher call = Pattern.compile("<EXTCALL ext_query=\"([^\"]+)\"").matcher(init);
			assertTrue(route + ": " + init, call.find());
			// In the XML attribute, each & of the query is escaped as &amp;.
			assertEquals("query=Districts&amp;keyname=NAME&amp;keyvalue=East end", call.group(1));
			// the client asks for the call's query (its parameters in the request's form), then zooms to what it finds
			final String query = "serveraction=GET_EXTCALL_RESULTS|separator=;|" + call.group(1).replace("&amp;", "|");
			final String results = HostBehindChecks.request(session, query);
			// A META element would mean an error answer.
			assertFalse(results, results.contains("<META>"));
			assertTrue(results, results.contains("c1=\"East end\" c2=\"2900\""));
			// This is the same query with the zoom subaction and the image size in pixels.
			final String map = HostBehindChecks.request(session, query + "|subaction=get_extcall_zoom|width_px=400|height_px=300");
			assertTrue(map, map.matches("(?s).*<IMAGE_INFO layer=\"selection\" url=\"[^\"]*/output/synoutput_[^\"]*\\.png\"/>.*"));
		}
	}

	@Test
	public void theMonitorReportsTheServicesOfTheArcGisServerAvailable() throws Exception {
		final String status = HostBehindChecks.get("/synmonitor?action=GET_SERVICE_STATUS").body();
		// (?s) lets . match across the lines of the status report; the SampleMap line must end
		// with OK.
		assertTrue(status, status.matches("(?s).*http://localhost:\\d+/arcgis/SampleMap/MapServer : OK\n.*"));
		// the analysis service of the hosting site answers the portal's named user only, whom the monitor does not have
		assertFalse(status, status.replaceAll(".*/arcgis/hosting/.* : FAILED", "").contains("FAILED"));
	}
}
