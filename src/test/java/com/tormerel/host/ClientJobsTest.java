package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.logging.Logs;

/**
 * The client's routes and jobs on SampleProject, from a session opened through
 * /synserver?project=SampleProject (host started behind the checks by {@link HostBehindChecks}).
 */
public class ClientJobsTest {

	@Test
	public void monitorAnswersTheStatusOfAProject() throws Exception {
		final HttpResponse<String> status = HostBehindChecks.get("/synmonitor?project=SampleProject");
		assertEquals(200, status.statusCode());
		assertEquals("OK", status.body());
		assertEquals("FAILED", HostBehindChecks.get("/synmonitor?project=NoSuchProject").body());
	}

	@Test
	public void sessionOpenedOnTheProjectIsMatchedByTheClientRequest() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String quit = HostBehindChecks.request(session, "serveraction=CLIENTQUIT");
		// the requested web session and subsession are matched: no fresh subsession, no expiry
		assertTrue(quit, quit.contains("session_id=\"" + session + "\""));
		assertFalse(quit, quit.contains("<META>"));
	}

	@Test
	public void tableOfContentsListsTheMapServiceOfTheProject() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_MAPLAYERS|type_id=toc");
		assertFalse(answer, answer.contains("<META>"));
		assertTrue(answer, answer.contains("<MAPSERVICE ") && answer.contains("toc_id=\"SampleMap\"") && answer.contains("/SampleMap/MapServer"));
	}

	@Test
	public void unknownServerActionIsAnsweredWithTheError() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=NO_SUCH_ACTION");
		assertTrue(answer, answer.contains("<META>") && answer.contains("<description code="));
	}

	@Test
	public void initAnswersTheProjectWithItsMap() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_INIT");
		// no error, and no warning of an unavailable service: the geometry service (Utilities/Geometry) answers
		assertFalse(answer, answer.matches("(?s).*<STATUS level=\"(ERROR|FATAL)\".*"));
		assertFalse(answer, answer.contains("UNAVAILABLE_MAP_SERVICE"));
		// the project, its view with the map service of the ArcGIS Server stand-in, and the map's extent from the service
		assertTrue(answer, answer.contains("<WEBGIS_PROJECTCONFIG ") && answer.contains("project_id=\"SampleProject\""));
		assertTrue(answer, answer.contains("<REPMODEL_MAPSERVICE ") && answer.contains("id_mapservice=\"SampleMap\"") && answer.contains("type=\"cache\""));
		assertTrue(answer, answer.matches("(?s).*<PRIMARY_SERVICE id=\"SampleMap\" endpoint=\"[^\"]*rest/services/SampleMap/MapServer\".*"));
		assertTrue(answer, answer.contains("<FULL_EXTENT ") && answer.contains("xmin=\"1000000.0\""));
	}

	@Test
	public void initListsEveryToolOfTheSampleByItsOwnId() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_INIT");
		// tools compare by their id_tool_base: each configured tool keeps its own entry (TOOL_ZOOMFULL by its field of TOOLS)
		for (final String tool : new String[] { "ADD_AGS_REST", "EDIT", "MAPEXPORT", "MEASURE_LINE", "PRINT", "ZOOMFULL" }) {
			assertTrue(tool + ": " + answer, answer.contains("<tool_name>TOOL_" + tool + "</tool_name>"));
		}
	}

	@Test
	public void initIsTrackedWithTheUserAgentOfTheClient() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the tracking log's rows of the init (PROJECT_START), each with the user agent that the row carries
		final List<String> agents = new CopyOnWriteArrayList<>();
		final AppenderSkeleton rows = new AppenderSkeleton() {
			@Override
			protected void append(final LoggingEvent event) {
				if (String.valueOf(event.getMessage()).startsWith("PROJECT_START")) {
					agents.add(String.valueOf(event.getMDC(LogKey.USER_AGENT.getKeyName())));
				}
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}

			@Override
			public void close() {
			}
		};
		final Level level = Logs.TRACKING.getLevel();
		Logs.TRACKING.setLevel(Level.INFO);
		Logs.TRACKING.addAppender(rows);
		try {
			HostBehindChecks.request(session, "serveraction=GET_INIT");
			// the row is written when the request has been answered
			for (int i = 0; i < 100 && agents.isEmpty(); i++) {
				Thread.sleep(100);
			}
		} finally {
			Logs.TRACKING.removeAppender(rows);
			Logs.TRACKING.setLevel(level);
		}
		assertEquals(1, agents.size());
		assertTrue(agents.get(0), agents.get(0).startsWith("Java-http-client"));
	}

	@Test
	public void requestAfterTheQuitIsAnsweredAsExpired() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=CLIENTQUIT");
		final String answer = HostBehindChecks.request(session, "serveraction=GET_MAPLAYERS|type_id=toc");
		assertTrue(answer, answer.contains("<META>") && answer.contains("SESSION_EXPIRED"));
	}

	@Test
	public void synserviceAnswersTheServerInfoOverHttp() throws Exception {
		final HttpResponse<String> answer = HostBehindChecks.get("/synservice");
		assertEquals(200, answer.statusCode());
		// without a project the REST request answers the server's meta information
		assertTrue(answer.body(), answer.body().contains("\"METAINFO\":{\"version\":") && !answer.body().contains("\"CODE\""));
	}

	@Test
	public void synserviceAnswersTheProjectInfoAsJson() throws Exception {
		final HttpResponse<String> answer = HostBehindChecks.get("/synservice?project=SampleProject&action=init_mwm&projectinfo=true");
		assertEquals(200, answer.statusCode());
		// the coordinate system's WKT holds quotes, which the JSON escapes once
		final JsonObject crs = JsonParser.parseString(answer.body()).getAsJsonObject().getAsJsonObject("PROJECTINFO").getAsJsonObject("CRS_INFO");
		assertTrue(answer.body(), crs.get("wkt").getAsString().startsWith("PROJCS[\"WGS 84 / Pseudo-Mercator\""));
	}
}
