package com.tormerel.b.export;

import com.tormerel.comm.beans.ssc.Type_Data_Ref_Zip64;
import com.tormerel.handler.ISoeContext;

/**
 * {@link OutputDataSource} which defined by an zip archive which is delivered
 * with the request.
 */
public final class ZipDataSource extends ZipBasedDataSource {

	/**
	 * Creates a file data reference based on given type wrapper.
	 * 
	 * @param dataRef data reference to bind
	 */
	public ZipDataSource(Type_Data_Ref_Zip64 dataRef, ISoeContext soeContext) {
		super(dataRef, soeContext);
	}

	@Override
	protected final byte[] readBytes() {
		// This is the request payload as delivered. toString reports its length.
		return ((Type_Data_Ref_Zip64) getDataRef()).getData();
	}

	@Override
	public final String toString() {
		return String.format("%s (size: %s bytes)", getClass().getSimpleName(),
				((Type_Data_Ref_Zip64) getDataRef()).getData().length);
	}
}
