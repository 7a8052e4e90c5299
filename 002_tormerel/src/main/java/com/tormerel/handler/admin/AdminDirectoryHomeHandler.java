/*
 * Answers a subrequest for the home resource of the ArcGIS Server administrator directory. The
 * inherited handle method first checks the access data and then calls processRequest.
 * processRequest resolves a token for the endpoint and runs one JSON request through
 * CommAdminDirectoryHome. It then copies the resources and both version values into the
 * subresponse. Any failure along the way is turned into an unchecked exception that names the
 * endpoint.
 */
package com.tormerel.handler.admin;

import com.tormerel.comm.IToken;
import com.tormerel.comm.admindirectory.CommAdminDirectoryHome;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Home;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.SscRequestType;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JsonRequest;

public final class AdminDirectoryHomeHandler extends AdminRequestHandler {

    /**
     * Constructs a new ArcGIS administrator directory home handler instance.
     * @param request Subrequest for which the SubrequestHandler is needed.
     * @param soeContext SOE context.
     */
    public AdminDirectoryHomeHandler(
        final Type_Subrequest_Admin_Directory_Home request,
        final ISoeContext soeContext) {
        super(request, soeContext);
    }

    /**
     * AdminDirectoryHomeHandler identifies itself with ADMIN_DIRECTORY_HOME.
     */
    @Override
    protected final SscRequestType getRequestType() {
        return SscRequestType.ADMIN_DIRECTORY_HOME;
    }

    /**
     * handle in AdminRequestHandler calls this method only after access has passed its check: an
     * endpoint, plus either a username and password or a token.
     */
    @Override
    protected final void processRequest(
            final Type_Subrequest_Ssc subrequest,
            final Type_Subresponse_Ssc subresponse,
            final Type_Admin_Access access) {

        // The cast relies on createSubresponse below, which returns a subresponse of exactly this
        // type.
        final Type_Subresponse_Admin_Directory_Home response = (Type_Subresponse_Admin_Directory_Home) subresponse;

        try {
            // resolve the token
            final EndpointAdmin adminEndpoint = new EndpointAdmin(access.getEndpoint());
            // If a token is supplied it is used as given. Otherwise a new token is requested from
            // the endpoint with the username and the resolved password.
            final IToken token = resolveToken(adminEndpoint, access);

            // run the communication layer
            logDebug("requesting the ArcGIS administrator directory - home...");
            final CommAdminDirectoryHome commHome = new CommAdminDirectoryHome(getContext(), adminEndpoint, token);
            final JsonRequest jsonRequest = new JsonRequest(commHome);
            // The JSON request must finish processing before getResponseREST is read, because that
            // is where the REST result comes from.
            jsonRequest.process(getContext());

            // populate the response
            logDebug("processing the response...");
            final Type_Response_Admin_Directory_Home responseREST = commHome.getResponseREST();
            // If the REST result is null, the subresponse keeps its initial resources list and
            // version fields.
            if (responseREST != null) {
                // addAll appends the returned resources to the subresponse's existing list rather
                // than replacing the list.
                response.getResources().addAll(responseREST.getResources());
                response.setFullVersion(responseREST.getFullVersion());
                response.setCurrentVersion(responseREST.getCurrentVersion());
            }
        } catch (final Exception e) {
            // Every exception, including the unchecked exceptions that token resolution can
            // already throw, is wrapped again here so the message names the endpoint.
            throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
                    "failed to handle ArcGIS server administrator directory home (endpoint: '%s')",
                            access.getEndpoint());
        }

    }

    @Override
    protected final Type_Admin_Access extractAccess(final Type_Subrequest_Ssc subrequest) {
        return ((Type_Subrequest_Admin_Directory_Home) subrequest).getAdmin_Access();
    }

    @Override
    protected final Type_Subresponse_Ssc createSubresponse() {
        return new Type_Subresponse_Admin_Directory_Home();
    }

}
