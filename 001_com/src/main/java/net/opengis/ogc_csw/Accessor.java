/*
 * A final class with no members, so it holds no state or behavior.
 */
package net.opengis.ogc_csw;

public final class Accessor {
}
