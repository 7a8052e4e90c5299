package com.tormerel.b.export;

import com.tormerel.comm.beans.ssc.Type_Data_Ref;

/**
 * Representation of a data source which has been unpacked on the server's
 * output directory.
 */
public abstract class OutputDataSource extends DataSource {

	/**
	 * Creates a file data reference based on given type wrapper.
	 * 
	 * @param dataRef data reference to bind
	 */
	public OutputDataSource(Type_Data_Ref dataRef) {
		// Both subclasses place their files in a directory named by the data id below the server's
		// physical output directory.
		super(dataRef);
	}

	/**
	 * Absolute path of the data directory under the output directory.
	 * 
	 * @return absolute path of the data directory
	 */
	public abstract String getDirectory();
}
