package com.tormerel.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.BackupContext;
import com.tormerel.comm.CommSSC;
import com.tormerel.comm.EFormat;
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
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.util.JSONRequest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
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
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				// a fixed time, so that the archive's bytes are the same in every run: JSONRequest posts its form
				// values as they are (AHTTPRequest: no URL encoding), and a '+' of their base64 would read as a space
				final ZipEntry entry = new ZipEntry("wells.csv");
				entry.setTime(0);
				out.putNextEntry(entry);
				out.write("NAME,X,Y\nNorth,1001000,6003000\nSouth,1001500,6001000\n".getBytes(StandardCharsets.UTF_8));
			}
			final Type_Data_Ref_Zip64 data = new Type_Data_Ref_Zip64();
			data.setData_Id("wells-1");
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
			assertEquals(Boolean.TRUE, response.isCheckSR());
			assertEquals("upload_wells_1_upload", response.getLayer_Info().getSyn_Id());
			assertEquals(1, response.getDynamic_Layers().size());
			final Type_Dynamic_Layer_Syn layer = response.getDynamic_Layers().get(0);
			final Type_Data_Source_Table table = (Type_Data_Source_Table) ((Type_Layer_Source_Data) layer.getSource()).getDataSource();
			assertEquals("syn_upload", table.getWorkspaceId());
			assertEquals("upload_wells_1_upload", table.getDataSourceName());
			// the default style of the converted class: a marker, as its shapes are the table's points
			assertTrue(((Type_Renderer_Simple) layer.getDrawingInfo().getRenderer()).getSymbol() instanceof Type_Symbol_Sms);
		} finally {
			server.stop();
		}
	}
}
