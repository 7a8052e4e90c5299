package com.tormerel.host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The client's uploads on SampleProject, as the server reads them (MultipartUploadHelper.parseUpload): a multipart
 * POST to /synserver?query=session_id=...|request_id=1|serveraction=... with one file part ({@link HostBehindChecks#upload}).
 */
public class ClientUploadJobsTest {

	@Test
	public void fileOfAnEditFieldIsStoredAndNamedInTheFeature() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final byte[] jpeg = image("jpg");
		// ParcelsEdit's field PLAN (FILE_UPLOAD into the upload folder, jpg): the plan of parcel 1
		final String answer = HostBehindChecks.upload(session, "serveraction=UPLOAD_EDIT|layerid=ParcelsEdit|featureid=1|keyname=PLAN", "plan.jpg", "image/jpeg", jpeg);
		final Matcher stored = Pattern.compile("<COMPLETE_EDIT [^>]*keyvalue=\"(plan_\\d{8}_\\d{6}\\.jpg)\"[^>]*success=\"true\"").matcher(answer);
		assertTrue(answer, stored.find() && answer.contains("keyname=\"PLAN\""));
		// the file under the name that the answer gives, in the folder of the field's FILE_UPLOAD
		assertArrayEquals(jpeg, Files.readAllBytes(Paths.get(System.getProperty("weboffice.work"), "uploads", stored.group(1))));
		// and the name in the parcel's field, as the map service reads it
		final Matcher host = Pattern.compile("host=\"([^\"]+)\" id_mapservice=\"SampleEdit\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_INIT"));
		assertTrue(host.find());
		final String parcel = HostBehindChecks.get(host.group(1) + "/rest/services/SampleEdit/MapServer/1/query?objectIds=1&outFields=*&f=json").body();
		assertTrue(parcel, parcel.contains("\"PLAN\":\"" + stored.group(1) + "\""));
	}

	@Test
	public void fileWithDotsInItsNameKeepsThemInTheStoredName() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		final byte[] jpeg = image("jpg");
		final String answer = HostBehindChecks.upload(session, "serveraction=UPLOAD_EDIT|layerid=ParcelsEdit|featureid=1|keyname=PLAN", "plan.v2.jpg", "image/jpeg", jpeg);
		final Matcher stored = Pattern.compile("<COMPLETE_EDIT [^>]*keyvalue=\"(plan\\.v2_\\d{8}_\\d{6}\\.jpg)\"[^>]*success=\"true\"").matcher(answer);
		assertTrue(answer, stored.find());
		assertArrayEquals(jpeg, Files.readAllBytes(Paths.get(System.getProperty("weboffice.work"), "uploads", stored.group(1))));
	}

	@Test
	public void geotaggedPhotoIsStoredAndAPointAtItsPosition() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// a photo taken at 47 22' 12" N, 9 E (in the map: about 1001875, 6002678)
		final byte[] photo = geotaggedJpeg(new long[] { 47, 22, 12 }, new long[] { 9, 0, 0 });
		final String answer = HostBehindChecks.upload(session, "serveraction=UPLOAD_GEOTAGGEDIMAGES", "walk.jpg", "image/jpeg", photo);
		assertTrue(answer, answer.contains("<CREATE_FEATURES success=\"true\">") && answer.contains("success=\"true\"/>"));
		// the photo's point on the upload layer (layer Photos of SampleEdit, 4), named by the stored and the original file
		final Matcher host = Pattern.compile("host=\"([^\"]+)\" id_mapservice=\"SampleEdit\"")
				.matcher(HostBehindChecks.request(session, "serveraction=GET_INIT"));
		assertTrue(host.find());
		final String photos = HostBehindChecks.get(host.group(1) + "/rest/services/SampleEdit/MapServer/4/query?where=1%3D1&outFields=*&f=json").body();
		final Matcher stored = Pattern.compile("\"FILENAME\":\"([-0-9a-f]+\\.jpg)\",\"ORIGINAL\":\"walk.jpg\"},\"geometry\":\\{\"x\":1001875\\.4\\d*,\"y\":6002677\\.9\\d*")
				.matcher(photos);
		assertTrue(photos, stored.find());
		// the photo itself in the tool's folder (save_path) under that name
		assertArrayEquals(photo, Files.readAllBytes(Paths.get(System.getProperty("weboffice.work"), "uploads", stored.group(1))));
	}

	@Test
	public void gpxTrackIsALayerOfTheMapWithItsExtent() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		final String view = "serveraction=GET_IMAGE|force_update=true|rotation=0|width_px=400|height_px=300|x=1002400|y=6001400|scale=5000";
		final BufferedImage before = mainMap(HostBehindChecks.request(session, view));
		// a walk from 9 E, 47.36 N over 9.01 E, 47.365 N to 9.02 E, 47.362 N
		final String gpx = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\">"
				+ "<trk><name>Walk</name><trkseg><trkpt lat=\"47.36\" lon=\"9.0\"/><trkpt lat=\"47.365\" lon=\"9.01\"/><trkpt lat=\"47.362\" lon=\"9.02\"/>"
				+ "</trkseg></trk></gpx>";
		final String answer = HostBehindChecks.upload(session, "serveraction=UPLOAD_GEODATA|upload_name=Walk", "walk.gpx", "application/x-gpx",
				gpx.getBytes(StandardCharsets.UTF_8));
		// the track and its points are layers of the upload service (dynamic layers of the upload's feature classes), each
		// with its query, and the answer's extent is theirs in the map's coordinates
		assertTrue(answer, answer.contains("query_name=\"(tracks)\"") && answer.contains("query_name=\"(track waypoints)\""));
		final Matcher extent = Pattern.compile("<COMPLETE_GEODATA xmax=\"([-.\\d]+)\" xmin=\"([-.\\d]+)\" ymax=\"([-.\\d]+)\" ymin=\"([-.\\d]+)\"")
				.matcher(answer);
		assertTrue(answer, extent.find());
		assertEquals(1001875.417, Double.parseDouble(extent.group(2)), 1e-3);
		assertEquals(1004101.807, Double.parseDouble(extent.group(1)), 1e-3);
		assertEquals(6001034.482, Double.parseDouble(extent.group(4)), 1e-3);
		assertEquals(6001856.201, Double.parseDouble(extent.group(3)), 1e-3);
		// and the map draws them: the track crosses the view
		final BufferedImage after = mainMap(HostBehindChecks.request(session, view));
		int changed = 0;
		for (int x = 0; x < before.getWidth(); x++) {
			for (int y = 0; y < before.getHeight(); y++) {
				changed += before.getRGB(x, y) == after.getRGB(x, y) ? 0 : 1;
			}
		}
		assertTrue("pixels of the track: " + changed, changed > 300);
	}

	@Test
	public void uploadWithoutProjectionTakesTheChosenOne() throws Exception {
		final String session = HostBehindChecks.openSession("SampleProject");
		HostBehindChecks.request(session, "serveraction=GET_IMAGE|force_update=false|rotation=0|width_px=400|height_px=300|x=1002000|y=6001500|scale=5000");
		// a text file of two sights at their longitude and latitude (with its schema.ini, zipped), which names no projection
		final ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("sights.txt"));
			out.write("NAME,LON,LAT\r\nMill,9.0,47.36\r\nBridge,9.01,47.365\r\n".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("schema.ini"));
			out.write("[sights.txt]\r\nFormat=CSVDelimited\r\nColNameHeader=True\r\n".getBytes(StandardCharsets.UTF_8));
		}
		final String incomplete = HostBehindChecks.upload(session, "serveraction=UPLOAD_GEODATA|upload_name=Sights", "sights.zip", "application/zip", zip.toByteArray());
		// the upload waits for its projection and offers the coordinate fields
		final Matcher id = Pattern.compile("<INCOMPLETE_GEODATA layerid=\"([^\"]+)\">").matcher(incomplete);
		assertTrue(incomplete, id.find() && incomplete.contains("<record jsxid=\"LON\"") && incomplete.contains("<record jsxid=\"LAT\""));
		// with the upload tool's projection WGS84 and the fields, the sights are a layer at their places in the map
		final String complete = HostBehindChecks.request(session, "serveraction=SET_PROJECTION_GEODATA|id_projection=WGS84|layerid=" + id.group(1)
				+ "|x_field=LON|y_field=LAT");
		final Matcher extent = Pattern.compile("<COMPLETE_GEODATA xmax=\"([-.\\d]+)\" xmin=\"([-.\\d]+)\" ymax=\"([-.\\d]+)\" ymin=\"([-.\\d]+)\">"
				+ "\\s*<QUERYLAYER_GEODATA query_id=\"\\d+\" query_name=\"Sights\"/>").matcher(complete);
		assertTrue(complete, extent.find());
		assertEquals(1001875.417, Double.parseDouble(extent.group(2)), 1e-3);
		assertEquals(1002988.612, Double.parseDouble(extent.group(1)), 1e-3);
		assertEquals(6001034.482, Double.parseDouble(extent.group(4)), 1e-3);
		assertEquals(6001856.201, Double.parseDouble(extent.group(3)), 1e-3);
	}

	/** The main map image of a GET_IMAGE answer. */
	private static BufferedImage mainMap(final String answer) throws Exception {
		final Matcher url = Pattern.compile("<IMAGE_INFO [^>]*layer=\"mainmap\"[^>]* url=\"([^\"]+)\"").matcher(answer);
		assertTrue(answer, url.find());
		return ImageIO.read(new ByteArrayInputStream(HostBehindChecks.getBytes(url.group(1)).body()));
	}

	/** A small image of the given format. */
	static byte[] image(final String format) throws Exception {
		final BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		image.setRGB(4, 4, 0xff0000);
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, format, bytes);
		return bytes.toByteArray();
	}

	/**
	 * A small JPEG whose EXIF (an APP1 segment after the start of the image) holds a GPS position: latitude north and
	 * longitude east, each in degrees, minutes and seconds.
	 */
	static byte[] geotaggedJpeg(final long[] latitude, final long[] longitude) throws Exception {
		final ByteBuffer tiff = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
		tiff.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(8);
		// IFD0: its GPS IFD at 26
		tiff.putShort((short) 1).putShort((short) 0x8825).putShort((short) 4).putInt(1).putInt(26).putInt(0);
		// GPS IFD: the references and the rationals (at 80 and 104)
		tiff.putShort((short) 4);
		tiff.putShort((short) 1).putShort((short) 2).putInt(2).put(new byte[] { 'N', 0, 0, 0 });
		tiff.putShort((short) 2).putShort((short) 5).putInt(3).putInt(80);
		tiff.putShort((short) 3).putShort((short) 2).putInt(2).put(new byte[] { 'E', 0, 0, 0 });
		tiff.putShort((short) 4).putShort((short) 5).putInt(3).putInt(104);
		tiff.putInt(0);
		for (final long value : latitude) {
			tiff.putInt((int) value).putInt(1);
		}
		for (final long value : longitude) {
			tiff.putInt((int) value).putInt(1);
		}
		final byte[] jpeg = image("jpg");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(jpeg, 0, 2);
		final int length = 2 + 6 + tiff.position();
		out.write(new byte[] { (byte) 0xFF, (byte) 0xE1, (byte) (length >> 8), (byte) length, 'E', 'x', 'i', 'f', 0, 0 });
		out.write(tiff.array(), 0, tiff.position());
		out.write(jpeg, 2, jpeg.length - 2);
		return out.toByteArray();
	}
}
