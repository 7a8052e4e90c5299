package com.tormerel.core.application;

import com.tormerel.core.util.Identifiable;

/**
 * A part of the application that has an identifier.
 */
public interface Application extends Identifiable {

}
