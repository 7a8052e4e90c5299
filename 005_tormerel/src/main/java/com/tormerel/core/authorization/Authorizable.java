/*
 * Marks a type as authorizable, adding no members beyond those inherited from Identifiable.
 */
package com.tormerel.core.authorization;

import com.tormerel.core.util.Identifiable;

public interface Authorizable extends Identifiable {

}
