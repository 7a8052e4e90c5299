/*
 * Wraps one extract profile bean as a named output, keeping the container's area limit and the
 * file formats the profile advertises. Formats are read once in the constructor, and the getter
 * hands out copies.
 */
package com.tormerel.functions.geoserver.agsrest.map.export.extract;

import com.tormerel.comm.beans.extract.EXTRACT_PROFILE;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.map.export.OutputBase;
import com.tormerel.functions.geoserver.output.extract.ExtractProfileSpec;
import com.tormerel.functions.geoserver.extract.ExtractSource;

import java.util.ArrayList;
import java.util.List;

public class ExtractProfileOutput extends OutputBase<ExtractSource> implements ExtractProfileSpec {

    /**
     * Passed to OutputBase in the slot where PrintTemplate passes a layout pixel size; extract
     * profiles carry none.
     */
    private static final ICoordinate<Integer> DEFAULT_POSITION = Coordinate.xy(-1, -1);

    private final long maxArea;
    private final List<String> formats = new ArrayList<>();

    public ExtractProfileOutput( EXTRACT_PROFILE extractProfile, long maxArea ) {
	super(extractProfile.getExtract_Profile(), DEFAULT_POSITION);

	// The formats list is initialised at its declaration, so it is ready before this runs even
	// though maxArea is assigned afterwards.
	loadFormats(extractProfile);

	this.maxArea = maxArea;
    }

    private void loadFormats( EXTRACT_PROFILE extractProfile ) {
	// Entries with a null file format are dropped; duplicates and order are kept as given.
	extractProfile.getAVAILABLE_FORMATS().stream().filter(fmt -> fmt.getFileformat() != null)
		.forEach(fmt -> formats.add(fmt.getFileformat().value()));
    }

    @Override
    public long getMaxArea() {
	return maxArea;
    }

    @Override
    public List<? extends ExtractSource> getElements() {
	throw UncheckedException.ni();
    }

    @Override
    public List<String> getFormats() {
	// Returns a new list on each call, so callers can modify the result without touching this
	// profile's formats.
	return new ArrayList<>(formats);
    }

}
