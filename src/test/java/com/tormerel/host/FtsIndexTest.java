package com.tormerel.host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.solr.common.SolrDocument;
import org.junit.BeforeClass;
import org.junit.Test;

import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.FtsRecord;
import com.tormerel.functions.impl.fts.FtsValueCodec;
import com.tormerel.functions.impl.fts.admin.FtsSubindexField;
import com.tormerel.functions.impl.fts.session.ServiceRequest;
import com.tormerel.functions.impl.fts.solr.SolrDocumentComparator;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.fts.solr.version.SolrServerVersion;

/**
 * The full-text index of the program: the Solr server that the host starts and the sample configuration
 * names (FTS_INDEX), reached by the program's solrj calls, and the administration's batch requests of the
 * index (host started behind the checks by {@link HostBehindChecks}).
 */
public class FtsIndexTest {

	private static final String PASSWORD = "fts-admin";

	private static String placesStatus;

	@BeforeClass
	public static void startAndSetTheAdministrationPassword() throws Exception {
		HostBehindChecks.baseUrl();
		// the administrator's own password (the shipped one is a hash whose password is not in the tree)
		AdminCredentials.getInstance().changePassword(new Password(PASSWORD));
	}

	private static String batch(final String action, final String subindex) throws Exception {
		return HostBehindChecks.get("/synadmin?client=adminbatch&action=" + action + "&subindex=" + subindex + "&password=" + PASSWORD).body();
	}

	@Test
	public void theIndexServerAcceptsADocumentAndTellsItsVersion() {
		// ping, then a document added and deleted by query
		assertEquals("Connection OK", SolrOperations.pingFtsIndex(true));
		// read from the core's admin/system
		assertEquals("4.7.2", SolrServerVersion.getServerVersion().toString());
	}

	@Test
	public void theFilterFieldsOfADocumentDecodeToTheirValues() {
		// a value that ends with a semicolon, before the next field
		final Map<String, Object> row = new HashMap<>();
		row.put("objectname", "Main St;");
		row.put("id", "7");
		final String filterFields = FtsValueCodec.encode(Arrays.asList("objectname", "id"), new FtsRecord(row, new HashMap<>()));
		assertArrayEquals(new Object[] { "Main St;", "7" }, FtsValueCodec.decode(Arrays.asList(FtsColumn.OBJECTNAME, FtsColumn.ID), filterFields));
	}

	@Test
	public void mergedResultsPutTheHigherScoreFirst() {
		final SolrDocument high = new SolrDocument();
		high.setField("score", 10.0f);
		final SolrDocument low = new SolrDocument();
		low.setField("score", 9.5f);
		assertTrue(new SolrDocumentComparator(true).compare(high, low) < 0);
	}

	@Test
	public void aFieldOfTwoQueryResultsWithDifferentSortOrdersIsOneResultField() {
		// the result fields of a layer's query results, merged by name as SubindexInfo.buildResultFields does
		final Set<FtsSubindexField> fields = new LinkedHashSet<>();
		fields.add(new FtsSubindexField("NAME", "1", EConcreteType.STRING, true, false, null));
		fields.add(new FtsSubindexField("NAME", "2", EConcreteType.STRING, true, false, null));
		assertEquals(1, fields.size());
	}

	@Test
	public void theSubindexManagersWebSessionHoldsItsSessionUntilItIsInvalidated() throws Exception {
		// the web session that FtsSubindexLoader opens for a project, with the subindex manager's session
		final ServiceRequest request = new ServiceRequest();
		final SessionRegistry websession = Websessions.getOrCreateSession(request);
		Websessions.attachFtsSubindex(request, "SampleProject");
		try {
			assertFalse(websession.isEmpty());
			Subsessions.getCurrentSession().invalidate();
			assertTrue(websession.isEmpty());
		} finally {
			Subsessions.clearCurrent();
		}
	}

	/** The status of the subindex of Places once the administration has recreated the index (once a class). */
	private static synchronized String recreatedPlaces() throws Exception {
		if (placesStatus == null) {
			assertEquals("OK", batch("recreate_fts_index", "ALL"));
			// the subindex of the layer Places (enable_fts on its query), created by the subindex manager's workers
			String places = "";
			for (int i = 0; i < 120 && (places.isEmpty() || places.matches(".* (MISSING|SCHEDULED|CREATING|PENDING_COMMIT)")); i++) {
				Thread.sleep(500);
				places = batch("status_fts_index", "ALL").lines().filter(l -> l.contains("/SampleMap/MapServer//Places ")).findFirst().orElse("");
			}
			placesStatus = places;
		}
		return placesStatus;
	}

	@Test
	public void fullTextSearchFindsAPlaceByAWordOfItsAttributes() throws Exception {
		recreatedPlaces();
		final String session = HostBehindChecks.openSession("SampleProject");
		final String answer = HostBehindChecks.request(session, "serveraction=GET_QUERY_FULL_TEXT|value=school");
		assertFalse(answer, answer.contains("<META>"));
		// the feature of the layer Places whose NAME is School, named by the result field of the layer's query
		assertTrue(answer, answer.contains("jsxtext=\"Places (1)\""));
		assertTrue(answer, answer.matches("(?s).*<record jsxid=\"QRY_CRK_SampleMap_CRK_0_CRK_fts_places_result_CRK_3\" jsxtext=\"School\" syn_recordtype=\"feature\".*"));
	}

	@Test
	public void fullTextSearchForAWordInNoDocumentAnswersNoRecord() throws Exception {
		recreatedPlaces();
		final String session = HostBehindChecks.openSession("SampleProject");
		final String answer = HostBehindChecks.request(session, "serveraction=GET_QUERY_FULL_TEXT|value=xylophone");
		assertFalse(answer, answer.contains("<META>"));
		assertTrue(answer, answer.contains("<RESULTS disp_multi_ly_sel=\"false\">") && answer.contains("<Data/>"));
	}

	@Test
	public void recreationIndexesThePlacesOfSampleMap() throws Exception {
		final String places = recreatedPlaces();
		// MISSING until the core holds documents of the subindex; a failed block or query ends in FAILED, a
		// difference between the admin log's entry and the configuration or the layer in OUT_OF_DATE
		assertTrue(places, places.endsWith(" CREATED"));
		final String unknown = batch("recreate_fts_index", "no_such_subindex");
		assertTrue(unknown, unknown.contains("failed to request the recreation of the subindex 'no_such_subindex'"));
	}

	/** The administration's request of the full-text index (GET_FTS_ADMIN) to /synadmin. */
	private static String ftsAdmin(final String sessionId, final String params) throws Exception {
		return HostBehindChecks.get("/synadmin?query=" + URLEncoder.encode("session_id=" + sessionId
				+ "|request_id=1|serveraction=GET_FTS_ADMIN" + params, StandardCharsets.UTF_8)).body();
	}

	/** The administration's request of the full-text index (GET_FTS_ADMIN); returns the record of Places. */
	private static String ftsAdminPlaces(final String sessionId, final String params) throws Exception {
		final String answer = ftsAdmin(sessionId, params);
		final Matcher places = Pattern.compile("<record [^>]*subindexId=\"([^\"]*//Places)\"[^>]*>").matcher(answer);
		assertTrue(answer, places.find());
		return places.group();
	}

	@Test
	public void theFtsAdministrationRecreatesPlacesAndTellsItsStatus() throws Exception {
		final String admin = HostBehindChecks.adminSession(PASSWORD);
		// the list of the subindices names Places by its id, the subindex name
		final String id = ftsAdminPlaces(admin, "").replaceAll(".* subindexId=\"([^\"]*)\".*", "$1");
		// queued for the subindex manager's workers; the handler answers after a short wait, while they index
		String places = ftsAdminPlaces(admin, "|subaction=fts_subindex_create|subindex_names=" + id);
		for (int i = 0; i < 60 && places.matches(".* status=\"(missing|scheduled|creating\\.\\.\\.|pending commit)\".*"); i++) {
			Thread.sleep(500);
			places = ftsAdminPlaces(admin, "");
		}
		// the four places of SampleMap in the core, as the admin log, the configuration and the layer tell
		assertTrue(places, places.matches(".* indexedObjects=\"4\" status=\"created\".*"));
		// its type in the words of the administration's language file (FTS.TYPE_*)
		assertTrue(places, places.matches(".* type=\"(global|thematic)\".*"));
		// the schema version that the index server serves beside its schema (schema_version.txt) is the one expected
		final String overview = ftsAdmin(admin, "");
		assertTrue(overview, overview.matches("(?s).* schema_version=\"4\\.10\\.4\\.2016\\.8\\.16\" .*")
				&& overview.contains(" schema_version_is_current=\"true\""));
		// an unknown subindex is answered with its error, whose severity the workspace's user language file gives
		// (a code without entry stays at DEBUG, and the handler dropped its error: an empty RES)
		final String unknown = ftsAdmin(admin, "|subaction=fts_subindex_create|subindex_names=no_such_subindex");
		assertTrue(unknown, unknown.matches("(?s).*<STATUS level=\"ERROR\">\\s*<description code=\"SERVER.ERROR.FTS_SUBINDEX_NOT_FOUND\">"
				+ "\\s*<parameter>no_such_subindex</parameter>.*"));
	}

	@Test
	public void aClientSessionGetsNoFtsAdministration() throws Exception {
		// the handler serves an administrator's session only
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_FTS_ADMIN");
		assertTrue(answer, answer.contains("SESSION_EXPIRED") && !answer.contains("FTS_ADMIN"));
	}
}
