package com.tormerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.endpoint.EndpointMapServer;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;

public class CommSingleLayerQueryFeaturesTest {

	private final BackupContext context = new BackupContext();

	private CommSingleLayerQueryFeatures query(final String where) {
		final Type_Request_Query_Features request = new Type_Request_Query_Features();
		request.setWhere(where);
		request.setOutFields("*");
		final EndpointMapServer endpoint = new EndpointMapServer("http://localhost/arcgis/rest/services", "Base/Parcels");
		// Layer "3" of the map service. The URL is the base, the service path, MapServer, the
		// layer id and "query".
		return new CommSingleLayerQueryFeatures(context, endpoint, "3", false, null, request);
	}

	@Test
	public void queryOfALayerGoesToItsQueryOperationAndBindsTheFeatures() throws Exception {
		final CommSingleLayerQueryFeatures query = query("OWNER = 'A'");
		assertTrue(query.getEndpointURL(), query.getEndpointURL().endsWith("/Base/Parcels/MapServer/3/query"));
		final Map<String, String> params = query.getRequestParams();
		assertEquals("OWNER = 'A'", params.get("where"));
		assertEquals("*", params.get("outFields"));

		// The body is passed in as UTF-8 bytes, as the HTTP layer hands it over; no server is
		// contacted.
		query.handleResponse(context, "{\"objectIdFieldName\":\"OBJECTID\",\"features\":[{\"attributes\":{\"OBJECTID\":7}}]}"
				.getBytes(StandardCharsets.UTF_8));
		final Type_Response_Query_Features response = query.getResponseREST();
		assertEquals("OBJECTID", response.getObjectIdFieldName());
		assertEquals(1, response.getFeatures().getFeatures().size());
	}

	@Test
	public void anErrorOfTheServerIsThrownWithItsMessage() throws Exception {
		final CommSingleLayerQueryFeatures query = query("1=1");
		try {
			// An "error" object in the body, with its code 400 inside the JSON, must become a
			// RuntimeException that carries the server's message.
			query.handleResponse(context, "{\"error\":{\"code\":400,\"message\":\"Invalid query\",\"details\":[]}}"
					.getBytes(StandardCharsets.UTF_8));
			fail("expected the server's error");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Invalid query"));
		}
	}
}
