package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.SessionRegistry;

import org.apache.commons.lang3.Validate;

/**
 * Provides factory methods, which can provide the {@link SessionHolder} instances back.
 */
public class SubsessionFactory {

    /**
     * Static factory only; no instances are created.
     */
    private SubsessionFactory() {
        /*
         * Just disabling constructor
         */
    }

    /**
     * Returns a softly referencing subsession container from {@link Session} given.
     *
     * @param subsession
     * @return subsession container from {@link Session} given
     */
    public static SessionHolder fromSubsession(Session subsession) {
        // The holder references the subsession softly, so it may be collected under memory
        // pressure and getValue then returns empty.
        SessionHolder container = new SoftSubsessionReference();
        container.setSession(subsession);
        return container;
    }

    /**
     * Returns a softly referencing container of the first subsession of the {@link SessionRegistry} given.
     *
     * @param webSession
     * @return subsession container from {@link SessionRegistry} given
     */
    public static SessionHolder fromWebSession(SessionRegistry webSession) {
        // Throws when the web session is null or has no subsessions, before the iterator is used.
        validateSubsessionNotEmpty(webSession);
        // The first subsession follows the iteration order of getSessions.
        return fromSubsession(webSession.getSessions().iterator().next());
    }

    private static void validateSubsessionNotEmpty(SessionRegistry webSession) {
        Validate.notNull(webSession, "Argument with web session must not be null!");
        Validate.notEmpty(webSession.getSessions(), "websession contains no subsessions!");
    }
}
