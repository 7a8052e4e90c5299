/*
 * Serves GET /logged-users/{user} as a JAX-RS singleton. The guards run in order. Inactive user
 * management returns 400. An authentication provider other than JNDI_LDAP or SSO returns 400. No
 * valid websession for the synergis_jsessionid query parameter returns 401. Only after all three
 * pass does it ask LoggedUserService for the user. It answers 200 with the LoggedUser DTO, or
 * NOT_FOUND when the user-specific check in the operation fails. All helpers are static and read
 * only global state or their arguments, so the shared instance holds no per-request data apart
 * from the injected context.
 */
package com.tormerel.rest.api.auth.user.resource;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.login.authentication.AuthenticationType;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.websession.WebsessionCheck;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.auth.LoggedUserService;
import com.tormerel.rest.api.auth.user.dto.LoggedUser;
import com.tormerel.rest.exception.ErrorDto;

import java.util.Optional;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Singleton
@Path("/logged-users")
public class LoggedUserResource
{
//------------- VARIABLES --------------------------
    
    @Context
    private UriInfo uriInfo;
    
    @Context
    private Request request;

//------------- CONSTRUCTOR -----------------------
    
    public LoggedUserResource()
    {
    //void
    }

//------------- PUBLIC METHODS ---------------------
    
    @GET
	@Path("{user}")
    @Produces({"application/browsablepjson", "application/pjson", 
               "application/gson-json", "application/xml"})
	public Response getUser(@PathParam("user") String user,
                            @QueryParam("synergis_jsessionid") String jsessionid)
    {
        // The configuration checks come before the session check, so a misconfigured application
        // answers 400 whatever session is supplied.
        if(isUserManagementDisabled())
        {
            return userManagementNotConfiguredResponse();
        }
        if(isUnsupportedAuthType())
        {
            return unsupportedAuthTypeResponse();
        }
        // This only proves that some valid websession exists for the jsessionid. Whether it
        // belongs to {user} is checked later, in the lookup.
        if(!hasValidSession(WebsessionIds.fromIdentifier(jsessionid)))
        {
            return unauthorizedResponse();
        }
        
        // The same jsessionid is converted again for the lookup. A valid session that belongs to a
        // different user passes the check above and then yields 404 here, not 401.
        return lookupResponse(WebsessionIds.fromIdentifier(jsessionid),
                              user);
    }
    
//------------- BUSINESS METHODS -------------------    
    
    private static Response unauthorizedResponse()
    {
        return ResponseStatusFactory.create(Response.Status.UNAUTHORIZED,
                                            new ErrorDto("unauthorized",
                                                         "No valid websession for the user found."));
    }
    
    private static boolean hasValidSession(final SessionState sessionState)
    {
        // Only the websession id is set, so the login name is not compared here.
        return new WebsessionCheck().setWebsessionId(sessionState)
                                    .matches();
    }
    
    private static boolean isUnsupportedAuthType()
    {
        // JNDI_LDAP gives false and the request goes on. Any other provider gives true, and the
        // request is rejected with 400.
        return (UserManager.getInstance().getAuthorizationProvider() == AuthenticationType.JNDI_LDAP ||
                UserManager.getInstance().getAuthorizationProvider() == AuthenticationType.SSO) ? false : true;
    }
    
    private static Response unsupportedAuthTypeResponse()
    {
        return ResponseStatusFactory.create(Response.Status.BAD_REQUEST,
                                            new ErrorDto("usermanagement_not_supported_type_configured",
                                                         "Cannot get the user because there is no supported authentication type configure in the application."));
    }
    
    private static boolean isUserManagementDisabled()
    {
        // True exactly when UserManager reports user management as inactive.
        return UserManager.isUserManagementActive() ? false : true;
    }

    private static Response userManagementNotConfiguredResponse()
    {
        return ResponseStatusFactory.create(Response.Status.BAD_REQUEST,
                                            new ErrorDto("usermanagement_not_configured",
                                                         "Cannot get the user without user management configured in the application."));
    }
    
    private static Response lookupResponse(final SessionState sessionState,
                                           final String user)
    {
        // An empty Optional means the operation's websession and login-name check failed.
        Optional<LoggedUser> oLoggedUser = LoggedUserService.getInstance().getLoggedUser(sessionState, 
                                                                                          user);

        if(!oLoggedUser.isPresent())
        {
            return notFoundResponse();
        }

        return ResponseStatusFactory.createOk(oLoggedUser.get());
    }    
    
    private static Response notFoundResponse()
    {
        // A shared response constant from the factory is returned, not a freshly built one.
        return ResponseStatusFactory.NOT_FOUND;
    }
}
