/*
 * Sends one markup subrequest that renders a given markup fragment for a map extent in an image
 * format, optionally with a geotransformation, and records the link to the result and any error.
 * Map and export options are converted once in the constructor; buildSubrequests copies them into
 * the subrequest, and handleSubresponses reads back href and error. Errors are not thrown here, so
 * callers must check getMarkupError themselves.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Map_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Markup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Markup;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.region.MapExtent;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Request for exclusive markup of a map
 * 
 */
public class MarkupRequest extends SscOperation {

	// ******************************************************
	// Variables
	private final Type_Map_Fragment_Markup markupFragment;
	private final Type_Map_Options_Syn mapOptions;
	private final Type_Export_Options_Syn exportOptions;
	private final Type_Geotransformation_Syn transformation;
	private String markupHref;
	private Type_Error error;

	// ******************************************************
	// Construction
	public MarkupRequest(TokenServiceConnection comm, Type_Map_Fragment_Markup markupFragment, MapExtent mapExtent,
			Pair<CoordinateTransform, CoordinateTransform.Direction> tranformation, EImageFormat format) {
		super(comm);
		this.markupFragment = markupFragment;
		this.mapOptions = EsriGeometryAdapter.toMapOptionsSyn(mapExtent);
		this.exportOptions = EsriGeometryAdapter.toExportOptions(mapExtent, format);
		// Only the transform on the left of the pair is converted; with a null pair no
		// transformation is sent.
		if (tranformation != null) {
			this.transformation = EsriGeometryAdapter.toGeotransformationSyn(tranformation.getLeft());
		} else {
			this.transformation = null;
		}
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Subrequest_Markup markupRequest = new Type_Subrequest_Markup();
		markupRequest.setMap_Fragment_Markup(this.markupFragment);
		markupRequest.setMapOptions(this.mapOptions);
		markupRequest.setExportOptions(this.exportOptions);
		if (this.transformation != null) {
			markupRequest.getTransformations().add(this.transformation);
		}
		return new Type_Subrequest_Ssc[] { markupRequest };
	}
	
	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		// Every markup subresponse is visited in order. The error is overwritten each time, even
		// with null, while the href is only replaced when non-null. For a first response with href
		// "a" and a second with no href but an error, the result is href "a" with that error.
		for (int i = 0; i < subresponses.size(); i++) {
			if (subresponses.get(i) instanceof Type_Subresponse_Markup) {
				this.error = subresponses.get(i).getError();
				Type_Subresponse_Markup markupResponse = ((Type_Subresponse_Markup) subresponses.get(i));
				if (markupResponse.getHref() != null) {
					this.markupHref = markupResponse.getHref();
				}
			}
		}
	}
	
	// ******************************************************
	// Accessors
	public Type_Error getMarkupError() {
		// Null when no markup response came back or the last one had no error.
		return this.error;
	}
	
	public String getMarkupHref() {
		// Null until a markup response with an href has been handled.
		return this.markupHref;
	}
	
	// ******************************************************
	// Access to AGS REST
	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.Markup;
	}
}
