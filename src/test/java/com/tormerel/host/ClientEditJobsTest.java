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
 * A place is copied from SampleMap's places (copy from a layer) and a form is filled from them (template layer); the value
 * list of the name of a parcel (ParcelsEdit) depends on its land use (hierarchical fields).
 */
public class ClientEditJobsTest {

	@Test
	public void editFormOfAnEditLayerListsItsInputFields() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=EDIT_GET_FIELDS|layerid=PlacesEdit|action=create");
		// A META element in an answer marks an error.
		assertFalse(answer, answer.contains("<META>"));
		// the configured input field NAME, with the alias and length of the layer's field on the map service
		assertTrue(answer, answer.contains("<GET_FIELDS ") && answer.contains("<edit_field id_field=\"NAME\"")
				&& answer.contains("alias=\"Name\"") && answer.contains("length_value=\"50\""));
	}

	@Test
	public void externalEditCallWithoutScaleOrRotationOpensTheFeatureAtTheProjectsScale() throws Exception {
		// The call names the place by OBJECTID 1 and gives no scale, rotation or point.
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_EXTEDIT"
				+ "|editlayerid=PlacesEdit|editkeyfield=OBJECTID|editaction=edit|editkeyvalue=1|editfields=NAME|editvalues=Depot");
		assertFalse(answer, answer.contains("<META>"));
		// the place 1 (the town hall) at the project's display scale, with the values to edit
		assertTrue(answer, answer.contains("<CENTERPOINT_SCALE is_user_scale=\"false\" scale=\"10000.0\" x=\"1002000.0\" y=\"6001500.0\"/>"));
		assertTrue(answer, answer.contains("<PARAMETER name=\"NAME\" value=\"Depot\"/>") && answer.contains("<SELECTION layerid=\"PlacesEdit\""));
	}

	@Test
	public void externalEditCallWhoseQueryFindsNothingDropsTheScaleWithoutPoint() throws Exception {
		// the district queried for the extent does not exist, and the call gives a scale but no point: the call is taken
		// without that incomplete centre
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_EXTEDIT"
				+ "|editlayerid=PlacesEdit|editkeyfield=OBJECTID|editaction=edit|editkeyvalue=1|editfields=NAME|editvalues=Depot"
				+ "|separator=;|query=Districts|keyname=NAME|keyvalue=Nowhere|scale=2000");
		// The SELECTION is still there, and no CENTERPOINT_SCALE is given since the call holds a
		// scale without a point.
		assertTrue(answer, answer.contains("<SELECTION layerid=\"PlacesEdit\"") && !answer.contains("<CENTERPOINT_SCALE"));
	}

	@Test
	public void createdFeatureIsOnTheEditLayerAtItsPoint() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// The session's map image is requested before any edit, around the same centre and at the
		// scale 5000 that the identify uses.
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// Each edit test creates its point at coordinates of its own, so an identify there finds
		// only that test's feature.
		final String created = HostBehindChecks.request(session,
				"serveraction=EDIT_CREATE_FEATURE|layerid=PlacesEdit|type=point|geometry=1002500,6002500|keyname=NAME|keyvalue=New place");
		// a new place of the layer (past the four of the stand-in's data), stored by the extension in the service's geodatabase
		final Matcher id = Pattern.compile("<CREATE_FEATURE featureid=\"(\\d+)\" use_edit_after_create=\"false\" success=\"true\">").matcher(created);
		// Group 1 is the new id. It is above 4 because the layer's data holds four places, as the
		// templates test counts.
		assertTrue(created, id.find() && Integer.parseInt(id.group(1)) > 4);
		// identify at its point answers it, with the name sent for it, from the data that the map service reads
		final String found = HostBehindChecks.request(session,
				"serveraction=GET_RESULTS|subaction=get_results_identify|layerid=EditedPlaces|is_fts=false|force_syncentroid=false"
						+ "|scale=5000|type=point|geometry=1002500,6002500");
		// The identify goes through EditedPlaces, not PlacesEdit, and so reads the feature back
		// from the map service's data.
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
		// The layer is still answered by its name, now with an empty Data element.
		assertTrue(found, found.contains("recordset_name=\"Edited places\"") && found.contains("<Data/>"));
	}

	@Test
	public void featureCopiedFromAnotherLayerIsOnTheEditLayer() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// the edit layer's copy-from layers: the places of SampleMap (COPY_FROM_LAYERS)
		final String layers = HostBehindChecks.request(session, "serveraction=EDIT_GET_COPYFROMLAYERS|layerid=PlacesEdit");
		// The copy-from layer's id is taken from the answer rather than assumed, and then sent as
		// copyfrom_layerid.
		final Matcher source = Pattern.compile("<GET_COPYFROMLAYERS>\\s*<Data>\\s*<record jsxid=\"([^\"]+)\" jsxtext=\"Places\"/>").matcher(layers);
		assertTrue(layers, source.find());
		// the form of the edit layer filled with the values of the source's place 3 (School), then the copy
		final String form = HostBehindChecks.request(session,
				"serveraction=EDIT_GET_COPYFROMFEATURE|layerid=PlacesEdit|copyfrom_layerid=" + source.group(1) + "|fidset=3");
		// The form gives the geometry space-separated, while requests send x,y with a comma.
		assertTrue(form, form.contains("id_feature=\"3\"") && form.contains("geometry=\"1003100 6002400\"")
				&& form.contains("<edit_field id_field=\"NAME\"") && form.contains("default_value=\"School\""));
		// The copy is placed at its own point, away from the source's 1003100,6002400, and gets a
		// new NAME.
		final String copied = HostBehindChecks.request(session, "serveraction=EDIT_COPYFROM_FEATURE|layerid=PlacesEdit|copyfrom_layerid="
				+ source.group(1) + "|fidset=3|type=point|geometry=1000800,6000300|keyname=NAME|keyvalue=School copy");
		final Matcher id = Pattern.compile("<COPYFROM_FEATURE featureid=\"(\\d+)\" success=\"true\"").matcher(copied);
		assertTrue(copied, id.find());
		final String found = HostBehindChecks.request(session,
				"serveraction=GET_RESULTS|subaction=get_results_identify|layerid=EditedPlaces|is_fts=false|force_syncentroid=false"
						+ "|scale=5000|type=point|geometry=1000800,6000300");
		assertTrue(found, found.contains("oid=\"" + id.group(1) + "\"") && found.contains("\"School copy\""));
	}

	@Test
	public void templatesOfALayerFillTheEditForm() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the templates: the places of SampleMap, labelled by their name (COPY_FROM_LAYERS_WITH_TEMPLATES)
		final String templates = HostBehindChecks.request(session,
				"serveraction=EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES|layerid=PlacesEdit|copyfrom_layerid=Places");
		// Here the source layer is named directly as Places. featurecount counts its four places.
		assertTrue(templates, templates.contains("<EDIT_FEATURES featurecount=\"4\">")
				&& templates.contains("<edit_feature id_feature=\"3\" alias=\"School\"/>"));
		// one template: its point and the form with its values
		final String template = HostBehindChecks.request(session,
				"serveraction=EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES|layerid=PlacesEdit|copyfrom_layerid=Places|fidset=3");
		assertTrue(template, template.contains("geometry=\"1003100 6002400\"") && template.contains("<edit_field id_field=\"NAME\"")
				&& template.contains("default_value=\"School\""));
	}

	@Test
	public void valueListOfAFieldDependsOnTheValueOfItsParent() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// ParcelsEdit's fields LANDUSE (hierarchical_pos 1) and NAME (2): the form lists the uses, NAME below LANDUSE
		final String form = HostBehindChecks.request(session, "serveraction=EDIT_GET_FIELDS|layerid=ParcelsEdit|action=create");
		assertFalse(form, form.contains("<META>"));
		// LANDUSE is level 1 of the hierarchy and lists its values, meadow among them.
		assertTrue(form, form.contains("hierarchy_level=\"1\"") && form.contains(":values value=\"meadow\" label=\"meadow\"/>"));
		// the client chose the use "field": the names of the parcels of that use
		final String values = HostBehindChecks.request(session,
				"serveraction=EDIT_GET_VALUES|layerid=ParcelsEdit|fieldid=LANDUSE|action=create|keyname=LANDUSE|keyvalue=field");
		// keyname and keyvalue carry the parent's chosen value. The answer is the value list of
		// the child NAME, limited to parcels whose land use is field.
		assertTrue(values, values.contains("<EDIT_VALUES fieldid=\"NAME\">") && values.contains("value=\"Brook field\"")
				&& values.contains("value=\"Mill field\"") && !values.contains("Meadow"));
	}

	@Test
	public void assignedFeatureTakesTheNameOfTheFoundOne() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final String created = HostBehindChecks.request(session,
				"serveraction=EDIT_CREATE_FEATURE|layerid=PlacesEdit|type=point|geometry=1001200,6002900|keyname=NAME|keyvalue=Unnamed");
		final Matcher id = Pattern.compile("<CREATE_FEATURE featureid=\"(\\d+)\"").matcher(created);
		assertTrue(created, id.find());
		// the query of SampleMap's places assigns (OBJECT_ASSIGNMENT) the name of its place 3 (School) to the new place
		final String assigned = HostBehindChecks.request(session, "serveraction=EDIT_ASSIGN_FEATURE|source_layerid=fts_places|source_objectid=3"
				+ "|target_layerid=PlacesEdit|target_objectid=" + id.group(1));
		// The source is SampleMap's places queried as fts_places, feature 3; the target is the
		// place just created.
		assertTrue(assigned, assigned.contains("<ASSIGN_FEATURE success=\"true\"/>"));
		final String found = HostBehindChecks.request(session,
				"serveraction=GET_RESULTS|subaction=get_results_identify|layerid=EditedPlaces|is_fts=false|force_syncentroid=false"
						+ "|scale=5000|type=point|geometry=1001200,6002900");
		// Unnamed must be gone, because the assignment overwrites the name given at creation.
		assertTrue(found, found.contains("oid=\"" + id.group(1) + "\"") && found.contains("\"School\"") && !found.contains("Unnamed"));
	}

	@Test
	public void editOfAPlaceIsHandedToTheExternalApplication() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// PlacesEdit's external application (EXTERNALAPP_EDITING) takes the edited place's name (KEY_EDITING on NAME)
		final String answer = HostBehindChecks.request(session, "serveraction=GET_EDIT_EXTVALUES|layerid=PlacesEdit|featureid=2|editaction=edit");
		// Feature 2 of PlacesEdit is named Station in the link. The link's editaction is update
		// although the request said edit, and & appears as &amp; inside the XML attribute.
		assertTrue(answer, answer.contains("<external_app is_do_automatic_call=\"true\" method=\"GET\"")
				&& answer.contains("url_app=\"http://localhost/placeregister/edit?layerid=PlacesEdit&amp;editaction=update&amp;name=Station&amp;updated_ids=2\""));
	}
}
