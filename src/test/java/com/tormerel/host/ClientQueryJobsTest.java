package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client's query jobs on SampleProject (host behind the checks, {@link HostBehindChecks}): the attribute
 * query of the configured stored query with its results, the selection it makes, and the saved state.
 */
public class ClientQueryJobsTest {

	/** The client's search form: the stored query 1 (district by name) with its search field, results in DistrictsResult. */
	private static final String QUERY = "serveraction=GET_RESULTS|subaction=get_results_attributive|query_id=1"
			+ "|target_queryresult_id=DistrictsResult|syn_equals=Districts_NAME|p=old TOWN";

	@Test
	public void attributeQueryAnswersTheMatchingFeatureAndItsResultIsQueriedAgain() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String results = HostBehindChecks.request(session, QUERY);
		assertFalse(results, results.contains("<META>"));
		// the stand-in's district, found case-insensitively, with the configured result fields
		assertTrue(results, results.contains("c1=\"Old town\" c2=\"4200\""));
		assertEquals(results, 1, count(results, "<record "));
		final Matcher recordset = Pattern.compile("recordset_id=\"([^\"]+)\"").matcher(results);
		assertTrue(results, recordset.find());

		final String again = HostBehindChecks.request(session,
				"serveraction=GET_QUERYRESULT|id_queryresult_src=" + recordset.group(1) + "|id_queryresult_dst=reload");
		assertFalse(again, again.contains("<META>"));
		assertTrue(again, again.contains("c1=\"Old town\" c2=\"4200\""));
	}

	@Test
	public void queryResultIsTheSelectionThatIsCleared() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String results = HostBehindChecks.request(session, QUERY);
		// the result's features are the selection: their records are selected in the result's record set
		assertTrue(results, results.contains("<record jsxid=\"QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_1\" oid=\"1\""));
		final String cleared = HostBehindChecks.request(session, "serveraction=SET_CLEARSELECTION|subaction=clear_selection");
		assertFalse(cleared, cleared.contains("<META>"));
		assertTrue(cleared, cleared.contains("<CLEARSELECTION needs_map_update=\"true\"/>"));
	}

	@Test
	public void savedStateIsWrittenAndListedForTheUser() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String saved = HostBehindChecks.request(session,
				"serveraction=GET_SAVE_STATE|subaction=create_user_savestate|state_alias=Old town|x=1001800|y=6001750|scale=5000");
		assertFalse(saved, saved.contains("<META>"));
		final Matcher state = Pattern.compile("externalcall\\.jsp\\?project=SampleProject&amp;stateID=([-0-9a-f]+)\"").matcher(saved);
		assertTrue(saved, state.find());
		final String listed = HostBehindChecks.request(session, "serveraction=GET_SAVE_STATE");
		assertTrue(listed, listed.contains("<SAVESTATE alias=\"Old town\" id=\"" + state.group(1) + "\"/>"));
	}

	private static int count(final String text, final String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
