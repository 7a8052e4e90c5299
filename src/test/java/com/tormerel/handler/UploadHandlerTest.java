package com.tormerel.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.BackupContext;
import com.tormerel.comm.CommSSC;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Type_Data_Source_Table;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.ssc.Enum_Upload_Format;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Zip64;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Link;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Unlink;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.util.JSONRequest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import standin.arcgisserver.ArcGisServerStandIn;

/**
 * The upload of a zipped text table with x and y columns, sent as the program sends it (CommSSC) to
 * the server object extension that the ArcGIS Server stand-in hosts: the table's rows become points
 * in the service's upload geodatabase, answered as a dynamic layer over that workspace.
 */
public class UploadHandlerTest {

	@Test
	public void aZippedTextTableWithCoordinatesBecomesAPointLayerOfTheUploadWorkspace() throws Exception {
		// Port 0 lets the system choose a free port; the server is stopped in finally whatever the
		// assertions do.
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				// a fixed time, so that the archive's bytes are the same in every run
				final ZipEntry entry = new ZipEntry("wells.csv");
				entry.setTime(0);
				out.putNextEntry(entry);
				// A header and two rows. X and Y are named below as the coordinate fields, so each
				// row becomes one point.
				out.write("NAME,X,Y\nNorth,1001000,6003000\nSouth,1001500,6001000\n".getBytes(StandardCharsets.UTF_8));
			}
			final Type_Data_Ref_Zip64 data = new Type_Data_Ref_Zip64();
			// This id reappears in the layer name: "wells-1" gives "upload_wells_1_upload", with
			// the hyphen turned into an underscore and "upload_" and "_upload" around it.
			data.setData_Id("wells-1");
			data.setData(zip.toByteArray());
			final Type_Spatial_Reference sr = new Type_Spatial_Reference();
			sr.setWkid(3857);
			final Type_Map_Fragment_Upload fragment = new Type_Map_Fragment_Upload();
			fragment.setData_Ref(data);
			fragment.setUploadFormat(Enum_Upload_Format.TXT);
			// The spatial reference in which the table's coordinates are given.
			fragment.setUpload_Sr(sr);
			final Type_Subrequest_Upload upload = new Type_Subrequest_Upload();
			upload.setSyn_Id_Subrequest("u1");
			upload.setMap_Fragment_Upload(fragment);
			upload.setX_Field("X");
			upload.setY_Field("Y");
			final BackupContext context = new BackupContext();
			final CommSSC comm = new CommSSC(context, new EndpointMapServer(server.getBaseUrl(), "SampleMap"), null, EFormat.JSON, upload);
			// Sends the request over HTTP to the server and fills the subresponses of comm.
			new JSONRequest(comm).process(context);

			final Type_Subresponse_Upload response = (Type_Subresponse_Upload) comm.getSubresponses().get(0);
			// The message is built only when there is an error, so a failure shows its message and
			// details.
			assertNull(response.getError() == null ? null : response.getError().getMessage() + response.getError().getDetails(), response.getError());
			assertEquals(Boolean.TRUE, response.isCheckSR());
			assertEquals("upload_wells_1_upload", response.getLayer_Info().getSyn_Id());
			assertEquals(1, response.getDynamic_Layers().size());
			final Type_Dynamic_Layer_Syn layer = response.getDynamic_Layers().get(0);
			final Type_Data_Source_Table table = (Type_Data_Source_Table) ((Type_Layer_Source_Data) layer.getSource()).getDataSource();
			assertEquals("syn_upload", table.getWorkspaceId());
			assertEquals("upload_wells_1_upload", table.getDataSourceName());
			// the default style of the converted class: a marker, as its shapes are the table's points
			assertTrue(((Type_Renderer_Simple) layer.getDrawingInfo().getRenderer()).getSymbol() instanceof Type_Symbol_Sms);

			// the upload's protocol entry linked to the user's state (as UploadProtocolLinkRequest sends it), found by the
			// state, then unlinked
			final Type_Subrequest_Upload_Protocol_Link link = new Type_Subrequest_Upload_Protocol_Link();
			link.setSyn_Id_Subrequest("l1");
			link.setDatasource_Type(Enum_Data_Source.TABLE);
			link.setWorkspace_Id("syn_upload");
			link.setSyn_State_Id("state-1");
			link.setSyn_Client_Id("client-1");
			link.setSyn_Username("guest");
			link.getSyn_Datasource_Names().add("upload_wells_1_upload");
			final Type_Subrequest_Upload_Protocol_Query query = new Type_Subrequest_Upload_Protocol_Query();
			query.setSyn_Id_Subrequest("q1");
			query.setDatasource_Type(Enum_Data_Source.TABLE);
			query.setWorkspace_Id("syn_upload");
			query.setSyn_State_Id("state-1");
			final Type_Subrequest_Upload_Protocol_Unlink unlink = new Type_Subrequest_Upload_Protocol_Unlink();
			unlink.setSyn_Id_Subrequest("x1");
			unlink.setDatasource_Type(Enum_Data_Source.TABLE);
			unlink.setWorkspace_Id("syn_upload");
			unlink.setSyn_State_Id("state-1");
			unlink.getSyn_Datasource_Names().add("upload_wells_1_upload");
			// The query is sent twice, once after the link and once after the unlink. The
			// subresponses keep the order of the subrequests, so indexes 1 and 3 are the two
			// queries.
			final CommSSC protocol = new CommSSC(context, new EndpointMapServer(server.getBaseUrl(), "SampleMap"), null, EFormat.JSON, link, query, unlink, query);
			new JSONRequest(protocol).process(context);
			// All four subresponses must be free of errors before their contents are read.
			for (final Type_Subresponse_Ssc answer : protocol.getSubresponses()) {
				assertNull(answer.getError() == null ? null : answer.getError().getMessage() + answer.getError().getDetails(), answer.getError());
			}
			// The query between link and unlink must find exactly the linked entry, with the user
			// and client given in the link.
			final List<Type_Upload_Protocol_Entry> linked = ((Type_Subresponse_Upload_Protocol_Query) protocol.getSubresponses().get(1)).getPROTOCOL_ENTRIES();
			assertEquals(1, linked.size());
			assertEquals("upload_wells_1_upload", linked.get(0).getName());
			assertEquals("guest", linked.get(0).getUser());
			assertEquals("client-1", linked.get(0).getClientId());
			// After the unlink, the same state must have no entries left.
			assertTrue(((Type_Subresponse_Upload_Protocol_Query) protocol.getSubresponses().get(3)).getPROTOCOL_ENTRIES().isEmpty());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aZipWithAFolderEntryIsUnpacked() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				// No fixed time here: this test checks only the unpacking, not the archive's
				// bytes.
				out.putNextEntry(new ZipEntry("wells.csv"));
				out.write("NAME,X,Y\nNorth,1001000,6003000\n".getBytes(StandardCharsets.UTF_8));
				// a folder beside it: its own entry before its file, as most zip tools write it
				out.putNextEntry(new ZipEntry("about/"));
				// A folder entry carries no bytes.
				out.closeEntry();
				out.putNextEntry(new ZipEntry("about/source.xml"));
				out.write("<source>survey</source>".getBytes(StandardCharsets.UTF_8));
			}
			final Type_Data_Ref_Zip64 data = new Type_Data_Ref_Zip64();
			data.setData_Id("wells-folder");
			data.setData(zip.toByteArray());
			final Type_Spatial_Reference sr = new Type_Spatial_Reference();
			sr.setWkid(3857);
			final Type_Map_Fragment_Upload fragment = new Type_Map_Fragment_Upload();
			fragment.setData_Ref(data);
			fragment.setUploadFormat(Enum_Upload_Format.TXT);
			fragment.setUpload_Sr(sr);
			final Type_Subrequest_Upload upload = new Type_Subrequest_Upload();
			upload.setSyn_Id_Subrequest("u1");
			upload.setMap_Fragment_Upload(fragment);
			upload.setX_Field("X");
			upload.setY_Field("Y");
			final BackupContext context = new BackupContext();
			final CommSSC comm = new CommSSC(context, new EndpointMapServer(server.getBaseUrl(), "SampleMap"), null, EFormat.JSON, upload);
			new JSONRequest(comm).process(context);

			final Type_Subresponse_Upload response = (Type_Subresponse_Upload) comm.getSubresponses().get(0);
			assertNull(response.getError() == null ? null : response.getError().getMessage() + response.getError().getDetails(), response.getError());
			// The folder and its XML file must neither break the unpacking nor add a layer,
			// leaving the single layer from the CSV.
			assertEquals(1, response.getDynamic_Layers().size());
		} finally {
			server.stop();
		}
	}
}
