/*
 * Enumerates the four render contexts MSD, MXD, GP and SCREEN.
 */
package com.tormerel.functions.impl.symbology;

public enum RenderContext {
	MSD,
	MXD,
	GP,
	SCREEN
}
