/*
 * Builds one instance of each of the five image and tile providers, all bound to the same
 * DisplayManager, and hands them out through getters. The providers are created once in the
 * constructor, and every getter returns that same object. So any state a provider keeps between
 * calls, such as a cached selection URL, lasts as long as this holder.
 */
package com.tormerel.functions.impl.cache;

final class LayerFactories
{
	static final LayerFactories create(DisplayManager ctx)
	{
		return new LayerFactories(ctx);
	}

	private final MapImageProvider mainProvider;
	private final OverviewImageProvider secondaryProvider;
	private final SelectionImageProvider selectionProvider;
	private final TileLayerProvider tileProvider;
	private final ScaleBarImageProvider thirdProvider;

	private LayerFactories(DisplayManager ctx)
	{
		super();
		mainProvider = new MapImageProvider(ctx);
		secondaryProvider = new OverviewImageProvider(ctx);
		selectionProvider = new SelectionImageProvider(ctx);
		tileProvider = new TileLayerProvider(ctx);
		thirdProvider = new ScaleBarImageProvider(ctx);
	}

	final MapImageProvider getMainProvider()
	{
		return mainProvider;
	}

	final OverviewImageProvider getSecondaryProvider()
	{
		return secondaryProvider;
	}

	final SelectionImageProvider getSelectionProvider()
	{
		return selectionProvider;
	}

	final TileLayerProvider getTileProvider()
	{
		return tileProvider;
	}

	final ScaleBarImageProvider getThirdProvider()
	{
		return thirdProvider;
	}
}
