/*
 * Creates and caches the user TOC of each subsession. createSession builds a UserToc from the
 * project's TOC container, times the work, and returns null when the project has none. getSession
 * stores a newly created TOC in the subsession and reloads a cached one on each call.
 * getSession(ProjectSession) neither stores a new TOC nor reloads a cached one.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Singleton;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.toc.project.TocContainer;

@Singleton
public class SessionTocProvider implements UserTocSessionFactory {

    @Override
    public UserTocSession createSession(ProjectSession session) {
        TimedAction timedAction = null;
        try {
            // The inner try-with-resources closes the action before the outer finally reports it,
            // so the report covers the whole creation on both the UserToc and the null path.
            try (TimedAction action = new TimedAction("Create a TOC in the current session", Logs.USER)) {
                timedAction = action;

                final TocContainer container = session.getProject().getTocContainer(action);

                if (container != null) {
                    action.record("Get the project TOC");
                    return new UserToc(container, action);
                } else {
                    action.record("No TOC in the project");
                }

                return null;
            }
        } finally {
            // report the timing once the action is closed
            if (timedAction != null) {
                // timedAction stays null only when constructing the action fails, and then there
                // is nothing to report.
                timedAction.reportTo(Logs.USER);
            }
        }
    }

    @Override
    public UserTocSession getSession() {
        UserTocSession userToc;
        // A cached value is cast to UserToc and reloaded before it is returned; a null value is
        // returned as it is.
        if (Subsessions.hasAttribute(SessionAttribute.ID.TOC)) {
            UserToc toc = (UserToc) Subsessions.getAttributeValue(SessionAttribute.ID.TOC);
            if (toc != null) {
                toc.load();
            }
            userToc = toc;
        } else {
            // A newly created TOC, or null when the project has none, is stored under the TOC
            // attribute before it is returned.
            userToc = createSession(ProjectSession.getCurrent());
            Subsessions.setAttribute(SessionAttribute.ID.TOC, userToc);
        }

        return userToc;
    }

    @Override
    public UserTocSession getUserToc() {
        return getSession();
    }

    @Override
    public UserTocSession getSession(ProjectSession session) {
        UserTocSession userToc;

        // Unlike getSession(), a cached value is returned without load, and a TOC created here is
        // not stored in the subsession.
        if(Subsessions.hasAttribute(SessionAttribute.ID.TOC)) {
            userToc = (UserTocSession) Subsessions.getAttributeValue(SessionAttribute.ID.TOC);
        } else {
            userToc = createSession(session);
        }

        return userToc;
    }

}
