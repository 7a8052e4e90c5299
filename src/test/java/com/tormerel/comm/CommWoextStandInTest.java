package com.tormerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.epaper.EPAPER;
import com.tormerel.comm.beans.epaper.GET_EPAPERS;
import com.tormerel.comm.beans.extract.BOUNDARY;
import com.tormerel.comm.beans.extract.COORD;
import com.tormerel.comm.beans.extract.EXTRACT_PROFILE;
import com.tormerel.comm.beans.extract.Export_Output_Filetype_List;
import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Version;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.util.JSONRequest;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

import standin.arcgisserver.ArcGisServerStandIn;

/**
 * The extension's requests to the WO_EXT component, as the program sends them to the extension of SampleMap on the
 * ArcGIS Server stand-in, which reaches the component's stand-in over its socket.
 */
public class CommWoextStandInTest {

	private final BackupContext context = new BackupContext();

	/**
	 * Sends all subrequests as one JSON request to the SampleMap service at serverUrl and fails
	 * unless each gets an answer without an error.
	 */
	private List<Type_Subresponse_Ssc> send(final String serverUrl, final Type_Subrequest_Ssc... subrequests) throws Exception {
		final CommSSC comm = new CommSSC(context, new EndpointMapServer(serverUrl, "SampleMap"), null, EFormat.JSON, subrequests);
		new JSONRequest(comm).process(context);
		final List<Type_Subresponse_Ssc> subresponses = comm.getSubresponses();
		// One subresponse per subrequest; callers read the answers by index in the order of their
		// subrequests.
		assertEquals(subrequests.length, subresponses.size());
		for (final Type_Subresponse_Ssc subresponse : subresponses) {
			// The message is built only when there is an error, since getMessage() on a null error
			// would throw instead of letting assertNull pass.
			assertNull(subresponse.getError() == null ? null : subresponse.getError().getMessage() + subresponse.getError().getDetails(),
					subresponse.getError());
		}
		return subresponses;
	}

	@Test
	public void extractWritesTheFeaturesOfTheProfileInsideThePolygonAsShapefile() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// the component's profiles: the service's feature layers
			final Type_Subrequest_Woext_Extract_Profiles profiles = new Type_Subrequest_Woext_Extract_Profiles();
			profiles.setSyn_Id_Subrequest("p1");
			profiles.setUser("guest");
			profiles.setProjectid("SampleProject");
			final List<String> names = new ArrayList<>();
			for (final EXTRACT_PROFILE profile : ((Type_Subresponse_Woext_Extract_Profiles) send(server.getBaseUrl(), profiles).get(0))
					.getEXTRACT_PROFILES().getEXTRACT_PROFILES()) {
				names.add(profile.getExtract_Profile());
			}
			assertEquals(List.of("Places", "Roads", "Districts"), names);

			// the places inside a square of 1 km around the town hall (the town hall and the library), as VectorExtract builds it
			final GET_EXTRACT extract = new GET_EXTRACT();
			extract.setExtract_Profile("Places");
			extract.setFileformat(Export_Output_Filetype_List.SHP);
			extract.setProjectid("SampleProject");
			extract.setUser("guest");
			extract.setBOUNDARY(new BOUNDARY());
			// A closed ring: the last point repeats the first.
			for (final double[] point : new double[][] { { 1001500, 6001000 }, { 1001500, 6002500 }, { 1002500, 6002500 }, { 1002500, 6001000 },
					{ 1001500, 6001000 } }) {
				final COORD coord = new COORD();
				coord.setX(point[0]);
				coord.setY(point[1]);
				extract.getBOUNDARY().getCOORDS().add(coord);
			}
			final Type_Subrequest_Woext_Extract_Export export = new Type_Subrequest_Woext_Extract_Export();
			export.setSyn_Id_Subrequest("e1");
			export.setGET_EXTRACT(extract);
			final String href = ((Type_Subresponse_Woext_Extract_Export) send(server.getBaseUrl(), export).get(0)).getOut_Reference().getHref();
			// the zip in the output folder, as the server serves it: the shapefile of two points
			assertTrue(href, href.startsWith(server.getBaseUrl() + "/rest/directories/arcgisoutput/") && href.endsWith(".zip"));
			final List<String> entries = new ArrayList<>();
			String dbf = null;
			byte[] shp = null;
			// The whole download is read into memory before it is unzipped.
			try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(URI.create(href).toURL().openStream().readAllBytes()))) {
				for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
					entries.add(entry.getName());
					// On a ZipInputStream this reads only to the end of the current entry.
					final byte[] content = zip.readAllBytes();
					if (entry.getName().endsWith(".dbf")) {
						// ISO-8859-1 maps each byte to exactly one char, so character positions
						// below are byte offsets in the dbf file.
						dbf = new String(content, StandardCharsets.ISO_8859_1);
					} else if (entry.getName().endsWith(".shp")) {
						shp = content;
					}
				}
			}
			// The entries must come in this order as well as by these names.
			assertEquals(List.of("Places.shp", "Places.shx", "Places.dbf"), entries);
			// the main file: its header and two point records of 28 bytes
			assertEquals(100 + 2 * 28, shp.length);
			// Bytes 4 to 7 of the dBASE header hold the record count, low byte first, so byte 4 is
			// 2 for two records.
			assertEquals(2, dbf.charAt(4));
			assertTrue(dbf, dbf.contains("Town hall") && dbf.contains("Library") && !dbf.contains("School") && !dbf.contains("Station"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void theEpaperComponentTellsItsVersionAndTheReportsOfTheService() throws Exception {
		final ArcGisServerStandIn server = ArcGisServerStandIn.start(0);
		try {
			// the components' versions and the reports, as the extension's status (SscStatusHandler) and ExtractVersionTask ask them
			final Type_Subrequest_Woext_Epaper_Version version = new Type_Subrequest_Woext_Epaper_Version();
			version.setSyn_Id_Subrequest("v1");
			final Type_Subrequest_Woext_Epaper_Layouts layouts = new Type_Subrequest_Woext_Epaper_Layouts();
			layouts.setSyn_Id_Subrequest("l1");
			layouts.setGET_EPAPERS(new GET_EPAPERS());
			final Type_Subrequest_Woext_Extract_Version extract = new Type_Subrequest_Woext_Extract_Version();
			extract.setSyn_Id_Subrequest("x1");
			// Three subrequests in one request; the answers below are read by index in that order.
			final List<Type_Subresponse_Ssc> answers = send(server.getBaseUrl(), version, layouts, extract);
			assertEquals("1.0.0", ((Type_Subresponse_Woext_Epaper_Version) answers.get(0)).getVERSION().getVersion());
			// the reports that the extension host laid out for SampleMap: each page on its first layer, Places
			final List<String> reports = new ArrayList<>();
			for (final EPAPER epaper : ((Type_Subresponse_Woext_Epaper_Layouts) answers.get(1)).getEPAPERS().getEPAPERS()) {
				reports.add(epaper.getPrintpage());
			}
			assertEquals(List.of("A3.Places", "A4.Places"), reports);
			assertEquals("1.0.0", ((Type_Subresponse_Woext_Extract_Version) answers.get(2)).getVERSION().getVersion());
		} finally {
			server.stop();
		}
	}
}
