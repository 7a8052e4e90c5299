/*
 * Builds the LoggedUser for a session and a login name. It first checks that the session's
 * websession matches that identifier, then reads the extended properties from the SSO_LOGIN
 * attribute state of the websession. It returns null when the check fails, and callers treat null
 * as "not found". run() exposes the same result through IRestOperation.
 */
package com.tormerel.rest.api.auth.user.operation;

import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.sessionmanagement.websession.WebsessionCheck;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.auth.user.dto.LoggedUser;

import java.util.Map;

public class LoggedUserOperation
    implements IRestOperation
{
//--------------- VARIABLES ------------------------
    
    private final SessionState session;
    private final String identifier;

//--------------- CONSTRUCTOR ----------------------

    public LoggedUserOperation(final SessionState session,
                               final String identifier)
    {
        this.session = session;
        this.identifier = identifier;
    }

//--------------- GETTER ---------------------------
    
    public LoggedUser getLoggedUser()
    {
        // The check has to come first, because loadProperties relies on a websession being found
        // for the session and holding an SSO login state.
        if(!hasValidWebsession())
        {
            return null;
        }
        
        // The identifier passed in by the caller becomes the DTO's id.
        final LoggedUser loggedUser = new LoggedUser(identifier);
        
        loggedUser.setProperties(loadProperties());
        
        return loggedUser;
    }
    
//--------------- PRIVATE METHODS ---------------------
    
    private Map<IExtendedProperty, String> loadProperties()
    {
        // Reads the state stored under SSO_LOGIN. The cast below requires it to be a
        // SessionAuthorization; any other type throws ClassCastException.
        final Object subsessionState = 
                Websessions.findSession(session).get().getAttributeState(SessionAttribute.ID.SSO_LOGIN);
        
        return ((SessionAuthorization) subsessionState).getProperties();
    }
    
    private boolean hasValidWebsession()
    {
        // The check passes only when both the websession id and the login name match. This is
        // stricter than the resource's check, which sets only the websession id.
        return new WebsessionCheck().setWebsessionId(session)
                                    .setLoginName(identifier)
                                    .matches();
    }

//--------------- INTERFACE METHODS -----------------

    @Override
    public Object run()
    {
        return getLoggedUser();
    }
}
