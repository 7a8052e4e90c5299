package com.tormerel.b.export;

import com.tormerel.comm.beans.ssc.Type_Data_Ref;

import java.util.List;

/**
 * Source that describes a data location.
 */
public abstract class DataSource {
	
	/**
	 * This is set once in the constructor. Subclasses cast it back to the concrete reference type
	 * that their own constructor accepted.
	 */
	private final Type_Data_Ref dataRef;

	/**
	 * List the content of this data source.
	 * 
	 * @return list of the entries of this data source
	 */
	public abstract List getEntries();

	/**
	 * Creates a data reference for this data source.
	 * 
	 * @param dataRef data reference to bind
	 */
	public DataSource(Type_Data_Ref dataRef) {
		this.dataRef = dataRef;
	}

	/**
	 * Get the {@link Type_Data_Ref} on which this data source is based on.
	 * 
	 * @return reference type of this data source
	 */
	protected Type_Data_Ref getDataRef() {
		return this.dataRef;
	}
}
