package com.tormerel.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The net trace use case of SampleProject on its roads (TOOL_NETTRACE_OPERATIONS, analysis SampleProject_1), host behind the
 * checks ({@link HostBehindChecks}): the start flags and barriers that the client sets on the roads, their count, the zoom to
 * them, and the run of the trace in the extension of SampleMap.
 */
public class ClientNetTraceJobsTest {

	private static final String ANALYSIS = "|analysis_id=SampleProject_1";

	/**
	 * A 1:10000 map on the town's centre. At 96 dpi one of its pixels is about 2.65 m.
	 */
	private static final String MAP = "|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=10000";

	@Test
	public void flagsAndBarriersAreSetOnTheRoadsAndZoomedTo() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// The map is drawn before any flag is set, as the client does.
		HostBehindChecks.request(session, "serveraction=GET_IMAGE" + MAP);
		// the analysis offers no snap profiles: an answer without them
		final String profiles = HostBehindChecks.request(session, "serveraction=NETTRACE_GET_SNAP_PROFILES|subaction=nettrace_flag" + ANALYSIS);
		// The check fails on an error as well as on any profile list.
		assertFalse(profiles, profiles.contains("<META>") || profiles.contains("NETTRACE_SNAP_PROFILES"));
		// a start flag on the road along the town (at the click, within a pixel), a barrier on the road across it
		final String flag = HostBehindChecks.request(session, "serveraction=NETTRACE_GET_FLAG_OR_BARRIER|subaction=nettrace_flag" + ANALYSIS
				+ "|type=point|geometry=1001600,6001500");
		assertTrue(flag, flag.contains("<NETTRACE_FLAG_OR_BARRIER analysis_id=\"SampleProject_1\" count_of_barriers=\"0\" count_of_flags=\"1\" success=\"true\"/>"));
		// the map is drawn anew with the flag
		assertTrue(flag, flag.contains("<IMAGE_INFO "));
		final String barrier = HostBehindChecks.request(session, "serveraction=NETTRACE_GET_FLAG_OR_BARRIER|subaction=nettrace_barrier" + ANALYSIS
				+ "|type=point|geometry=1002050,6002250");
		assertTrue(barrier, barrier.contains("count_of_barriers=\"1\" count_of_flags=\"1\" success=\"true\""));
		// a click beside any road sets nothing
		final String beside = HostBehindChecks.request(session, "serveraction=NETTRACE_GET_FLAG_OR_BARRIER|subaction=nettrace_flag" + ANALYSIS
				+ "|type=point|geometry=1001700,6001700");
		assertTrue(beside, beside.contains("success=\"false\"") && beside.contains("NO_FEATURES_FOUND"));

		final String both = HostBehindChecks.request(session, "serveraction=NETTRACE_GET_FLAGS_AND_BARRIERS" + ANALYSIS);
		// The failed click above left the counts at one flag and one barrier.
		assertTrue(both, both.contains("count_of_barriers=\"1\" count_of_flags=\"1\""));
		// the zoom to both roads: their extent, at the next map scale
		final String zoomed = HostBehindChecks.request(session, "serveraction=NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS" + ANALYSIS + MAP);
		assertTrue(zoomed, zoomed.contains("<CENTERPOINT_SCALE scale=\"50000.0\" x=\"1002000.0\" y=\"6001500.0\"/>"));
	}

	@Test
	public void traceRunsInTheExtensionOfTheAnalysisMapService() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE" + MAP);
		// One start flag is enough for the run. No barrier is set.
		HostBehindChecks.request(session, "serveraction=NETTRACE_GET_FLAG_OR_BARRIER|subaction=nettrace_flag" + ANALYSIS
				+ "|type=point|geometry=1001600,6001500");
		final String answer = HostBehindChecks.request(session, "serveraction=NETTRACE_RUN_ANALYSIS" + ANALYSIS);
		// the run goes to SampleMap's extension (not to a GEONIS trace service that the sample does not have); there the
		// ArcObjects stand-in has no geometric network to trace (README), so no road is found
		assertFalse(answer, answer.contains("MISSING_MAP_SERVICE"));
		assertTrue(answer, answer.contains("<STATUS level=\"WARN\">") && answer.contains("SERVER.WARN.NO_FEATURES_FOUND"));
	}
}
