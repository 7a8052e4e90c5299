/*
 * Declares an empty final class with no fields or methods.
 */
package com.tormerel.weboffice.commons.epsg.crs.data;

public final class Accessor
{
}
