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
	public void batchRequestsOfTheIndexAreAnsweredForTheAdministrator() throws Exception {
		final String recreate = batch("recreate_fts_index", "ALL");
		assertEquals("OK", recreate);
		final String status = batch("status_fts_index", "ALL");
		assertTrue(status, !status.contains("failed"));
		final String unknown = batch("recreate_fts_index", "no_such_subindex");
		assertTrue(unknown, unknown.contains("failed to request the recreation of the subindex 'no_such_subindex'"));
	}
}
