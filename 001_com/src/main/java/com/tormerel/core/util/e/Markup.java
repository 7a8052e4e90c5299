/*
 * Markup contract: a typed, identifiable scale that can test compatibility with another markup.
 */
package com.tormerel.core.util.e;

import com.tormerel.core.util.Identifiable;

public interface Markup extends Scale, Identifiable {

    MarkupType getType();

    boolean isCompatible(Markup other);
}
