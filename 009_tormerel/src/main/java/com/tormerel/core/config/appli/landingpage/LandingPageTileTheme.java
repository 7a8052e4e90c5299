/*
 * Resolves the look of a landing page tile (color, size, font color, font size and title
 * placement) into an immutable value. The Class-based constructor builds a group-wide default from
 * one of four corporate identity configurations fetched from the ConfigRegistry singleton.
 * ProjectTiles and NewsTickerTiles call it from their static configure() when those classes load,
 * so the registry must already hold those configurations by then. The AppliConfig-based
 * constructor builds a per-tile theme: it takes values from the tile configuration when they are
 * set and otherwise falls back to the default theme of the tile's group, read through that group's
 * static getDefaultTheme(). A null or unsupported input raises IllegalArgumentException.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ConfigRegistry;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_FEEDBACK_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_INFO_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILE_Config;
import com.tormerel.core.config.appli.Landing_Page_Tile_Size_List;
import com.tormerel.core.config.AppliConfig;

import java.math.BigInteger;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Theme of a landing page tile
 */
public class LandingPageTileTheme {

	/** Theme color */
	private final String color;
	/** Tile size */
	private final Landing_Page_Tile_Size_List tileSize;
	/** Font color */
	private final String fontColor;
	/** Font size */
	private final int fontSize;
	/** Title position is top! */
	private final boolean titlePositionTop;

	/**
	 * Constructor
	 * @param configType Corporate identity configuration class
	 */
	public LandingPageTileTheme(Class<? extends AppliConfig> configType) {
		// Rejects null with its own message; without this check a null would fall through to the
		// unsupported-class branch.
		if (configType == null)
			throw new IllegalArgumentException("Class argument is missing");

		// Matches by exact class identity, so a subclass of one of these configurations is not
		// accepted and ends in the final else.
		if (configType == (Class<?>) LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config.class) {
			// The registry is queried with the same class that was just tested, so the cast
			// matches the looked-up type; the lookup runs on every construction.
			var _config = (LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config) ConfigRegistry.getInstance()
					.getConfig(configType);
			this.color = _config.getTheme_Tile_Color();
			this.tileSize = _config.getTheme_Tile_Size();
			// Corporate identity configurations supply only color and size; all four branches fix
			// font color to "0,0,0", font size to 14 and the title to not-top.
			this.fontColor = "0,0,0";
			this.fontSize = 14;
			this.titlePositionTop = false;
		} else if (configType == (Class<?>) LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config.class) {
			var _config = (LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config) ConfigRegistry.getInstance()
					.getConfig(configType);
			this.color = _config.getTheme_Tile_Color();
			this.tileSize = _config.getTheme_Tile_Size();
			this.fontColor = "0,0,0";
			this.fontSize = 14;
			this.titlePositionTop = false;
		} else if (configType == (Class<?>) LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config.class) {
			var _config = (LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config) ConfigRegistry.getInstance()
					.getConfig(configType);
			this.color = _config.getTheme_Tile_Color();
			this.tileSize = _config.getTheme_Tile_Size();
			this.fontColor = "0,0,0";
			this.fontSize = 14;
			this.titlePositionTop = false;

		} else if (configType == (Class<?>) LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config.class) {
			var _config = (LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config) ConfigRegistry.getInstance()
					.getConfig(configType);
			this.color = _config.getTheme_Tile_Color();
			this.tileSize = _config.getTheme_Tile_Size();
			this.fontColor = "0,0,0";
			this.fontSize = 14;
			this.titlePositionTop = false;
		} else {
			// Every other class fails here; each supported branch above assigns all five final
			// fields.
			throw new IllegalArgumentException("Not supported class argument");
		}
	}

	/**
	 * Constructor
	 * @param appliConfig Tile configuration
	 */
	public LandingPageTileTheme(AppliConfig appliConfig) {
		if (appliConfig == null)
			throw new IllegalArgumentException("Configuration argument is missing");

		// The first matching instanceof branch decides, so branch order matters if one
		// configuration type extends another.
		if (appliConfig instanceof LANDING_PAGE_PROJECT_TILE_Config) {
			var _config = (LANDING_PAGE_PROJECT_TILE_Config) appliConfig;
			// The ternary calls ProjectTiles.getDefaultTheme() only when the tile leaves the value
			// null; for example, a tile with a color but no size keeps its own color and takes the
			// default size.
			this.color = (_config.getTheme_Tile_Color() != null) ? _config.getTheme_Tile_Color()
					: ProjectTiles.getDefaultTheme()
							.getColor();
			// getTileSizeList is private, but it can be called on the default theme because that
			// theme is an instance of this same class.
			this.tileSize = (_config.getTheme_Tile_Size() != null) ? _config.getTheme_Tile_Size()
					: ProjectTiles.getDefaultTheme()
							.getTileSizeList();
			// Font color falls back whenever Objects.isVoid reports the configured value as void,
			// not only when it is null.
			this.fontColor = (!Objects.isVoid(_config.getFont_Color())) ? _config.getFont_Color()
					: ProjectTiles.getDefaultTheme()
							.getFontColor();
			// A configured font size is unwrapped with intValue(); a null size uses the default.
			this.fontSize = (_config.getFont_Size() != null) ? _config.getFont_Size()
					.intValue()
					: ProjectTiles.getDefaultTheme()
							.getFontSize();
			// Title position always comes from the tile configuration, with no fallback.
			this.titlePositionTop = _config.isTitle_Position_Top();
		} else if (appliConfig instanceof LANDING_PAGE_GENERIC_TILE_Config) {
			// Generic tiles follow the same per-field fallback rules, using the GenericTileGroups
			// default theme.
			var _config = (LANDING_PAGE_GENERIC_TILE_Config) appliConfig;
			this.color = (_config.getTheme_Tile_Color() != null) ? _config.getTheme_Tile_Color()
					: GenericTileGroups.getDefaultTheme()
							.getColor();
			this.tileSize = (_config.getTheme_Tile_Size() != null) ? _config.getTheme_Tile_Size()
					: GenericTileGroups.getDefaultTheme()
							.getTileSizeList();
			this.fontColor = (!Objects.isVoid(_config.getFont_Color())) ? _config.getFont_Color()
					: GenericTileGroups.getDefaultTheme()
							.getFontColor();
			this.fontSize = (_config.getFont_Size() != null) ? _config.getFont_Size()
					.intValue()
					: GenericTileGroups.getDefaultTheme()
							.getFontSize();
			this.titlePositionTop = _config.isTitle_Position_Top();
		} else if (appliConfig instanceof LANDING_PAGE_NEWS_TICKER_TILE_Config) {
			// News ticker tiles can override only color and size; font color, font size and title
			// position always come from the group default.
			var _config = (LANDING_PAGE_NEWS_TICKER_TILE_Config) appliConfig;
			this.color = (_config.getTheme_Tile_Color() != null) ? _config.getTheme_Tile_Color()
					: NewsTickerTiles.getDefaultTheme()
							.getColor();
			this.tileSize = (_config.getTheme_Tile_Size() != null) ? _config.getTheme_Tile_Size()
					: NewsTickerTiles.getDefaultTheme()
							.getTileSizeList();
			// These reads are unconditional, so NewsTickerTiles must have set its default theme
			// (its static block calls configure()) before a news ticker tile reaches this point.
			this.fontColor = NewsTickerTiles.getDefaultTheme()
					.getFontColor();
			this.fontSize = NewsTickerTiles.getDefaultTheme()
					.getFontSize();
			this.titlePositionTop = NewsTickerTiles.getDefaultTheme()
					.isTitlePositionTop();
		} else if (appliConfig instanceof LANDING_PAGE_FEEDBACK_TILE_Config) {
			// Feedback tiles use the same color and size overrides, with FeedbackTile's default
			// theme for everything else.
			var _config = (LANDING_PAGE_FEEDBACK_TILE_Config) appliConfig;
			this.color = (_config.getTheme_Tile_Color() != null) ? _config.getTheme_Tile_Color()
					: FeedbackTile.getDefaultTheme()
							.getColor();
			this.tileSize = (_config.getTheme_Tile_Size() != null) ? _config.getTheme_Tile_Size()
					: FeedbackTile.getDefaultTheme()
							.getTileSizeList();
			this.fontColor = FeedbackTile.getDefaultTheme()
					.getFontColor();
			this.fontSize = FeedbackTile.getDefaultTheme()
					.getFontSize();
			this.titlePositionTop = FeedbackTile.getDefaultTheme()
					.isTitlePositionTop();
		} else if (appliConfig instanceof LANDING_PAGE_INFO_TILE_Config) {
			// Info tiles follow the same pattern, with InfoTile's default theme.
			var _config = (LANDING_PAGE_INFO_TILE_Config) appliConfig;
			this.color = (_config.getTheme_Tile_Color() != null) ? _config.getTheme_Tile_Color()
					: InfoTile.getDefaultTheme()
							.getColor();
			this.tileSize = (_config.getTheme_Tile_Size() != null) ? _config.getTheme_Tile_Size()
					: InfoTile.getDefaultTheme()
							.getTileSizeList();
			this.fontColor = InfoTile.getDefaultTheme()
					.getFontColor();
			this.fontSize = InfoTile.getDefaultTheme()
					.getFontSize();
			this.titlePositionTop = InfoTile.getDefaultTheme()
					.isTitlePositionTop();
		} else {
			// Any other configuration type, including ones that are handled only by the
			// Class-based constructor, is rejected.
			throw new IllegalArgumentException("Configuration type not supported!");
		}
	}

	/**
	 * @return the color
	 */
	public String getColor() {
		return this.color;
	}

	/**
	 * @return the size
	 */
	private Landing_Page_Tile_Size_List getTileSizeList() {
		return this.tileSize;
	}
	/**
	 * @return the size
	 */
	public String getSize() {
		// Returns the enum's value() text rather than the constant; toString reports the size this
		// way.
		return this.tileSize.value();
	}

	/**
	 * @return the fontColor
	 */
	public String getFontColor() {
		return this.fontColor;
	}

	/**
	 * @return the fontSize
	 */
	public int getFontSize() {
		return this.fontSize;
	}

	/**
	 * @return the titlePositionTop
	 */
	public boolean isTitlePositionTop() {
		return this.titlePositionTop;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String toString() {
		var _builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		_builder.append("color", this.getColor());
		_builder.append("size", this.getSize());
		_builder.append("fontColor", this.getFontColor());
		_builder.append("fontSize", this.getFontSize());
		_builder.append("titlePositionTop", this.isTitlePositionTop());
		return _builder.build();
	}
}
