/*
 * Forwards a file uploaded for a geoprocessing tool to that tool's service and returns the item id
 * it receives. The tool is looked up by the request's tool id in the current project
 * configuration, and a service definition is built from it and resolved to a service. A non-blank
 * item id fills a successful response. A missing tool or a blank id throws a client exception with
 * GP_UPLOAD_ERROR, so failure never produces an unsuccessful response object.
 */
package com.tormerel.functions.controller.upload;

import com.tormerel.comm.beans.wocomm_cs.COMPLETE_GEOPROCESSING_UPLOAD_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOPROCESSING_Client;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeoprocessingService;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.gp.GpServiceDefinitionFactory;
import com.tormerel.functions.controller.AbstractRequestController;

import org.apache.commons.lang3.StringUtils;

public class UploadGeoprocessingHandler extends AbstractRequestController {

	private static final long serialVersionUID = -6688993581847062247L;

	public void uploadGeoprocessing(UPLOAD_GEOPROCESSING_Client uploadGeoprocessingRequest, RES_Client responseModel) {

		// resolve to the service
		final String uploadFileName = uploadGeoprocessingRequest.getFile_Name();
		final TOOL_GEOPROCESSING_Config tool = GroupProjectSession.requireGroupProject().getProjectConfig().getGeoprocessingTool(uploadGeoprocessingRequest.getId_Tool());
		if (tool != null) {
			final GeoprocessingDescriptor name = GpServiceDefinitionFactory.create(tool);
			// The resolved service is cast to GeoprocessingService unchecked; a service of another
			// kind fails here with a ClassCastException.
			final GeoprocessingService geoprocessingService = (GeoprocessingService) ServiceResolver.INSTANCE.resolveService(name);
			final String esri_item_id = geoprocessingService.upload(uploadFileName, uploadGeoprocessingRequest.getFile_Content());
			// Blank covers a null, empty or whitespace-only item id; all of these are treated as a
			// failed upload.
			if (StringUtils.isBlank(esri_item_id)) {
				throw ThrowableUtil.createClientException("failed to process the upload geoprocessing operation, no ESRI ItemID received", null, CLIENT_ERROR_CODE.GP_UPLOAD_ERROR);
			} else {
				final COMPLETE_GEOPROCESSING_UPLOAD_Client completeUpload = new COMPLETE_GEOPROCESSING_UPLOAD_Client();
				// The tool id and keyname are copied from the request unchanged.
				completeUpload.setId_Tool(uploadGeoprocessingRequest.getId_Tool());
				completeUpload.setItemID(esri_item_id);
				completeUpload.setKeyname(uploadGeoprocessingRequest.getKeyname());
				completeUpload.setSuccess(true);
				responseModel.setCOMPLETE_GEOPROCESSING_UPLOAD(completeUpload);
			}

		} else {
			throw ThrowableUtil.createClientException("failed to process the upload geoprocessing operation, geoprocessing tool not found", null, CLIENT_ERROR_CODE.GP_UPLOAD_ERROR);
		}

	}

	/**
	 * The request is cast without a check, so only UPLOAD_GEOPROCESSING_Client requests can be
	 * processed.
	 */
	@Override
	public void process(Request request, RES_Client response) {
		uploadGeoprocessing((UPLOAD_GEOPROCESSING_Client) request, response);
	}

}
