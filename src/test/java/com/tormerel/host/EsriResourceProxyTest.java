package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.junit.Test;

import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;

/**
 * The ESRI resource proxy of the flexjs client: its configuration file (configuration/flexjs/esri-resource-proxy-config.xml
 * on the class path) lets it start with the program, and the projects' ArcGIS Server map services register as its
 * endpoints; the flexjs client reaches them through the REST route /rest/services (host started behind the checks by
 * {@link HostBehindChecks}).
 */
public class EsriResourceProxyTest {

	/** The SampleMap entry of the REST services directory, which the administrator opens from the REST index page. */
	private static String sampleMapInTheServicesDirectory() throws Exception {
		HostBehindChecks.baseUrl();
		AdminCredentials.getInstance().changePassword(new Password("proxy-admin"));
		final String admin = HostBehindChecks.adminSession("proxy-admin");
		final String index = HostBehindChecks.get("/rest/?synergis_session=" + admin).body();
		final Matcher services = Pattern.compile("href='(services\\?restapikey=[^']+)'").matcher(index);
		assertTrue(index, services.find());
		final String directory = HostBehindChecks.get("/rest/" + services.group(1)).body();
		final Matcher sampleMap = Pattern.compile("<div class=\"resourcecontainer\"><div class=\"localurl\"><a href='services/SampleMap/MapServer.*?"
				+ "(?=<div class=\"resourcecontainer\">|$)").matcher(directory);
		assertTrue(directory, sampleMap.find());
		return sampleMap.group();
	}

	@Test
	public void sampleMapIsAnEndpointOfTheProxy() throws Exception {
		final String sampleMap = sampleMapInTheServicesDirectory();
		final Matcher remote = Pattern.compile("<div class=\"remoteurl\"><a target='_blank' href='(http://localhost:\\d+/arcgis/rest/services/SampleMap/MapServer)'>")
				.matcher(sampleMap);
		assertTrue(sampleMap, remote.find());
		// the proxy's endpoint of the service, with the URL of the stand-in's service
		assertTrue(sampleMap, sampleMap.contains("<div class=\"resourceinfo-esri-proxy\"><div><a target='_blank' href='"
				+ HostBehindChecks.baseUrl() + "/esri-resource-proxy.jsp?ping'>ESRI Resource Proxy Endpoint</a></div><div>Resource URL: "
				+ remote.group(1) + "</div>"));
	}

	@Test
	public void theServiceRouteAnswersTheStandInsServiceAndRefusesAnUnregisteredOne() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_INIT");
		final String service = HostBehindChecks.get("/rest/services/SampleMap/MapServer?f=json&serviceId=SampleMap&sessionId=" + session).body();
		assertTrue(service, service.matches("\\{\"serviceOperationType\":\"DYNAMIC\",\"serviceCategory\":\"PROXY\",\"serviceType\":\"AGS_MAP_SERVER\","
				+ "\"serviceHostRemote\":\"http://localhost:\\d+/arcgis\",\"currentVersion\":\"10.81\",\"mapName\":\"SampleMap\".*"));
		// the stand-in's extent of SampleMap
		assertTrue(service, service.contains("\"fullExtent\":{\"xmin\":1000000.0,\"ymin\":6000000.0,\"xmax\":1004000.0,\"ymax\":6003000.0,"));
		final HttpResponse<String> unregistered = HostBehindChecks.get("/rest/services/Unregistered/MapServer?f=json&sessionId=" + session);
		assertEquals(404, unregistered.statusCode());
		assertTrue(unregistered.body(), unregistered.body().matches("(?s).*\"code\": \"E404\",\\s*\"details\": \"Unregistered/MapServer\".*"));
		assertFalse(unregistered.body(), unregistered.body().contains("mapName"));
	}

	@Test
	public void theServiceRoutesExportAnswersTheMapAsJpeg() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_INIT");
		final HttpResponse<byte[]> export = HostBehindChecks.getBytes("/rest/services/SampleMap/MapServer/export?bbox=1000000,6000000,1004000,6003000"
				+ "&bboxSR=3857&size=400,300&dpi=96&f=image&format=jpg&serviceId=SampleMap&sessionId=" + session);
		assertEquals(200, export.statusCode());
		// the stand-in's map (PNG with alpha) as JPEG
		final ImageReader reader = ImageIO.getImageReaders(ImageIO.createImageInputStream(new ByteArrayInputStream(export.body()))).next();
		assertEquals("jpeg", reader.getFormatName().toLowerCase());
		assertEquals(400, ImageIO.read(new ByteArrayInputStream(export.body())).getWidth());
	}

	@Test
	public void theServiceRouteReadsAQueryStringEncodedIntoItsPath() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_INIT");
		// the export's query string, with a layer definition that holds spaces, sent as part of the path's last segment
		final String query = "?bbox=1000000,6000000,1004000,6003000&bboxSR=3857&size=400,300&dpi=96&f=json&serviceId=SampleMap&sessionId=" + session
				+ "&layerDefs=0:NAME = 'Town hall'";
		final HttpResponse<String> export = HostBehindChecks.get("/rest/services/SampleMap/MapServer/export"
				+ URLEncoder.encode(query, StandardCharsets.UTF_8).replace("+", "%20"));
		assertEquals(export.body(), 200, export.statusCode());
		assertTrue(export.body(), export.body().contains("\"width\":400,\"height\":300"));
	}
}
