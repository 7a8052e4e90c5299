/*
 * Key by which SessionRegistry adds, finds and removes sessions, with a liveness flag.
 */
package com.tormerel.core.sessionmanagement;

import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.identifier.Identifier;

public interface SessionContext extends Identifier, Identifiable
{
    boolean isAlive();
}
