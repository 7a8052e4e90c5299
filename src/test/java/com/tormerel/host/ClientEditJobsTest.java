package com.tormerel.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The client's edit requests on SampleProject, from a session opened through
 * /synserver?project=SampleProject (host started behind the checks by {@link HostBehindChecks}): the
 * edit layer PlacesEdit (layer Places of SampleMap), whose editability the program checks through the
 * map service's server object extension.
 */
public class ClientEditJobsTest {

	@Test
	public void editFormOfAnEditLayerListsItsInputFields() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=EDIT_GET_FIELDS|layerid=PlacesEdit|action=create");
		assertFalse(answer, answer.contains("<META>"));
		// the configured input field NAME, with the alias and length of the layer's field on the map service
		assertTrue(answer, answer.contains("<GET_FIELDS ") && answer.contains("<edit_field id_field=\"NAME\"")
				&& answer.contains("alias=\"Name\"") && answer.contains("length_value=\"50\""));
	}
}
