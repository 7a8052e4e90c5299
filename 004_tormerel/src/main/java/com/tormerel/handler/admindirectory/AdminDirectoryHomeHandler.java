/*
 * Fetches the home (root) resource of the ArcGIS Server administrator directory and copies its
 * resource list and version strings into the response. The inherited handle validates the access
 * parameters and then calls handleAccess, which obtains a token, sends the home query as a JSON
 * request and reads the parsed reply from the query object.
 */
package com.tormerel.handler.admindirectory;

import com.tormerel.comm.IToken;
import com.tormerel.comm.admindirectory.CommAdminDirectoryHome;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Home;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JSONRequest;

public final class AdminDirectoryHomeHandler extends AdminHandlerBase {

  public AdminDirectoryHomeHandler(Type_Subrequest_Admin_Directory_Home subRequest, ISoeContext context) {
    super(subRequest, context);
  }

  @Override
  protected final HandlerAction getType() {
    return HandlerAction.ADMIN_DIRECTORY_HOME;
  }

  @Override
  protected final void handleAccess(Type_Subrequest_Ssc subRequest, Type_Subresponse_Ssc subResponse,
    Type_Admin_Access access) {
    Type_Subresponse_Admin_Directory_Home ssc = (Type_Subresponse_Admin_Directory_Home) subResponse;

    try {
      final EndpointAdmin endpoint = new EndpointAdmin(access.getEndpoint());
      // Uses the token from the request if one was given, otherwise requests one with the username
      // and decrypted password.
      final IToken token = this.obtainToken(endpoint, access);

      // query for the ArcGIS administrator directory - top root level
      this.logMessage("requesting the ArcGIS administrator directory - home...");
      CommAdminDirectoryHome homeQuery = new CommAdminDirectoryHome(this.getContext(), endpoint, token);
      JSONRequest tokenRequest = new JSONRequest(homeQuery);
      // Sends the query; afterwards the query object holds the parsed reply read below.
      tokenRequest.process(this.getContext());

      // we just un-bean it to the response here
      this.logMessage("processing the response...");
      Type_Response_Admin_Directory_Home home = homeQuery.getResponseREST();
      // A null reply leaves the response empty without an error. Resources are added to the
      // response's existing list.
      if (home != null) {
        ssc.getResources().addAll(home.getResources());
        ssc.setFullVersion(home.getFullVersion());
        ssc.setCurrentVersion(home.getCurrentVersion());
      }
    } catch (Exception e) {
      throw this.getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
        "failed to handle ArcGIS server administrator directory home");
    }
  }

  @Override
  protected final Type_Admin_Access getAccess(Type_Subrequest_Ssc subRequest) {
    // The cast assumes the request type this handler is built with.
    Type_Subrequest_Admin_Directory_Home ssc = (Type_Subrequest_Admin_Directory_Home) subRequest;

    return ssc.getAdmin_Access();
  }

  @Override
  protected final Type_Subresponse_Ssc createResponse() {
    return new Type_Subresponse_Admin_Directory_Home();
  }
}
