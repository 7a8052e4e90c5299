package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client's query jobs on SampleProject (host behind the checks, {@link HostBehindChecks}): the attribute
 * query of the configured stored query with its results, a result sorted by a column, a filter switched on, a time range, the selection of a result's record and its clearing, a record's attachment, and the saved state;
 * an external call's results, a result created from the client's rows and a result record's CSV export; the free and multifeature labels of the places, a custom tool's identify and results.
 */
public class ClientQueryJobsTest {

	/** The client's search form: the stored query 1 (district by name) with its search field, results in DistrictsResult. */
	private static final String QUERY = "serveraction=GET_RESULTS|subaction=get_results_attributive|query_id=1"
			+ "|target_queryresult_id=DistrictsResult|syn_equals=Districts_NAME|p=old TOWN";

	@Test
	public void attributeQueryAnswersTheMatchingFeatureAndItsResultIsQueriedAgain() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String results = HostBehindChecks.request(session, QUERY);
		assertFalse(results, results.contains("<META>"));
		// the stand-in's district, found case-insensitively, with the configured result fields
		assertTrue(results, results.contains("c1=\"Old town\" c2=\"4200\""));
		assertEquals(results, 1, count(results, "<record jsxid=\"QRY_"));
		final Matcher recordset = Pattern.compile("recordset_id=\"([^\"]+)\"").matcher(results);
		assertTrue(results, recordset.find());

		final String again = HostBehindChecks.request(session,
				"serveraction=GET_QUERYRESULT|id_queryresult_src=" + recordset.group(1) + "|id_queryresult_dst=reload");
		assertFalse(again, again.contains("<META>"));
		assertTrue(again, again.contains("c1=\"Old town\" c2=\"4200\""));
	}

	@Test
	public void resultsFieldCountIsTheNumberOfItsColumns() throws Exception {
		final String results = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), QUERY);
		// the district page's column and the three fields' columns (the object id, the name and the inhabitants)
		assertEquals(results, 4, count(results, "<ATTR "));
		assertTrue(results, results.contains("<RECORD_METADATA fieldcount=\"4\""));
	}

	@Test
	public void queryBuilderKeepsTheOuterAndOfABracketedAndOrGroup() throws Exception {
		// the places of the project's table: kind = education and (name = Station and kind = transport or name = Library),
		// the library alone
		final String found = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_RESULTS|subaction=get_results_querybuilder|query_id=SamplePlaces"
				+ "|lbrkt=|attr=KIND|op=syn_equals|p=education|rbrkt=|bool=and"
				+ "|lbrkt=(|attr=NAME|op=syn_equals|p=Station|rbrkt=|bool=and"
				+ "|lbrkt=|attr=KIND|op=syn_equals|p=transport|rbrkt=|bool=or"
				+ "|lbrkt=|attr=NAME|op=syn_equals|p=Library|rbrkt=)|bool=");
		assertTrue(found, found.contains("c1=\"Library\""));
		assertFalse(found, found.contains("c1=\"School\"") || found.contains("c1=\"Station\""));
	}

	@Test
	public void selectedRecordIsDrawnOnTheMapUntilTheSelectionIsCleared() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String results = HostBehindChecks.request(session, QUERY);
		final String record = "QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_1";
		assertTrue(results, results.contains("<record jsxid=\"" + record + "\" oid=\"1\""));
		// the client selects the result's record and zooms to it: the map shows the district, its selection drawn over it
		final String view = "|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000";
		final String selected = HostBehindChecks.request(session,
				"serveraction=GET_IMAGE|subaction=get_image_select_zoom|layerid=DistrictsLayer|fidset=" + record + view);
		assertTrue(selected, selected.contains("<CENTERPOINT_SCALE scale=\"25000.0\" x=\"1001800.0\" y=\"6001750.0\"/>"));
		assertTrue(selected, selectionImage(selected).matches(".*/output/synoutput_[^/]*\\.png"));
		assertEquals(200, HostBehindChecks.get(selectionImage(selected).replaceFirst(".*/WebOffice", "")).statusCode());
		assertTrue(selectionImage(HostBehindChecks.request(session, "serveraction=GET_IMAGE" + view)).endsWith(".png"));

		final String cleared = HostBehindChecks.request(session, "serveraction=SET_CLEARSELECTION|subaction=clear_selection");
		assertTrue(cleared, cleared.contains("<CLEARSELECTION needs_map_update=\"true\"/>"));
		// the same map request draws no selection any more
		final String after = HostBehindChecks.request(session, "serveraction=GET_IMAGE" + view);
		assertTrue(after, after.contains("layer=\"mainmap\""));
		assertFalse(after, selectionImage(after).endsWith(".png"));
	}

	@Test
	public void resultIsSortedByAColumnWithoutASelection() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String found = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_spatial|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=line|geometry=1001000,6002300;1003500,6002300|bufferdistance=80");
		assertTrue(found, found.matches("(?s).*\"School\".*\"Library\".*"));
		final Matcher recordset = Pattern.compile("recordset_id=\"([^\"]+)\"").matcher(found);
		assertTrue(found, recordset.find());
		// the client sorts the result by its name column, sending no selection
		final String sorted = HostBehindChecks.request(session,
				"serveraction=GET_DISPLAY_RESULTS|subaction=sort|sort_column=c1|is_asc=true|recordset_id=" + recordset.group(1));
		assertTrue(sorted, sorted.matches("(?s).*c1=\"Library\".*c1=\"School\".*"));
	}

	@Test
	public void filterSwitchedOnRestrictsTheQueryToItsFeatures() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String query = "serveraction=GET_RESULTS|subaction=get_results_spatial|layerid=EditedPlaces|is_fts=false|force_syncentroid=false"
				+ "|scale=5000|type=line|geometry=1001000,6002300;1003500,6002300|bufferdistance=2000";
		final String all = HostBehindChecks.request(session, query);
		assertTrue(all, all.contains("c1=\"Town hall\"") && all.contains("c1=\"School\""));
		// the sample's filter of the places of education, switched on by the client
		final String switched = HostBehindChecks.request(session, "serveraction=SET_TOF_STATECHANGE|id_filter=education|active=true");
		assertFalse(switched, switched.contains("<META>"));
		final String filtered = HostBehindChecks.request(session, query);
		assertTrue(filtered, filtered.contains("c1=\"School\"") && filtered.contains("c1=\"Library\""));
		assertFalse(filtered, filtered.contains("c1=\"Town hall\"") || filtered.contains("c1=\"Station\""));
	}

	@Test
	public void timeRangeOfTheTimeSliderRestrictsTheQueryToItsFeatures() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the time slider set to 1980 - 2000 (milliseconds since 1970): the places opened in that time
		final String changed = HostBehindChecks.request(session, "serveraction=SET_TOF_TIMECHANGE|start_time=315532800000|end_time=946684800000");
		assertFalse(changed, changed.contains("<META>"));
		final String found = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_spatial|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=line|geometry=1001000,6002300;1003500,6002300|bufferdistance=2000");
		assertTrue(found, found.contains("c1=\"Station\"") && found.contains("c1=\"School\""));
		assertFalse(found, found.contains("c1=\"Town hall\"") || found.contains("c1=\"Library\""));
	}

	@Test
	public void savedStateIsWrittenAndListedForTheUser() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String saved = HostBehindChecks.request(session,
				"serveraction=GET_SAVE_STATE|subaction=create_user_savestate|state_alias=Old town|x=1001800|y=6001750|scale=5000");
		assertFalse(saved, saved.contains("<META>"));
		final Matcher state = Pattern.compile("externalcall\\.jsp\\?project=SampleProject&amp;stateID=([-0-9a-f]+)\"").matcher(saved);
		assertTrue(saved, state.find());
		final String listed = HostBehindChecks.request(session, "serveraction=GET_SAVE_STATE");
		assertTrue(listed, listed.contains("<SAVESTATE alias=\"Old town\" id=\"" + state.group(1) + "\"/>"));
	}

	@Test
	public void attachmentOfAResultRecordIsListedAndFetched() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String record = "QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_2";
		final String results = HostBehindChecks.request(session, QUERY.replace("old TOWN", "east end"));
		assertTrue(results, results.contains("<record jsxid=\"" + record + "\" oid=\"2\""));
		// the district's attachment (the stand-in's Districts layer has attachments): its info, then its file
		final String info = HostBehindChecks.request(session, "serveraction=GET_ATTACHMENT_INFO|feature_identifier=" + record);
		assertFalse(info, info.contains("<META>"));
		assertTrue(info, info.matches("(?s).*<Attachment contenttype=\"text/plain\" id=\"1\" name=\"east_end.txt\" size=\"70\"/>.*"));
		final String attachment = HostBehindChecks.request(session, "serveraction=GET_ATTACHMENT|feature_id=" + record + "|attachment_id=1");
		final Matcher url = Pattern.compile("<ATTACHMENT [^>]*download_url=\"[^\"]*(/output/[^\"]+east_end\\.txt)\"").matcher(attachment);
		assertTrue(attachment, url.find());
		assertEquals("East end: the district east of the old town, grown around the school.\n",
				HostBehindChecks.get(url.group(1)).body());
	}

	@Test
	public void externalCallAnswersTheFeatureOfItsKeyAndItsGeometry() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the query of extcallid Districts, keyed by NAME (the places' queries beside it have neither extcallid nor maptip)
		final String results = HostBehindChecks.request(session, "serveraction=GET_EXTCALL_RESULTS|separator=;|query=Districts|keyname=NAME|keyvalue=East end");
		assertFalse(results, results.contains("<META>"));
		assertTrue(results, results.contains("c1=\"East end\" c2=\"2900\""));
		assertEquals(results, 1, count(results, "<record jsxid=\"QRY_"));
		final String geometries = HostBehindChecks.request(session, "serveraction=GET_QUERY_GEOMETRIES|separator=;|query=Districts|keyname=NAME|keyvalue=Old town");
		assertTrue(geometries, geometries.contains("<QUERY_GEOMETRY_FEATURE featureid=\"1\" geometry=\"1001000 6001000;1001000 6002500;"));
	}

	@Test
	public void externalCallWithThePipeAsSeparatorAnswersTheFeatureOfItsKey() throws Exception {
		// the separator "|", sent as the client sends a pipe in a value
		final String results = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_EXTCALL_RESULTS|separator=&#124;|query=Districts|keyname=NAME|keyvalue=East end");
		assertFalse(results, results.contains("<META>"));
		assertTrue(results, results.contains("c1=\"East end\" c2=\"2900\""));
	}

	@Test
	public void createdResultListsTheRowsOfTheClient() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_CREATE_RESULT|resultset_json="
				+ "{\"Recordset_Meta_Data\":{\"alias\":\"Made\"},\"Field_Meta_Data\":[{\"id\":\"NAME\",\"alias\":\"Name\"}],"
				+ "\"Result\":[{\"Attribute\":[{\"id\":\"NAME\",\"value\":\"One\"}]},{\"Attribute\":[{\"id\":\"NAME\",\"value\":\"Two\"}]}]}");
		assertFalse(answer, answer.contains("<META>"));
		assertTrue(answer, answer.contains("recordset_name=\"Made\""));
		assertTrue(answer, answer.contains("c0=\"One\"/>") && answer.contains("c0=\"Two\"/>"));
		assertTrue(answer, answer.contains(" name=\"Name\" type=\"string\"/>"));
	}

	@Test
	public void exportOfAResultRecordIsACsvOfItsFields() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, QUERY.replace("old TOWN", "east end"));
		final String answer = HostBehindChecks.request(session,
				"serveraction=GET_EXPORT|layerid=DistrictsLayer|fidset=QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_2");
		final Matcher url = Pattern.compile("<EXPORT_DOCUMENT url=\"[^\"]*(/output/Districts_[^\"]+\\.csv)\"/>").matcher(answer);
		assertTrue(answer, url.find());
		assertEquals("\uFEFFOBJECTID;NAME;INHABITANTS\n2;East end;2900\n", HostBehindChecks.get(url.group(1)).body());
	}

	/** The URL of the selection layer's image that the map answer names. */
	private static String selectionImage(final String answer) {
		final Matcher url = Pattern.compile("<IMAGE_INFO layer=\"selection\" url=\"([^\"]*)\"").matcher(answer);
		assertTrue(answer, url.find());
		return url.group(1);
	}

	@Test
	public void freeLabelOfThePlaceAtAPointComesWithItsStyle() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=10000");
		// the layers with a "Free labeling" result, identified at the town hall
		final String labels = HostBehindChecks.request(session, "serveraction=GET_LABEL_FEATURES|multilayer_select=true|type=point|geometry=1002000,6001500|scale=10000");
		assertFalse(labels, labels.contains("<META>"));
		assertTrue(labels, labels.matches("(?s).*<LABEL_FEATURES [^>]*labelfeatureid=\"fts_places_1\".*<record jsxid=\"NAME\" syn_field=\"NAME\" syn_value=\"Town hall\"/>.*"
				+ "<LABEL_POINT geometry=\"1002000 6001500\"/>.*"));
		assertTrue(labels, labels.contains("<LABEL_STYLES layerid=\"fts_places\">") && labels.contains("<LABEL_FIELDS queryresult_id=\"fts_places_label\">"));
	}

	@Test
	public void multifeatureLabelsOfThePlacesAlongALine() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the layer's "Multifeature free labeling" result and its fields: its first field, the name, checked, the object id offered unchecked
		final String styles = HostBehindChecks.request(session, "serveraction=GET_MULTIFEATURE_LABEL_STYLES|layerid=fts_places");
		assertFalse(styles, styles.contains("<META>"));
		assertTrue(styles, styles.matches("(?s).*<LABEL_FIELDS queryresult_id=\"fts_places_multilabel\">.*<record jsxid=\"NAME\" jsxtext=\"NAME\" syn_checked=\"1\"/>.*"));
		assertTrue(styles, styles.contains("<record jsxid=\"OBJECTID\" jsxtext=\"OBJECTID\" syn_checked=\"0\"/>"));
		// the places that a line through the library crosses: the library alone
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=10000");
		final String labels = HostBehindChecks.request(session,
				"serveraction=GET_MULTIFEATURE_LABELS|layerid=fts_places|type=line|geometry=1001000,6002200;1003500,6002200|scale=10000");
		assertFalse(labels, labels.contains("<META>"));
		assertTrue(labels, labels.contains("syn_value=\"Library\"") && labels.contains("<LABEL_POINT geometry=\"1001700 6002200\"/>"));
		assertEquals(labels, 1, count(labels, "labelfeatureid="));
		// a line that ends at the school and passes 190 m beside the library: the school alone, the library without a label
		final String beside = HostBehindChecks.request(session,
				"serveraction=GET_MULTIFEATURE_LABELS|layerid=fts_places|type=line|geometry=1001000,6001800;1003100,6002400|scale=10000");
		assertFalse(beside, beside.contains("<META>"));
		assertTrue(beside, beside.contains("syn_value=\"School\"") && beside.contains("<LABEL_POINT geometry=\"1003100 6002400\"/>"));
		assertEquals(beside, 1, count(beside, "labelfeatureid="));
	}

	@Test
	public void customToolLinksTheIdentifiedPlaceAndHandsOnTheNamesInAnArea() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=10000");
		// the identify level of the sample's custom tool: the "Custom Tool" result of the places, its link by the name
		final String identified = HostBehindChecks.request(session, "serveraction=GET_CUSTOMTOOL_IDENTIFY|id_tool=placesapp|type=point|geometry=1002000,6001500");
		assertFalse(identified, identified.contains("<META>"));
		assertTrue(identified, identified.matches("(?s).*<CUSTOMTOOL_IDENTIFY id_tool=\"placesapp\">\\s*<CT_LAYER [^>]*title=\"Place page\">"
				+ "\\s*<CT_FEATURE [^>]*url=\"https://places.example.org/place\\?name=Town%20hall\"/>\\s*</CT_LAYER>.*"));
		// its advanced level: the names of the places in a rectangle, handed on to the application's URL
		final String results = HostBehindChecks.request(session,
				"serveraction=GET_CUSTOMTOOL_RESULTS|id_tool=placesapp|type=rectangle|geometry=1001000,6001000;1003000,6003000");
		assertFalse(results, results.contains("<META>"));
		assertTrue(results, results.contains("extern_appkey=\"names\"") && results.contains("values=\"Town hall;Library\"")
				&& results.contains("url=\"https://places.example.org/selection?names=Town%20hall%3bLibrary&amp;language=en\""));
	}

	private static int count(final String text, final String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
