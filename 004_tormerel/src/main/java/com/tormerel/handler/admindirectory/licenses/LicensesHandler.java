/*
 * Fetches the server's system licenses through the ArcGIS Server admin directory and fills the
 * subresponse. handleAccess obtains a token for the admin endpoint and processes one licenses
 * request. It then hands the response bean to LicenseMapper, which copies whichever parts are
 * present.
 */
package com.tormerel.handler.admindirectory.licenses;

import com.tormerel.comm.IToken;
import com.tormerel.comm.admindirectory.CommAdminDirectoryLicenses;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_System_Licenses;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_System_Licenses;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.admindirectory.AdminHandlerBase;
import com.tormerel.handler.HandlerAction;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JSONRequest;

public final class LicensesHandler extends AdminHandlerBase
{
	public LicensesHandler(
			Type_Subrequest_Admin_Directory_System_Licenses subrequest, ISoeContext context)
	{
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType()
	{
		return HandlerAction.ADMIN_DIRECTORY_MACHINES;
	}

	@Override
	protected final void handleAccess(Type_Subrequest_Ssc body, Type_Subresponse_Ssc bodyResponse, 
			Type_Admin_Access access)
	{
		// Only the response is cast; the subrequest contributes nothing here beyond the
		// credentials that getAccess returns.
		Type_Subresponse_Admin_Directory_System_Licenses subresponse = 
				(Type_Subresponse_Admin_Directory_System_Licenses)bodyResponse;
		
		try
		{
			EndpointAdmin endpoint = new EndpointAdmin(access.getEndpoint());
			IToken token = obtainToken(endpoint, access);
			logMessage("requesting the ArcGIS administrator directory - system - licenses...");
			CommAdminDirectoryLicenses comm = new CommAdminDirectoryLicenses(getContext(), endpoint, token);
			(new JSONRequest(comm)).process(getContext());
			
			// copy the comm response into the subresponse
			LicenseMapper responseConverter = new LicenseMapper(comm.getResponseREST());
			// The response is mapped as received: a null bean makes copyInto return at once, and
			// any missing part stays unset in the subresponse.
			responseConverter.copyInto(subresponse);
		}
		catch (Exception ex)
		{
			// Any failure, including one inside the request or the mapping, is rethrown as the
			// context's unchecked exception tagged ERROR_HANDLER.
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, 
					"failed to handle ArcGIS server administrator directory machines query");
		}
	}

	@Override
	protected final Type_Admin_Access getAccess(Type_Subrequest_Ssc subrequest)
	{
		// The cast requires the licenses subrequest type, which the constructor's parameter type
		// ensures for the subrequest it receives.
		Type_Subrequest_Admin_Directory_System_Licenses mySubrequest = (Type_Subrequest_Admin_Directory_System_Licenses) subrequest;
		return mySubrequest.getAdmin_Access();
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse()
	{
		return new Type_Subresponse_Admin_Directory_System_Licenses();
	}
}
