/*
 * The kinds of session that Session.setType accepts.
 */
package com.tormerel.core.sessionmanagement;

public enum SessionType
{
    WEB_SESSION,
    SESSION,
    REDIRECT
}
