/*
 * Identifiable state of a session or registry, with a liveness flag.
 */
package com.tormerel.core.sessionmanagement;

import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.identifier.Identifier;

public interface SessionState extends Identifier, Identifiable
{
    boolean isAlive();
}
