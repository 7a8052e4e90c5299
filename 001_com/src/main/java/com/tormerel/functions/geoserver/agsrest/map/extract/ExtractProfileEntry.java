/*
 * Describes one extract profile by its name, its available file-format values and a maximum area
 * that it shares with the other profiles of its collection.
 */
package com.tormerel.functions.geoserver.agsrest.map.extract;

import com.tormerel.comm.beans.extract.AVAILABLE_FORMAT;
import com.tormerel.comm.beans.extract.EXTRACT_PROFILE;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapItem;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTask;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extract profile of a REST service with its available file formats and
 * maximum area.
 */
public class ExtractProfileEntry extends AbstractMapItem<ExtractTask> implements ExtractTaskInfo {

	/**
	 * Profiles have no pixel size, so this -1,-1 coordinate is passed to the base item in its
	 * place.
	 */
	private static final ICoordinate<Integer> NO_SIZE = Coordinate.xy(-1, -1);

	private final long maxArea;

	private final List<String> formats = new ArrayList<String>();

	public ExtractProfileEntry(final EXTRACT_PROFILE profile, final long maxarea) {
		super(profile.getExtract_Profile(), ExtractProfileEntry.NO_SIZE);
		for (final AVAILABLE_FORMAT format : profile.getAVAILABLE_FORMATS()) {
			// Each format is stored as its enum value string, in the profile's order, and
			// duplicates are kept.
			this.formats.add(format.getFileformat().value());
		}
		this.maxArea = maxarea;
	}

	/**
	 * Returns the maximum area given to the constructor.
	 */
	@Override
	public long getCrs() {
		return this.maxArea;
	}

	/**
	 * An entry has no child tasks, and every call throws.
	 */
	@Override
	public List<? extends ExtractTask> getItems() {
		throw UncheckedException.thisShouldNeverHappen();
	}

	@Override
	public List<String> getNames() {
		return this.formats;
	}
}
