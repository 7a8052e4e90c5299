package com.tormerel.functions.impl.toc.user;

import com.tormerel.core.authorization.ProjectSession;

/**
 * Gives access to user TOC sessions, either for an explicit project session or for the current
 * one.
 */
public interface UserTocSessionFactory {
    UserTocSession getSession(ProjectSession session);
    UserTocSession getSession();
    /**
     * The TOC of the current session, as getSession.
     */
    UserTocSession getUserToc();
    /**
     * Creates a new session, while the getters return an existing one.
     */
    UserTocSession createSession(ProjectSession session);
}
