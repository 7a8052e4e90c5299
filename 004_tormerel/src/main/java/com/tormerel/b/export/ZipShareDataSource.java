package com.tormerel.b.export;

import com.tormerel.comm.beans.ssc.Type_Data_Ref_Zipshare;
import com.tormerel.handler.ISoeContext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * {@link OutputDataSource} which is delivered to server's output directory by
 * an zip archive.
 */
public final class ZipShareDataSource extends ZipBasedDataSource {

	/**
	 * Creates a file data reference based on given type wrapper.
	 * 
	 * @param dataRef data reference to bind
	 */
	public ZipShareDataSource(Type_Data_Ref_Zipshare dataRef, ISoeContext soeContext) {
		super(dataRef, soeContext);
	}

	@Override
	protected final byte[] readBytes() {
		try {
			// The archive is read from the given path and then copied into the output directory by
			// the superclass.
			return Files.readAllBytes(Paths.get(((Type_Data_Ref_Zipshare) getDataRef()).getData()));
		} catch (IOException e) {
			// The IOException passes through unwrapped even though readBytes declares nothing. The
			// superclass constructor catches it as a Throwable.
			throw rethrow(e);
		}
	}

	@Override
	public final String toString() {
		return String.format("%s (path: %s)", getClass().getSimpleName(),
				((Type_Data_Ref_Zipshare) getDataRef()).getData());
	}

	/*
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original checked exception is thrown as-is.
		throw (T) thrown;
	}
}
