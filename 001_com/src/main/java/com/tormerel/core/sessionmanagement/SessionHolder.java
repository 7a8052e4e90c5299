/*
 * A Holder for one Session whose generic setValue and getValue are routed to setSession and to a
 * getSession alias.
 */
package com.tormerel.core.sessionmanagement;

import java.util.Optional;

public interface SessionHolder extends Holder<Session>
{
    /** Keeps the session. */
    void setSession(Session session);

    @Override
    default void setValue(Session value)
    {
        setSession(value);
    }

    /** Same as {@link #getValue()}. */
    default Optional<Session> getSession()
    {
        return getValue();
    }
}
