package com.tormerel.functions.impl.tracking.file;

import com.tormerel.functions.impl.tracking.TrackingColumn;

import java.util.stream.Collectors;

/**
 * Builds the header of the tracking files from the names of the tracking columns.
 * 
 */
class TrackingHeader {

	/** no access */
	private TrackingHeader() {
		// Empty
	}

	/**
	 * Returns the text to be written as a header row for the tracking file.
	 * 
	 */
	public static String buildHeader() {
		// Uses the column declaration order and native names, so WEB_SESSION is written as
		// "SESSION ID". The columns of each row must follow the same order.
		return TrackingDirectory.getInstance().getSource().getColumns().stream()
				.map(TrackingColumn::getNativeName)
				.collect(Collectors.joining(TrackingFile.getSeparator()))
				.concat(System.lineSeparator());
	}
}
