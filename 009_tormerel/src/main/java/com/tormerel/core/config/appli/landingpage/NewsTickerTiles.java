package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILES_Config;
import com.tormerel.core.util.cache.CacheGroup;
import com.tormerel.core.util.i18n.ELanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * News ticker tiles configuration
 */
@CacheGroup(type = CacheGroup.CacheGroupType.APPLI_SHORT, description = "News ticker tiles")
public class NewsTickerTiles {

	/** News ticker tiles */
	private List<NewsTickerTile> tiles;

	/** Theme, representing the color and the size */
	private static LandingPageTileTheme defaultTheme;

	/**
	 * Constructor
	 * @param config News ticker tiles configuration
	 * @param language Current language
	 */
	public NewsTickerTiles(LANDING_PAGE_NEWS_TICKER_TILES_Config config, ELanguage language) {
		// The list exists even without a config, so callers get an empty list rather than null.
		this.tiles = new ArrayList<>();
		if (config == null)
			return;

		// One invalid tile, such as one missing its RSS URL, aborts construction of the whole
		// group.
		for (var _tile : config.getLANDING_PAGE_NEWS_TICKER_TILES())
			this.tiles.add(new NewsTickerTile(_tile, language));
	}

	/**
	 * Configure defaults
	 */
	public static void configure() {
		// Rebuilds the shared default theme from the corporate identity config; tile themes built
		// earlier keep the values they copied.
		defaultTheme = new LandingPageTileTheme(LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config.class);
	}
	/**
	 * @return the Tiles
	 */
	public final List<NewsTickerTile> getTiles() {
		return tiles;
	}

	/**
	 * @return the defaultTheme
	 */
	public static final LandingPageTileTheme getDefaultTheme() {
		return defaultTheme;
	}

	static {
		// Runs on class load, so the default theme is ready before LandingPageTileTheme reads it
		// as a fallback.
		configure();
	}
}
