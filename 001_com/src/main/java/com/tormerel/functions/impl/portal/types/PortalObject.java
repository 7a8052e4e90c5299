package com.tormerel.functions.impl.portal.types;

import com.tormerel.core.util.Identifiable;

/**
 * An {@link Identifiable} object related to a portal.
 */
public interface PortalObject extends Identifiable {
}
