package com.tormerel.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;

/**
 * The client's jobs that call a server outside the program (host started behind the checks by {@link HostBehindChecks},
 * each outside server the host's stand-in, at the URL that it filled in for its setting).
 */
public class ClientOutsideServerJobsTest {

	private static final String MAP = "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|scale=0"
			+ "|xmin=1000000|ymin=6000000|xmax=1004000|ymax=6003000";

	@Test
	public void mapIsSavedAsWebMapItemOfThePortalUser() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, MAP);
		final String portal = Host.OUTSIDE_SERVERS.get("weboffice.portal.url");
		final String answer = HostBehindChecks.request(session, "serveraction=AGOL_WEBMAP_SAVE|portal_url=" + portal
				+ "|portal_username=anna|portal_password=secret|title=Districts|summary=The town's districts|tags=districts,sample");
		// the item's id, which the portal gave the item it stored for the user with her token
		final Matcher id = Pattern.compile("<AGOL_WEBMAP id=\"(\\w+)\"/>").matcher(answer);
		assertTrue(answer, id.find());
		final String item = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(portal + "/sharing/rest/content/items/"
				+ id.group(1) + "?f=json")).build(), HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(item, item.contains("\"owner\":\"anna\"") && item.contains("\"title\":\"Districts\"") && item.contains("\"type\":\"Web Map\"")
				&& item.contains("\"tags\":[\"districts\",\"sample\"]"));
		// the map's extent, in WGS84
		assertTrue(item, item.matches("(?s).*\"extent\":\"8\\.97\\d*,47\\.35\\d*,9\\.02\\d*,47\\.37\\d*\".*"));
		// without a password no token: the portal refuses the item, whose answer the client gets
		final String failed = HostBehindChecks.request(session, "serveraction=AGOL_WEBMAP_SAVE|portal_url=" + portal
				+ "|portal_username=anna|title=Districts");
		assertFalse(failed, failed.contains("<AGOL_WEBMAP "));
	}

	@Test
	public void wfsMetadataSavesTheSchemaOfTheServicesFeatureTypes() throws Exception {
		// SampleMap's WFS on the ArcGIS Server stand-in, as the project's services name its host
		final Matcher host = Pattern.compile("<AGS_HOST address=\"([^\"]+)\"")
				.matcher(HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"), "serveraction=GET_PROJECT_MAP_SERVICES"));
		assertTrue(host.find());
		AdminCredentials.getInstance().changePassword(new Password("wfs-admin"));
		final String admin = HostBehindChecks.adminSession("wfs-admin");
		final String answer = HostBehindChecks.get("/synadmin?query=" + URLEncoder.encode("session_id=" + admin
				+ "|request_id=1|serveraction=GET_WFS_METADATA|url=" + host.group(1) + "/services/SampleMap/MapServer/WFSServer",
				StandardCharsets.UTF_8)).body();
		// one namespace, one schema file: the description of the feature types of its capabilities
		final Matcher file = Pattern.compile("<WFS_SCHEMA file=\"([^\"]+)\"/>").matcher(answer);
		assertTrue(answer, file.find());
		final String schema = Files.readString(Paths.get(file.group(1)));
		assertTrue(schema, schema.contains("targetNamespace=\"" + host.group(1) + "/services/SampleMap/MapServer/WFSServer\"")
				&& schema.contains("<xsd:element name=\"Districts\"") && schema.contains("<xsd:element name=\"INHABITANTS\" type=\"xsd:int\"")
				&& schema.contains("<xsd:element name=\"Roads\""));
	}
}
