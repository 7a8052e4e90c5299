/*
 * Data source for an existing directory below the server's physical output directory, named by the
 * data reference's id. The constructor checks that the id stays inside the output directory, then
 * gathers every regular file below it recursively as UploadUtil entries. getEntries returns that
 * list, captured at construction time. Any failure is turned into the context's unchecked
 * exception with ERROR_DATA.
 */
package com.tormerel.b.export;

import com.esri.arcgis.carto.IMapServerInit;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Default;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataSource} which refers to a directory.
 */
public final class DirectoryDataSource extends OutputDataSource {

	private final List entries = new ArrayList();

	private final String outputDirectory;

	private final String absolutePath;

	public DirectoryDataSource(Type_Data_Ref_Default dataRef, ISoeContext soeContext) {
		super(dataRef);
		try {
			IMapServerInit mapServerInit = (IMapServerInit) soeContext.getServerObject();
			this.outputDirectory = mapServerInit.getPhysicalOutputDirectory();
			// The containment check runs before listing, so an id like "../x" fails before any
			// file is read.
			File path = resolveInside(this.outputDirectory, dataRef.getData_Id());
			this.entries.addAll(listEntries(path));
			this.absolutePath = path.getAbsolutePath();
		} catch (Exception e) {
			throw soeContext.getUncheckedException(e, ELogCode.ERROR_DATA, "failed to read directory contente (%s)",
					dataRef.getData_Id());
		}
	}

	@Override
	public final String getDirectory() {
		return this.absolutePath;
	}

	/*
	 * Resolves a name below the given directory and rejects names leading outside of it.
	 */
	private static File resolveInside(String baseDirectory, String name) throws IOException {
		File file = new File(baseDirectory, name);
		String basePath = new File(baseDirectory, ".").getCanonicalPath();
		// The trailing separator stops a sibling like "/out2" from matching the base "/out". An id
		// that resolves to the output directory itself is also rejected.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("data id does not denote a directory within the output directory: " + name);
		}
		return file;
	}

	private static List listEntries(File root) {
		List getEntries = new ArrayList();
		File[] files = root.listFiles();
		// listFiles gives null when root is not a readable directory, and the resulting exception
		// reaches the constructor's catch.
		int j = files.length;
		for (int i = 0; i < j; i++) {
			File file;
			if ((file = files[i]).isDirectory()) {
				getEntries.addAll(listEntries(file));
			} else {
				getEntries.add(new UploadUtil(file));
			}
		}
		return getEntries;
	}

	@Override
	public final List getEntries() {
		return this.entries;
	}

	@Override
	public final String toString() {
		// A backslash joins directory and id, whatever the platform separator is.
		return String.format("%s (path: %s\\%s)", new Object[] { getClass().getSimpleName(),
				this.outputDirectory, ((Type_Data_Ref_Default) getDataRef()).getData_Id() });
	}
}
