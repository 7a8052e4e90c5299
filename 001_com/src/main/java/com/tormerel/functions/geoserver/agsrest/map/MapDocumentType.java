/*
 * Lists map document formats, each flagged as file based or not; only MXD is file based.
 */
package com.tormerel.functions.geoserver.agsrest.map;

/**
 * Map document format.
 * 
 */
public enum MapDocumentType
{
	UNKNOWN(false),
	/** file-based format */
	MXD(true),
	CIM(false);

	private final boolean fileBased;


	MapDocumentType(boolean fileBased)
	{
		this.fileBased = fileBased;
	}


	public boolean isFileBased()
	{
		return fileBased;
	}
}
