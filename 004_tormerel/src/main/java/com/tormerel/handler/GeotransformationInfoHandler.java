/*
 * Answers geotransformation info requests by resolving each requested transformation through
 * SpatialReferenceUtil and converting it back into a response entry. The response gets one entry
 * per request entry, in request order, and each entry carries the requested syn id. An empty
 * request list raises ERROR_INVALID_ARGUMENTS.
 */
package com.tormerel.handler;

import com.esri.arcgis.geometry.IGeoTransformation;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.log.ELogCode;
import com.tormerel.f.transform.SpatialReferenceUtil;

/**
 * get info about available geotransformations
 *
 */
public final class GeotransformationInfoHandler extends BaseHandler {

	public GeotransformationInfoHandler(Type_Subrequest_Geotransformation_Info request, ISoeContext context) {
		super(request, context);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.GEOTRANSFORMATION_INFO;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Geotransformation_Info();
	}

	/**
	 * Resolves every requested geotransformation. Geotransformations that cannot be resolved
	 * or lack a from or to spatial reference are returned with -2 as wkid.
	 */
	@Override
	protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
		Type_Subrequest_Geotransformation_Info geotransformInfoRequest = (Type_Subrequest_Geotransformation_Info) request;
		Type_Subresponse_Geotransformation_Info geotransformInfoResponse = (Type_Subresponse_Geotransformation_Info) response;

    if (!geotransformInfoRequest.getGeotransformations().isEmpty()) {
      for (Type_Geotransformation_Syn syn : geotransformInfoRequest.getGeotransformations()) {
      	// A null result means the request could not be turned into a transformation, which leads
      	// to the -2 placeholder below.
      	IGeoTransformation transformation = SpatialReferenceUtil.toGeoTransformation(syn, getContext());
      	Type_Geotransformation_Syn retrievedSyn = null;
      	if (transformation != null) {
      		Type_Geotransformation_Syn fromSyn = SpatialReferenceUtil.fromGeoTransformation(transformation, getContext());
      		if (fromSyn != null) {
      			if (fromSyn.getWkid() == null) {
              // no wkid resolved, use the requested wkt
      				String wkt = syn.getWkt();
              // With neither a resolved wkid nor a requested wkt, the entry falls through to the
              // -2 placeholder.
              if (wkt == null) {
                retrievedSyn = null;
              } else {
                fromSyn.setWkt(wkt);
                fromSyn.setSyn_Id(syn.getSyn_Id());
                retrievedSyn = fromSyn;
              }
      			} else {
      				fromSyn.setSyn_Id(syn.getSyn_Id());
      				retrievedSyn = fromSyn;
      			}
      		}
      	}

      	// generate valid geotransformation response
      	if (retrievedSyn == null) {
      		// The placeholder holds only the wkid -2 and, after the step below, the syn id.
      		retrievedSyn = new Type_Geotransformation_Syn();
      		retrievedSyn.setWkid(-2);
      	}
      	else if (retrievedSyn.getFrom_Sr() == null || retrievedSyn.getTo_Sr() == null) {
      		// A resolved entry that lacks either spatial reference keeps its other fields but gets
      		// wkid -2.
      		retrievedSyn.setWkid(-2);
      	}

      	// Setting the id here also covers placeholders, which are created without one.
      	retrievedSyn.setSyn_Id(syn.getSyn_Id());
      	geotransformInfoResponse.getGeotransformations().add(retrievedSyn);
			}
    } else {
    	// An empty list is rejected instead of producing an empty response.
    	throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "no geotransformations contained in request");
    }
	}
}
