package com.tormerel.b.export;

import com.tormerel.comm.beans.ssc.Type_Data_Ref_Fileshare;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.util.SoeSonarSootherUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * {@link DataSource} which can be accessed via file system.
 */
public final class FileshareDataSource extends DataSource {

	/**
	 * Creates a file data reference based on given type wrapper.
	 * 
	 * @param dataRef data reference to bind
	 */
	public FileshareDataSource(Type_Data_Ref_Fileshare dataRef) {
		super(dataRef);
	}

	@Override
	public final List getEntries() {
		// A read failure is swallowed and yields an empty list. Otherwise there is exactly one
		// entry.
		Path path = waitForPath(((Type_Data_Ref_Fileshare) getDataRef()).getData());
		if (path != null) {
			try {
				return Collections.singletonList(
						new RasterUploadWorkspaces(Files.readAllBytes(Paths.get(((Type_Data_Ref_Fileshare) getDataRef()).getData()))));
			} catch (Exception e) {
				SoeSonarSootherUtil.forgetException(e);
			}
		}
		return Collections.emptyList();
	}

	/*
	 * Returns the path once it exists; UNC paths are polled for up to 500 ms.
	 */
	private static Path waitForPath(String location) {
		try {
			Path path = Paths.get(location);
			// Paths starting with "\\" get a 500 ms deadline, which means about ten checks at 50
			// ms intervals. Other paths get a deadline of now, so they are checked once, or twice
			// within the same millisecond.
			long millis = path.toString().startsWith("\\\\")
					? System.currentTimeMillis() + 500L
					: System.currentTimeMillis();
			boolean running = true;
			while (running) {
				if (path.toFile().exists()) {
					return path;
				}
				running = System.currentTimeMillis() <= millis;
				if (running) {
					Thread.sleep(50L);
				}
			}
			return null;
		} catch (Exception e) {
			// An invalid path or an interrupted sleep is reported as not found.
			SoeSonarSootherUtil.forgetException(e);
			return null;
		}
	}

	@Override
	public final String toString() {
		return String.format("%s (path: %s)", getClass().getSimpleName(),
				((Type_Data_Ref_Fileshare) getDataRef()).getData());
	}
}
