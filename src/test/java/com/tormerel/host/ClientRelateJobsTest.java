package com.tormerel.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The relate of SampleProject's districts (host behind the checks, {@link HostBehindChecks}): DistrictsResult's RELATE
 * to the table of the places by district (TABLE SamplePlaces of the SQLite database that the host makes from
 * data/SampleProject.sql), asked for the record of a maptip.
 */
public class ClientRelateJobsTest {

	@Test
	public void theRelateOfADistrictsMaptipAnswersItsPlaces() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// The maptip at 1001500,6001500 must include the district record whose c1 is "Old town".
		final String maptip = HostBehindChecks.request(session, "serveraction=GET_MAPTIP|layerid=SampleMap_2|force_update=false|rotation=0"
				+ "|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000|type=point|geometry=1001500,6001500");
		// jsxid must come before c1 in the same record tag; its value is what GET_MAPTIP_RELATE
		// takes as feature_identifier.
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]* c1=\"Old town\"").matcher(maptip);
		assertTrue(maptip, record.find());
		// the relate's title is its RowID
		final String relate = HostBehindChecks.request(session, "serveraction=GET_MAPTIP_RELATE|feature_identifier=" + record.group(1) + "|relate_id=1");
		assertTrue(relate, relate.contains("<RELATE_DATA_MAPTIP relate_name=\"Places of the district\">"));
		assertTrue(relate, relate.contains("<Value id=\"NAME\" value=\"Town hall\"/>") && relate.contains("<Value id=\"NAME\" value=\"Library\"/>"));
		// Places of the other districts must not come along.
		assertFalse(relate, relate.contains("School") || relate.contains("Station"));
	}
}
