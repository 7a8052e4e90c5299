/*
 * Marker for anything a reference can hold; it adds nothing to Identifiable.
 */
package com.tormerel.core.reference;

import com.tormerel.core.util.Identifiable;

public interface Resource2 extends Identifiable {
}
