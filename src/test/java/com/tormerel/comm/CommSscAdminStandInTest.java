package com.tormerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.comm.beans.esri.Type_Service_Properties;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service_Edit;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.util.JSONRequest;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import standin.arcgisserver.ArcGisServerStandIn;

/**
 * The extension's administration of a map service's configuration, as AdminServiceEditRequest sends it to the extension
 * of SampleMap on the ArcGIS Server stand-in, which reads and writes it in the server's administrator directory.
 */
public class CommSscAdminStandInTest {

	@Test
	public void theServicesLargestImageIsEditedAndItsOtherSettingsKept() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final Type_Admin_Access access = new Type_Admin_Access();
			access.setEndpoint(server.getBaseUrl());
			access.setUsername("publisher");
			access.setToken("publisher-token");
			final Type_Service_Properties properties = new Type_Service_Properties();
			// Only the width is set. The height stays unset, so the edit has to keep the server's
			// value (4096, checked below).
			properties.setMaxImageWidth(2048);
			final Type_Subrequest_Admin_Directory_Service_Edit edit = new Type_Subrequest_Admin_Directory_Service_Edit();
			edit.setSyn_Id_Subrequest("e1");
			edit.setAdmin_Access(access);
			edit.setService("SampleMap");
			edit.setServiceType("MapServer");
			edit.setProperties(properties);
			final BackupContext context = new BackupContext();
			// The edit goes through the map service's extension, which writes the configuration
			// with the access's user and token.
			final CommSSC comm = new CommSSC(context, new EndpointMapServer(server.getBaseUrl(), "SampleMap"), null, EFormat.JSON, edit);
			new JSONRequest(comm).process(context);
			final Type_Subresponse_Admin_Directory_Service_Edit answer = (Type_Subresponse_Admin_Directory_Service_Edit) comm.getSubresponses().get(0);
			// On failure, the message shows the error's message and details.
			assertNull(answer.getError() == null ? null : answer.getError().getMessage() + answer.getError().getDetails(), answer.getError());
			assertEquals("success", answer.getStatus());
			// the configuration as the server holds it now: the new width, the height as it was
			final JsonObject configuration = JsonParser.parseString(new String(URI.create(server.getBaseUrl()
					+ "/admin/services/SampleMap.MapServer?f=json&token=t").toURL().openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			// Read straight from the admin URL, not through the extension, so the check sees what
			// the server stored.
			assertEquals(2048, configuration.getAsJsonObject("properties").get("maxImageWidth").getAsInt());
			assertEquals(4096, configuration.getAsJsonObject("properties").get("maxImageHeight").getAsInt());
			assertEquals("SampleMap", configuration.get("serviceName").getAsString());
		} finally {
			server.stop();
		}
	}
}
