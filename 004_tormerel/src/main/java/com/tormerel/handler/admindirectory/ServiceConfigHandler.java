/*
 * Reads one service's configuration from the ArcGIS Server admin directory and returns its minimum
 * and maximum instances per node and its properties. handleAccess normalizes the name and type,
 * obtains a token for the admin endpoint and processes a single read request. It then either
 * reports a non-200 code as an error or copies the three values into the subresponse.
 */
package com.tormerel.handler.admindirectory;

import com.tormerel.comm.IToken;
import com.tormerel.comm.admindirectory.CommAdminDirectoryService;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Service;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.HandlerAction;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JSONRequest;

public final class ServiceConfigHandler extends AdminHandlerBase
{
	/**
	 * Normalized service name and type, kept on the instance so the error messages can name the
	 * service; null when the request leaves them blank.
	 */
	private String serviceName;
	private String serviceType;

	public ServiceConfigHandler(
			Type_Subrequest_Admin_Directory_Service subrequest, ISoeContext context)
	{
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType()
	{
		return HandlerAction.ADMIN_DIRECTORY_SERVICE;
	}

	@Override
	protected final void handleAccess(Type_Subrequest_Ssc body, 
			Type_Subresponse_Ssc bodyResponse, Type_Admin_Access access)
	{
		Type_Subrequest_Admin_Directory_Service subrequest = (Type_Subrequest_Admin_Directory_Service)body;
		Type_Subresponse_Admin_Directory_Service subresponse = (Type_Subresponse_Admin_Directory_Service)bodyResponse;
		
		try
		{
			// Blank or whitespace-only values become null; non-blank values are kept untrimmed.
			this.serviceName = subrequest.getService() != null && !subrequest.getService().trim().isEmpty() ? 
					subrequest.getService() : null;
			this.serviceType = subrequest.getServiceType() != null && !subrequest.getServiceType().trim().isEmpty() ? 
					subrequest.getServiceType() : null;
			
			EndpointAdmin endpoint = new EndpointAdmin(access.getEndpoint());
			IToken token = obtainToken(endpoint, access);
				
			logMessage("requesting the AGS Service Configuration...");
			CommAdminDirectoryService comm = new CommAdminDirectoryService(getContext(), 
					endpoint, serviceName, serviceType, token); 
			(new JSONRequest(comm)).process(getContext());
				
			Type_Response_Admin_Directory_Service responseREST = comm.getResponseREST();
			// A null code counts as success and the values are copied as read. TOKEN_REQUIRED
			// gives the credentials message; another code, e.g. 404 for service "Roads" of type
			// "MapServer", yields "Error when reading configuration of the service
			// Roads.MapServer: 404", and blank name and type show as "null.null".
			if (responseREST.getCode() != null && responseREST.getCode().intValue() != 200)
			{
				Type_Error error = new Type_Error();
				error.setCode(responseREST.getCode());
				if (responseREST.getCode().intValue() == ECodeAGSRest.TOKEN_REQUIRED.getCode())
					error.setMessage(String.format("Invalid AGS credentials when reading configuration of the service %s.%s: %s", serviceName, serviceType, responseREST.getCode()));
				else error.setMessage(String.format("Error when reading configuration of the service %s.%s: %s", serviceName, serviceType, responseREST.getCode()));
				subresponse.setError(error);
				return;
			}
			
			// Only these three values reach the subresponse; nothing else from the read response
			// is copied.
			subresponse.setMinInstancesPerNode(responseREST.getMinInstancesPerNode());
			subresponse.setMaxInstancesPerNode(responseREST.getMaxInstancesPerNode());
			subresponse.setProperties(responseREST.getProperties());
		}
		catch (Exception ex)
		{
			// Any exception, including one raised while processing the request, is rethrown as the
			// context's unchecked exception tagged ERROR_HANDLER.
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, "failed to handle service config query");
		}
	}

	@Override
	protected final Type_Admin_Access getAccess(Type_Subrequest_Ssc subrequest)
	{
		Type_Subrequest_Admin_Directory_Service mySubrequest = (Type_Subrequest_Admin_Directory_Service) subrequest;
		return mySubrequest.getAdmin_Access();
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse()
	{
		return new Type_Subresponse_Admin_Directory_Service();
	}
}
