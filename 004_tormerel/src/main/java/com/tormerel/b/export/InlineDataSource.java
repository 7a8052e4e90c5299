package com.tormerel.b.export;

import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;

import java.util.Collections;
import java.util.List;

/**
 * {@link DataSource} which is delivered with the request.
 */
public final class InlineDataSource extends DataSource {

	/**
	 * Creates a file data reference based on given type wrapper.
	 * 
	 * @param dataRef data reference to bind
	 */
	public InlineDataSource(Type_Data_Ref_File64 dataRef) {
		super(dataRef);
	}

	@Override
	public final List getEntries() {
		// An empty payload yields no entry instead of an empty workspace.
		if (((Type_Data_Ref_File64) getDataRef()).getData().length > 0) {
			return Collections.singletonList(new RasterUploadWorkspaces(((Type_Data_Ref_File64) getDataRef()).getData()));
		}
		return Collections.emptyList();
	}

	@Override
	public final String toString() {
		return String.format("%s (size: %s bytes)", getClass().getSimpleName(),
				((Type_Data_Ref_File64) getDataRef()).getData().length);
	}
}
