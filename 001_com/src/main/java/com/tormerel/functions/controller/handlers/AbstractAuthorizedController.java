package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.functions.controller.AbstractRequestHandler;

/**
 * This is the superclass of all controllers that require ADMIN level
 */
public abstract class AbstractAuthorizedController<T extends Request> extends AbstractRequestHandler<T> {

    private static final long serialVersionUID = 2313391896295951132L;

    /**
     * Creating any subclass instance runs the admin check, so a handler object exists only while
     * the current session is an internal admin.
     */
    protected AbstractAuthorizedController() {
        checkAdminSession();
    }

    /**
     * Make sure current session is admin level
     */
    private static void checkAdminSession() {
        // Throws InvalidSubsessionException for non-admin sessions. The exception carries the
        // current session's context, or unknown ids when there is no current session.
        if (!SessionUserResolver.isSessionInternalAdmin(Subsessions.getCurrentSession())) {
            throw InvalidSubsessionException.create(
                (null == Subsessions.getCurrentSession() ? SubsessionIds.unknown()
                        : Subsessions.getCurrentSession().getContext()));
        }
    }

    /**
     * Additionally skips exceptions below ERROR level that were created more than a second ago.
     */
    @Override
    protected boolean shouldBeSkipped(UncheckedException ex) {
        // The superclass decision is kept when it already skips. This method can only add skips,
        // never remove them.
        boolean result = super.shouldBeSkipped(ex);

        if (!result) {
            // Example: a below-ERROR exception created 1500 ms ago is skipped; one created 500 ms
            // ago, or any ERROR-level one, is not.
            final boolean isUnauthorized = ((ex.getCode().getLevel().compareTo(ELogLevel.ERROR) < 0)
                    && ex.getCreationTime() < System.currentTimeMillis() - 1000);
            if (isUnauthorized) {
                return true;
            }
        }

        return result;
    }

    /**
     * Checking request duration for administrative requests is not needed
     */
    @Override
    public void checkDuration() {
    }

}
