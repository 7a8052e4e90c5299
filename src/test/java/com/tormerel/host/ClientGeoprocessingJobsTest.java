package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client's jobs on the geoprocessing services of the ArcGIS Server stand-in (the ArcGIS print of the printing tools, a
 * geoprocessing tool, the spatial analysis of its hosting site, federated with the portal stand-in), from
 * a session opened through /synserver?project=SampleProject (host started behind the checks by {@link HostBehindChecks}).
 */
public class ClientGeoprocessingJobsTest {

	@Test
	public void esriPrintNamesThePdfThatThePrintingToolsExported() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		// The map is drawn at the same centre and scale that the print request passes.
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// the A4 layout template of the printing tools (the sample's TOOL_ESRI_PRINT), the web map at the map's centre and scale, as PDF
		final String answer = HostBehindChecks.request(session, "serveraction=GET_ESRI_PRINT|printpage_id=A4|printoutput=PDF"
				+ "|hires_option_checked=false|legend=false|plot_rotation=0|x=1002000|y=6001500|scale=5000");
		assertFalse(answer, answer.contains("<META>"));
		// \b keeps the match off attributes that merely end in "url". Only a URL ending in .pdf is
		// taken.
		final Matcher url = Pattern.compile("<PRINT\\b[^>]*\\burl=\"([^\"]+\\.pdf)\"").matcher(answer);
		assertTrue(answer, url.find());
		// the Export Web Map Task's output file, as the ArcGIS Server serves it
		final HttpResponse<byte[]> file = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url.group(1))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, file.statusCode());
		// ISO_8859_1 maps every byte to one character, so the binary file's "%PDF" header can be
		// compared as text.
		assertTrue(new String(file.body(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}

	@Test
	public void geoprocessingToolAddsItsResultLayerAndUploadsAFile() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// the sample's buffer tool (an asynchronous task: submitted, then its job's result read) around a point, by 100 m,
		// its output under the name Buffer
		final String answer = HostBehindChecks.request(session, "serveraction=GET_GEOPROCESSING|id_tool=GP_gpbuffer|keyname=Input_Features"
				+ "|keyvalue=1002000,6001500|keyname=Distance|keyvalue=100|out_keyname=Output_Features|out_keyvalue=Buffer");
		// The job's answer must be a GEOPROCESSING element and must not be an error.
		assertTrue(answer, answer.contains("<GEOPROCESSING>") && !answer.contains("<META>"));
		// the result's features, uploaded into the tool's dynamic service SampleMap, are a layer of the user's map
		final String map = HostBehindChecks.request(session,
				"serveraction=GET_IMAGE|force_update=true|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// The map is redrawn with force_update=true after the job. The user layer's id is
		// SampleMap_ followed by a number, so the pattern accepts any number.
		assertTrue(map, map.matches("(?s).*<TOC_5_NODE id=\"SampleMap_\\d+\"[^>]*label=\"Buffer\" syn_type=\"layer_user\".*"));

		// a file for the tool's input, uploaded to the service, answered by its item id
		final String upload = HostBehindChecks.upload(session, "serveraction=UPLOAD_GEOPROCESSING|id_tool=GP_gpbuffer|keyname=Input_Features",
				"places.csv", "text/plain", "NAME;X;Y\r\nTown hall;1002000;6001500".getBytes(StandardCharsets.UTF_8));
		// The service's item id is checked only as an "i" followed by word characters.
		assertTrue(upload, upload.matches("(?s).*<COMPLETE_GEOPROCESSING_UPLOAD[^>]*\\bitemid=\"i\\w+\".*"));
	}

	/**
	 * A session of the portal's named user, who logs in at the start (the analysis service is on the hosting server of the
	 * portal), with its first map.
	 */
	private static String namedUserSession() throws Exception {
		// The session id is taken from the page answered to the named user's login request.
		final String session = HostBehindChecks.sessionOnPage(HostBehindChecks.get("/synserver?project=SampleProject&" + HostBehindChecks.NAMED_USER));
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		return session;
	}

	@Test
	public void spatialAnalysisTaskAnswersTheFieldsOfItsForm() throws Exception {
		final String session = namedUserSession();
		// the form of the analysis service's CreateBuffers task on the places: the task's inputs that the user gives (the input
		// layer is the chosen one, context and output name replaced by the extent flag and the output layer's name)
		final String answer = HostBehindChecks.request(session, "serveraction=SPATIALANALYSIS_GET_FIELDS|layerid=fts_places|taskname=CreateBuffers");
		assertFalse(answer, answer.contains("<META>"));
		// The namespace prefix is ns followed by a digit that may vary, so the pattern accepts any
		// digit.
		final Matcher field = Pattern.compile("<ns\\d:inputFields [^>]*id_field=\"(\\w+)\"").matcher(answer);
		final StringBuilder fields = new StringBuilder();
		while (field.find()) {
			fields.append(field.group(1)).append(' ');
		}
		// The order of the fields is part of the check. Each name is followed by a space, the last
		// one included.
		assertEquals("distances units useCurrentExtent outputLayerName ", fields.toString());
	}

	@Test
	public void spatialAnalysisBuffersThePlaceForTheNamedUserOfThePortal() throws Exception {
		final String session = namedUserSession();
		final String townHall = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_identify|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=point|geometry=1002000,6001500");
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]*\"Town hall\"").matcher(townHall);
		assertTrue(townHall, record.find());
		// CreateBuffers of the town hall by 100 m (the service's job with the named user's token), its result the layer Buffers
		final String answer = HostBehindChecks.request(session, "serveraction=GET_SPATIALANALYSIS|id_tool=CreateBuffers|layerid=fts_places|fidset="
				+ record.group(1) + "|keyname=distances|keyvalue=[100]|keyname=units|keyvalue=Meters|keyname=outputLayerName|keyvalue=Buffers");
		assertTrue(answer, answer.contains("<GEOPROCESSING>") && !answer.contains("<META>"));
		final String map = HostBehindChecks.request(session,
				"serveraction=GET_IMAGE|force_update=true|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		assertTrue(map, map.matches("(?s).*<TOC_5_NODE id=\"SampleMap_\\d+\"[^>]*label=\"Buffers\" syn_type=\"layer_user\".*"));
	}

	@Test
	public void spatialAnalysisCountsTheChosenPlacesInTheDistricts() throws Exception {
		final String session = namedUserSession();
		// the form of AggregatePoints on the places: the map's polygon layers to count in, the summary fields' group of a
		// numeric field and its statistic, the group-by field's choices with the fields that they enable
		final String form = HostBehindChecks.request(session, "serveraction=SPATIALANALYSIS_GET_FIELDS|layerid=fts_places|taskname=AggregatePoints");
		// The Districts polygon layer is offered by its value DistrictsLayer, which is the
		// keyvalue of polygonLayer below.
		assertTrue(form, form.matches("(?s).*id_field=\"polygonLayer\">\\s*<ns\\d:values [^>]*label=\"Districts\" value=\"DistrictsLayer\".*"));
		assertTrue(form, form.matches("(?s).*id_field=\"summaryFields\"[^>]*>\\s*<ns\\d:fields [^>]*id_field=\"field\">\\s*"
				+ "<ns\\d:values label=\"OBJECTID\" value=\"OBJECTID\"/>\\s*</ns\\d:fields>\\s*<ns\\d:fields [^>]*id_field=\"statistic\">.*"));
		// Choosing KIND as group-by field enables minorityMajority.
		assertTrue(form, form.matches("(?s).*label=\"Kind\" value=\"KIND\"[^>]*>\\s*<ns\\d:dependencies id_field=\"minorityMajority\"/>.*"));
		final String school = HostBehindChecks.request(session, "serveraction=GET_RESULTS|subaction=get_results_identify|layerid=fts_places"
				+ "|is_fts=false|force_syncentroid=false|scale=5000|type=point|geometry=1003100,6002400");
		final Matcher record = Pattern.compile("<record jsxid=\"([^\"]+)\"[^>]*\"School\"").matcher(school);
		assertTrue(school, record.find());
		// the school counted in the districts (with the sum of its object id and the majority of its kind), those without a place
		// left out: East end alone
		final String answer = HostBehindChecks.request(session, "serveraction=GET_SPATIALANALYSIS|id_tool=AggregatePoints|layerid=fts_places|fidset="
				+ record.group(1) + "|keyname=polygonLayer|keyvalue=DistrictsLayer|keyname=keepBoundariesWithNoPoints|keyvalue=false"
				+ "|keyname=field|keyvalue=OBJECTID|keyname=statistic|keyvalue=Sum|keyname=groupByField|keyvalue=KIND|keyname=minorityMajority|keyvalue=true"
				+ "|keyname=outputLayerName|keyvalue=Places per district");
		// This extent of the result must match the district that holds the school.
		assertTrue(answer, answer.contains("<COMPLETE_GEODATA xmax=\"1003900.0\" xmin=\"1002600.0\" ymax=\"6002900.0\" ymin=\"6001000.0\">")
				&& !answer.contains("<META>"));
		final String map = HostBehindChecks.request(session,
				"serveraction=GET_IMAGE|force_update=true|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		assertTrue(map, map.matches("(?s).*<TOC_5_NODE id=\"SampleMap_\\d+\"[^>]*label=\"Places per district\" syn_type=\"layer_user\".*"));
	}

	@Test
	public void spatialAnalysisFindsTheHotSpotsOfThePlacesInTheDistricts() throws Exception {
		final String session = namedUserSession();
		// the form of FindHotSpots on the places: the optional fields, the polygon layers of the map (or none) to bound or aggregate
		final String form = HostBehindChecks.request(session, "serveraction=SPATIALANALYSIS_GET_FIELDS|layerid=fts_places|taskname=FindHotSpots");
		// Only the fields marked not mandatory are collected.
		final Matcher field = Pattern.compile("<ns\\d:inputFields [^>]*is_mandatory=\"false\"[^>]*id_field=\"(\\w+)\"").matcher(form);
		final StringBuilder fields = new StringBuilder();
		while (field.find()) {
			fields.append(field.group(1)).append(' ');
		}
		assertEquals(form, "analysisField divideByField boundingPolygonLayer aggregationPolygonLayer useCurrentExtent outputLayerName ", fields.toString());
		// The artificial choice comes first, as the "none" option. The value of Districts that
		// follows it is captured as the bounding layer.
		final Matcher districts = Pattern.compile("id_field=\"boundingPolygonLayer\">\\s*<ns\\d:values [^>]*label=\"SYN_ARTIFICIAL_CHOICE_VALUE\""
				+ " value=\"SYN_ARTIFICIAL_CHOICE_VALUE\"[^>]*/>\\s*<ns\\d:values [^>]*label=\"Districts\" value=\"(\\w+)\"[^>]*/>").matcher(form);
		assertTrue(form, districts.find());
		// the hot spots of the counts of places in the cells of a grid within the districts (the service's job with the named
		// user's token): the cells (290 m, a tenth of the districts' width) whose centre lies in a district, the layer Hot spots
		final String answer = HostBehindChecks.request(session, "serveraction=GET_SPATIALANALYSIS|id_tool=FindHotSpots|layerid=fts_places"
				+ "|keyname=boundingPolygonLayer|keyvalue=" + districts.group(1) + "|keyname=outputLayerName|keyvalue=Hot spots");
		assertFalse(answer, answer.contains("<META>"));
		// The cells are 290 m, from ymin 6001000. Seven rows reach 6001000 + 7 × 290 = 6003030,
		// which is why ymax overshoots the districts' 6003000.
		assertTrue(answer, answer.matches("(?s).*<COMPLETE_GEODATA xmax=\"1003900.0\" xmin=\"1001000.0\" ymax=\"6003030.0\" ymin=\"6001000.0\">"
				+ "\\s*<QUERYLAYER_GEODATA query_id=\"\\d+\" query_name=\"Hot spots\"/>.*"));
		final String map = HostBehindChecks.request(session,
				"serveraction=GET_IMAGE|force_update=true|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		assertTrue(map, map.matches("(?s).*<TOC_5_NODE id=\"SampleMap_\\d+\"[^>]*label=\"Hot spots\" syn_type=\"layer_user\".*"));
	}
}
