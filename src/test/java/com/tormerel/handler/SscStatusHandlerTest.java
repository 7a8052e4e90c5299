package com.tormerel.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.comm.BinderImplSsc;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.RequestSsc;
import com.tormerel.comm.beans.ssc.Type_Map_Wrapper_Info;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Status;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import standin.arcgisserver.ArcGisServerStandIn;

/**
 * The status of the server object extension, driven as ArcGIS Server drives it: the stand-in
 * starts the gateway over its map service and hands it the requests to the extension's operations.
 */
public class SscStatusHandlerTest {

	/**
	 * Posts a form body as UTF-8 and returns the answer body as UTF-8. An HTTP error status makes
	 * getInputStream throw, which fails the test.
	 */
	private static String post(final String url, final String form) throws Exception {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void theStatusListsTheMapOfTheServiceAndAWrongOperationIsAnsweredWithAnError() throws Exception {
		// Port 0 lets the system pick a free port; getBaseUrl gives the one actually bound, so
		// runs do not collide on a fixed port.
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final String extension = server.getBaseUrl() + "/rest/services/SampleMap/MapServer/exts/SynSOEGateway";
			final String soeQ = "{\"SYN_SSC\":{\"REQ\":{\"subrequests\":[{\"syn_id_subrequest\":\"s1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Subrequest_Status\"}],"
					+ "\"syn_id_request\":\"r1\",\"syn_id_client\":\"client-1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Request_Ssc\"}}}";
			// The SSC request travels URL-encoded in soe_q, and the SSC answer comes back as a
			// JSON string in soe_r, which is bound again.
			final JsonObject answer = JsonParser.parseString(post(extension + "/soe_base",
					"f=json&soe_f=json&soe_q=" + URLEncoder.encode(soeQ, StandardCharsets.UTF_8))).getAsJsonObject();
			final RequestSsc response = BinderImplSsc.getInstance().bindString(new TestSoeContext(), EFormat.JSON, answer.get("soe_r").getAsString());
			final Type_Subresponse_Status status = (Type_Subresponse_Status) response.getSubresponses().get(0);
			assertNull(status.getError());
			assertEquals(1, status.getMap_Wrapper_Infos().size());
			final Type_Map_Wrapper_Info map = status.getMap_Wrapper_Infos().get(0);
			assertEquals("Layers", map.getMap_Name());
			// Places, Roads, Districts and the markup workspace's group layer syn_markup with its four layers
			assertEquals(Integer.valueOf(8), map.getLayer_Count());
			assertEquals(Integer.valueOf(3857), map.getMap_Sr().getWkid());
			assertTrue(map.getMap_Document(), map.getMap_Document().endsWith("SampleMap.mxd"));

			// soe_status is no operation of the extension, so the answer is an error object whose
			// details name the unresolved resource.
			final JsonObject error = JsonParser.parseString(post(extension + "/soe_status", "f=json")).getAsJsonObject().getAsJsonObject("error");
			assertTrue(error.toString(), error.get("details").toString().contains("no StatusResource resolvable for resourceName/operationName (resourceName: soe_status"));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server running and
			// its port held.
			server.stop();
		}
	}

	@Test
	public void theGatewaysExtendedStatusTellsItsRuntime() throws Exception {
		// Port 0 again, with the server stopped in finally below.
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// the status resource of the gateway's own handlers (SGC): its prebuilt request asks the extended status
			final String answer = new String(new URL(server.getBaseUrl() + "/rest/services/SampleMap/MapServer/exts/SynSOEGateway/SynerGIS_SGC_Handler?f=json")
					.openStream().readAllBytes(), StandardCharsets.UTF_8);
			// the runtime of the JVM, as far as it tells it (no boot class path since Java 9)
			assertTrue(answer, !answer.contains("\"error\"") && answer.contains("{\"key\":\"vmName\",\"value\":\"" + System.getProperty("java.vm.name") + "\"}")
					&& !answer.contains("bootClassPath"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void theLogQueryFindsTheMessagesOfATransaction() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			final String extension = server.getBaseUrl() + "/rest/services/SampleMap/MapServer/exts/SynSOEGateway";
			// a request on a map service that is not there: its failure is logged under its subrequest's id
			final String soeQ = "{\"SYN_SSC\":{\"REQ\":{\"subrequests\":[{\"service_info_remote\":{\"service_name\":\"Nowhere\",\"map_name\":\"Layers\"},"
					+ "\"syn_id_subrequest\":\"tx-nowhere\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Subrequest_Mapserver_Syn\"}],"
					+ "\"syn_id_request\":\"r1\",\"syn_id_client\":\"client-1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Request_Ssc\"}}}";
			// Taken before the request is sent, so the time handed to the log query is no later
			// than the logged failure.
			final long issued = System.currentTimeMillis();
			post(extension + "/soe_base", "f=json&soe_f=json&soe_q=" + URLEncoder.encode(soeQ, StandardCharsets.UTF_8));
			// the log link that the program's request report gives (RequestReport), without a password: the server log's
			// messages of the service queried with a token of the administrator directory (its filter a JSON object in the URL)
			final String answer = new String(new URL(extension + "/SynerGIS_SGC_Handler/log_query?f=json&endpoint="
					+ URLEncoder.encode(server.getBaseUrl(), StandardCharsets.UTF_8) + "&username=admin&password=&id_transaction=tx-nowhere&time_transaction=" + issued)
					.openStream().readAllBytes(), StandardCharsets.UTF_8);
			// The logged failure must be found, and the query itself must not answer an error.
			assertTrue(answer, answer.contains("failed to process SSC transaction") && !answer.contains("\"error\""));
		} finally {
			server.stop();
		}
	}
}
