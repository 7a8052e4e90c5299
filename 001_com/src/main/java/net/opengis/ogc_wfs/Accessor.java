/*
 * Empty final class with a public no-argument constructor and no members.
 */
package net.opengis.ogc_wfs;

public final class Accessor {

	public Accessor() {
	}

}
