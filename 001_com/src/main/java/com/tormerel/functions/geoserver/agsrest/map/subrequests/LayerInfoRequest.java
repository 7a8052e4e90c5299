/*
 * Requests extended layer information for one map service through a single subrequest. It keeps
 * the layer infos, reference scale and labelling engine from the answer. The constructor decides
 * whether the subrequest names a remote service, buildSubrequests puts that info into the one
 * subrequest, and handleSubresponses fills the result fields that the accessors expose. A missing
 * or failed answer is only logged at debug level, so callers then see an empty list and a null
 * scale and engine rather than an exception.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for extended layer infos
 * 
 */
public class LayerInfoRequest extends SscOperation {

	// ******************************************************
	// Variables
	private final List<Type_Layer_Info_Syn> layerInfos;
	private final Type_Service_Info_Remote serviceInfo;
	private Double referenceScale;
	private Type_Labelling_Engine labellingEngine;

	// ******************************************************
	// Construction
	public LayerInfoRequest(TokenServiceConnection comm, MapServiceRest svc) {
		super(comm);
		this.layerInfos = new ArrayList<Type_Layer_Info_Syn>();
		// This is a reference comparison. When the target service is the very connection that
		// sends the request, no remote service info is built and the subrequest carries null;
		// otherwise the other service's name and map name are sent.
		if (svc != comm) {
			this.serviceInfo = new Type_Service_Info_Remote();
			this.serviceInfo.setService_Name(ServiceHelper.getServiceName(svc));
			this.serviceInfo.setMap_Name(svc.getTypeName());
		} else {
			this.serviceInfo = null;
		}
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Subrequest_Mapserver_Syn layerInfoRequest = new Type_Subrequest_Mapserver_Syn();
		// Null for a local service, as decided in the constructor.
		layerInfoRequest.setService_Info_Remote(this.serviceInfo);
		return new Type_Subrequest_Ssc[] { layerInfoRequest };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		Type_Subresponse_Mapserver_Syn layerInfoResponse = findSubresponse(Type_Subresponse_Mapserver_Syn.class,
				subresponses);
		if (layerInfoResponse == null) {
			ThrowableUtil.logDebug(Logs.GEOSERVER, "no extended layer info response available", null);
			return;
		}
		if (layerInfoResponse.getError() == null) {
			// addAll appends to the list made in the constructor, so the infos accumulate if the
			// handler runs more than once.
			this.layerInfos.addAll(layerInfoResponse.getLayer_Infos());
			this.referenceScale = layerInfoResponse.getReference_Scale();
			this.labellingEngine = layerInfoResponse.getLabelling_Engine();
		} else {
			AgsRestException ex = super.toRestException(layerInfoResponse.getError());
			// the service info is only set for a remote service
			String serviceName = this.serviceInfo != null ? this.serviceInfo.getService_Name() : null;
			ThrowableUtil.logDebug(Logs.GEOSERVER,
					String.format("failed to get extended layer infos for \"%s\"", serviceName),
					ex);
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

	public List<Type_Layer_Info_Syn> getLayerInfos() {
		return layerInfos;
	}

	// ******************************************************
	// Access to AGS REST
	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.MapServerSyn;
	}
}
