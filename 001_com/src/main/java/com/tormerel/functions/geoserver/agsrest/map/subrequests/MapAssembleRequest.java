/*
 * Builds one map assembly subrequest that combines the serialized fragments of every output map of
 * a job into a document based on the job's template path, and reads back a reference to the
 * assembled result. buildSubrequests turns each plot content into an assembly item with spatial
 * reference, map label, reference scale, labelling engine, optional extent, fragments and
 * geotransformations. handleSubresponses stores the returned map reference or throws.
 * createConnectionConfig derives the JSON connection timeout from a server action value.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.PlotContent;

import java.util.List;

/**
 * Assemble request for final map creation
 * 
 */
public class MapAssembleRequest extends SscOperation {
	
	// ******************************************************
	// Variables
	private final OutputJob<?, ?, ?, ?, ?> mapSource;
	private MapReferenceResult mapReference;

	// ******************************************************
	// Construction
	public MapAssembleRequest(MapServiceRest service, OutputJob<?, ?, ?, ?, ?> mapSource) {
		super(service);
		this.mapSource = mapSource;
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Subrequest_Map_Assemble assembleRequest = new Type_Subrequest_Map_Assemble();
		assembleRequest.setMxd(this.mapSource.getMxdPath());
		// There is one assembly item per plot content, in the job's order; an empty content list
		// yields a request with no items.
		for (PlotContent map : this.mapSource.getOutputContents()) {
			ISpatialReference mapSR = map.getSpatialReference();
			List<LabelledFragment<?>> mapContents = map.getContents();
			Type_Map_Assemble assembleItem = new Type_Map_Assemble();
			assembleItem.setMap_Sr(EsriGeometryAdapter.toSpatialReference(mapSR));
			assembleItem.setMap(map.getOutputTargetMap().getLabel());
			assembleItem.setReference_Scale(map.getReferenceScale());
			assembleItem.setLabelling_Engine(map.getLabellingEngine());
			// The extent is optional; with no full extent the item leaves it unset.
			if (map.getFullExtent() != null) {
				assembleItem.setMap_Extent(EsriGeometryAdapter.toEsriEnvelope(map.getFullExtent()));
			}
			// Fragments keep the order of the labelled contents list.
			for (LabelledFragment<?> mapContent : mapContents) {
				assembleItem.getMap_Fragments().add(mapContent.getFragment());
			}
			// The unresolved geotransformations come from the current MapServiceContext, not from
			// the plot content, so the same list is added to every item.
			for (CoordinateTransform t : MapServiceContext.getCurrent().getSpatialReferenceHelper()
					.getUnresolvedGeotransformations()) {
				Type_Geotransformation_Syn syn = EsriGeometryAdapter.toGeotransformationSyn(t);
				assembleItem.getTransformations().add(syn);
			}
			assembleRequest.getMap_Assembles().add(assembleItem);
		}
		return new Type_Subrequest_Ssc[] { assembleRequest };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		Type_Subresponse_Map_Assemble assembleResponse = findSubresponse(Type_Subresponse_Map_Assemble.class,
				subresponses);
		if (assembleResponse == null) {
			// Unlike the layer info request, a missing response is fatal here.
			throw ThrowableUtil.create("no map assembly response available", null);
		}
		if (assembleResponse.getError() == null) {
			// A successful response must also carry a map reference; without one it is treated as
			// a failure.
			if (assembleResponse.getMap_Reference() != null) {
				Type_Map_Reference mapReferenceResponse = assembleResponse.getMap_Reference();
				this.mapReference = new MapReferenceResult(mapReferenceResponse);
				return;
			}
			throw ThrowableUtil.create("no map reference contained in subresponse", null);
		}
		AgsRestException ex = super.toRestException(assembleResponse.getError());
		// The server error becomes the cause beneath a checklist of setup requirements; %n inserts
		// the platform line separator after each item.
		StringBuilder b = new StringBuilder(
				String.format("failed to process map assembly, please check the following requirements before further analysis:%n"));
		b.append(String.format("-does your template directory contain a corresponding MXD file (SynPlotService.mxd resp. SynePaperService.mxd)?%n"));
		b.append(String.format("-are your SynOutputService's layerIDs in correct order (no missing layerIDs, no layerIDs in descending order)?%n"));
		b.append(String.format("-does the ArcGIS Server user have appropriate rights to the SynOutputService's markup workspaces (including file write access for fgdb)?%n"));
		b.append(String.format("-please also refer to the WebOffice Documentation for recently updated limitations/problems!%n"));
		throw ThrowableUtil.create(b.toString(), ex);
	}

	@Override
	protected ConnectionConfig createConnectionConfig() {
		// The action's value is treated as minutes and converted to milliseconds: a value of 5
		// gives 5 * 60 * 1000 = 300000.
		int timeoutMillis = ApplicationContext2.getInstance().runServerAction(EServerAction.GET_PRINT) * 60 * 1000;
		return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, timeoutMillis);
	}

	// ******************************************************
	// Accessors
	public MapReferenceResult getMapReference() {
		// Null until a successful response has been handled.
		return this.mapReference;
	}

	// ******************************************************
	// Access to AGS REST
	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.AssembleContent;
	}
}
