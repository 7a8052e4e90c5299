package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.fts.solr.version.SolrServerVersion;

/**
 * The full-text index of the program: the Solr server that the host starts and the sample configuration
 * names (FTS_INDEX), reached by the program's solrj calls, and the administration's batch requests of the
 * index (host started behind the checks by {@link HostBehindChecks}).
 */
public class FtsIndexTest {

	private static final String PASSWORD = "fts-admin";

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
	public void recreationIndexesThePlacesOfSampleMap() throws Exception {
		assertEquals("OK", batch("recreate_fts_index", "ALL"));
		// the subindex of the layer Places (enable_fts on its query), created by the subindex manager's workers
		String places = "";
		for (int i = 0; i < 120 && (places.isEmpty() || places.matches(".* (MISSING|SCHEDULED|CREATING)")); i++) {
			Thread.sleep(500);
			places = batch("status_fts_index", "ALL").lines().filter(l -> l.contains("/SampleMap/MapServer//Places ")).findFirst().orElse("");
		}
		// MISSING until the core holds documents of the subindex; a failed block or query ends in FAILED
		assertTrue(places, places.matches(".* (CREATED|OUT_OF_DATE)"));
		final String unknown = batch("recreate_fts_index", "no_such_subindex");
		assertTrue(unknown, unknown.contains("failed to request the recreation of the subindex 'no_such_subindex'"));
	}
}
