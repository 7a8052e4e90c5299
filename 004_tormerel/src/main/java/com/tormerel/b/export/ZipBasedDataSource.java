package com.tormerel.b.export;

import com.esri.arcgis.carto.IMapServerInit;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Abstract class for all {@link OutputDataSource}s based on zip files.
 */
public abstract class ZipBasedDataSource extends OutputDataSource {
	
	/**
	 * This lists extracted files only. The archive copy and directory entries are left out.
	 */
	private final List entries = new ArrayList();

	private final String directory;

	/**
	 * Creates a data source based on a zip file and takes over all files within zip
	 * into {@link #getEntries()}.
	 * 
	 * @param dataRef    data reference to bind
	 * @param soeContext context providing the server object and creating exceptions
	 */
	public ZipBasedDataSource(Type_Data_Ref dataRef, ISoeContext soeContext) {
		super(dataRef);
		try {
			IMapServerInit mapServerInit = (IMapServerInit) soeContext.getServerObject();
			String physicalOutputDirectory = mapServerInit.getPhysicalOutputDirectory();
			File parentDirectory = resolveInside(physicalOutputDirectory, dataRef.getData_Id());
			// The return value is ignored, so an existing directory is reused and its files may be
			// overwritten.
			parentDirectory.mkdir();
			directory = parentDirectory.getAbsolutePath();
			String zipFileName = String.format("syn_%s.%s", dataRef.getData_Id(), "zip");
			File zipFile = new File(parentDirectory, zipFileName);
			FileOutputStream fos = new FileOutputStream(zipFile);
			// readBytes runs inside this superclass constructor, before subclass fields are set.
			// Implementations must rely only on getDataRef, which is already bound.
			fos.write(readBytes());
			fos.close();
			ZipFile zip = new ZipFile(zipFile);
			Enumeration entries = zip.entries();
			byte[] buffer = new byte[1024];
			// The trailing separator keeps entries such as "../x" or a sibling "dir2" from passing
			// the prefix check.
			String parentPath = parentDirectory.getCanonicalPath() + File.separator;
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				File file = new File(parentDirectory, entry.getName());
				// skip entries that would be written outside of the target directory
				if (!file.getCanonicalPath().startsWith(parentPath)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				InputStream inputStream = zip.getInputStream(entry);
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				// A stream returns -1 at its end, which stops the loop.
				for (int n; (n = inputStream.read(buffer)) > 0;) {
					fileOutputStream.write(buffer, 0, n);
				}
				fileOutputStream.close();
				inputStream.close();
				this.entries.add(new UploadUtil(file));
			}
			zip.close();
		} catch (Throwable t) {
			throw soeContext.getUncheckedException(t, ELogCode.ERROR_DATA, "failed to unzip");
		}
	}
	
	/*
	 * Resolves a name below the given directory and rejects names leading outside of it.
	 */
	private static File resolveInside(String baseDirectory, String name) throws IOException {
		File file = new File(baseDirectory, name);
		String basePath = new File(baseDirectory, ".").getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("data id does not denote a directory within the output directory: " + name);
		}
		return file;
	}

	/*
	 * Method to read the bytes of the zip file.
	 */
	protected abstract byte[] readBytes();

	@Override
	public final String getDirectory() {
		return this.directory;
	}

	@Override
	public final List getEntries() {
		return this.entries;
	}
	
}
