package com.tormerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Na_Directions;
import com.tormerel.comm.beans.netw.Type_Request_Solve;
import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.comm.json.JSONFieldKeyValue;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The answer of a network analyst solve as RouteHandler reads it (CommSolve): one directions block with
 * its summary, and the route feature with its totals.
 */
public class CommSolveTest {

	/**
	 * A minimal solve answer with one directions block and one route, both in wkid 31256. The
	 * route's totals are plain numbers among its attributes.
	 */
	private static final String ANSWER = "{\"directions\":[{\"routeId\":1,\"routeName\":\"A - B\","
			+ "\"summary\":{\"totalLength\":1.25,\"totalTime\":3.5,\"totalDriveTime\":3.5,"
			+ "\"envelope\":{\"xmin\":10,\"ymin\":20,\"xmax\":30,\"ymax\":40,\"spatialReference\":{\"wkid\":31256}}},"
			+ "\"features\":[{\"attributes\":{\"length\":0,\"time\":0,\"text\":\"Start at A\",\"ETA\":-2209161600000,\"maneuverType\":\"esriDMTDepart\"},"
			+ "\"compressedGeometry\":\"+1m91-6fkfr+202tp+0+0\"}]}],"
			+ "\"routes\":{\"fieldAliases\":{\"ObjectID\":\"ObjectID\",\"Name\":\"Name\"},\"geometryType\":\"esriGeometryPolyline\","
			+ "\"spatialReference\":{\"wkid\":31256},\"features\":[{\"attributes\":{\"ObjectID\":1,\"Name\":\"A - B\","
			+ "\"Total_TravelTime\":3.5,\"Total_Kilometers\":1.25},\"geometry\":{\"paths\":[[[10,20],[30,40]]]}}]},"
			+ "\"messages\":[]}";

	@Test
	public void theSolveAnswerIsReadWithDirectionsAndRoute() throws Exception {
		final BackupContext context = new BackupContext();
		// The base URL ends with a slash, yet the solve URL must join it to "Route" and "solve"
		// with single slashes.
		final CommSolve solve = new CommSolve(context, "http://localhost/arcgis/rest/services/Routing/NAServer/", null, new Type_Request_Solve(), "Route");
		assertTrue(solve.getEndpointURL(), solve.getEndpointURL().endsWith("/Routing/NAServer/Route/solve"));

		solve.handleResponse(context, ANSWER.getBytes(StandardCharsets.UTF_8));
		final Type_Response_Solve response = solve.getResponseREST();

		assertEquals(1, response.getDirections().size());
		final Type_Na_Directions directions = response.getDirections().get(0);
		assertEquals(Double.valueOf(3.5), directions.getSummary().getTotalDriveTime());
		assertEquals(Double.valueOf(40), directions.getSummary().getEnvelope().getYmax());

		assertEquals(1, response.getRoutes().getFeatures().getFeatures().size());
		final Feature route = response.getRoutes().getFeatures().getFeatures().get(0);
		final Map<String, String> totals = new HashMap<>();
		// Attributes arrive as key-value beans. Each value is turned into its string form, so 3.5
		// is compared as "3.5".
		for (final Type_Kv kv : route.getAttributes().getKvs()) {
			totals.put(kv.getKey(), JSONFieldKeyValue.parseValueAsString(kv.getValue()));
		}
		assertEquals("3.5", totals.get("Total_TravelTime"));
		assertEquals("1.25", totals.get("Total_Kilometers"));
		// An empty "messages" array must bind as an empty list, not null.
		assertTrue(response.getMessages().isEmpty());
	}
}
