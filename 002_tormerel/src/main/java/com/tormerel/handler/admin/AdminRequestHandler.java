package com.tormerel.handler.admin;

import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.comm.tokens.CommAdminToken;
import com.tormerel.security.crypto.cipher.CryptoErrorCode;
import com.tormerel.security.crypto.cipher.CryptoException;
import com.tormerel.security.crypto.core.CryptoResult;
import com.tormerel.security.crypto.core.CryptoUtil;
import com.tormerel.security.crypto.cipher.WebOfficeEnv;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.SubrequestHandler;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.JsonRequest;

/**
 * Base for administrative subrequests. It validates the Type_Admin_Access first, then delegates to
 * processRequest. Subclasses supply extractAccess and processRequest and obtain tokens through
 * resolveToken.
 */
public abstract class AdminRequestHandler extends SubrequestHandler {

    /**
     * Constructs a new handler for administrative requests instance.
     * @param request Subrequest for which the SubrequestHandler is needed.
     * @param soeContext SOE context.
     */
    public AdminRequestHandler(final Type_Subrequest_Ssc request,
            final ISoeContext soeContext) {
        super(request, soeContext);
    }

    @Override
    protected final void handle(final Type_Subrequest_Ssc subrequest,
            final Type_Subresponse_Ssc subresponse) {

        // extract, verify and log request parameters
        logDebug("checking request parameter...");

        // - administrative endpoint and credentials
        final Object checkedAccess;
        {
            // The result is dereferenced without a null check, so a null access throws
            // NullPointerException before validation.
            final Type_Admin_Access access = extractAccess(subrequest);

            // valid: an endpoint plus either username and password or a token
            final boolean isValid = access.getEndpoint() != null
                    && ((access.getUsername() != null && access.getPwd() != null) || access.getToken() != null);
            if (isValid) {
                logDebug(String.format("agsEndpoint: %s", access.getEndpoint()));
                logDebug(String.format("agsUsername: %s", access.getUsername()));
                logDebug(String.format("agsToken: %s", access.getToken() != null ? "*****" : "n/a"));
                // A blank password is logged as "n/a", the same as a missing one.
                logDebug(String.format("agsPwd: %s", access.getPwd() != null
                        && !access.getPwd().trim().isEmpty() ? "*****" : "n/a"));
                checkedAccess = access;
            } else {
                final Type_Error error = new Type_Error();
                error.setMessage(String.format("Invalid Request Parameters :: agsEndpoint: %s :: agsUsername: %s :: agsPwd :: %s :: agsToken",
                        access.getEndpoint(), access.getUsername(),
                            access.getPwd(),
                            access.getToken()));
                // Invalid access is reported through the subresponse error rather than an
                // exception, and processRequest is then never called.
                checkedAccess = error;
            }
        }

        // checkedAccess holds either the validated access or the error, so exactly one of the two
        // branches below runs.
        if (checkedAccess instanceof Type_Error) {
            // request paramaters did not validate, return Type_Error
            subresponse.setError((Type_Error) checkedAccess);
        } else {
            // run the sub request handler
            processRequest(subrequest, subresponse, (Type_Admin_Access) checkedAccess);
        }
    }

    /**
     * Extracts a request parameter {@link Type_Admin_Access} from the subrequest.
     * @param subrequest Subrequest where the {@link Type_Admin_Access} parameter should be extracted.
     * @return {@link Type_Admin_Access}.
     */
    protected abstract Type_Admin_Access extractAccess(final Type_Subrequest_Ssc subrequest);

    /**
     * Processes the subrequest and populates the subresponse.
     * @param subrequest Subrequest which needs handleing.
     * @param subresponse Subresponse which needs to be populated according to the subrequest processing.
     * @param access {@link Type_Admin_Access}
     */
    protected abstract void processRequest(final Type_Subrequest_Ssc subrequest, final Type_Subresponse_Ssc subresponse, final Type_Admin_Access access);

    /**
     * Returns an unchecked exception that indicates the specified problem.
     * @param problem Human-readable short descriptive message that indicates the problem.
     * @return Unchecked exception that indicates the specified problem.
     */
    protected final RuntimeException uncheckedError(final String problem) {
        // No cause exception is attached; the code is always ERROR_UNSPECIFIED.
        return getContext().getUncheckedException(null, ELogCode.ERROR_UNSPECIFIED, problem);
    }

    /**
     * Logs the specifed message as a debug message.
     * @param message Message to be logged.
     */
    protected final void logDebug(final String message) {
        getContext().getLog().debug(ELogCategory.UTIL, message);
    }

    /**
     * Requests a new token from the endpoint's service URL on every call; nothing is cached here.
     */
    private AdminTokenHolder obtainToken(final EndpointAdmin adminEndpoint, final String username, final String pwd) {
        final CommAdminToken commToken = new CommAdminToken(getContext(),
                adminEndpoint, username, pwd, adminEndpoint.getServiceURL());
        // The holder is created before the request runs and keeps commToken, which process then
        // populates.
        final AdminTokenHolder token = new AdminTokenHolder(this, commToken, username, adminEndpoint);

        // obtain the token value from the provided credentials
        final JsonRequest jsonRequest = new JsonRequest(commToken);
        try {
            jsonRequest.process(getContext());
        } catch (final Exception e) {
            // Failure is rethrown with the service URL and username; the password is not included.
            throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
                    "failed to obtain a token from ArcGIS server administrator endpoint '%s' (username: %s)",
                            adminEndpoint.getServiceURL(), username);
        }

        return token;
    }

    /**
     * Resolves a {@link IToken} for specified {@link EndpointAdmin} and credentials.
     * @param adminEndpoint {@link EndpointAdmin} for which the {@link IToken} is needed.
     * @param credentials Credentials which will be used to resolve {@link IToken}.
     * @return Resolved {@link IToken}.
     */
    protected final IToken resolveToken(final EndpointAdmin adminEndpoint, final Type_Admin_Access credentials) {
        final IToken token;
        // A supplied token takes precedence over username and password, and the password is then
        // never decrypted.
        if (credentials.getToken() != null) {
            // use the token as suplied by the requests
            logDebug("using provided token for accessing the ArcGIS server administrator directory...");
            token = new ProvidedAdminToken(credentials.getToken(), credentials.getUsername(), adminEndpoint);
        } else {
            // the web office server needs to generate a new token, needs credentials
            logDebug("requesting token for accessing the ArcGIS server administrator directory...");
            final String plainPwd;
            // A blank password is passed on as null, so a token request is still attempted.
            if (credentials.getPwd() == null || credentials.getPwd().trim().isEmpty()) {
                plainPwd = null;
            } else {
                // The password is resolved for the WEBOFFICE_ADMIN environment. An error is only
                // logged as a warning, and only when a context exists. The token request then
                // proceeds with whatever getValue returns.
                final CryptoResult pwdRes = CryptoUtil.resolve(credentials.getPwd(), WebOfficeEnv.WEBOFFICE_ADMIN);
                if (getContext() != null && pwdRes.hasError()) {
                    getContext().getLog().warn(ELogCategory.UTIL,
                            new CryptoException(CryptoErrorCode.GENERIC_ERROR, pwdRes.getErrorDetail()));
                }
                plainPwd = pwdRes.getValue();
            }
            token = obtainToken(adminEndpoint, credentials.getUsername(), plainPwd);
        }
        return token;
    }

}
