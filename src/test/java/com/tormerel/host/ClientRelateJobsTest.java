package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The relate of SampleProject's districts (host behind the checks, {@link HostBehindChecks}): DistrictsResult's RELATE
 * to the table of the places by district (TABLE SamplePlaces of the SQLite database that the host makes from
 * data/SampleProject.sql), asked for the record of a maptip; a relate request without a relate for two selected districts.
 */
public class ClientRelateJobsTest {

	@Test
	public void theRelateOfADistrictsMaptipAnswersItsPlaces() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String maptip = HostBehindChecks.request(session, "serveraction=GET_MAPTIP|layerid=SampleMap_2|force_update=false|rotation=0"
				+ "|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000|type=point|geometry=1001500,6001500");
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]* c1=\"Old town\"").matcher(maptip);
		assertTrue(maptip, record.find());
		// the relate's title is its RowID
		final String relate = HostBehindChecks.request(session, "serveraction=GET_MAPTIP_RELATE|feature_identifier=" + record.group(1) + "|relate_id=1");
		assertTrue(relate, relate.contains("<RELATE_DATA_MAPTIP relate_name=\"Places of the district\">"));
		assertTrue(relate, relate.contains("<Value id=\"NAME\" value=\"Town hall\"/>") && relate.contains("<Value id=\"NAME\" value=\"Library\"/>"));
		assertFalse(relate, relate.contains("School") || relate.contains("Station"));
	}

	@Test
	public void relateRequestWithoutARelateAnswersTwoDistrictsAsOne() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String districts = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_spatial|layerid=DistrictsLayer"
				+ "|is_fts=false|force_syncentroid=false|scale=50000|type=line|geometry=1001000,6001500;1004000,6001500|bufferdistance=2000");
		assertTrue(districts, districts.contains("c1=\"Old town\"") && districts.contains("c1=\"East end\""));
		// the client sends no relate (relate_id=null): the later record is handled with the first record's result config
		final String relate = "serveraction=GET_RESULTS|subaction=get_results_relate|relate_id=null|isUseRelateFidsetAsResult=false"
				+ "|layerid=DistrictsLayer|selection_type=new|fidset=QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_1";
		final String one = HostBehindChecks.request(session, relate);
		assertFalse(one, one.contains("<META>"));
		assertEquals(one, HostBehindChecks.request(session, relate + ";QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_2"));
	}
}
