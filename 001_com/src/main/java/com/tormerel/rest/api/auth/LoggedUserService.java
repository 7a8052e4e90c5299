/*
 * Looks up the logged user for a session and an identifier by running a LoggedUserOperation inside
 * a TimedAction that logs to the controller log. A null result from the operation is returned as
 * an empty Optional. One lazily created instance is shared by all callers through getInstance.
 */
package com.tormerel.rest.api.auth;

import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.auth.user.dto.LoggedUser;
import com.tormerel.rest.api.auth.user.operation.LoggedUserOperation;

import java.util.Optional;

public class LoggedUserService
    implements IRestService
{
//------------- VARIABLES --------------------------
    
    private static final String DONE = "Done!";
    
//------------- SINGLETON --------------------------
    
    private static LoggedUserService instance;

    private LoggedUserService()
    {
    //void
    }
    
    /**
     * The method is synchronized so that two threads making the first call at the same time cannot
     * each create an instance. Every later call returns the same object.
     */
    public synchronized static LoggedUserService getInstance()
    {
        if(instance == null)
        {
            instance = new LoggedUserService();
        }

        return instance;
    }
    
//------------- PUBLIC METHODS ---------------------    
    
    public Optional<LoggedUser> getLoggedUser(final SessionState sessionState,
                                final String identifier)
    {
        // try-with-resources closes the action even when the operation throws. "Done!" is recorded
        // only when the operation completes normally.
        try(final TimedAction action = new TimedAction("Logged user, getting by identifier...", 
                             Logs.CONTROLLER))
        {
            final LoggedUser loggedUser = new LoggedUserOperation(sessionState, identifier).getLoggedUser();
    
            action.record(DONE);

            // The operation returns null when its websession check fails, and that null becomes
            // Optional.empty.
            return Optional.ofNullable(loggedUser);
        }
    }
}
