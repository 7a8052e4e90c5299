/*
 * Reads an ArcGIS Server service's current configuration through the admin directory, overlays the
 * few properties the subrequest supplies, and writes the merged JSON back. In handleAccess, a
 * blank service name and type become null and a token is obtained for the admin endpoint. A read
 * request is then processed; an error object or a non-200 code ends the call with an error in the
 * subresponse. Otherwise the edited JSON goes into a second request, whose status, message and
 * code are copied out. getAccess and createResponse supply the credentials and the empty response
 * object.
 */
package com.tormerel.handler.admindirectory;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.IToken;
import com.tormerel.comm.admindirectory.CommAdminDirectoryService;
import com.tormerel.comm.admindirectory.CommAdminDirectoryServiceEdit;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Service;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.esri.Type_Service_Properties;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.HandlerAction;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JSONRequest;

public final class ServiceConfigEditHandler extends AdminHandlerBase
{

	public ServiceConfigEditHandler(
			Type_Subrequest_Admin_Directory_Service_Edit subrequest, ISoeContext context)
	{
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType()
	{
		return HandlerAction.ADMIN_DIRECTORY_SERVICE_EDIT;
	}

	@Override
	protected final void handleAccess(Type_Subrequest_Ssc body, Type_Subresponse_Ssc bodyResponse,
			Type_Admin_Access access)
	{
		// Both casts expect the objects built by the constructor and by createResponse; any other
		// type throws ClassCastException, which the catch below wraps.
		Type_Subrequest_Admin_Directory_Service_Edit subrequest = (Type_Subrequest_Admin_Directory_Service_Edit)body;
		Type_Subresponse_Admin_Directory_Service_Edit subresponse = (Type_Subresponse_Admin_Directory_Service_Edit)bodyResponse;
		
		try
		{
			// A null, empty or whitespace-only value such as "  " becomes null, while a non-blank
			// value is passed untrimmed, so " Roads " keeps its spaces.
			String serviceName = subrequest.getService() != null && !subrequest.getService().trim().isEmpty() ? 
					subrequest.getService() : null;
			String serviceType = subrequest.getServiceType() != null && !subrequest.getServiceType().trim().isEmpty() ? 
					subrequest.getServiceType() : null;
			
			EndpointAdmin endpoint = new EndpointAdmin(access.getEndpoint());
			// The same endpoint and token serve both the read request and the later write request.
			IToken token = obtainToken(endpoint, access);
			
			logMessage("requesting the AGS Service Configuration...");
			CommAdminDirectoryService comm = new CommAdminDirectoryService(getContext(), 
				endpoint, serviceName, serviceType, token);
			(new JSONRequest(comm)).process(getContext());
			// An error object in the read response ends the call before the code check, so no
			// write is attempted.
			if (comm.getResponseREST().getError() != null)
			{
				subresponse.setError(comm.getResponseREST().getError());
				return;
			}
			CommAdminDirectoryServiceEdit commEdit = new CommAdminDirectoryServiceEdit(
					this.getContext(), endpoint, serviceName, serviceType, token);
			
			Type_Response_Admin_Directory_Service responseREST = comm.getResponseREST();
			// A null code passes this check; only a non-null code other than 200 is reported.
			// TOKEN_REQUIRED gets the credentials message, and any other code, e.g. 500, gives
			// "Service Configuration Read Error: 500".
			if (responseREST.getCode() != null && responseREST.getCode().intValue() != 200)
			{
				Type_Error error = new Type_Error();
				error.setCode(responseREST.getCode());
				if (responseREST.getCode() == ECodeAGSRest.TOKEN_REQUIRED.getCode())
					error.setMessage("Invalid AGS Credentials.");
				else error.setMessage("Service Configuration Read Error: " + responseREST.getCode());
				subresponse.setError(error);
				return;
			}
			// Parsing the raw response text keeps the whole returned document, so keys other than
			// the three overridden below are sent back exactly as they were read.
			JSONObject remoteServiceConfig = new JSONObject(comm.getJsonResponseString());
			Type_Service_Properties propertiesUpdate = subrequest.getProperties();
			if (remoteServiceConfig == null) 
				throw new IllegalArgumentException("serviceConfig == null");
			if (propertiesUpdate != null)
			{
				// override the configuration properties that are set in the request
				JSONObject configProperties = remoteServiceConfig.getJSONObject("properties");
				// Only keys inside the existing "properties" object change; when it yields null,
				// the configuration is written back unchanged.
				if (configProperties != null)
				{
					// dynamic data workspaces
					if (propertiesUpdate.getDynamicDataWorkspaces() != null && 
							!propertiesUpdate.getDynamicDataWorkspaces().trim().isEmpty())
						configProperties.put("dynamicDataWorkspaces", propertiesUpdate.getDynamicDataWorkspaces());
					// max image dimensions
					if (propertiesUpdate.getMaxImageWidth() != null)
						configProperties.put("maxImageWidth", propertiesUpdate.getMaxImageWidth());
					// Width and height are applied whenever non-null, including 0, whereas a blank
					// workspaces string is skipped and so cannot clear that key.
					if (propertiesUpdate.getMaxImageHeight() != null)
						configProperties.put("maxImageHeight", propertiesUpdate.getMaxImageHeight());
				}
			}
			// The merged document becomes the edit body, and the edit is sent even when the
			// request changed no property.
			commEdit.setJsonServiceConfig(remoteServiceConfig.toString());
			(new JSONRequest(commEdit)).process(getContext());
			
			Type_Response_Admin_Directory_Service_Edit responseRESTEdit = commEdit.getResponseREST();
			// The edit result is copied field by field as returned; no error object is set on this
			// path.
			subresponse.setStatus(responseRESTEdit.getStatus());
			subresponse.setMessage(responseRESTEdit.getMessage());
			subresponse.setCode(responseRESTEdit.getCode());
		}
		catch (Exception ex)
		{
			// Any exception, including a failure inside either request, is rethrown as the
			// context's unchecked exception tagged ERROR_HANDLER.
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, "failed to handle service config edit");
		}
	}

	@Override
	protected final Type_Admin_Access getAccess(Type_Subrequest_Ssc subrequest)
	{
		Type_Subrequest_Admin_Directory_Service_Edit mySubrequest = (Type_Subrequest_Admin_Directory_Service_Edit) subrequest;
		return mySubrequest.getAdmin_Access();
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse()
	{
		return new Type_Subresponse_Admin_Directory_Service_Edit();
	}
}
