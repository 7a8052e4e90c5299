package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILES_Config;
import com.tormerel.core.util.cache.CacheGroup;
import com.tormerel.core.util.i18n.ELanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * Project tiles configuration
 */
@CacheGroup(type = CacheGroup.CacheGroupType.APPLI_SHORT, description = "Landing page project tiles")
public class ProjectTiles {

	/** Project tiles */
	private List<ProjectTile> tiles;

	/** Theme, representing the color and the size */
	private static LandingPageTileTheme defaultTheme;

	/**
	 * Constructor
	 * @param config Project tiles configuration
	 * @param language Current language
	 */
	public ProjectTiles(LANDING_PAGE_PROJECT_TILES_Config config, ELanguage language) {
		// Without a config the group is empty, never null.
		this.tiles = new ArrayList<>();
		if (config == null)
			return;

		// A tile missing its identifier throws and aborts the whole group.
		for (var _projectTile : config.getLANDING_PAGE_PROJECT_TILES())
			this.tiles.add(new ProjectTile(_projectTile, language));
	}

	/**
	 * @return the Tiles
	 */
	public final List<ProjectTile> getTiles() {
		return tiles;
	}

	/**
	 * @return the defaultTheme
	 */
	public static final LandingPageTileTheme getDefaultTheme() {
		return defaultTheme;
	}

	/**
	 * Configure defaults
	 */
	public static void configure() {
		// Replaces the static default for later-built themes only; themes built earlier keep their
		// copied values.
		defaultTheme = new LandingPageTileTheme(LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config.class);
	}
	static {
		// The default theme exists from class load on, so project tile fallbacks never see it
		// unset.
		configure();
	}
}
