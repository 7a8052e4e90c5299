/*
 * Base for handlers that run a geoprocessing tool. handle asks the subclass for tool parameters,
 * runs the tool through UploadUtil, passes any result key back to the subclass, and copies the
 * tool's messages into the gp subresponse. Any exception is rethrown as an ERROR_GEOPROCESSING
 * unchecked exception.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc_Gp;
import com.tormerel.e.geoprocessing.FragmentFactory;
import com.tormerel.e.geotransform.MapPackageParams;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;

/**
 * base handler for geoprocessing requests
 *
 */
public abstract class GeoprocessingHandler extends BaseHandler {
	protected GeoprocessingHandler(Type_Subrequest_Ssc request, ISoeContext context) {
		super(request, context);
	}

	protected abstract MapPackageParams runGeoprocessing(Type_Subrequest_Ssc request,
			Type_Subresponse_Ssc_Gp response);

	protected abstract void handleGeoprocessingResult(Object result, Type_Subrequest_Ssc request,
			Type_Subresponse_Ssc_Gp response);

	@Override
	protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
		Type_Subresponse_Ssc_Gp gpResponse = (Type_Subresponse_Ssc_Gp) response;

		try {
			MapPackageParams params = runGeoprocessing(request, gpResponse);
			FragmentFactory uploadResult = UploadUtil.executeGpTool(getContext(), params);
			// handleGeoprocessingResult is skipped when there is no key, but the message lists
			// below are still filled.
			if (uploadResult.getKey() != null) {
				handleGeoprocessingResult(uploadResult.getKey(), request, gpResponse);
			}
			// The factory's layers, names and items go to the input, validation and result
			// messages respectively, appended to any messages already present.
			gpResponse.getInput_Messages().addAll(uploadResult.getLayers());
			gpResponse.getValidation_Messages().addAll(uploadResult.getNames());
			gpResponse.getResult_Messages().addAll(uploadResult.getItems());
		} catch (Exception e) {
			throw getContext().getUncheckedException(e, ELogCode.ERROR_GEOPROCESSING, "failed to handle gp");
		}
	}

}
