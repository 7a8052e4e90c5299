package com.tormerel.functions.geoserver.agsrest.base;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.handler.IContext;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;
import com.tormerel.util.StringUtil;

/**
 * Defines the execution context for rest operations.
 *
 */
public class RestContext implements IContext
{
    //hold on to the instance
    private static RestContext instance;

    //the center point for logging mechanisms
    private final RestLogger logger;

    /**
     * Will return the instance.
     *
     * @return the instance.
     */
    public static RestContext getInstance()
    {
        // Lazy creation is not synchronized; concurrent first calls may each create an instance,
        // and only the last one is kept.
        if (instance == null)
        {
            instance = new RestContext();
        }

        return instance;
    }

    /**
     * Creates a new {@link RestContext}.
     */
    private RestContext()
    {
        //will be used to perform logging
        logger = new RestLogger();
    }

    /**
     * Returns the current ID.
     *
     * @return the current ID.
     */
    public String getID()
    {
        // Pattern is WO_a_<app>, then _p_<project> or _pi, then _u_<user> only when a user
        // attribute is set.
        final StringBuilder stringBuilder = new StringBuilder("WO");

        // add application name
        stringBuilder.append("_a_");
        stringBuilder.append(ApplicationLifecycle.getInstance().getBaseName());

        if (Subsessions.hasAttribute(SessionAttribute.ID.PROJECT))
        {
            //add the project name
            stringBuilder.append("_p_");
            // A project attribute without a current identifier is written as "NA".
            stringBuilder.append(ProjectSession.getCurrentIdentifier().orElse("NA"));
        }
        else
        {
            stringBuilder.append("_pi");
        }

        //add user part
        if (Subsessions.hasAttribute(SessionAttribute.ID.USER))
        {
            stringBuilder.append("_u_");
            stringBuilder.append(SessionUserResolver.getCurrentUser().getIdentifier());
        }

        return stringBuilder.toString();
    }

    /**
     * Returns the logger.
     *
     * @return the logger.
     */
    public RestLogger getLogger()
    {
        return logger;
    }

    @Override
    public RuntimeException getUncheckedException(final Throwable cause, final ILogCode code, final String message, final Object... args)
    {
        // The log code is ignored; only the formatted message and the cause are kept.
        return ThrowableUtil.create(
            StringUtil.getMessage(message, args),
            cause
        );
    }

    @Override
    public ILog getLog()
    {
        return getLogger();
    }
}
