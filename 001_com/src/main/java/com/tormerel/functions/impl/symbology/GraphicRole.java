/*
 * Enumerates three graphic roles: SELECTION, BUFFER and MAPTIP.
 */
package com.tormerel.functions.impl.symbology;

public enum GraphicRole {
	SELECTION,
	BUFFER,
	MAPTIP;

}
