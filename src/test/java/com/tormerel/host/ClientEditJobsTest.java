package com.tormerel.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The client's edit requests on SampleProject, from a session opened through
 * /synserver?project=SampleProject (host started behind the checks by {@link HostBehindChecks}): the
 * edit layer PlacesEdit (layer Places of SampleMap), whose editability the program checks at the project's
 * start. SampleMap is a cached map service, whose layers the program does not edit.
 */
public class ClientEditJobsTest {

	@Test
	public void theEditLayerOfACachedMapServiceIsNotEdited() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String form = HostBehindChecks.request(session, "serveraction=EDIT_GET_FIELDS|layerid=PlacesEdit|action=create");
		final String created = HostBehindChecks.request(session,
				"serveraction=EDIT_CREATE_FEATURE|layerid=PlacesEdit|type=point|geometry=1002500,6002500|keyname=NAME|keyvalue=New place");
		// the layer is not resolved for editing: no form, no feature, the request's error
		assertTrue(form, !form.contains("<GET_FIELDS ") && form.contains("<STATUS level=\"ERROR\">"));
		assertTrue(created, !created.contains("<CREATE_FEATURE ") && created.contains("<STATUS level=\"ERROR\">"));
	}
}
