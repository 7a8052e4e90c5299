/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.tormerel.functions.geoserver.csw.config;

public final class Accessor {

}
