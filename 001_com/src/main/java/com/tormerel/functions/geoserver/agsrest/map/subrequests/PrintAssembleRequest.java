/*
 * Asks for assembly of the print layout with one subrequest holding a single assembly item named
 * "print" in the given spatial reference. The item uses a layout file under the plot layout path
 * property. handleSubresponses keeps the returned map reference and throws when the response is
 * missing, carries an error or has no reference, so getMapReference stays null until a successful
 * run.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.handler.ESoeProperty;

import java.util.List;

/**
 * Assemble request for final print output creation
 * 
 */
public class PrintAssembleRequest extends SscOperation {

	// ******************************************************
	// Variables
	private final ISpatialReference spatialReference;
	private MapReferenceResult mapReference;

	// ******************************************************
	// Construction
	public PrintAssembleRequest(TokenServiceConnection service, ISpatialReference spatialReference) {
		super(service);
		this.spatialReference = spatialReference;
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Spatial_Reference sr = EsriGeometryAdapter.toSpatialReference(this.spatialReference);
		Type_Subrequest_Map_Assemble assembleRequest = new Type_Subrequest_Map_Assemble();
		// Unlike the map assembly request, the template path is fixed here and not taken from an
		// output job.
		assembleRequest.setMxd(getPlotMxdPath());
		Type_Map_Assemble assembleItem = new Type_Map_Assemble();
		assembleItem.setMap_Sr(sr);
		// Only the map label and spatial reference are set; no fragments, extent, scale or
		// labelling engine go into the item.
		assembleItem.setMap("print");
		assembleRequest.getMap_Assembles().add(assembleItem);
		return new Type_Subrequest_Ssc[] { assembleRequest };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		Type_Subresponse_Map_Assemble assembleResponse = findSubresponse(Type_Subresponse_Map_Assemble.class,
				subresponses);
		if (assembleResponse == null) {
			throw ThrowableUtil.create("no map assembly response available", null);
		}
		if (assembleResponse.getError() == null) {
			// A response without error must still carry a map reference, or it fails below.
			if (assembleResponse.getMap_Reference() != null) {
				Type_Map_Reference mapReferenceResponse = assembleResponse.getMap_Reference();
				this.mapReference = new MapReferenceResult(mapReferenceResponse);
				return;
			}
			throw ThrowableUtil.create("no map reference contained in subresponse", null);
		}
		AgsRestException ex = super.toRestException(assembleResponse.getError());
		// The server error is kept as the cause of the thrown exception.
		throw ThrowableUtil.create("failed to process map assembly", ex);
	}

	// ******************************************************
	// Accessors
	public MapReferenceResult getMapReference() {
		return this.mapReference;
	}

	// ******************************************************
	// Access to AGS REST
	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.AssembleContent;
	}

	// ******************************************************
	// Misc
	private static String getPlotMxdPath() {
		// The result is the property's enum name in square brackets, a backslash, then the fixed
		// file name. The bracketed name is not resolved here.
		return "[" + ESoeProperty.PLOTLAYOUTPATH.name() + "]\\" + "SynPlotService.mxd";
	}
}
