package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;

/**
 * The client's jobs that call a server outside the program (host started behind the checks by {@link HostBehindChecks},
 * each outside server the host's stand-in, at the URL that it filled in for its setting).
 */
public class ClientOutsideServerJobsTest {

	/**
	 * The sample's full extent with scale=0, as in the map tests: 4000 x 3000 m on 400 x 300
	 * pixels.
	 */
	private static final String MAP = "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|scale=0"
			+ "|xmin=1000000|ymin=6000000|xmax=1004000|ymax=6003000";

	@Test
	public void mapIsSavedAsWebMapItemOfThePortalUser() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, MAP);
		// The outside server's URL is read from the host's settings, so the test follows whatever
		// URL was filled in.
		final String portal = Host.OUTSIDE_SERVERS.get("weboffice.portal.url");
		final String answer = HostBehindChecks.request(session, "serveraction=AGOL_WEBMAP_SAVE|portal_url=" + portal
				+ "|portal_username=anna|portal_password=secret|title=Districts|summary=The town's districts|tags=districts,sample");
		// the item's id, which the portal gave the item it stored for the user with her token
		final Matcher id = Pattern.compile("<AGOL_WEBMAP id=\"(\\w+)\"/>").matcher(answer);
		assertTrue(answer, id.find());
		final String item = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(portal + "/sharing/rest/content/items/"
				+ id.group(1) + "?f=json")).build(), HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(item, item.contains("\"owner\":\"anna\"") && item.contains("\"title\":\"Districts\"") && item.contains("\"type\":\"Web Map\"")
				&& item.contains("\"tags\":[\"districts\",\"sample\"]"));
		// the map's extent, in WGS84
		assertTrue(item, item.matches("(?s).*\"extent\":\"8\\.97\\d*,47\\.35\\d*,9\\.02\\d*,47\\.37\\d*\".*"));
		// without a password no token: the portal refuses the item, whose answer the client gets
		final String failed = HostBehindChecks.request(session, "serveraction=AGOL_WEBMAP_SAVE|portal_url=" + portal
				+ "|portal_username=anna|title=Districts");
		// Only the missing item is checked, not the text of the portal's refusal.
		assertFalse(failed, failed.contains("<AGOL_WEBMAP "));
	}

	@Test
	public void webMapIsSavedAndUpdatedWithoutAMapView() throws Exception {
		// no map drawn in the client's session, and a REST subsession has no map view: the item takes the project's initial extent
		final String portal = Host.OUTSIDE_SERVERS.get("weboffice.portal.url");
		// URL-encoded here because it goes into a query string and form bodies. The pipe-separated
		// serveraction above takes the URL raw.
		final String login = "portal_url=" + URLEncoder.encode(portal, StandardCharsets.UTF_8) + "&portal_username=carl&portal_password=secret";
		final String saved = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=AGOL_WEBMAP_SAVE|portal_url="
				+ portal + "|portal_username=carl|portal_password=secret|title=First|tags=client");
		assertTrue(saved, saved.contains("<AGOL_WEBMAP id="));
		final HttpResponse<String> created = HostBehindChecks.form("POST", "/rest/agol-webmaps", "title=Second&tags=rest&project=SampleProject&" + login);
		// 201 is the answer for a created item, and the body is printed when it differs.
		assertEquals(created.body(), 201, created.statusCode());
		// f=pjson answers pretty JSON with a space after each colon, which this regex and the
		// checks below rely on.
		final Matcher id = Pattern.compile("\"id\": \"(\\w+)\",\\s*\"title\": \"Second\"").matcher(HostBehindChecks.get("/rest/agol-webmaps?f=pjson&" + login).body());
		assertTrue(id.find());
		final HttpResponse<String> updated = HostBehindChecks.form("PUT", "/rest/agol-webmaps/" + id.group(1), "title=Third&tags=rest&project=SampleProject&" + login);
		assertEquals(updated.body(), 200, updated.statusCode());
		assertTrue(HostBehindChecks.get("/rest/agol-webmaps/" + id.group(1) + "?f=pjson&" + login).body().contains("\"title\": \"Third\""));
	}

	@Test
	public void wfsMetadataSavesTheSchemaOfTheServicesFeatureTypes() throws Exception {
		// SampleMap's WFS on the ArcGIS Server stand-in, as the project's services name its host
		final Matcher host = Pattern.compile("<AGS_HOST address=\"([^\"]+)\"")
				.matcher(HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_PROJECT_MAP_SERVICES"));
		assertTrue(host.find());
		// The admin password is set here so that adminSession can log in with the same word.
		AdminCredentials.getInstance().changePassword(new Password("wfs-admin"));
		final String admin = HostBehindChecks.adminSession("wfs-admin");
		// The whole pipe-separated query is encoded, because the WFS URL in it has its own slashes
		// and colons.
		final String answer = HostBehindChecks.get("/synadmin?query=" + URLEncoder.encode("session_id=" + admin
				+ "|request_id=1|serveraction=GET_WFS_METADATA|url=" + host.group(1) + "/services/SampleMap/MapServer/WFSServer",
				StandardCharsets.UTF_8)).body();
		// one namespace, one schema file: the description of the feature types of its capabilities
		final Matcher file = Pattern.compile("<WFS_SCHEMA file=\"([^\"]+)\"/>").matcher(answer);
		assertTrue(answer, file.find());
		// The answer names a local file path, which the test reads directly from disk.
		final String schema = Files.readString(Paths.get(file.group(1)));
		assertTrue(schema, schema.contains("targetNamespace=\"" + host.group(1) + "/services/SampleMap/MapServer/WFSServer\"")
				&& schema.contains("<xsd:element name=\"Districts\"") && schema.contains("<xsd:element name=\"INHABITANTS\" type=\"xsd:int\"")
				&& schema.contains("<xsd:element name=\"Roads\""));
	}

	@Test
	public void documentServiceFiltersTheAddressesAroundASelectedDistrict() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_INIT");
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"").matcher(HostBehindChecks.request(session, "serveraction=GET_RESULTS"
				+ "|subaction=get_results_attributive|query_id=1|target_queryresult_id=DistrictsResult|syn_equals=Districts_NAME|p=east end"));
		assertTrue(record.find());
		final String around = "serveraction=GET_BUFFER_RESULTS_MULTILAYER_FILTERED|bufferdistance=500|spatial_rel=intersects|result_count=10"
				+ "|selection_type=new|layerid=DistrictsLayer|fidset=" + record.group(1) + "|doc_service_request_url="
				+ Host.OUTSIDE_SERVERS.get("weboffice.documents.url");
		// the places (LY_ADDRESS) within 500 m of East end are the school in it and the town hall; both have documents
		final String all = HostBehindChecks.request(session, around).replace("&quot;", "\"");
		assertTrue(all, all.contains("\"status\":\"OK\"") && all.contains("{\"id\":3,\"layer\":\"LY_ADDRESS\"")
				&& all.matches("(?s).*\\{\"id\":1,\"layer\":\"LY_ADDRESS\",[^}]*\"distance\":40\\d\\.\\d+,.*"));
		// of the main group Plans, the town hall's alone
		final String plans = HostBehindChecks.request(session, around + "|doc_service_request_filter_maingroups=Plans").replace("&quot;", "\"");
		assertTrue(plans, plans.contains("{\"id\":1,\"layer\":\"LY_ADDRESS\"") && !plans.contains("{\"id\":3,"));
	}

	@Test
	public void catalogueIsSearchedForWmsAndShowsTheRecordsMetadata() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_INIT");
		// the term is a keyword of one record (SampleMap's WMS), found in ISO and in Dublin Core alike and listed once
		final String roads = HostBehindChecks.request(session, "serveraction=GET_CATALOG_SEARCH|search_term=roads|use_current_extent=false");
		final Matcher record = Pattern.compile("<record [^>]*jsxtext=\"Sample town: places, roads and districts\" syn_url=\"(http[^\"]+/services/"
				+ "SampleMap/MapServer/WMSServer)\"[^>]*syn_uuid=\"([-\\w]+)\"/>").matcher(roads);
		// Exactly two pieces means exactly one record, so the term matched in ISO and in Dublin
		// Core is listed only once.
		assertTrue(roads, record.find() && roads.split("<record ").length == 2);
		// a keyword of two records, and a word of a title
		final String places = HostBehindChecks.request(session, "serveraction=GET_CATALOG_SEARCH|search_term=places|use_current_extent=false");
		assertTrue(places, places.contains("/SampleMap/MapServer/WMSServer") && places.contains("/SampleEdit/MapServer/WMSServer")
				&& !places.contains("/SampleTerrain/"));
		assertTrue(HostBehindChecks.request(session, "serveraction=GET_CATALOG_SEARCH|search_term=height|use_current_extent=false")
				.contains("/SampleTerrain/MapServer/WMSServer"));
		// the record's metadata, a page of the output folder
		final String metainfo = HostBehindChecks.request(session, "serveraction=GET_METAINFO_BY_ID|id_metainfo=" + record.group(2)
				+ "|metadata_shortinfo=true|metadata_target=popup");
		final Matcher page = Pattern.compile("<EXPORT_DOCUMENT url=\"([^\"]+)\"/>").matcher(metainfo);
		assertTrue(metainfo, page.find());
		final String html = HostBehindChecks.get(page.group(1)).body();
		assertTrue(html, html.contains("<h1>Sample town: places, roads and districts</h1>") && html.contains("places, roads, districts"));
	}

	@Test
	public void geonisTraceFollowsTheRoadsFromTheStartFlagToTheBarrier() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_INIT");
		HostBehindChecks.request(session, MAP);
		// a start flag on Main street, which meets Station road at the town hall
		final String start = HostBehindChecks.request(session,
				"serveraction=GEONIS_NETTRACE_GET_FLAG|subaction=geonis_start|netdef_id=Roads|type=point|geometry=1001000,6001500");
		assertTrue(start, start.contains("<GEONIS_FLAG count_of_barrierflags=\"0\" count_of_startflags=\"1\" netdef_id=\"Roads\" success=\"true\"/>"));
		final String both = HostBehindChecks.request(session, "serveraction=GEONIS_NETTRACE_RUN_ANALYSIS|netdef_id=Roads");
		assertTrue(both, both.contains("c1=\"Main street\"") && both.contains("c1=\"Station road\""));
		// a barrier on Station road: the trace stays on Main street
		HostBehindChecks.request(session,
				"serveraction=GEONIS_NETTRACE_GET_FLAG|subaction=geonis_barrier|netdef_id=Roads|type=point|geometry=1000800,6000300");
		final String one = HostBehindChecks.request(session, "serveraction=GEONIS_NETTRACE_RUN_ANALYSIS|netdef_id=Roads");
		assertTrue(one, one.contains("c1=\"Main street\"") && !one.contains("Station road"));
	}

	@Test
	public void portalContentIsListedAndSearchedThroughTheRestResources() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, MAP);
		final String portal = Host.OUTSIDE_SERVERS.get("weboffice.portal.url");
		final Matcher id = Pattern.compile("<AGOL_WEBMAP id=\"(\\w+)\"/>").matcher(HostBehindChecks.request(session, "serveraction=AGOL_WEBMAP_SAVE"
				+ "|portal_url=" + portal + "|portal_username=ben|portal_password=secret|title=Bus routes|tags=buses"));
		assertTrue(id.find());
		// f=pjson here as well, so the checks below expect a space after each colon.
		final String login = "portal_url=" + URLEncoder.encode(portal, StandardCharsets.UTF_8) + "&portal_username=ben&portal_password=secret&f=pjson";
		// the user's folders and web maps, and the web map itself
		final String folders = HostBehindChecks.get("/rest/agol-folders?" + login).body();
		assertTrue(folders, folders.matches("(?s).*\"title\": \"Maps\".*"));
		final String webMaps = HostBehindChecks.get("/rest/agol-webmaps?" + login).body();
		assertTrue(webMaps, webMaps.contains("\"id\": \"" + id.group(1) + "\"") && webMaps.contains("\"title\": \"Bus routes\""));
		final String webMap = HostBehindChecks.get("/rest/agol-webmaps/" + id.group(1) + "?" + login).body();
		assertTrue(webMap, webMap.contains("\"title\": \"Bus routes\"") && webMap.contains("\"tags\": \"buses\""));
		// the landing page's content search: the portal of its configured source
		final String found = HostBehindChecks.get("/synservicejson?action=agolsearch&query=buses").body();
		// This endpoint answers compact JSON with no spaces. The total of 1 holds because no other
		// item saved in these tests has the tag buses.
		assertTrue(found, found.contains("\"id\":\"" + id.group(1) + "\"") && found.contains("\"total\":1"));
	}
}
