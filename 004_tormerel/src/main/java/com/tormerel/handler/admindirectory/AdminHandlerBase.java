/*
 * Shared template for handlers that call the ArcGIS Server administrator directory. handle gets
 * the access bean from the subclass through getAccess. It checks for an endpoint plus either a
 * username and password pair or a token, and without them stores an error on the response instead
 * of calling the subclass. With valid parameters it logs them with secrets masked and calls
 * handleAccess. Subclasses then call obtainToken, which returns either the supplied token or one
 * requested with the decrypted password.
 */
package com.tormerel.handler.admindirectory;

import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.comm.tokens.CommAdminToken;
import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.crypto.CryptoException;
import com.tormerel.crypto.CryptoResult;
import com.tormerel.crypto.ErrorCode;
import com.tormerel.crypto.StringCrypto;
import com.tormerel.handler.BaseHandler;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JSONRequest;

import java.io.IOException;

public abstract class AdminHandlerBase extends BaseHandler {

  public AdminHandlerBase(Type_Subrequest_Ssc subRequest, ISoeContext context) {
    super(subRequest, context);
  }

  /**
   * validate request parameters, parse login parameters (username / password / token) and finally call
   * {@code handleAccess(...)}
   */
  @Override
  protected final void handle(Type_Subrequest_Ssc subRequest, Type_Subresponse_Ssc subResponse) {
    try {
      this.logMessage("checking request parameter...");

      Object object = this.getAccess(subRequest);

      // check object for correctness
      Type_Admin_Access access = (Type_Admin_Access) object;

      // && binds tighter than ||, so an endpoint is always required, plus either a token or both
      // username and password. For example, a username without a password and without a token
      // fails.
      if (access.getEndpoint() == null
        || (access.getUsername() == null || access.getPwd() == null) && access.getToken() == null) {

        Type_Error temp = new Type_Error();

        temp.setMessage(String.format(
          "Invalid Request Parameters :: agsEndpoint: %s :: agsUsername: %s :: agsPwd :: %s :: agsToken",
          access.getEndpoint(), access.getUsername(), access.getPwd(), access.getToken()));

        // The error is passed on as the response error rather than thrown, so the caller still
        // gets a normal response carrying it.
        object = temp;
      } else {
        this.logMessage(String.format("agsEndpoint: %s", access.getEndpoint()));
        this.logMessage(String.format("agsUsername: %s", access.getUsername()));
        // The token and password are only logged as ***** or n/a; a blank value counts as n/a.
        this.logMessage(String.format("agsToken: %s",
          access.getToken() != null && !access.getToken().trim().isEmpty() ? "*****" : "n/a"));
        this.logMessage(String.format("agsPwd: %s",
          access.getPwd() != null && !access.getPwd().trim().isEmpty() ? "*****" : "n/a"));
      }

      if (object instanceof Type_Error) {
        subResponse.setError((Type_Error) object);
      } else {
        this.handleAccess(subRequest, subResponse, (Type_Admin_Access) object);
      }
    } catch (Exception e) {
      throw this.getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
        "failed to handle ArcGIS server administrator directory home");
    }
  }

  protected abstract Type_Admin_Access getAccess(Type_Subrequest_Ssc subRequest);

  protected abstract void handleAccess(Type_Subrequest_Ssc subRequest, Type_Subresponse_Ssc subResponse,
    Type_Admin_Access access);

  /**
   * Builds an unchecked exception with no cause and the unspecified error code for subclasses to
   * throw.
   */
  protected final RuntimeException createException(String message) {
    return this.getContext().getUncheckedException(null, ELogCode.ERROR_UNSPECIFIED, message);
  }

  protected final void logMessage(String message) {
    this.getContext().getLog().debug(ELogCategory.UTIL, message);
  }

  /**
   * A supplied token wins over username and password. When it is non-null it is wrapped without
   * any request; otherwise a token request is sent to the endpoint.
   */
  protected final IToken obtainToken(final EndpointAdmin endpoint, Type_Admin_Access access) {
    if (access.getToken() != null) {
      this.logMessage("using provided token for accessing the ArcGIS server administrator directory...");
      return new ProvidedAdminToken(access.getToken(), access.getUsername(), endpoint);
    } else {
      this.logMessage("requesting token for accessing the ArcGIS server administrator directory...");

      // one last step: decrypt the password
      final CommAdminToken adminToken;
      String username = access.getUsername();
      String passwordClear = null;

      // The password is decrypted only when it is non-blank; otherwise passwordClear stays null
      // and is passed on as null.
      if (access.getPwd() != null && !access.getPwd().trim().isEmpty()) {
        // decrypt the password
        ISoeContext context = this.getContext();
        CryptoResult result =
          StringCrypto.INSTANCE.decrypt(access.getPwd(), ApplicationEnvironment.WEBOFFICE_ADMIN);

        // A decryption warning is only logged; the decrypted result is still used.
        if (context != null && result.hasWarning()) {
          context.getLog().warn(ELogCategory.UTIL,
            new CryptoException(ErrorCode.GENERIC_ERROR, result.getWarning()));
        }

        passwordClear = result.getResult();
      }

      adminToken = new CommAdminToken(this.getContext(), endpoint, username, passwordClear,
        endpoint.getServiceURL());

      // The wrapper reads its token from adminToken's reply each time getToken is called, so it
      // only yields a token once the request below has been processed.
      IToken token = new GeneratedAdminToken(this, adminToken, username, endpoint);

      JSONRequest tokenRequest = new JSONRequest(adminToken);
      try {
        // Only IOException is converted here; any other exception reaches the subclass's own
        // catch.
        tokenRequest.process(this.getContext());
      } catch (IOException e) {
        throw this.getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
          "failed to request a token for the ArcGIS server administrator directory");
      }

      return token;
    }
  }
}
