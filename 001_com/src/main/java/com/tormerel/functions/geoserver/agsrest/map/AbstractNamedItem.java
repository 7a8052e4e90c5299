/*
 * Base for feature descriptions whose name and description are a fixed code and title.
 * createFeatureQuery wraps whatever getPoints returns, together with the given renderer, into a
 * new GenericFeature. The three methods here are final, so subclasses cannot change them.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;

/**
 * additional base class that fixes stuff defined in FeatureDescription
 *
 */
public abstract class AbstractNamedItem implements FeatureDescription
{
	private final String code;
	private final String title;


	public AbstractNamedItem(String theCode, String theTitle)
	{
		code = theCode;
		title = theTitle;
	}


	@Override
	public final String getName()
	{
		return code;
	}


	@Override
	public final String getDescription()
	{
		return title;
	}


	@Override
	public final GenericFeature createFeatureQuery(SymbolRenderer<?, ?> renderer)
	{
		return new GenericFeature(getPoints(), renderer);
	}
}
