package com.tormerel.functions.impl.tracking;

/** This describes the origin of the data source (where the data comes from). */
public enum SourceType {
	/**
	 * Rows read from the tracking CSV files.
	 */
	FILE,
	/**
	 * Rows held in memory by the tracked function.
	 */
	MEMORY;
}
