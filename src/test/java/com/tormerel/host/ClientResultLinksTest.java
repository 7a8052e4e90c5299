package com.tormerel.host;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * What a result of SampleProject links to (host behind the checks, {@link HostBehindChecks}): the external application of the
 * districts' result (DistrictsResult's EXTERNALAPP_PARAMETERIZED), called with the selected districts.
 */
public class ClientResultLinksTest {

	/**
	 * The filter value is lower case while the name in the URL is "East end", so the match ignores
	 * case.
	 */
	private static final String QUERY = "serveraction=GET_RESULTS|subaction=get_results_attributive|query_id=1"
			+ "|target_queryresult_id=DistrictsResult|syn_equals=Districts_NAME|p=east end";

	@Test
	public void theExternalApplicationOfASelectedDistrictIsCalledWithItsName() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String results = HostBehindChecks.request(session, QUERY);
		final Matcher app = Pattern.compile("<record jsxid=\"([-0-9a-f]+)\" jsxtext=\"District page\"").matcher(results);
		assertTrue(results, app.find());
		// The district's name reaches the URL percent-encoded, its space as %20.
		final String url = HostBehindChecks.request(session, "serveraction=GET_EXTAPP_URL|extapp_id=" + app.group(1)
				+ "|layerid=DistrictsLayer|fidset=QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_2");
		assertTrue(url, url.contains(" title=\"District page\" url=\"https://www.example.org/districts?district=East%20end\"/>"));
	}
}
