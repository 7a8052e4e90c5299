/*
 * A Comparable type that exposes a CAD color index; LegendKey implements it.
 */
package com.tormerel.cad.legend;

interface ColorIndexed extends Comparable {
	short getColorIndex();
}
