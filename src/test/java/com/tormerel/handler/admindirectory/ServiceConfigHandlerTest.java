package com.tormerel.handler.admindirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tormerel.handler.TestSoeContext;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.esri.Type_Service_Properties;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service_Edit;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServiceConfigHandlerTest {

	/** The admin directory of an ArcGIS server on this machine; it answers every request with the next body. */
	private HttpServer server;
	/**
	 * Method and URI of each request the server received, in order, so that a test can count the
	 * calls the handlers made.
	 */
	private final List<String> requested = new ArrayList<>();
	private String body;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The root context catches every path, so a request to a wrong URL is still answered and
		// still shows up in requested.
		server.createContext("/", exchange -> {
			requested.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Type_Subresponse_Admin_Directory_Service read(final String token) {
		final Type_Admin_Access access = new Type_Admin_Access();
		access.setEndpoint("http://localhost:" + server.getAddress().getPort() + "/arcgis");
		access.setToken(token);
		final Type_Subrequest_Admin_Directory_Service request = new Type_Subrequest_Admin_Directory_Service();
		request.setService("Base/Parcels");
		request.setServiceType("MapServer");
		request.setAdmin_Access(access);
		final ServiceConfigHandler handler = new ServiceConfigHandler(request, new TestSoeContext());
		// handle is called directly with the handler's own response object, which read() then
		// returns.
		handler.handle(request, handler.getResponse());
		return (Type_Subresponse_Admin_Directory_Service) handler.getResponse();
	}

	@Test
	public void theServiceEntryIsReadWithTheGivenTokenAndCopiedToTheResponse() {
		body = "{\"serviceName\":\"Base/Parcels\",\"type\":\"MapServer\",\"minInstancesPerNode\":1,\"maxInstancesPerNode\":4,"
				+ "\"properties\":{\"maxImageWidth\":4096,\"maxImageHeight\":2048}}";
		final Type_Subresponse_Admin_Directory_Service response = read("abc");
		assertEquals(1, requested.size());
		// The service entry is addressed as folder/name, then a dot and the service type, with the
		// token as a query parameter.
		assertTrue(requested.get(0), requested.get(0).startsWith("GET /arcgis/admin/services/Base/Parcels.MapServer?"));
		assertTrue(requested.get(0), requested.get(0).contains("token=abc"));
		assertNull(response.getError());
		assertEquals(Integer.valueOf(1), response.getMinInstancesPerNode());
		assertEquals(Integer.valueOf(4), response.getMaxInstancesPerNode());
		assertEquals(Integer.valueOf(4096), response.getProperties().getMaxImageWidth());
	}

	@Test
	public void aRefusedTokenAndMissingCredentialsBecomeTheResponsesError() {
		// The error comes in a JSON body with HTTP status 200. The handler has to recognise code
		// 499 as refused credentials.
		body = "{\"code\":499}";
		final Type_Subresponse_Admin_Directory_Service refused = read("expired");
		assertEquals(Integer.valueOf(499), refused.getError().getCode());
		assertTrue(refused.getError().getMessage(), refused.getError().getMessage().startsWith("Invalid AGS credentials"));
		// No field of an error answer is copied into the response.
		assertNull(refused.getMaxInstancesPerNode());

		final Type_Subresponse_Admin_Directory_Service anonymous = read(null);
		// The count is still the one request of the first read: without a token the handler
		// answers with its error before calling the server.
		assertEquals(1, requested.size());
		assertTrue(anonymous.getError().getMessage(), anonymous.getError().getMessage().startsWith("Invalid Request Parameters"));
	}

	@Test
	public void anEditWhoseReadIsRefusedAnswersTheErrorAndWritesNothingBack() {
		body = "{\"code\":499}";
		final Type_Admin_Access access = new Type_Admin_Access();
		access.setEndpoint("http://localhost:" + server.getAddress().getPort() + "/arcgis");
		access.setToken("expired");
		final Type_Service_Properties properties = new Type_Service_Properties();
		properties.setMaxImageWidth(2048);
		final Type_Subrequest_Admin_Directory_Service_Edit request = new Type_Subrequest_Admin_Directory_Service_Edit();
		request.setService("Base/Parcels");
		request.setServiceType("MapServer");
		request.setProperties(properties);
		request.setAdmin_Access(access);
		final ServiceConfigEditHandler handler = new ServiceConfigEditHandler(request, new TestSoeContext());
		handler.handle(request, handler.getResponse());
		final Type_Subresponse_Admin_Directory_Service_Edit response = (Type_Subresponse_Admin_Directory_Service_Edit) handler.getResponse();
		// only the read: the error answer is not posted back to the server as the service's configuration
		assertEquals(requested.toString(), 1, requested.size());
		// The refused read's error becomes the edit's answer.
		assertEquals(Integer.valueOf(499), response.getError().getCode());
	}
}
