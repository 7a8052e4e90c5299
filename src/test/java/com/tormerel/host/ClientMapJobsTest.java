package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The client's map jobs on SampleProject, from a session opened through /synserver?project=SampleProject
 * (host started behind the checks by {@link HostBehindChecks}, its map service SampleMap served by the
 * ArcGIS Server stand-in). A service that the user adds to his TOC, the map drawn with it, and its removal. The client's geolocation, a panorama of the trackview, the choice of a raster of a catalog.
 */
public class ClientMapJobsTest {

	/**
	 * The request fields shared by the map requests: a 400 x 300 pixel map without rotation. Each
	 * test appends either a centre with a scale, or scale=0 with an extent given by xmin to ymax.
	 */
	private static final String EXTENT = "|force_update=false|rotation=0|width_px=400|height_px=300";

	@Test
	public void projectMapServicesAreListedByTheirHost() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_PROJECT_MAP_SERVICES");
		// An answer that carries <META> holds a message from the host, and every job here expects
		// none. The other tests make the same check.
		assertFalse(answer, answer.contains("<META>"));
		// the project's one service, grouped under the ArcGIS Server (the stand-in) that it names
		assertTrue(answer, answer.matches("(?s).*<AGS_HOST address=\"http://localhost:\\d+/arcgis\" ags_ver=\"10.81\".*on_premises=\"true\".*"));
		// and the service itself, with the version of its print component (WO_EXT, the plot component stand-in at the port the
		// extension's properties name)
		assertTrue(answer, answer.matches("(?s).*<record jsxid=\"http://localhost:\\d+/arcgis/SampleMap/MapServer\" name=\"SampleMap\""
				+ " type=\"Esri Map Service \\(Cached, localhost\\)\" feature_access=\"Yes\" soe_core_ver=\"[^\"]*\" plot_ver=\"1\\.0\\.0\".*projects=\"SampleProject\"/>.*"));
	}

	@Test
	public void mapImageIsDrawnByTheMapServiceForTheExtent() throws Exception {
		// 4000 x 3000 m on 400 x 300 pixels is 10 m a pixel, about 1:37795 at 96 dpi. That snaps
		// to the next map scale, 1:50000. The centre is the middle of the extent: 1002000,
		// 6001500.
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_IMAGE" + EXTENT + "|scale=0|xmin=1000000|ymin=6000000|xmax=1004000|ymax=6003000");
		assertFalse(answer, answer.contains("<META>"));
		// the extent's scale snaps to the project's next map scale (map_scales)
		assertTrue(answer, answer.contains("<CENTERPOINT_SCALE scale=\"50000.0\" x=\"1002000.0\" y=\"6001500.0\"/>"));
		// Checks that the URL answers a PNG of exactly the map's pixel size, with something drawn
		// on it.
		assertImage(mainMapUrl(answer), 400, 300);
	}

	@Test
	public void geolocationInTheProjectsExtentIsTheInitialLocation() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// the client's location (longitude, latitude) in the map's coordinates, at the geolocation tool's scale
		final String located = HostBehindChecks.request(session, "serveraction=SET_INITLOCATION|x=9.0|y=47.36|scale=5000");
		// [-.\\d]+ takes only plain decimals, so a value written with an exponent would fail the
		// find below.
		final Matcher to = Pattern.compile("<INITLOCATION [^>]*to_x=\"([-.\\d]+)\" to_y=\"([-.\\d]+)\"").matcher(located);
		assertTrue(located, to.find());
		// 9.0 E, 47.36 N projected into the map's coordinates, checked to a thousandth of a map
		// unit.
		assertEquals(1001875.417, Double.parseDouble(to.group(1)), 1e-3);
		assertEquals(6001034.482, Double.parseDouble(to.group(2)), 1e-3);
		// a location outside the project's full extent is no initial location
		final String outside = HostBehindChecks.request(session, "serveraction=SET_INITLOCATION|x=16.37|y=48.2|scale=5000");
		// Both halves are needed: the warning alone, with no INITLOCATION that would move the
		// client.
		assertTrue(outside, outside.contains("code=\"SERVER.WARN.GEOLOCATION_OUTSIDE_FULL_EXTENT\"") && !outside.contains("<INITLOCATION"));
	}

	@Test
	public void trackviewShowsThePanoramaOfAFeatureWithItsNeighbours() throws Exception {
		// Feature 2 lies between features 1 and 3, so it has a neighbour in both directions.
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_TRACKVIEW|trackview_type=trackview_current|layerid=Panoramas|featureid=2");
		assertFalse(answer, answer.contains("<META>"));
		// the panorama's image at the viewer's URL, its heading and place, and the images before and after it along the street
		assertTrue(answer, answer.contains("image_orientation=\"90.0\" image_url=\"https://images.example.org/panoramas/main_street/main_street_2.jpg\""));
		assertTrue(answer, answer.contains("<TRACKVIEW_DATA featureid=\"3\" layerid=\"Panoramas\" trackview_type=\"trackview_forward\"/>")
				&& answer.contains("<TRACKVIEW_DATA featureid=\"1\" layerid=\"Panoramas\" trackview_type=\"trackview_backward\"/>"));
		assertTrue(answer, answer.contains("<VIEWPOINT x=\"1001950.0\" y=\"6001500.0\"/>"));
	}

	@Test
	public void chosenRasterOfTheCatalogIsDrawnInTheMap() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// A map is drawn in the session first, so that the choice below has a map to draw anew.
		HostBehindChecks.request(session, "serveraction=GET_IMAGE" + EXTENT + "|x=1002000|y=6001500|scale=5000");
		// the aerial images of the raster catalog at a point, then the client chooses the one of 2010
		final String found = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_spatial|layerid=Aerials"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=point|geometry=1002000,6001500");
		assertTrue(found, found.contains("is_raster_catalog=\"true\"") && found.contains("c1=\"Aerial 1990\""));
		// The [^>]* keeps the match inside one tag, so the jsxid and "Aerial 2010" belong to the
		// same record.
		final Matcher aerial = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]*c1=\"Aerial 2010\"").matcher(found);
		assertTrue(found, aerial.find());
		// The record's jsxid goes back unchanged as the fidset of the choice.
		final String chosen = HostBehindChecks.request(session, "serveraction=SET_RASTERCHOICE|layerid=Aerials|fidset=" + aerial.group(1));
		// the map drawn anew, with no warning: the service counts one raster of the choice, as expected
		assertFalse(chosen, chosen.contains("<META>"));
		// Only the status of the redrawn map is checked here, not its pixels.
		assertEquals(200, HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(mainMapUrl(chosen))).GET().build(),
				HttpResponse.BodyHandlers.discarding()).statusCode());
	}

	@Test
	public void zoomToAScaleAroundAPointDrawsTheMapAnew() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String full = mainMapUrl(HostBehindChecks.request(session, "serveraction=GET_IMAGE" + EXTENT
				+ "|scale=0|xmin=1000000|ymin=6000000|xmax=1004000|ymax=6003000"));
		// The same session is used, so the full-extent URL above is the one this answer must
		// differ from.
		final String answer = HostBehindChecks.request(session, "serveraction=GET_IMAGE" + EXTENT + "|x=1002000|y=6001500|scale=5000");
		assertFalse(answer, answer.contains("<META>"));
		// 400 x 300 pixels at 1:5000 (96 dpi): 529.17 x 396.88 metres around the point
		final Matcher extent = Pattern.compile("<EXTENT rotation=\"0.0\" xmax=\"([\\d.]+)\" xmin=\"([\\d.]+)\"").matcher(answer);
		assertTrue(answer, extent.find());
		assertEquals(529.17, Double.parseDouble(extent.group(1)) - Double.parseDouble(extent.group(2)), 0.01);
		assertTrue(answer, answer.contains("<CENTERPOINT_SCALE scale=\"5000.0\" x=\"1002000.0\" y=\"6001500.0\"/>"));
		final String zoomed = mainMapUrl(answer);
		// Equal URLs would mean the host named the full extent's image again instead of drawing
		// the zoom.
		assertFalse(zoomed, zoomed.equals(full));
		assertImage(zoomed, 400, 300);
	}

	@Test
	public void identifyAtAPointAnswersTheFeatureOfTheLayerThere() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_RESULTS|subaction=get_results_identify|layerid=DistrictsLayer|is_fts=false|force_syncentroid=false"
						+ "|scale=50000|type=point|geometry=1001500,6001500");
		assertFalse(answer, answer.contains("<META>"));
		// the district that holds the point (Old town, not East end), with the fields of its configured query result
		assertTrue(answer, answer.contains("recordset_name=\"Districts\""));
		// The record's key as the host builds it. It ends in the feature id 1 that oid also gives.
		assertTrue(answer, answer.contains("<record jsxid=\"QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_1\" oid=\"1\""));
		assertTrue(answer, answer.contains("c1=\"Old town\" c2=\"4200\""));
		// East end is the other district. Its absence shows the identify answered only the feature
		// at the point.
		assertFalse(answer, answer.contains("East end"));
	}

	@Test
	public void maptipOfALayerShowsTheFeatureUnderThePointer() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_MAPTIP|layerid=SampleMap_2" + EXTENT + "|x=1002000|y=6001500|scale=5000|type=point|geometry=1001500,6001500");
		assertFalse(answer, answer.contains("<META>"));
		// the Districts layer's maptip (its TOC id SampleMap_2), answered by the service's identify at the point
		assertTrue(answer, answer.contains("<MAPTIP jsxid=\"SampleMap_2\""));
		assertTrue(answer, answer.contains("<RESULTS datacontainer_name=\"Districts\""));
		assertTrue(answer, answer.contains("c1=\"Old town\" c2=\"4200\""));
		// Only a .png URL matches. The image must then be served with status 200.
		final Matcher image = Pattern.compile("<MAPTIP_INFO [^>]*url=\"([^\"]+\\.png)\"").matcher(answer);
		assertTrue(answer, image.find());
		assertEquals(200, HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(image.group(1))).GET().build(),
				HttpResponse.BodyHandlers.discarding()).statusCode());
	}

	@Test
	public void restMaptipOfALayerListsTheFieldsOfTheFeature() throws Exception {
		// the REST viewer's maptip (/synservice, action get_maptip) at the same point: the district's fields, without the
		// program's reserved fields (its label point and envelope)
		final String answer = HostBehindChecks.get("/synservice?project=SampleProject&action=get_maptip&layerid=SampleMap_2"
				+ "&geometry=1001500,6001500&width=400&height=300&scale=5000&x=1002000&y=6001500").body();
		assertTrue(answer, answer.contains("{\"column_name\":\"NAME\",\"column_value\":\"Old town\"}"));
		// No field with the reserved prefix may reach the REST answer.
		assertFalse(answer, answer.contains("SynerGIS_"));
	}

	@Test
	public void overviewMapIsDrawnByItsServiceBesideTheMap() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE" + EXTENT + "|x=1002000|y=6001500|scale=5000");
		// the sample's OVERVIEW (SampleOverview on SampleMap), at the size and extent that the client shows it
		final String answer = HostBehindChecks.request(session,
				"serveraction=GET_OVERVIEW_IMAGE|force_update=false|rotation=0|width_px=160|height_px=100|x=1002000|y=6001500|scale=50000");
		assertFalse(answer, answer.contains("<META>"));
		final Matcher url = Pattern.compile("<IMAGE_INFO layer=\"overview\" url=\"([^\"]+)\"").matcher(answer);
		assertTrue(answer, url.find());
		assertImage(url.group(1), 160, 100);
	}

	@Test
	public void snapProfileAnswersTheRoadsOfTheMapExtent() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE" + EXTENT + "|x=1002000|y=6001500|scale=10000");
		// the sample's profile on the roads (SNAPLAYERS): their lines, and their vertices within the map, where both meet
		final String answer = HostBehindChecks.request(session, "serveraction=GET_SNAP|profile_id=roads");
		assertFalse(answer, answer.contains("<META>"));
		// 1002000, 6001500 is the one vertex that lies on both roads below.
		assertTrue(answer, answer.contains("snap_points=\"[[1002000.0,6001500.0]]\""));
		assertTrue(answer, answer.contains("[[1000000.0,6001500.0],[1002000.0,6001500.0],[1004000.0,6001600.0]]")
				&& answer.contains("[[1000800.0,6000000.0],[1000800.0,6000600.0],[1002000.0,6001500.0],[1002100.0,6003000.0]]"));
		// SampleMap reloaded (a user adds it as his own service): the profile keeps its layers by their identifiers
		final Matcher host = Pattern.compile("<AGS_HOST address=\"([^\"]+)\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_PROJECT_MAP_SERVICES"));
		assertTrue(host.find());
		HostBehindChecks.request(session, "serveraction=GET_ADD_AGSREST|ags_service_name=Mine|ags_service_source_url=" + host.group(1)
				+ "/rest/services/SampleMap/MapServer");
		// A new session after the add. Its snap answer must match the first one, so the add
		// changed nothing in the profile.
		final String later = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(later, "serveraction=GET_IMAGE" + EXTENT + "|x=1002000|y=6001500|scale=10000");
		// Session ids differ between the two sessions, so they are removed before the compare.
		assertEquals(answer.replaceAll("session_id=\"[^\"]+\"", ""),
				HostBehindChecks.request(later, "serveraction=GET_SNAP|profile_id=roads").replaceAll("session_id=\"[^\"]+\"", ""));
	}

	@Test
	public void clusterDataAnswersEveryPlaceWithItsDisplay() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_CLUSTER_DATA");
		assertFalse(answer, answer.contains("<META>"));
		// the places' layer (its TOC id SampleMap_0, CLUSTERING of the layer fts_places), styled by its CLUSTER_DISPLAY
		assertTrue(answer, answer.matches("(?s).*<CLUSTER_POINTS cluster_activate_limit=\"2\" cluster_active_color=\"#c81e1e\" .*"
				+ "cluster_text_font=\"Arial\" .*cluster_tolerance=\"40\" .*jsxid=\"SampleMap_0\">.*"));
		// each of its four places at its point, the first one too
		assertTrue(answer, answer.contains("<record jsxid=\"1\" x=\"1002000.0\" y=\"6001500.0\"/>"));
		// With limit -1, split keeps trailing empty strings, so pieces minus one is the exact
		// count of "<record ", even at the end of the answer.
		assertEquals(answer, 4, answer.split("<record ", -1).length - 1);
	}

	@Test
	public void tileOfTheCachedServiceIsAnsweredBesideADynamicService() throws Exception {
		// a level of SampleMap's cache; the dynamic SampleEdit beside it has no tile and is left out
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_TILE|rotation=0|width_px=256|height_px=256|x=1002000|y=6001500|scale=9027.977410759811");
		assertFalse(answer, answer.contains("<META>"));
		assertTrue(answer, answer.contains("<TILE_INFO transparency=\"0\" z_index=\"1\" id_mapservice=\"SampleMap\"/>"));
		// Exactly one tile: the dynamic service adds no TILE_INFO of its own.
		assertEquals(answer, 1, answer.split("<TILE_INFO ", -1).length - 1);
	}

	@Test
	public void viewSwitchDrawsTheMapOfTheView() throws Exception {
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_REPMODEL|id_repmodel=SampleView|rotation=0|width_px=320|height_px=240|x=1002000|y=6001500|scale=10000");
		assertFalse(answer, answer.contains("<META>"));
		assertTrue(answer, answer.contains("<CENTERPOINT_SCALE scale=\"10000.0\" x=\"1002000.0\" y=\"6001500.0\"/>"));
		assertImage(mainMapUrl(answer), 320, 240);
	}

	@Test
	public void addedArcGisServiceIsDrawnInTheMapAndRemovedFromTheToc() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// SampleMap's URL on the ArcGIS Server stand-in, as the project's services name its host
		final Matcher host = Pattern.compile("<AGS_HOST address=\"([^\"]+)\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_PROJECT_MAP_SERVICES"));
		assertTrue(host.find());
		final String added = HostBehindChecks.request(session, "serveraction=GET_ADD_AGSREST|ags_service_name=Mine|ags_service_source_url="
				+ host.group(1) + "/rest/services/SampleMap/MapServer");
		assertFalse(added, added.contains("<META>"));
		final Matcher id = Pattern.compile("<ADD_SERVICE [^>]*id_mapservice=\"([^\"]+)\"").matcher(added);
		assertTrue(added, id.find());
		// The closing quote and space keep an id that is only a prefix of another from matching.
		// The same holds in the check after the removal.
		assertTrue(added, added.contains("<TOC_5_NODE id=\"" + id.group(1) + "\" "));
		// the map drawn anew with the added service (a user's service has no MAPSERVICE_PROPERTIES of its own)
		final String drawn = HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=true|rotation=0|width_px=320|height_px=240"
				+ "|x=1002600|y=6001800|scale=10000");
		assertFalse(drawn, drawn.contains("<META>"));
		assertImage(mainMapUrl(drawn), 320, 240);
		final String removed = HostBehindChecks.request(session, "serveraction=GET_REMOVE_AGSREST|id_mapservice=" + id.group(1));
		assertFalse(removed, removed.contains("<META>"));
		// the TOC state without the added service, SampleMap still in it
		assertTrue(removed, removed.contains("<TOC_5_NODE id=\"SampleMap\" "));
		assertFalse(removed, removed.contains("<TOC_5_NODE id=\"" + id.group(1) + "\" "));
	}

	@Test
	public void usersOwnWmsIsAddedToTheTocWithItsLayers() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final Matcher host = Pattern.compile("<AGS_HOST address=\"([^\"]+)\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_PROJECT_MAP_SERVICES"));
		assertTrue(host.find());
		// SampleMap as the stand-in serves it as WMS, added with the sample's TOOL_ADD_WMS
		final String added = HostBehindChecks.request(session, "serveraction=GET_ADD_WMS|wms_service_name=Mine|wms_service_source_url="
				+ host.group(1) + "/services/SampleMap/MapServer/WMSServer|layers_invisible=false");
		assertFalse(added, added.contains("<META>"));
		// a service of the user, with the default timeout of a service without settings (20 s), and the capabilities' layers
		assertTrue(added, added.matches("(?s).*<TOC_5_NODE id=\"[^\"]+\" [^>]*label=\"Mine\" service_timeout=\"20\" [^>]*syn_type=\"service_user_wms\".*"));
		for (final String layer : new String[] { "Places", "Roads", "Districts" }) {
			// With layers_invisible=false, every layer of the capabilities comes visible.
			assertTrue(layer, added.contains("is_visible=\"true\" label=\"" + layer + "\" syn_type=\"layer_config\" syn_wms_legend=\"true\""));
		}
	}

	/** The URL of the map image that the answer names (its main map). */
	private static String mainMapUrl(final String answer) {
		// Requires layer="mainmap" before a space and url in the same tag. If no such tag is
		// found, the calling test fails here.
		final Matcher url = Pattern.compile("<IMAGE_INFO [^>]*layer=\"mainmap\"[^>]* url=\"([^\"]+)\"").matcher(answer);
		assertTrue(answer, url.find());
		return url.group(1);
	}

	/**
	 * Fetches the image and checks status, exact content type, decoded size, and that not every
	 * pixel has one colour.
	 */
	private static void assertImage(final String url, final int width, final int height) throws Exception {
		final HttpResponse<byte[]> image = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).GET().build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(url, 200, image.statusCode());
		// The content type must be exactly image/png. A charset or other parameter would fail this
		// check.
		assertEquals("image/png", image.headers().firstValue("Content-Type").orElse(null));
		final BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image.body()));
		assertNotNull(url, decoded);
		assertEquals(width, decoded.getWidth());
		assertEquals(height, decoded.getHeight());
		// drawn, not blank: the sample's features stand out from the white background
		boolean drawn = false;
		// Every pixel is compared with the top-left one. A map of one colour fails, and the loops
		// stop at the first different pixel.
		for (int x = 0; x < width && !drawn; x++) {
			for (int y = 0; y < height && !drawn; y++) {
				drawn = decoded.getRGB(x, y) != decoded.getRGB(0, 0);
			}
		}
		assertTrue(url, drawn);
	}
}
