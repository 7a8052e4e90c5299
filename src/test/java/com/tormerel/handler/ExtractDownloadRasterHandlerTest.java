package com.tormerel.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.comm.beans.extract.Export_Output_Rasterfiletype_List;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Extract_Export_Download_Raster;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Extract_Export_Download_Raster;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of the raster download: the handler writes the fragment's bytes under the export path and
 * answers a link under the export URL.
 */
public class ExtractDownloadRasterHandlerTest {

	/**
	 * Each test gets its own fresh directory, deleted afterwards, so files written by one test
	 * cannot satisfy the other's checks.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/** The context that the gateway hands to the extension's handlers, with the export properties of the SOE. */
	private static final class Context implements ISoeContext {
		private final String exportPath;

		Context(final String exportPath) {
			this.exportPath = exportPath;
		}

		@Override
		public ILog getLog() {
			return ARootLog.getInstance();
		}

		@Override
		public String getID() {
			return "test";
		}

		@Override
		public RuntimeException getUncheckedException(final Throwable err_root, final ILogCode logCode, final String formattedErrorMessage, final Object... logArgs) {
			return ContextRuntimeException.create(err_root, logCode, formattedErrorMessage, logArgs);
		}

		@Override
		public Object getServerObject() {
			return null;
		}

		@Override
		public <I> I createObject(final Class<I> interfaceClass, final Class<? extends I> implClazz) {
			throw new IllegalStateException("no ArcObjects here");
		}

		@Override
		public <I> IObjectReference<I> getObjectReference(final I arcObject) {
			return null;
		}

		@Override
		public String getSoePropertyValue(final ESoeProperty property) {
			// Only the two export properties are answered. Every other property reads as null, so
			// a handler that needs one finds it unset.
			switch (property) {
			case EXTRACTEXPORTPATH:
				return exportPath;
			case EXTRACTEXPORTURL:
				return "http://localhost/extract/exports";
			default:
				return null;
			}
		}

		@Override
		public void releaseImmediately(final Object arcObject) {
		}

		@Override
		public void releaseLater(final Object arcObject) {
		}

		@Override
		public String getVersion() {
			return "";
		}
	}

	/**
	 * Builds a GeoTIFF-zip download request with the given raster name and data; the export
	 * directory becomes the context's export path.
	 */
	private ExtractDownloadRasterHandler handler(final String rasterName, final byte[] data, final Path exportDir) {
		final Type_Export_Options_Syn options = new Type_Export_Options_Syn();
		options.setExtractFormat(Export_Output_Rasterfiletype_List.GEOTIFF___ZIP);
		options.setRasterName(rasterName);
		final Type_Data_Ref_File64 dataRef = new Type_Data_Ref_File64();
		dataRef.setData(data);
		final Type_Map_Fragment_Raster fragment = new Type_Map_Fragment_Raster();
		fragment.setData_Ref(dataRef);
		final Type_Subrequest_Extract_Export_Download_Raster request = new Type_Subrequest_Extract_Export_Download_Raster();
		request.setExportOptions(options);
		request.setMap_Fragment_Raster(fragment);
		return new ExtractDownloadRasterHandler(request, new Context(exportDir.toString()));
	}

	@Test
	public void theRasterIsWrittenToTheExportDirectoryAndLinkedUnderTheExportUrl() throws Exception {
		final Path exportDir = folder.newFolder("exports").toPath();
		final byte[] data = "GeoTIFF bytes".getBytes(StandardCharsets.UTF_8);
		final ExtractDownloadRasterHandler handler = handler("extract_7.zip", data, exportDir);
		handler.execute();
		assertArrayEquals(data, Files.readAllBytes(exportDir.resolve("extract_7.zip")));
		assertEquals("http://localhost/extract/exports/extract_7.zip",
				((Type_Subresponse_Extract_Export_Download_Raster) handler.getResponse()).getHref());
	}

	@Test
	public void aNameLeavingTheExportDirectoryOrAnEmptyRasterWritesNothing() throws Exception {
		final Path exportDir = folder.newFolder("exports").toPath();
		final ExtractDownloadRasterHandler escaping = handler("../escaped.zip", new byte[] { 1 }, exportDir);
		try {
			escaping.execute();
			fail("expected the raster name to be refused");
		} catch (RuntimeException e) {
			// "../escaped.zip" resolved against the export directory lands beside it, so the check
			// looks at the sibling, not inside the folder. The href must stay null after the
			// refusal.
			assertFalse(Files.exists(exportDir.resolveSibling("escaped.zip")));
			assertNull(((Type_Subresponse_Extract_Export_Download_Raster) escaping.getResponse()).getHref());
		}

		// An empty byte array is not an error: execute returns normally, yet no file is written
		// and no href is given.
		final ExtractDownloadRasterHandler empty = handler("empty.zip", new byte[0], exportDir);
		empty.execute();
		assertNull(((Type_Subresponse_Extract_Export_Download_Raster) empty.getResponse()).getHref());
		assertTrue(Files.notExists(exportDir.resolve("empty.zip")));
	}
}
