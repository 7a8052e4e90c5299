/*
 * Converts each spatial reference in the request into its synonym form through
 * SpatialReferenceUtil. The results are returned in request order, each tagged with the caller's
 * Syn_Id so entries can be matched back to the input. A request with no spatial references is
 * rejected with an invalid-arguments error, not answered with an empty list.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Spatial_Reference_Info;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.log.ELogCode;
import com.tormerel.f.transform.SpatialReferenceUtil;

public final class SpatialReferenceInfoHandler extends BaseHandler {
	
	public SpatialReferenceInfoHandler(final Type_Subrequest_Spatial_Reference_Info req, final ISoeContext env) {
		super(req, env);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.SPATIALREFERENCE_INFO;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Spatial_Reference_Info();
	}

	@Override
	protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
		final Type_Subrequest_Spatial_Reference_Info request = (Type_Subrequest_Spatial_Reference_Info) req;
		final Type_Subresponse_Spatial_Reference_Info response = (Type_Subresponse_Spatial_Reference_Info) res;
		
		// An empty list fails the whole subrequest. No partial response is built.
		if (request.getSpatial_References().size() > 0) {
			for (final Type_Spatial_Reference sr : request.getSpatial_References()) {
				Type_Spatial_Reference_Syn synsr = SpatialReferenceUtil.toSpatialReferenceSyn(sr, getContext());
				// in case the spatial reference could not be converted, send wkid -2
				if (synsr == null) {
					synsr = new Type_Spatial_Reference_Syn();
					synsr.setWkid(-2);
				}
				// Syn_Id is copied onto both converted entries and -2 placeholders, so every input
				// spatial reference yields exactly one output entry carrying the same id.
				synsr.setSyn_Id(sr.getSyn_Id());
				response.getSpatial_References().add(synsr);
			}
		} else {
			throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "no spatial references contained in request");
		}
	}
	
}
