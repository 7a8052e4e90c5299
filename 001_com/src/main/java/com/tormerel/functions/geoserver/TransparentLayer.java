/*
 * Visible layer that also carries a settable float opacity.
 */
package com.tormerel.functions.geoserver;

public interface TransparentLayer extends VisibleLayer {

	public void setOpacity(float opacity);

	public float getOpacity();

}
