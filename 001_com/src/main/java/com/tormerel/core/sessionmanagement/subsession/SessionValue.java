/*
 * Marker type for anything storable as a session attribute value.
 */
package com.tormerel.core.sessionmanagement.subsession;

public interface SessionValue {}
