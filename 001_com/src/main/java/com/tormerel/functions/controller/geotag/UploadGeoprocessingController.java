/*
 * Forwards an uploaded file to the geoprocessing service of a configured tool and reports the item
 * ID returned by that service. The tool is looked up by the request's tool id, its service is
 * resolved through ServiceDispatcher, and the file content is sent under the file name. An unknown
 * tool and a blank item ID both raise an error with GP_UPLOAD_ERROR. Otherwise a
 * COMPLETE_GEOPROCESSING_UPLOAD answer is set on the response.
 */
package com.tormerel.functions.controller.geotag;

import com.tormerel.comm.beans.wocomm_cs.COMPLETE_GEOPROCESSING_UPLOAD_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOPROCESSING_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;

import org.apache.commons.lang3.StringUtils;

public class UploadGeoprocessingController extends AbstractRequestHandler {

    private static final long serialVersionUID = -6688993581847062247L;

    public void uploadGeoprocessing(UPLOAD_GEOPROCESSING_Client bean, RES_Client response) {
        // The file name is the key the content is sent under, while the answer echoes the bean's
        // separate keyname.
        String toolkeyname = bean.getFile_Name();

        // look up the geoprocessing tool configured for the requested id
        TOOL_GEOPROCESSING_Config gpTool = ProjectSession.getCurrent().getProject().findGeoprocessingTool(bean.getId_Tool());

        if (gpTool != null) {
            ServiceLayer layer = GpServiceFactory.fromGeoprocessingTool(gpTool);
            // The resolved service is cast to ServiceMetadata, so sendRequest is only reachable
            // when the dispatcher returns that type for the tool's layer.
            ServiceMetadata service = (ServiceMetadata) ServiceDispatcher.INSTANCE.resolveService(layer);
            String itemid = service.sendRequest(toolkeyname, bean.getFile_Content());

            // isBlank treats null, empty and whitespace-only IDs the same, so none of them is
            // reported as a successful upload.
            if (StringUtils.isBlank(itemid)) {
                throw ThrowableUtil.createWithCode("failed to process the upload geoprocessing operation, no ESRI ItemID received",
                        null, CLIENT_ERROR_CODE.GP_UPLOAD_ERROR);
            }

            COMPLETE_GEOPROCESSING_UPLOAD_Client option = new COMPLETE_GEOPROCESSING_UPLOAD_Client();

            // The tool id is echoed back so the client can match this answer to the tool the
            // request came from.
            option.setId_Tool(bean.getId_Tool());
            option.setItemID(itemid);
            option.setKeyname(bean.getKeyname());
            option.setSuccess(true);
            response.setCOMPLETE_GEOPROCESSING_UPLOAD(option);
        } else {
            throw ThrowableUtil.createWithCode("failed to process the upload geoprocessing operation, geoprocessing tool not found",
                    null, CLIENT_ERROR_CODE.GP_UPLOAD_ERROR);
        }
    }

    @Override
    public void process(Request bean, RES_Client response) {
        // The cast assumes this handler only receives UPLOAD_GEOPROCESSING_Client requests.
        uploadGeoprocessing((UPLOAD_GEOPROCESSING_Client) bean, response);
    }

}
