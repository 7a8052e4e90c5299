/*
 * Holds a one-element IAnnotateLayerProperties array, read back through getFirst.
 */
package com.tormerel.arrays;

import com.esri.arcgis.carto.IAnnotateLayerProperties;

public final class AnnotateLayerPropertiesHolder extends SingleElementHolder
{
	public AnnotateLayerPropertiesHolder()
	{
		super(IAnnotateLayerProperties.class);
	}
}
