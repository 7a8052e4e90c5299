/*
 * Reads the configuration of one service from the ArcGIS Server administrator directory. The
 * service name and type from the subrequest are normalized, a token is resolved, and one JSON
 * request runs through CommAdminDirectoryService. If the response carries a non-200 code, an error
 * is set on the subresponse and the method returns without copying any configuration. Otherwise it
 * copies the minimum and maximum instances per node and the service properties. Thrown exceptions
 * become an unchecked exception that names the endpoint.
 */
package com.tormerel.handler.admin;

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
import com.tormerel.comm.util.ECodeAgsRest;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.SscRequestType;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JsonRequest;

public final class AdminDirectoryServiceHandler extends AdminRequestHandler {

    /**
     * These fields are instance state written at the start of processRequest. They are read later
     * in that same call when error messages are built, so they hold the values from the most
     * recent call.
     */
    private String serviceName;
    private String serviceType;

    /**
     * Constructs a new ArcGIS administrator service handler instance.
     * @param request Subrequest for which the SubrequestHandler is needed.
     * @param soeContext SOE context.
     */
    public AdminDirectoryServiceHandler(
        final Type_Subrequest_Admin_Directory_Service request,
        final ISoeContext soeContext) {
        super(request, soeContext);
    }

    @Override
    protected final SscRequestType getRequestType() {
        // AdminDirectoryServiceHandler identifies itself with ADMIN_DIRECTORY_SERVICE.
        return SscRequestType.ADMIN_DIRECTORY_SERVICE;
    }

    @Override
    protected final void processRequest(
            final Type_Subrequest_Ssc subrequest,
            final Type_Subresponse_Ssc subresponse,
            final Type_Admin_Access access) {

        // Both casts depend on the subrequest type passed to the constructor and on the type built
        // by createSubresponse.
        final Type_Subrequest_Admin_Directory_Service request =
                (Type_Subrequest_Admin_Directory_Service) subrequest;
        final Type_Subresponse_Admin_Directory_Service response =
                (Type_Subresponse_Admin_Directory_Service) subresponse;

        try {
            {
                // extract remaining request parameters
                serviceName = request.getService() == null || request.getService().trim().isEmpty()
                        ? null : request.getService();
                serviceType = request.getServiceType() == null || request.getServiceType().trim().isEmpty()
                        ? null : request.getServiceType();
            }
            // resolve the token
            final EndpointAdmin adminEndpoint = new EndpointAdmin(access.getEndpoint());
            final IToken token = resolveToken(adminEndpoint, access);

            // run the communication layer
            logDebug("requesting the AGS Service Configuration...");
            // The normalized name and type are passed as they are, and either may be null.
            final CommAdminDirectoryService commService = new CommAdminDirectoryService(getContext(),
                    adminEndpoint, serviceName, serviceType, token);
            final JsonRequest jsonRequest = new JsonRequest(commService);
            jsonRequest.process(getContext());
            final Type_Response_Admin_Directory_Service responseREST =  commService.getResponseREST();
            // handle the returned error
            Type_Error error = null;
            // A null code or a code of 200 both count as success. Any other code, for example 500,
            // takes the error path.
            if (responseREST.getCode() != null && responseREST.getCode().intValue() != 200) {
                error = new Type_Error();
                error.setCode(responseREST.getCode());
               
                // Only the code ECodeAgsRest.TOKEN_REQUIRED gets the credentials message. Every
                // other non-200 code gets the general message.
                if (responseREST.getCode().intValue() == ECodeAgsRest.TOKEN_REQUIRED.getCode())
                {
                    // The message renders as name.type, so name "Parcels" and type "MapServer"
                    // produce "Parcels.MapServer", and a null name appears as "null".
                    error.setMessage(String.format(
                            "Invalid AGS credentials when reading configuration of the service %s.%s: %s",
                            serviceName, serviceType, responseREST.getCode()));
                }
                else
                {
                error.setMessage(String.format(
                        "Error when reading configuration of the service %s.%s: %s",
                        serviceName, serviceType, responseREST.getCode()));
                }
                // The error goes on the subresponse instead of being thrown. The early return
                // leaves the instance counts and properties unset.
                response.setError(error);
                return;
            }

            // populate the response
            response.setMinInstancesPerNode(responseREST.getMinInstancesPerNode());
            // These values are reached only when the code check above found no error.
            response.setMaxInstancesPerNode(responseREST.getMaxInstancesPerNode());
            response.setProperties(responseREST.getProperties());
        } catch (final Exception e) {
            // Exceptions from token resolution, the request and the response copying all end up in
            // this one wrapped exception.
            throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
                    "failed to handle service config query (endpoint: '%s')",
                            access.getEndpoint());
        }

    }

    @Override
    protected final Type_Admin_Access extractAccess(final Type_Subrequest_Ssc subrequest) {
        return ((Type_Subrequest_Admin_Directory_Service) subrequest).getAdmin_Access();
    }

    @Override
    protected final Type_Subresponse_Ssc createSubresponse() {
        return new Type_Subresponse_Admin_Directory_Service();
    }

}
