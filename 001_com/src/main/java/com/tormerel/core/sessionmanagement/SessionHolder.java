package com.tormerel.core.sessionmanagement;

/**
 * Holds at most one Session.
 */
public interface SessionHolder extends Holder<Session>
{
}
