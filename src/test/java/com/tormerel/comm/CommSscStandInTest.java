package com.tormerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.comm.Type_Bean_Value_Integer;
import com.tormerel.comm.beans.comm.Type_Bean_Value_String;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kv_Value;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Markup;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Markup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Status;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Status;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Map;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Dataframe_Reference;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Transfer;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Geotransformation_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Spatial_Reference_Predefined;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Enum_Upload_Format;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.comm.beans.ssc.Type_Map_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Enum_Sr_Type;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.agsrest.GeoTransformation;
import com.tormerel.util.JSONRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import standin.arcgisserver.ArcGisServerStandIn;

/**
 * Edits and map assembly from the program's side: CommSSC sends them to the server object extension of
 * a map service on the ArcGIS Server stand-in, which starts the extension over the service's data.
 */
public class CommSscStandInTest {

	private final BackupContext context = new BackupContext();

	/**
	 * Layer 0 of the map "Layers" of the service SampleMap, the Places layer; edits name it by
	 * service, map and layer id.
	 */
	private static Type_Layer_Info_Remote places() {
		final Type_Layer_Info_Remote layer = new Type_Layer_Info_Remote();
		layer.setService_Name("SampleMap");
		layer.setMap_Name("Layers");
		layer.setLayerId(0);
		return layer;
	}

	/**
	 * Arguments alternate key and value. Integer values become integer beans and every other value
	 * is cast to String, so another type throws ClassCastException; an odd count fails on the
	 * missing value.
	 */
	private static Feature feature(final Object... keysAndValues) {
		final Type_Kvs attributes = new Type_Kvs();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			final Type_Kv kv = new Type_Kv();
			kv.setKey((String) keysAndValues[i]);
			final Type_Kv_Value value;
			if (keysAndValues[i + 1] instanceof Integer) {
				value = new Type_Bean_Value_Integer();
				((Type_Bean_Value_Integer) value).setContent((Integer) keysAndValues[i + 1]);
			} else {
				value = new Type_Bean_Value_String();
				((Type_Bean_Value_String) value).setContent((String) keysAndValues[i + 1]);
			}
			kv.setValue(value);
			attributes.getKvs().add(kv);
		}
		final Feature feature = new Feature();
		feature.setAttributes(attributes);
		return feature;
	}

	/**
	 * Sends to SampleMap and fails the test on the first subresponse with an error, showing its
	 * message and details.
	 */
	private List<Type_Subresponse_Ssc> send(final String serverUrl, final Type_Subrequest_Ssc... subrequests) throws Exception {
		final List<Type_Subresponse_Ssc> subresponses = sendTo(serverUrl, "SampleMap", subrequests);
		for (final Type_Subresponse_Ssc subresponse : subresponses) {
			assertNull(subresponse.getError() == null ? null : subresponse.getError().getMessage() + subresponse.getError().getDetails(),
					subresponse.getError());
		}
		return subresponses;
	}

	/**
	 * All subrequests travel in one CommSSC request to the named service. Exactly one subresponse
	 * per subrequest is required; errors are not checked here.
	 */
	private List<Type_Subresponse_Ssc> sendTo(final String serverUrl, final String service, final Type_Subrequest_Ssc... subrequests) throws Exception {
		final CommSSC comm = new CommSSC(context, new EndpointMapServer(serverUrl, service), null, EFormat.JSON, subrequests);
		new JSONRequest(comm).process(context);
		final List<Type_Subresponse_Ssc> subresponses = comm.getSubresponses();
		assertEquals(subrequests.length, subresponses.size());
		return subresponses;
	}

	/**
	 * Requires exactly one edit result, which must be a success, and returns it.
	 */
	private static Type_Edit_Result only(final List<Type_Edit_Result> results) {
		assertEquals(1, results.size());
		assertTrue(results.get(0).isSuccess());
		return results.get(0);
	}

	@Test
	public void aPlaceIsCreatedUpdatedAndDeletedThroughTheExtension() throws Exception {
		// Each test starts its own server and stops it in finally, so a failed assertion does not
		// leave it running.
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final Type_Subrequest_Edit_Create_Features create = new Type_Subrequest_Edit_Create_Features();
			create.setSyn_Id_Subrequest("c1");
			create.setLayer_Info_Remote(places());
			final Feature museum = feature("NAME", "Museum", "KIND", "culture");
			final Type_Point point = new Type_Point();
			point.setX(1002500.0);
			point.setY(6002000.0);
			// in the map's spatial reference, as the program sends its geometries
			final Type_Spatial_Reference mapReference = new Type_Spatial_Reference();
			mapReference.setWkid(3857);
			point.setSpatialReference(mapReference);
			museum.setGeometry(point);
			create.setFeatures(new Array_Of_Feature());
			create.getFeatures().getFeatures().add(museum);
			final Type_Subresponse_Edit_Create_Features created = (Type_Subresponse_Edit_Create_Features) send(server.getBaseUrl(), create).get(0);
			// the sample's places have the ids 1 to 4
			final int id = only(created.getAddResults().getEdit_Results()).getObjectId();
			assertEquals(5, id);

			final Type_Subrequest_Edit_Update_Features update = new Type_Subrequest_Edit_Update_Features();
			update.setSyn_Id_Subrequest("u1");
			update.setLayer_Info_Remote(places());
			update.setFeatures(new Array_Of_Feature());
			// The update names the feature by OBJECTID and sends only NAME; KIND and the geometry
			// are not sent.
			update.getFeatures().getFeatures().add(feature("OBJECTID", id, "NAME", "Town museum"));
			final Type_Subrequest_Edit_Delete_Features delete = new Type_Subrequest_Edit_Delete_Features();
			delete.setSyn_Id_Subrequest("d1");
			delete.setLayer_Info_Remote(places());
			delete.getObjectIds().add(id);
			// Update and delete share one request. Both must succeed on the same id, so the update
			// has to run before the delete.
			final List<Type_Subresponse_Ssc> answers = send(server.getBaseUrl(), update, delete);
			assertEquals(Integer.valueOf(id), only(((Type_Subresponse_Edit_Update_Features) answers.get(0)).getUpdateResults().getEdit_Results()).getObjectId());
			assertEquals(Integer.valueOf(id), only(((Type_Subresponse_Edit_Delete_Features) answers.get(1)).getDeleteResults().getEdit_Results()).getObjectId());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aNewMapIsAssembledThroughTheExtension() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final Type_Spatial_Reference sr = new Type_Spatial_Reference();
			sr.setWkid(3857);
			final Type_Envelope extent = new Type_Envelope();
			extent.setXmin(1000000.0);
			extent.setYmin(6000000.0);
			extent.setXmax(1004000.0);
			extent.setYmax(6004000.0);
			extent.setSpatialReference(sr);
			final Type_Map_Assemble map = new Type_Map_Assemble();
			// The assembled data frame takes this name, as checked below.
			map.setMap("Layers");
			map.setMap_Sr(sr);
			map.setMap_Extent(extent);
			// the places of the map service, as the program hands a map service's layers on to the assembly
			final Type_Service_Info_Remote service = new Type_Service_Info_Remote();
			service.setService_Name("SampleMap");
			service.setMap_Name("Layers");
			final Type_Layer_Source_Map source = new Type_Layer_Source_Map();
			// Map layer 0 of the service's map, the Places layer.
			source.setMapLayerId(0);
			final Type_Dynamic_Layer_Syn places = new Type_Dynamic_Layer_Syn();
			places.setSyn_Id("places");
			places.setSource(source);
			final Type_Map_Fragment_Layer_Transfer fragment = new Type_Map_Fragment_Layer_Transfer();
			fragment.setService_Info_Remote(service);
			fragment.getDynamicLayers().add(places);
			map.getMap_Fragments().add(fragment);
			final Type_Subrequest_Map_Assemble assemble = new Type_Subrequest_Map_Assemble();
			assemble.setSyn_Id_Subrequest("a1");
			assemble.getMap_Assembles().add(map);
			final Type_Subresponse_Map_Assemble assembled = (Type_Subresponse_Map_Assemble) send(server.getBaseUrl(), assemble).get(0);
			// Only the form syn_<something>.mxd is fixed; the rest of the name may vary.
			assertTrue(assembled.getMap_Reference().getMxd(), assembled.getMap_Reference().getMxd().matches("syn_.+\\.mxd"));
			final Type_Dataframe_Reference dataframe = assembled.getMap_Reference().getDataframe_References().get(0);
			assertEquals("Layers", dataframe.getName());
			// the fragment's layers as a group of the assembly, holding the map service's layers that it asked for
			assertEquals(1, dataframe.getLayers().size());
			// The data frame's single group, then its first child: the block of the fragment,
			// which may hold only the requested layer.
			final Type_Layer_Info_Syn block = dataframe.getLayers().get(0).getLayers().get(0);
			assertEquals(1, block.getLayers().size());
			assertEquals("Places", block.getLayers().get(0).getName());
		} finally {
			server.stop();
		}
	}

	@Test
	public void theMapServiceIsToldWithItsLayersAndItsLabelEngine() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// as LayerInfoRequest asks for the extended layer info of the service's map
			final Type_Subrequest_Mapserver_Syn info = new Type_Subrequest_Mapserver_Syn();
			info.setSyn_Id_Subrequest("m1");
			final Type_Subresponse_Mapserver_Syn answer = (Type_Subresponse_Mapserver_Syn) send(server.getBaseUrl(), info).get(0);
			// the layers of the REST listing, then the markup workspace's group layer
			assertEquals(4, answer.getLayer_Infos().size());
			// Four infos: three from the REST listing, with syn_markup after them at index 3.
			assertEquals("Places", answer.getLayer_Infos().get(0).getName());
			assertEquals("syn_markup", answer.getLayer_Infos().get(3).getName());
			assertEquals("Standard Label Engine", answer.getLabelling_Engine().getName());
			assertEquals("esriCarto.LabelEngineLayerProperties", answer.getLabelling_Engine().getUuid());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aServiceImageIsCutToTheMapExtent() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// a service image of 40 x 30 pixels of 50 m from (1001000, 6002500) on, its western half red, its eastern half blue,
			// sent inline as MapImageExporter sends it
			final BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 40; x++) {
				for (int y = 0; y < 30; y++) {
					image.setRGB(x, y, x < 20 ? 0xff0000 : 0x0000ff);
				}
			}
			final ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			final Type_Spatial_Reference sr = new Type_Spatial_Reference();
			sr.setWkid(3857);
			final Type_Point origin = new Type_Point();
			origin.setX(1001000.0);
			origin.setY(6002500.0);
			origin.setSpatialReference(sr);
			final Type_Data_Ref_File64 data = new Type_Data_Ref_File64();
			data.setData(png.toByteArray());
			final Type_Map_Fragment_Raster fragment = new Type_Map_Fragment_Raster();
			fragment.setData_Ref(data);
			fragment.setUploadFormat(Enum_Upload_Format.RASTER);
			fragment.setImageFormat(Enum_Image_Format.PNG);
			// Metres per pixel, the same as the map's 50.0: 1000 m / 50 m = 20 columns and 1500 m
			// / 50 m = 30 rows, matching the output size of 20 × 30.
			fragment.setResolution(50.0);
			fragment.setOrigin(origin);
			// the map: the eastern half, at the image's resolution
			final Type_Envelope extent = new Type_Envelope();
			extent.setXmin(1002000.0);
			extent.setYmin(6001000.0);
			extent.setXmax(1003000.0);
			extent.setYmax(6002500.0);
			extent.setSpatialReference(sr);
			final Type_Point center = new Type_Point();
			center.setX(1002500.0);
			center.setY(6001750.0);
			center.setSpatialReference(sr);
			final Type_Map_Options_Syn map = new Type_Map_Options_Syn();
			map.setExtent(extent);
			map.setScale(189000.0);
			map.setRotation(0.0);
			map.setSpatialReference(sr);
			map.setResolution(50.0);
			map.setCenter(center);
			final Type_Export_Options_Syn export = new Type_Export_Options_Syn();
			// Output width first, then height.
			export.getOutputSizes().add(20);
			export.getOutputSizes().add(30);
			export.setDpi(96.0);
			export.setFormat(Enum_Image_Format.PNG);
			final Type_Subrequest_Raster raster = new Type_Subrequest_Raster();
			raster.setSyn_Id_Subrequest("r1");
			raster.setMap_Fragment_Raster(fragment);
			raster.setMapOptions(map);
			raster.setExportOptions(export);
			final String href = ((Type_Subresponse_Raster) send(server.getBaseUrl(), raster).get(0)).getHref();
			// The href may be absolute or relative to the map service's URL; both forms are
			// accepted.
			final BufferedImage cut = ImageIO.read(URI.create(href.startsWith("http") ? href : server.getBaseUrl() + "/rest/services/SampleMap/MapServer" + href).toURL());
			assertEquals(20, cut.getWidth());
			assertEquals(30, cut.getHeight());
			// blue, none of the western half's red
			assertEquals(0x0000ff, cut.getRGB(0, 0) & 0xffffff);
			// The mask drops the alpha byte that getRGB always fills in.
			assertEquals(0x0000ff, cut.getRGB(10, 15) & 0xffffff);
			for (int x = 0; x < 20; x++) {
				for (int y = 0; y < 30; y++) {
					// No pixel may carry any red, so no western column may bleed in at the cut.
					assertEquals(0, cut.getRGB(x, y) & 0xff0000);
				}
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void aMapExtentEndingInsideACellKeepsThatCell() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// a red service image of 40 x 30 pixels of 50 m from (1001000, 6002500) on
			final BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 40; x++) {
				for (int y = 0; y < 30; y++) {
					image.setRGB(x, y, 0xff0000);
				}
			}
			final ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			final Type_Spatial_Reference sr = new Type_Spatial_Reference();
			sr.setWkid(3857);
			final Type_Point origin = new Type_Point();
			origin.setX(1001000.0);
			origin.setY(6002500.0);
			origin.setSpatialReference(sr);
			final Type_Data_Ref_File64 data = new Type_Data_Ref_File64();
			data.setData(png.toByteArray());
			final Type_Map_Fragment_Raster fragment = new Type_Map_Fragment_Raster();
			fragment.setData_Ref(data);
			fragment.setUploadFormat(Enum_Upload_Format.RASTER);
			fragment.setImageFormat(Enum_Image_Format.PNG);
			fragment.setResolution(50.0);
			fragment.setOrigin(origin);
			// the map: its western part, its eastern edge inside a cell of the raster
			final Type_Envelope extent = new Type_Envelope();
			// Worked numbers: 1001500 − 1001000 = 500 m, which is 10 cells of 50 m. That gives the
			// 10 columns checked below, although the export asks for 20 × 30.
			extent.setXmin(1001000.0);
			extent.setYmin(6001000.0);
			extent.setXmax(1001500.0);
			extent.setYmax(6002500.0);
			extent.setSpatialReference(sr);
			final Type_Point center = new Type_Point();
			center.setX(1001250.0);
			center.setY(6001750.0);
			center.setSpatialReference(sr);
			final Type_Map_Options_Syn map = new Type_Map_Options_Syn();
			map.setExtent(extent);
			map.setScale(189000.0);
			map.setRotation(0.0);
			map.setSpatialReference(sr);
			map.setResolution(50.0);
			map.setCenter(center);
			final Type_Export_Options_Syn export = new Type_Export_Options_Syn();
			export.getOutputSizes().add(20);
			export.getOutputSizes().add(30);
			export.setDpi(96.0);
			export.setFormat(Enum_Image_Format.PNG);
			final Type_Subrequest_Raster raster = new Type_Subrequest_Raster();
			raster.setSyn_Id_Subrequest("r1");
			raster.setMap_Fragment_Raster(fragment);
			raster.setMapOptions(map);
			raster.setExportOptions(export);
			final String href = ((Type_Subresponse_Raster) send(server.getBaseUrl(), raster).get(0)).getHref();
			final BufferedImage cut = ImageIO.read(URI.create(href.startsWith("http") ? href : server.getBaseUrl() + "/rest/services/SampleMap/MapServer" + href).toURL());
			// red up to the eastern edge
			assertEquals(10, cut.getWidth());
			// Row 15 is the middle row. Every column must be red, the last one at the edge
			// included.
			for (int x = 0; x < 10; x++) {
				assertEquals(0xff0000, cut.getRGB(x, 15) & 0xffffff);
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void aLayerFilesRendererStylesTheMapLayer() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// a style of the places by their kind, as a layer file in the form the stand-in reads (a layer's JSON)
			final Type_Data_Ref_File64 style = new Type_Data_Ref_File64();
			style.setData_Id("kinds");
			style.setData(("{\"name\":\"Places by kind\",\"geometryType\":\"esriGeometryPoint\",\"drawingInfo\":{\"renderer\":{\"type\":\"uniqueValue\","
					+ "\"field1\":\"KIND\",\"uniqueValueInfos\":[{\"value\":\"culture\",\"label\":\"Culture\",\"symbol\":{\"type\":\"esriSMS\","
					+ "\"style\":\"esriSMSSquare\",\"color\":[200,0,0,255],\"size\":10}}]}}}").getBytes(StandardCharsets.UTF_8));
			final Type_Style_Refs refs = new Type_Style_Refs();
			refs.getData_Reves().add(style);
			// as ThematicStyleRequest asks for the styles of the service's own layer Places
			final Type_Subrequest_Static_Thematic_Style thematic = new Type_Subrequest_Static_Thematic_Style();
			thematic.setSyn_Id_Subrequest("t1");
			// Layer 0 is the service's own Places layer, whose KIND field the renderer reads.
			thematic.setLayerID(0);
			thematic.setStyle_Refs(refs);
			final Type_Dynamic_Layer_Syn layer = ((Type_Subresponse_Static_Thematic_Style) send(server.getBaseUrl(), thematic).get(0))
					.getStatic_Thematic_Styles().get(0).getDynamic_Layer();
			assertNull(layer.getStyle_Error() == null ? null : layer.getStyle_Error().getMessage() + layer.getStyle_Error().getDetails(), layer.getStyle_Error());
			assertEquals("kinds", layer.getStyle_Id());
			final Type_Renderer_Unique renderer = (Type_Renderer_Unique) layer.getDrawingInfo().getRenderer();
			assertEquals("KIND", renderer.getField1());
			assertEquals("culture", renderer.getUniqueValueInfos().get(0).getValue());
			// Delta 0: the size must come back as exactly 10.
			assertEquals(10, ((Type_Symbol_Sms) renderer.getUniqueValueInfos().get(0).getSymbol()).getSize(), 0);
		} finally {
			server.stop();
		}
	}

	@Test
	public void geographicTransformationsAreToldWithTheirTwoSystems() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// as GeotransformationInfoTask asks for the transformations by their code, each with an id of its own
			final Type_Subrequest_Geotransformation_Info info = new Type_Subrequest_Geotransformation_Info();
			info.setSyn_Id_Subrequest("g1");
			// 1618 is a known transformation code and 999999 is not; the answer gives the second
			// one the wkid -2.
			for (final int code : new int[] { 1618, 999999 }) {
				final Type_Geotransformation_Syn asked = new Type_Geotransformation_Syn();
				asked.setWkid(code);
				asked.setSyn_Id("t" + code);
				info.getGeotransformations().add(asked);
			}
			final Type_Subrequest_Geotransformation_Predefined transformations = new Type_Subrequest_Geotransformation_Predefined();
			transformations.setSyn_Id_Subrequest("g2");
			final Type_Subrequest_Spatial_Reference_Predefined systems = new Type_Subrequest_Spatial_Reference_Predefined();
			systems.setSyn_Id_Subrequest("g3");
			final List<Type_Subresponse_Ssc> answers = send(server.getBaseUrl(), info, transformations, systems);

			// MGI's datum to WGS 84, read as the task reads it; a code that is no transformation is unresolved
			final List<Type_Geotransformation_Syn> told = ((Type_Subresponse_Geotransformation_Info) answers.get(0)).getGeotransformations();
			assertEquals("t1618", told.get(0).getSyn_Id());
			final GeoTransformation mgi = new GeoTransformation(told.get(0));
			assertEquals(1618, mgi.getDatumCode());
			assertEquals("MGI to WGS 84", mgi.getName());
			// FORWARD starts from MGI (4312), BACKWARD from WGS 84 (4326).
			assertEquals(4312, mgi.getFromSr(CoordinateTransform.Direction.FORWARD).getEPSGCode());
			assertEquals(4326, mgi.getFromSr(CoordinateTransform.Direction.BACKWARD).getEPSGCode());
			assertEquals(Integer.valueOf(-2), told.get(1).getWkid());

			// the predefined transformations, each with its WKT and its two systems
			Type_Geotransformation_Syn predefined = null;
			// When several entries have wkid 1618, the last one wins. With none, predefined stays
			// null and the next line throws a NullPointerException.
			for (final Type_Geotransformation_Syn transformation : ((Type_Subresponse_Geotransformation_Predefined) answers.get(1)).getGeotransformations()) {
				if (transformation.getWkid() == 1618) {
					predefined = transformation;
				}
			}
			assertEquals("MGI", predefined.getFrom_Sr().getName());
			assertEquals("WGS 84", predefined.getTo_Sr().getName());
			assertTrue(predefined.getWkt(), predefined.getWkt().startsWith("GEOGTRAN[\"MGI to WGS 84\",GEOGCS[\"MGI\""));
			assertTrue(predefined.getWkt(), predefined.getWkt().contains("METHOD[\"Position_Vector\"],PARAMETER[\"X_Axis_Translation\",577.326]"));

			// the predefined systems of their kind, a projected one with its geographic system
			final List<Type_Spatial_Reference_Syn> predefinedSystems = ((Type_Subresponse_Spatial_Reference_Predefined) answers.get(2)).getSpatial_References();
			// The index checks rely on the order of the answer: a projected system at 0 and the
			// geographic 4326 at 2.
			assertEquals(4, predefinedSystems.size());
			assertEquals("WGS 84 / Pseudo-Mercator", predefinedSystems.get(0).getName());
			assertEquals(Enum_Sr_Type.PROJECTED, predefinedSystems.get(0).getType());
			assertEquals(Integer.valueOf(4326), predefinedSystems.get(0).getGeo_Sr().getWkid());
			assertEquals(Integer.valueOf(4326), predefinedSystems.get(2).getWkid());
			assertEquals(Enum_Sr_Type.GEOGRAPHIC, predefinedSystems.get(2).getType());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aMapsMarkupIsWrittenIntoTheMarkupWorkspaceAndDrawn() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final Type_Spatial_Reference sr = new Type_Spatial_Reference();
			sr.setWkid(3857);
			// a red area of the map's markup, as MarkupFragmentBuilder builds the fragment (a block a style)
			final Type_Polygon area = new Type_Polygon();
			final Array_Of_Coords ring = new Array_Of_Coords();
			// A triangle whose last point repeats the first to close the ring. Its corners are
			// (1001000, 6001000), (1002000, 6001000) and (1002000, 6002000).
			for (final double[] xy : new double[][] { { 1001000, 6001000 }, { 1002000, 6001000 }, { 1002000, 6002000 }, { 1001000, 6001000 } }) {
				final Array_Of_Double coordinate = new Array_Of_Double();
				coordinate.getDoubles().add(xy[0]);
				coordinate.getDoubles().add(xy[1]);
				ring.getPoints().add(coordinate);
			}
			area.getRings().add(ring);
			area.setSpatialReference(sr);
			final Type_Symbol_Sfs fill = new Type_Symbol_Sfs();
			fill.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
			// RGBA 255, 0, 0, 255: opaque red.
			fill.getColors().addAll(List.of(255, 0, 0, 255));
			final Type_Markup_Elements elements = new Type_Markup_Elements();
			elements.setSymbol(fill);
			elements.getGeometries().add(area);
			final Type_Map_Fragment_Markup fragment = new Type_Map_Fragment_Markup();
			fragment.setId_Markup("a1b2c3");
			fragment.setDisplay_Resolution(96.0);
			fragment.setDisplay_Scale(10000.0);
			fragment.setDisplay_Unit(Enum_Length_Unit.ESRI_METERS);
			fragment.setDisplay_Angle(0.0);
			fragment.getMarkup_Elements().add(elements);
			// the map, as MarkupRequest gives its options
			final Type_Envelope extent = new Type_Envelope();
			extent.setXmin(1000000.0);
			extent.setYmin(6000000.0);
			extent.setXmax(1004000.0);
			extent.setYmax(6003000.0);
			extent.setSpatialReference(sr);
			final Type_Map_Options_Syn map = new Type_Map_Options_Syn();
			map.setExtent(extent);
			map.setScale(15118.0);
			map.setRotation(0.0);
			map.setSpatialReference(sr);
			// 10 m per pixel: the 4000 m × 3000 m extent gives the 400 × 300 output.
			map.setResolution(10.0);
			final Type_Export_Options_Syn export = new Type_Export_Options_Syn();
			export.getOutputSizes().add(400);
			export.getOutputSizes().add(300);
			export.setDpi(96.0);
			export.setFormat(Enum_Image_Format.PNG);
			final Type_Subrequest_Markup markup = new Type_Subrequest_Markup();
			markup.setSyn_Id_Subrequest("k1");
			markup.setMap_Fragment_Markup(fragment);
			markup.setMapOptions(map);
			markup.setExportOptions(export);
			final Type_Subrequest_Status status = new Type_Subrequest_Status();
			status.setSyn_Id_Subrequest("k2");
			// Goes to SampleTerrain through sendTo, so errors are checked separately below. The
			// status follows the markup, so it sees the workspace already used once.
			final List<Type_Subresponse_Ssc> answers = sendTo(server.getBaseUrl(), "SampleTerrain", markup, status);

			// the markup went into the service's markup workspace (its group layer syn_markup), which the extension's status
			// tells, used once and without an error of its start
			Type_Workspace_Info workspace = null;
			for (final Type_Workspace_Info info : ((Type_Subresponse_Status) answers.get(1)).getWorkspace_Infos()) {
				// The last markup workspace wins. With none, workspace stays null and the next
				// line throws.
				if (info.getType() == Enum_Status_Info_Type.WORKSPACE___MARKUP) {
					workspace = info;
				}
			}
			assertEquals("syn_markup", workspace.getName());
			assertNull(workspace.getInit_Error());
			assertEquals(Integer.valueOf(1), workspace.getAccess_Count());
			// then the map server draws the markup layers into the image that the answer names: the red area at its place
			final Type_Subresponse_Markup answer = (Type_Subresponse_Markup) answers.get(0);
			assertNull(answer.getError());
			final BufferedImage image = ImageIO.read(URI.create(answer.getHref()).toURL());
			assertEquals(400, image.getWidth());
			// Pixel (180, 180) lies at about x = 1000000 + 180 × 10 = 1001800 and y = 6003000 −
			// 180 × 10 = 6001200, inside the triangle below its diagonal, so it must be opaque
			// red.
			assertEquals(0xFFFF0000, image.getRGB(180, 180));
			// Pixel (100, 50) lies at about (1001000, 6002500), outside the area, so its alpha
			// byte must be 0.
			assertEquals(0, image.getRGB(100, 50) >>> 24);
		} finally {
			server.stop();
		}
	}
}
