/*
 * Keeps a subsession behind a soft reference, so the garbage collector may reclaim it under memory
 * pressure. It hands the subsession back only while the web session found through the subsession's
 * state still holds a subsession under the same context.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.websession.Websessions;

import java.lang.ref.SoftReference;
import java.util.Optional;

import org.apache.commons.lang3.Validate;

/**
 * Simple implementation of the subsession container based on Soft reference.
 */
class SoftSubsessionReference implements SessionHolder {

    private SoftReference<Session> sessionRef;

    @Override
    public void setSession(Session subsession) {
        Validate.notNull(subsession, "Argument session must not be null!");
        sessionRef = new SoftReference<>(subsession);
    }

    @Override
    public Optional<Session> getValue() {
        // Empty when the referent was reclaimed or fails isValid; setSession must run first,
        // because sessionRef is dereferenced here.
        return Optional.ofNullable(sessionRef.get()).filter(SoftSubsessionReference::isValid);
    }

    private static boolean isValid(Session session) {
        return Optional.ofNullable(session.getState())
                .flatMap(Websessions::findSession)
                .map(webSession -> webSession.get(session.getContext()))
                .isPresent();
    }

}
