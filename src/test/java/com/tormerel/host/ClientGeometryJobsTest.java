package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The jobs of SampleProject that go through the geometry service of its ArcGIS Server (the stand-in's
 * Utilities/Geometry/GeometryServer), host behind the checks ({@link HostBehindChecks}): the REST projection of a
 * point, the client's projection of a point to latitude and longitude, the buffer and the neighbour query around a
 * place, the neighbours of a maptip's feature, of a point and of a client's geometry, the query along a line with a buffer, the merge of two parcels of the edit layer ParcelsEdit and the split of one (not by a line beside it).
 */
public class ClientGeometryJobsTest {

	private static final String PROJECTED = "/rest/projected-geometries?project=SampleProject&geometry=%7B%22x%22:1003100,%22y%22:6002400%7D&in_wkid=3857&out_wkid=";

	@Test
	public void pointIsProjectedFromWebMercatorToWgs84() throws Exception {
		final HttpResponse<String> answer = HostBehindChecks.get(PROJECTED + "4326");
		assertEquals(answer.body(), 200, answer.statusCode());
		// the school of the sample town, at 9.0110006 E, 47.3683087 N
		final JsonObject point = JsonParser.parseString(answer.body()).getAsJsonObject().getAsJsonObject("geometry");
		assertEquals(9.0110006, point.get("x").getAsDouble(), 1e-6);
		assertEquals(47.3683087, point.get("y").getAsDouble(), 1e-6);
		// a wkid that no projection defines: the geometry service refuses it, the program answers its error
		final HttpResponse<String> wrong = HostBehindChecks.get(PROJECTED + "999999");
		assertEquals(wrong.body(), 500, wrong.statusCode());
		assertTrue(wrong.body(), wrong.body().contains("\"error\":\"server_error\"") && wrong.body().contains("999999"));
	}

	@Test
	public void bufferQueryFindsThePlacesWithinTheDistance() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String townHall = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_identify|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=point|geometry=1002000,6001500");
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]*\"Town hall\"").matcher(townHall);
		assertTrue(townHall, record.find());
		// 1000 m around the town hall (geodesic, as the map is Web Mercator): the library (515 m) and the school (963 m),
		// not the station (1017 m)
		final String found = HostBehindChecks.request(session, "serveraction=GET_BUFFER_RESULTS|layerid=fts_places|fidset=" + record.group(1)
				+ "|bufferdistance=1000|spatial_rel=intersects|show_buffer=false");
		assertFalse(found, found.contains("<META>"));
		assertTrue(found, found.contains("\"Town hall\"") && found.contains("\"Library\"") && found.contains("\"School\""));
		assertFalse(found, found.contains("\"Station\""));
	}

	@Test
	public void clientPointIsProjectedToLatLon() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String answer = HostBehindChecks.request(session, "serveraction=GET_PROJECTION|subaction=tolatlon|type=point|geometry=1003100 6002400");
		final Matcher projected = Pattern.compile("<PROJECTION [^>]*to_x=\"([-.\\d]+)\" to_y=\"([-.\\d]+)\"").matcher(answer);
		assertTrue(answer, projected.find());
		// the school of the sample town, at 9.0110006 E, 47.3683087 N
		assertEquals(9.0110006, Double.parseDouble(projected.group(1)), 1e-6);
		assertEquals(47.3683087, Double.parseDouble(projected.group(2)), 1e-6);
	}

	@Test
	public void neighbourQueryFindsThePlacesWithinTheDistance() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String townHall = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_identify|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=point|geometry=1002000,6001500");
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]*\"Town hall\"").matcher(townHall);
		assertTrue(townHall, record.find());
		// the places within 1000 m of the town hall, with their (geodesic) distances; the station (1017 m) is beyond
		final String found = HostBehindChecks.request(session, "serveraction=GET_NEIGHBOUR_RESULTS|layerid=fts_places|fidset=" + record.group(1)
				+ "|neighbour_layerid=fts_places|max_distance=1000|result_count=10|force_syncentroid=false");
		assertTrue(found, found.contains("c1=\"515.43\" c2=\"Library\"") && found.contains("c1=\"963.21\" c2=\"School\""));
		assertFalse(found, found.contains("\"Station\""));
		// the columns named by the distance's caption and the service's field aliases
		assertTrue(found, found.contains("name=\"Distance(m)\"") && found.contains("name=\"Name\""));
	}

	@Test
	public void neighboursOfAMaptipsFeatureAndOfAPointAreTheNearestPlaces() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String maptip = HostBehindChecks.request(session, "serveraction=GET_MAPTIP|layerid=SampleMap_2|force_update=false|rotation=0"
				+ "|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000|type=point|geometry=1001500,6001500");
		assertTrue(maptip, maptip.contains("<record jsxid=\"QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_1\""));
		// the three places nearest to the maptip's district Old town: the two inside it, then the station
		final String ofMaptip = HostBehindChecks.request(session, "serveraction=GET_NEIGHBOUR_RESULTS|subaction=neighbour_maptip"
				+ "|neighbour_layerid=fts_places|max_distance=3000|result_count=3|fidset=QRY_CRK_SampleMap_CRK_2_CRK_DistrictsResult_CRK_1");
		assertTrue(ofMaptip, ofMaptip.contains("c1=\"0.00\" c2=\"Town hall\"") && ofMaptip.contains("c1=\"0.00\" c2=\"Library\"")
				&& ofMaptip.contains("c1=\"302.75\" c2=\"Station\""));
		// the three places nearest to a point (a layer and a geometry, no lat/lon)
		final String ofPoint = HostBehindChecks.request(session, "serveraction=GET_NEIGHBOUR_RESULTS_GEO|max_distance=3000|result_count=3"
				+ "|layerid=fts_places|type=point|geometry=1003300,6002700");
		assertTrue(ofPoint, ofPoint.matches("(?s).*c1=\"244.12\" c2=\"School\".*c1=\"1,137.08\" c2=\"Library\".*c1=\"1,198.75\" c2=\"Town hall\".*"));
	}

	@Test
	public void neighboursOfAGeometryAreTheNearestPlaces() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=10000");
		// the two places nearest to a point of the client's geometry: the school, then the library
		final String two = HostBehindChecks.request(session, "serveraction=GET_NEIGHBOUR_RESULTS|subaction=neighbour_geometry"
				+ "|neighbour_layerid=fts_places|max_distance=3000|result_count=2|type=point|geometry=1003300,6002700");
		assertTrue(two, two.matches("(?s).*c1=\"244.12\" c2=\"School\".*c1=\"1,137.08\" c2=\"Library\".*"));
		assertFalse(two, two.contains("\"Town hall\""));
		// without a count, the neighbours' default: the nearest one
		final String nearest = HostBehindChecks.request(session, "serveraction=GET_NEIGHBOUR_RESULTS|subaction=neighbour_geometry"
				+ "|neighbour_layerid=fts_places|max_distance=3000|type=point|geometry=1003300,6002700");
		assertTrue(nearest, nearest.contains("c1=\"244.12\" c2=\"School\"") && !nearest.contains("\"Library\""));
	}

	@Test
	public void mergedParcelsAreOneFeatureOfBothAreas() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1003550|y=6000600|scale=5000");
		// the client selects the parcel Brook field and points at its neighbour Meadow: the preview unites them
		final String preview = HostBehindChecks.request(session,
				"serveraction=EDIT_MERGE_PREVIEW|layerid=ParcelsEdit|type=rectangle|geometry=1003550,6000500;1003650,6000600|fidset=2");
		final Matcher merged = Pattern.compile("<FEATURE_B featureid=\"3\".*<MERGED geometry=\"([^\"]+)\" type=\"polygon\"/>", Pattern.DOTALL).matcher(preview);
		assertTrue(preview, merged.find());
		final String answer = HostBehindChecks.request(session,
				"serveraction=EDIT_MERGE_FEATURE|layerid=ParcelsEdit|featureid=2|featureid_merge=3|geometry=" + merged.group(1));
		assertTrue(answer, answer.contains("<MERGE_FEATURE success=\"true\"/>"));
		// the service's parcels: both replaced by one, named as the selected one, over both areas
		final Matcher host = Pattern.compile("host=\"([^\"]+)\" id_mapservice=\"SampleEdit\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_INIT"));
		assertTrue(host.find());
		final String parcels = HostBehindChecks.get(host.group(1) + "/rest/services/SampleEdit/MapServer/1/query?where=1%3D1&f=json").body();
		assertFalse(parcels, parcels.contains("\"Meadow\""));
		final String united = "[[[1003200,6000200],[1003200,6001000],[1003600,6001000],[1003900,6001000],[1003900,6000200],[1003600,6000200],[1003200,6000200]]]";
		assertTrue(parcels, Pattern.compile("\"NAME\":\"Brook field\"[^}]*},\"geometry\":\\{\"rings\":" + Pattern.quote(united)).matcher(parcels).find());
		assertEquals(parcels, 1, parcels.split("Brook field", -1).length - 1);
	}

	@Test
	public void splitParcelIsTwoFeaturesOfItsName() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1000400|y=6000600|scale=5000");
		// the client selects the parcel Mill field in a rectangle, then splits it along a line across it
		final String selected = HostBehindChecks.request(session,
				"serveraction=EDIT_GET_FEATURES|layerid=ParcelsEdit|subaction=split_feature|type=rectangle|geometry=1000300,6000300;1000500,6000500");
		final Matcher feature = Pattern.compile("<EDIT_FEATURES featurecount=\"1\".*<edit_feature index=\"0\" id_feature=\"(\\d+)\" alias=\"Mill field\"", Pattern.DOTALL).matcher(selected);
		assertTrue(selected, feature.find());
		final String answer = HostBehindChecks.request(session,
				"serveraction=EDIT_SPLIT_FEATURE|layerid=ParcelsEdit|fidset=" + feature.group(1) + "|type=line|geometry=1000100,6000600;1000700,6000600");
		assertTrue(answer, answer.contains("<SPLIT_FEATURE success=\"true\""));
		// the service's parcels: Mill field replaced by its two halves, both named as it
		final Matcher host = Pattern.compile("host=\"([^\"]+)\" id_mapservice=\"SampleEdit\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_INIT"));
		assertTrue(host.find());
		final String parcels = HostBehindChecks.get(host.group(1) + "/rest/services/SampleEdit/MapServer/1/query?where=1%3D1&f=json").body();
		assertEquals(parcels, 2, parcels.split("\"NAME\":\"Mill field\"", -1).length - 1);
		assertFalse(parcels, parcels.contains("[[[1000200,6000200],[1000200,6001000],[1000600,6001000],[1000600,6000200],[1000200,6000200]]]"));
		assertTrue(parcels, parcels.contains("[1000200,6000600]") && parcels.contains("[1000600,6000600]"));
	}

	@Test
	public void splitLineBesideTheParcelKeepsIt() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1000400|y=6000600|scale=5000");
		final String selected = HostBehindChecks.request(session,
				"serveraction=EDIT_GET_FEATURES|layerid=ParcelsEdit|subaction=split_feature|type=rectangle|geometry=1000300,6000700;1000500,6000900");
		final Matcher feature = Pattern.compile("<EDIT_FEATURES featurecount=\"1\".*<edit_feature index=\"0\" id_feature=\"(\\d+)\" alias=\"Mill field\"", Pattern.DOTALL).matcher(selected);
		assertTrue(selected, feature.find());
		final Matcher host = Pattern.compile("host=\"([^\"]+)\" id_mapservice=\"SampleEdit\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_INIT"));
		assertTrue(host.find());
		final String parcels = host.group(1) + "/rest/services/SampleEdit/MapServer/1/query?where=1%3D1&f=json";
		final String before = HostBehindChecks.get(parcels).body();
		// a line north of Mill field, which it does not cross: no pieces, the split fails and the parcel stays
		final String answer = HostBehindChecks.request(session,
				"serveraction=EDIT_SPLIT_FEATURE|layerid=ParcelsEdit|fidset=" + feature.group(1) + "|type=line|geometry=1000100,6001200;1000700,6001200");
		assertTrue(answer, answer.contains("<SPLIT_FEATURE success=\"false\"") && answer.contains("SERVER.WARN.INVALID_CUT_OPERATION"));
		assertEquals(before, HostBehindChecks.get(parcels).body());
	}

	@Test
	public void lineQueryWithBufferFindsThePlacesAlongTheLine() throws Exception {
		// the places within 80 m (geodesic: about 118 map units) of a line: the library and the school, 100 map units (68 m)
		// off it, not the town hall
		final String found = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_RESULTS"
				+ "|subaction=get_results_spatial|layerid=fts_places|is_fts=false|force_syncentroid=false|scale=5000|type=line"
				+ "|geometry=1001000,6002300;1003500,6002300|bufferdistance=80");
		assertTrue(found, found.contains("\"Library\"") && found.contains("\"School\""));
		assertFalse(found, found.contains("\"Town hall\""));
	}
}
