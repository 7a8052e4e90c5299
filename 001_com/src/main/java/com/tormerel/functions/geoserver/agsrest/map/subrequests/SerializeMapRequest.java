/*
 * Serializes a map into base64 layer fragments, with one subrequest per layer group. The
 * constructor copies the groups and decides whether the subrequests name a remote service.
 * buildSubrequests turns each group into a serialize subrequest. handleSubresponses collects one
 * fragment per response and throws on a missing response, an error or a missing fragment.
 * Reference scale and labelling engine come from the last response handled.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Base64;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Serialize;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Map_Serialize;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.output.LayerHierarchy;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for serialization of a map into map fragments
 * 
 */
public class SerializeMapRequest extends SscOperation {

	// ******************************************************
	// Variables
	private final List<LayerHierarchy> layerGroups;
	private final List<Type_Map_Fragment_Layer_Base64> mapFragments;
	private final Type_Service_Info_Remote serviceInfo;
	private Double referenceScale;
	private Type_Labelling_Engine labellingEngine;

	// ******************************************************
	// Construction
	public SerializeMapRequest(MapServiceRest comm, MapServiceRest svc, List<LayerHierarchy> layerGroups) {
		super(comm);
		// The list is copied, so later changes to the caller's list do not alter the subrequests.
		this.layerGroups = new ArrayList<LayerHierarchy>(layerGroups);
		// Reference comparison: a local service sends null remote info, any other service is named
		// by its service and map name.
		if (svc != comm) {
			this.serviceInfo = new Type_Service_Info_Remote();
			this.serviceInfo.setService_Name(ServiceHelper.getServiceName(svc));
			this.serviceInfo.setMap_Name(svc.getTypeName());
		} else {
			this.serviceInfo = null;
		}
		this.mapFragments = new ArrayList<Type_Map_Fragment_Layer_Base64>();
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		// Array index i matches group i; an empty group list gives an empty array.
		Type_Subrequest_Ssc[] arr = new Type_Subrequest_Ssc[this.layerGroups.size()];
		for (int i = 0; i < this.layerGroups.size(); i++) {
			LayerHierarchy layerGroup = this.layerGroups.get(i);
			Type_Subrequest_Map_Serialize serializeRequest = new Type_Subrequest_Map_Serialize();
			// Layers and hierarchy mode come from the group, while the same remote info, or null,
			// goes into every subrequest.
			serializeRequest.getDynamicLayers().addAll(layerGroup.getLayers());
			serializeRequest.setHierarchy_Mode(layerGroup.getHierarchyMode());
			serializeRequest.setService_Info_Remote(this.serviceInfo);
			arr[i] = serializeRequest;
		}
		return arr;
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		List<Type_Subresponse_Map_Serialize> serializeResponses = findSubresponses(
				Type_Subresponse_Map_Serialize.class, subresponses);
		// Here even a null or empty result is a failure.
		if (serializeResponses == null || serializeResponses.isEmpty()) {
			throw ThrowableUtil.create("no serialization response available", null);
		}
		// Responses are checked in turn, so fragments from responses before a failing one remain
		// in mapFragments when the exception is thrown.
		for (Type_Subresponse_Map_Serialize serializeResponse : serializeResponses) {
			if (serializeResponse.getError() != null) {
				AgsRestException ex = super.toRestException(serializeResponse.getError());
				throw ThrowableUtil.create("failed to process serialization", ex);
			}
			if (serializeResponse.getMap_Fragment() != null) {
				this.mapFragments.add(serializeResponse.getMap_Fragment());
				// These are overwritten per response, so with three responses the values of the
				// third are kept.
				this.referenceScale = serializeResponse.getReference_Scale();
				this.labellingEngine = serializeResponse.getLabelling_Engine();
			} else {
				throw ThrowableUtil.create("serialization response did not contain a map fragment", null);
			}
		}
	}
	
	// ******************************************************
	// Accessors
	public Double getReferenceScale() {
		return referenceScale;
	}

	public Type_Labelling_Engine getLabellingEngine() {
		return labellingEngine;
	}

	public List<Type_Map_Fragment_Layer_Base64> getMapFragments() {
		// Returns the field itself, which handleSubresponses fills; it is empty until then.
		return mapFragments;
	}
	
	// ******************************************************
	// Access to AGS REST
	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.SerializeContent;
	}
}
