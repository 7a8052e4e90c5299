package com.tormerel.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client's edit requests on SampleProject, from a session opened through
 * /synserver?project=SampleProject (host started behind the checks by {@link HostBehindChecks}): the
 * edit layer PlacesEdit (layer Places of SampleEdit, a dynamic map service over an enterprise geodatabase),
 * whose editability the program checks at the project's start, and whose features it creates and deletes,
 * through the map service's server object extension; identified through the layer EditedPlaces; an external call's edit link.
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

	@Test
	public void externalEditCallWithoutScaleOrRotationOpensTheFeatureAtTheProjectsScale() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_EXTEDIT"
				+ "|editlayerid=PlacesEdit|editkeyfield=OBJECTID|editaction=edit|editkeyvalue=1|editfields=NAME|editvalues=Depot");
		assertFalse(answer, answer.contains("<META>"));
		// the place 1 (the town hall) at the project's display scale, with the values to edit
		assertTrue(answer, answer.contains("<CENTERPOINT_SCALE is_user_scale=\"false\" scale=\"10000.0\" x=\"1002000.0\" y=\"6001500.0\"/>"));
		assertTrue(answer, answer.contains("<PARAMETER name=\"NAME\" value=\"Depot\"/>") && answer.contains("<SELECTION layerid=\"PlacesEdit\""));
	}

	@Test
	public void createdFeatureIsOnTheEditLayerAtItsPoint() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final String created = HostBehindChecks.request(session,
				"serveraction=EDIT_CREATE_FEATURE|layerid=PlacesEdit|type=point|geometry=1002500,6002500|keyname=NAME|keyvalue=New place");
		// a new place of the layer (past the four of the stand-in's data), stored by the extension in the service's geodatabase
		final Matcher id = Pattern.compile("<CREATE_FEATURE featureid=\"(\\d+)\" use_edit_after_create=\"false\" success=\"true\"/>").matcher(created);
		assertTrue(created, id.find() && Integer.parseInt(id.group(1)) > 4);
		// identify at its point answers it, with the name sent for it, from the data that the map service reads
		final String found = HostBehindChecks.request(session,
				"serveraction=GET_RESULTS|subaction=get_results_identify|layerid=EditedPlaces|is_fts=false|force_syncentroid=false"
						+ "|scale=5000|type=point|geometry=1002500,6002500");
		assertTrue(found, found.contains("oid=\"" + id.group(1) + "\"") && found.contains("\"New place\""));
	}

	@Test
	public void deletedFeatureIsGoneFromTheEditLayer() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final String created = HostBehindChecks.request(session,
				"serveraction=EDIT_CREATE_FEATURE|layerid=PlacesEdit|type=point|geometry=1000500,6002800|keyname=NAME|keyvalue=Old place");
		final Matcher id = Pattern.compile("<CREATE_FEATURE featureid=\"(\\d+)\"").matcher(created);
		assertTrue(created, id.find());
		final String identify = "serveraction=GET_RESULTS|subaction=get_results_identify|layerid=EditedPlaces|is_fts=false|force_syncentroid=false"
				+ "|scale=5000|type=point|geometry=1000500,6002800";
		assertTrue(HostBehindChecks.request(session, identify).contains("\"Old place\""));
		// the client deletes the feature by its id: the extension removes it, and identify at its point finds nothing
		final String deleted = HostBehindChecks.request(session, "serveraction=EDIT_DELETE_FEATURE|layerid=PlacesEdit|fidset=" + id.group(1));
		assertTrue(deleted, deleted.contains("<DELETE_FEATURE success=\"true\"/>"));
		final String found = HostBehindChecks.request(session, identify);
		assertTrue(found, found.contains("recordset_name=\"Edited places\"") && found.contains("<Data/>"));
	}
}
