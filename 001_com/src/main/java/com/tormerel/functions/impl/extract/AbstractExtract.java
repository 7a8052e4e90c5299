/*
 * Holds the settings shared by vector and raster extract jobs, which are read from one client
 * request. The constructor turns the request and the selected records into an ExtractContext
 * scope, and it keeps the output format, the markup and the extract name. Subclasses call
 * getCrsEpsgPair and the scope when they build their extract beans. This job passes no plot
 * content and uses ExportFormat.EXTRACT as its export format.
 */
package com.tormerel.functions.impl.extract;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTask;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.extract.scope.ScopeFactory;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public abstract class AbstractExtract<T, R> extends OutputJob<GET_EXTRACT_Client, R, ExtractTask, AbstractExtractProfile, T> {

	/**
	 * Holds the enum constant name of the requested output, not its value string, so subclasses
	 * look it up with valueOf on their own file type enum.
	 */
	final String outputFormat;
	/**
	 * Null when the request sends no name or an empty one, so callers only need to test for null.
	 */
	final String extractName;

	private final ExtractContext extractGeometry;
	private final MARKUP_Client markup;

	public AbstractExtract(GET_EXTRACT_Client request, AbstractExtractProfile extractProfile, SelectionContainer<RecordSetView<AbstractQueryResult>> rsvResult) {
		super(request, extractProfile, null, null, null, null, ExportFormat.EXTRACT);
		// The scope is built once from the request and the selection, and getCrsEpsgPair and the
		// subclasses' builders read it later.
		extractGeometry = ScopeFactory.create(request, rsvResult);
		outputFormat = request.getExtractoutput().name();
		markup = request.getMARKUP();
		extractName = StringUtils.isEmpty(request.getExtract_Name()) ? null : request.getExtract_Name();
	}

	public ExtractContext getExtractGeometry() {
		return extractGeometry;
	}

	// Input and output EPSG codes of the extract
	Pair<String, String> getCrsEpsgPair(){
		// With a transform, its direction is chosen relative to the map's primary spatial
		// reference, with FORWARD as the fallback. The reference for that direction is the input
		// and the opposite reference is the output. Without a transform, both codes are the
		// primary reference's cache key and so are equal.
		if (extractGeometry.getCrs().isPresent()) {
			TransformProjection transformProjection = extractGeometry.getCrs().get();
			CoordinateTransform.Direction direction = transformProjection.getDirection(MapServiceContext.getCurrent().getPrimarySpatialReference(), CoordinateTransform.Direction.FORWARD);
			ISpatialReference inputSpatialReference = transformProjection.getReference(direction);
			ISpatialReference outputSpatialReference = transformProjection.getOppositeReference(direction);
			return Pair.of(String.valueOf(SpatialReferences.cacheKey(inputSpatialReference)), String.valueOf(SpatialReferences.cacheKey(outputSpatialReference)));
		}
		else {
			String spatialReference = String.valueOf(SpatialReferences.cacheKey(MapServiceContext.getCurrent().getPrimarySpatialReference()));
			return Pair.of(spatialReference, spatialReference);
		}
	}

	@Override
	public PlotContent getPosition() {
		// Extracts have no plot position, so this always returns null.
		return null;
	}

	public MARKUP_Client getMarkup() {
		return markup;
	}

	public String getExtractName() {
		return extractName;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.appendSuper(super.toString());
		sb.append("extractGeometry", extractGeometry);
		return sb.toString();
	}
}
