/*
 * Marks an authorization context that is also Identifiable.
 */
package com.tormerel.core.authorization;

import com.tormerel.core.util.Identifiable;

public interface AuthorizationContext extends Identifiable {
}
