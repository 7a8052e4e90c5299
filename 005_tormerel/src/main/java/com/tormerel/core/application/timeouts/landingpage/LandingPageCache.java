/*
 * Builds and caches the landing-page parts of the MODERN skin: the page itself once, and the
 * header, footer, info tile, feedback tile, news ticker tiles and generic tile groups once per
 * application language taken from the request. Each per-language getter lazily creates its Cache
 * and returns the cached entry when the language is present. Otherwise it checks the skin, reads
 * the optional config and stores the part it builds. Under any other skin the getters return null
 * or an empty list without caching. clearCache empties everything, so the next calls rebuild from
 * the current config.
 */
package com.tormerel.core.application.timeouts.landingpage;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.LANDING_PAGE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_FEEDBACK_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_FOOTER_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_HEADER_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_INFO_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILES_Config;
import com.tormerel.core.config.appli.Project_Choice_Skin_List;
import com.tormerel.core.config.appli.landingpage.FeedbackTile;
import com.tormerel.core.config.appli.landingpage.Footer;
import com.tormerel.core.config.appli.landingpage.GenericTileGroup;
import com.tormerel.core.config.appli.landingpage.GenericTileGroups;
import com.tormerel.core.config.appli.landingpage.Header;
import com.tormerel.core.config.appli.landingpage.InfoTile;
import com.tormerel.core.config.appli.landingpage.LandingPage;
import com.tormerel.core.config.appli.landingpage.NewsTickerTile;
import com.tormerel.core.config.appli.landingpage.NewsTickerTiles;
import com.tormerel.core.controller.jsp.JspUtil;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.locale.FtsErrorLocale;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LandingPageCache {

	private final ApplicationManager application;
	/**
	 * Per-language caches stay null until the first call of their getter, which creates them;
	 * clearCache skips the ones never created.
	 */
	private Cache<FtsErrorLocale, GenericTileGroups> genericTileGroupCache;
	private Cache<FtsErrorLocale, NewsTickerTiles> newsTickerCache;
	private Cache<FtsErrorLocale, FeedbackTile> feedbackTileCache;
	private Cache<FtsErrorLocale, InfoTile> infoTileCache;
	private Cache<FtsErrorLocale, Header> headerCache;
	private Cache<FtsErrorLocale, Footer> footerCache;
	/**
	 * Language-independent page, kept until clearCache resets it to null.
	 */
	private LandingPage landingPage;

	public LandingPageCache(ApplicationManager application) {
		this.application = application;
	}

	/**
	 * Returns null unless the skin is MODERN and a LANDING_PAGE config exists and is enabled; a
	 * disabled or missing config is not remembered, so each call reads the config again.
	 */
	public LandingPage getLandingPage() {

		if (application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN)
			return null;

		// Read outside the lock so later calls return the built page without synchronizing.
		if (this.landingPage != null)
			return landingPage;

		synchronized (this) {
			LANDING_PAGE_Config config = application
					.getOptionalConfig(LANDING_PAGE_Config.class);
			if (config == null || config.isDisabled()) {
				return null;
			}
			this.landingPage = new LandingPage(config);
		}

		return this.landingPage;
	}

	/**
	 * All getters of this shape are synchronized on the instance, so the lazy Cache creation and
	 * the lookup-then-put sequence run for one request at a time.
	 */
	public synchronized Header getHeader(final HttpServletRequest request) {

		if (this.headerCache == null)
			this.headerCache = new Cache<FtsErrorLocale, Header>(
					"Landing page headers", Header.class);

		final FtsErrorLocale applicationLanguage = JspUtil
				.getApplicationLanguage(request);

		// The test is containsKey, not a non-null value, so a language recorded as disabled below
		// returns null here without rereading config.
		if (this.headerCache.containsKey(applicationLanguage))
			return this.headerCache.get(applicationLanguage);

		// The skin is checked only on a miss, and a non-MODERN result is not stored, so that case
		// repeats the check on every call.
		if (application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN)
			return null;

		LANDING_PAGE_HEADER_Config config = application
				.getOptionalConfig(LANDING_PAGE_HEADER_Config.class);

		// A missing or disabled header config is stored as null for the language; clearCache is
		// what lets a later config change take effect.
		if (config == null || config.isDisabled()) {
			this.headerCache.put(applicationLanguage, null);
			return null;
		}

		this.headerCache.put(applicationLanguage, new Header(config,
				applicationLanguage));

		return this.headerCache.get(applicationLanguage);
	}

	/**
	 * Same flow as getHeader, using the footer config and cache.
	 */
	public synchronized Footer getFooter(final HttpServletRequest request) {

		if (this.footerCache == null)
			this.footerCache = new Cache<FtsErrorLocale, Footer>(
					"Landing page footers", Footer.class);

		final FtsErrorLocale applicationLanguage = JspUtil
				.getApplicationLanguage(request);

		if (this.footerCache.containsKey(applicationLanguage))
			return this.footerCache.get(applicationLanguage);

		if (application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN)
			return null;

		LANDING_PAGE_FOOTER_Config config = application
				.getOptionalConfig(LANDING_PAGE_FOOTER_Config.class);

		if (config == null || config.isDisabled()) {
			this.footerCache.put(applicationLanguage, null);
			return null;
		}

		this.footerCache.put(applicationLanguage, new Footer(config,
				applicationLanguage));

		return this.footerCache.get(applicationLanguage);
	}

	/**
	 * Same flow as getHeader, using the info tile config and cache.
	 */
	public synchronized InfoTile getInfoTile(final HttpServletRequest request) {

		if (this.infoTileCache == null)
			this.infoTileCache = new Cache<FtsErrorLocale, InfoTile>(
					"Landing page info tiles", InfoTile.class);

		final FtsErrorLocale applicationLanguage = JspUtil
				.getApplicationLanguage(request);

		if (this.infoTileCache.containsKey(applicationLanguage))
			return this.infoTileCache.get(applicationLanguage);

		if (application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN)
			return null;

		LANDING_PAGE_INFO_TILE_Config config = application
				.getOptionalConfig(LANDING_PAGE_INFO_TILE_Config.class);

		if (config == null || config.isDisabled()) {
			this.infoTileCache.put(applicationLanguage, null);
			return null;
		}

		this.infoTileCache.put(applicationLanguage, new InfoTile(config,
				applicationLanguage));

		return this.infoTileCache.get(applicationLanguage);
	}

	/**
	 * Same flow as getHeader, using the feedback tile config and cache.
	 */
	public synchronized FeedbackTile getFeedbackTile(
			final HttpServletRequest request) {

		if (this.feedbackTileCache == null)
			this.feedbackTileCache = new Cache<FtsErrorLocale, FeedbackTile>(
					"Landing page feedback tiles", FeedbackTile.class);

		final FtsErrorLocale applicationLanguage = JspUtil
				.getApplicationLanguage(request);

		if (this.feedbackTileCache.containsKey(applicationLanguage))
			return this.feedbackTileCache.get(applicationLanguage);

		if (application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN)
			return null;

		LANDING_PAGE_FEEDBACK_TILE_Config config = application
				.getOptionalConfig(LANDING_PAGE_FEEDBACK_TILE_Config.class);

		if (config == null || config.isDisabled()) {
			this.feedbackTileCache.put(applicationLanguage, null);
			return null;
		}

		this.feedbackTileCache.put(applicationLanguage, new FeedbackTile(config,
				applicationLanguage));

		return this.feedbackTileCache.get(applicationLanguage);
	}

	/**
	 * Unlike the single-part getters, this one has no disabled check: the config, which may be
	 * null, goes straight to NewsTickerTiles and the built object is cached; callers get its tile
	 * list, or an empty list under another skin.
	 */
	public synchronized List<NewsTickerTile> getNewsTickerTiles(
			final HttpServletRequest request) {

		if (this.newsTickerCache == null)
			this.newsTickerCache = new Cache<FtsErrorLocale, NewsTickerTiles>(
					"Landing page news ticker tiles", NewsTickerTiles.class);

		final FtsErrorLocale applicationLanguage = JspUtil
				.getApplicationLanguage(request);

		if (this.newsTickerCache.containsKey(applicationLanguage))
			return this.newsTickerCache.get(applicationLanguage).getTiles();

		if (application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN)
			return Collections.emptyList();

		LANDING_PAGE_NEWS_TICKER_TILES_Config config = application
				.getOptionalConfig(LANDING_PAGE_NEWS_TICKER_TILES_Config.class);

		this.newsTickerCache.put(applicationLanguage, new NewsTickerTiles(config,
				applicationLanguage));

		return this.newsTickerCache.get(applicationLanguage).getTiles();
	}

	/**
	 * The cache holds the unfiltered groups per language; every call, hit or miss, runs them
	 * through GenericTileGroupFilter, so tile authorization is evaluated afresh and not cached.
	 */
	public synchronized List<GenericTileGroup> getGenericTileGroups(
			final HttpServletRequest request) {

		if (this.genericTileGroupCache == null)
			this.genericTileGroupCache = new Cache<FtsErrorLocale, GenericTileGroups>(
					"Landing page generic tiles", GenericTileGroups.class);

		final FtsErrorLocale applicationLanguage = JspUtil
				.getApplicationLanguage(request);

		if (this.genericTileGroupCache.containsKey(applicationLanguage))
			return new GenericTileGroupFilter(genericTileGroupCache.get(
					applicationLanguage).getTileGroups()).getGroups();

		if (application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN)
			return Collections.emptyList();

		LANDING_PAGE_GENERIC_TILES_Config config = application
				.getOptionalConfig(LANDING_PAGE_GENERIC_TILES_Config.class);

		// As with news tickers, a null config is passed through to the constructor unchecked.
		GenericTileGroups tileGroups = new GenericTileGroups(config,
				applicationLanguage);

		this.genericTileGroupCache.put(applicationLanguage, tileGroups);

		return new GenericTileGroupFilter(tileGroups.getTileGroups())
				.getGroups();
	}

	/**
	 * Not synchronized: it drops the page and empties each cache that exists but keeps the Cache
	 * objects, so later getters refill them from the current config.
	 */
	public void clearCache() {
		this.landingPage = null;
		if (this.genericTileGroupCache != null)
			this.genericTileGroupCache.clear();
		if (this.newsTickerCache != null)
			this.newsTickerCache.clear();
		if (this.feedbackTileCache != null)
			this.feedbackTileCache.clear();
		if (this.infoTileCache != null)
			this.infoTileCache.clear();
		if (this.headerCache != null)
			this.headerCache.clear();
		if (this.footerCache != null)
			this.footerCache.clear();
	}

	/**
	 * Only the language-independent page is shown; the per-language caches are left out.
	 */
	@Override
	public String toString() {

		ToStringBuilder builder = new ToStringBuilder(this,
				ToStringStyle.SHORT_PREFIX_STYLE);

		builder.append("landingPage", this.landingPage);

		return builder.toString();
	}
}
