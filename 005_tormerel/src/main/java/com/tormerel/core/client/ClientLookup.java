/*
 * Returns the request context of the current subsession as its Client, or null when no subsession
 * is current or it holds no request context.
 */
package com.tormerel.core.client;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;

import java.util.Optional;

public class ClientLookup {

    private ClientLookup() {
    }

    /** @return  the client of the current subsession or null */
    public static Client getCurrentClient() {
        return Optional.ofNullable(SubsessionManager.getCurrentSubsession())
                         .map(Session::getRequestContext).orElse(null);
    }
}
