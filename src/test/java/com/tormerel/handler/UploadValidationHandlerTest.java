package com.tormerel.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Upload;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Validate_Upload;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test sets serviceConfiguration before validate(). The server answers every request under
 * the services path with it, whatever service is named.
 */
public class UploadValidationHandlerTest {

	/** The admin directory of an ArcGIS server on this machine, answering with the configuration of the output service. */
	private HttpServer server;
	private String serviceConfiguration;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port on the loopback address, and validate() reads
		// that port back for the endpoint.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/arcgis/admin/services/", exchange -> {
			final byte[] bytes = serviceConfiguration.getBytes(StandardCharsets.UTF_8);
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

	private Type_Subresponse_Validate_Upload validate() {
		final Type_Admin_Access access = new Type_Admin_Access();
		access.setEndpoint("http://localhost:" + server.getAddress().getPort() + "/arcgis");
		access.setToken("abc");
		final Type_Subrequest_Validate_Upload request = new Type_Subrequest_Validate_Upload();
		request.setService("Upload/Output");
		request.setAdmin_Access(access);
		final UploadValidationHandler handler = new UploadValidationHandler(request, new TestSoeContext());
		handler.execute();
		return (Type_Subresponse_Validate_Upload) handler.getResponse();
	}

	@Test
	public void anOutputServiceWithoutFileGdbAndRasterWorkspacesIsNoValidUploadTarget() {
		// dynamicDataWorkspaces is a JSON string that holds a JSON array, hence the doubled
		// escapes. Its only workspace is of the SDE factory.
		serviceConfiguration = "{\"minInstancesPerNode\":1,\"maxInstancesPerNode\":2,\"properties\":{\"dynamicDataWorkspaces\":"
				+ "\"[{\\\"id\\\":\\\"sde\\\",\\\"workspaceFactory\\\":\\\"SDE\\\",\\\"workspaceConnection\\\":\\\"INSTANCE=x\\\"}]\"}}";
		final Type_Subresponse_Validate_Upload response = validate();
		assertFalse(response.isUpload_Valid());
		// A refused upload target is not an error. The response carries only the false flag, and
		// the reason is kept in the handler's static last error.
		assertNull(response.getError());
		assertTrue(UploadValidationHandler.getLastError().getMessage(),
				UploadValidationHandler.getLastError().getMessage().contains("no feature AND raster workspace(s) found"));
	}

	@Test
	public void anErrorOfTheAdminDirectoryIsPassedBack() {
		serviceConfiguration = "{\"code\":499}";
		final Type_Subresponse_Validate_Upload response = validate();
		// When the admin directory answers with an error, the flag stays null, neither valid nor
		// invalid.
		assertNull(response.isUpload_Valid());
		assertEquals(Integer.valueOf(499), response.getError().getCode());
		assertSame(response.getError(), UploadValidationHandler.getLastError());
	}
}
