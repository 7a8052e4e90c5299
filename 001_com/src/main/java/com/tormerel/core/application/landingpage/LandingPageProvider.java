/*
 * Supplies the landing page and its per-language parts (header, footer, info tile, feedback tile,
 * news ticker tiles, generic tile groups), but only when the application uses the MODERN skin.
 * Each part getter reads the request's application language, answers from that language's cache
 * entry if one exists, and otherwise builds the part from its config parameter and stores it.
 * Generic tile groups are cached unfiltered and pass through GenericTileFilter on every call.
 * clear() drops the shared page and empties the caches, so later calls rebuild from the current
 * config.
 */
package com.tormerel.core.application.landingpage;

import com.tormerel.core.application.ApplicationContext2;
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
import com.tormerel.core.util.language.Language;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LandingPageProvider {

  private final ApplicationContext2 application;
  /**
   * The caches are created lazily by their getters, which is why clear() checks each one for null.
   */
  private Cache<Language, GenericTileGroups> genericTileGroupsCache;
  private Cache<Language, NewsTickerTiles> newsTickerTilesCache;
  private Cache<Language, FeedbackTile> feedbackTileCache;
  private Cache<Language, InfoTile> infoTileCache;
  private Cache<Language, Header> headerCache;
  private Cache<Language, Footer> footerCache;

  /**
   * One page shared by all languages, unlike the parts below, which are cached per language.
   */
  private LandingPage landingPage;

  public LandingPageProvider(ApplicationContext2 application) {
    this.application = application;
  }

  /**
   * The skin is checked before the stored page, so a non-MODERN skin yields null even after a page
   * was built. A missing or disabled config returns null without storing anything, so the config
   * is looked up again on the next call.
   */
  public LandingPage getLandingPage() {
    if (this.application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN) {
      return null;
    }
    if (this.landingPage != null) {
      return this.landingPage;
    }

    synchronized (this) {
      LANDING_PAGE_Config config = this.application.findConfigParameter(LANDING_PAGE_Config.class);
      if (config == null || config.isDisabled()) {
        return null;
      }
      this.landingPage = new LandingPage(config);
    }
    return this.landingPage;
  }

  /**
   * Synchronized on the provider, like the other part getters, so one thread at a time checks and
   * fills a cache. The cache is checked before the skin: a header cached for a language is still
   * returned after the skin stops being MODERN, until clear() runs.
   */
  public synchronized Header getHeader(HttpServletRequest request) {
    if (this.headerCache == null) {
      this.headerCache = new Cache<>("Landing page headers", Header.class);
    }

    // The language is the cache key, so each language gets its own Header built from the same
    // config.
    Language language = JspUtil.getApplicationLanguage(request);
    if (this.headerCache.containsKey(language)) {
      return this.headerCache.get(language);
    }

    if (this.application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN) {
      return null;
    }

    LANDING_PAGE_HEADER_Config config = this.application.findConfigParameter(LANDING_PAGE_HEADER_Config.class);
    if (config == null || config.isDisabled()) {
      // A missing or disabled config stores null for this language before returning null.
      this.headerCache.put(language, null);

      return null;
    }

    this.headerCache.put(language, new Header(config, language));

    return this.headerCache.get(language);
  }

  /**
   * Same steps as getHeader, using the footer config and cache.
   */
  public synchronized Footer getFooter(HttpServletRequest request) {
    if (this.footerCache == null) {
      this.footerCache = new Cache<>("Landing page footers", Footer.class);
    }

    Language language = JspUtil.getApplicationLanguage(request);
    if (this.footerCache.containsKey(language)) {
      return this.footerCache.get(language);
    }

    if (this.application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN) {
      return null;
    }

    LANDING_PAGE_FOOTER_Config config = this.application.findConfigParameter(LANDING_PAGE_FOOTER_Config.class);
    if (config == null || config.isDisabled()) {
      this.footerCache.put(language, null);

      return null;
    }

    this.footerCache.put(language, new Footer(config, language));

    return this.footerCache.get(language);
  }

  /**
   * Same steps as getHeader, using the info tile config and cache.
   */
  public synchronized InfoTile getInfoTile(HttpServletRequest request) {
    if (this.infoTileCache == null) {
      this.infoTileCache = new Cache<>("Landing page info tiles", InfoTile.class);
    }

    Language language = JspUtil.getApplicationLanguage(request);
    if (this.infoTileCache.containsKey(language)) {
      return this.infoTileCache.get(language);
    }

    if (this.application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN) {
      return null;
    }

    LANDING_PAGE_INFO_TILE_Config config = this.application.findConfigParameter(LANDING_PAGE_INFO_TILE_Config.class);
    if (config == null || config.isDisabled()) {
      this.infoTileCache.put(language, null);

      return null;
    }

    this.infoTileCache.put(language, new InfoTile(config, language));

    return this.infoTileCache.get(language);
  }

  /**
   * Same steps as getHeader, using the feedback tile config and cache.
   */
  public synchronized FeedbackTile getFeedbackTile(HttpServletRequest request) {
    if (this.feedbackTileCache == null) {
      this.feedbackTileCache = new Cache<>("Landing page feedback tiles", FeedbackTile.class);
    }

    Language language = JspUtil.getApplicationLanguage(request);
    if (this.feedbackTileCache.containsKey(language)) {
      return this.feedbackTileCache.get(language);
    }

    if (this.application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN) {
      return null;
    }

    LANDING_PAGE_FEEDBACK_TILE_Config config =
        this.application.findConfigParameter(LANDING_PAGE_FEEDBACK_TILE_Config.class);
    if (config == null || config.isDisabled()) {
      this.feedbackTileCache.put(language, null);

      return null;
    }

    this.feedbackTileCache.put(language, new FeedbackTile(config, language));

    return this.feedbackTileCache.get(language);
  }

  /**
   * Unlike the getters above, this one returns an empty list instead of null for a non-MODERN
   * skin, and it has no disabled check.
   */
  public synchronized List<NewsTickerTile> getNewsTickerTiles(HttpServletRequest request) {
    if (this.newsTickerTilesCache == null) {
      this.newsTickerTilesCache = new Cache<>("Landing page news ticker tiles", NewsTickerTiles.class);
    }

    Language language = JspUtil.getApplicationLanguage(request);
    if (this.newsTickerTilesCache.containsKey(language)) {
      return this.newsTickerTilesCache.get(language).getTiles();
    }

    // A non-MODERN skin stores nothing, so the check repeats on each call.
    if (this.application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN) {
      return Collections.emptyList();
    }

    // The config goes to NewsTickerTiles as found, with no null or disabled test here, so
    // NewsTickerTiles decides what those cases produce.
    LANDING_PAGE_NEWS_TICKER_TILES_Config config =
        this.application.findConfigParameter(LANDING_PAGE_NEWS_TICKER_TILES_Config.class);
    this.newsTickerTilesCache.put(language, new NewsTickerTiles(config, language));

    return this.newsTickerTilesCache.get(language).getTiles();
  }

  /**
   * Only the unfiltered groups are cached. The authorization filter runs on every call, so the
   * check is never frozen into the cached data.
   */
  public synchronized List<GenericTileGroup> getGenericTileGroups(HttpServletRequest request) {
    if (this.genericTileGroupsCache == null) {
      this.genericTileGroupsCache = new Cache<>("Landing page generic tiles", GenericTileGroups.class);
    }

    Language language = JspUtil.getApplicationLanguage(request);
    if (this.genericTileGroupsCache.containsKey(language)) {
      // A new filter is built from the cached groups on each cache hit, and it returns fresh group
      // objects.
      return (new GenericTileFilter(this.genericTileGroupsCache.get(language).getTileGroups())).getTileGroups();
    }

    if (this.application.getProjectChoiceSkin() != Project_Choice_Skin_List.MODERN) {
      return Collections.emptyList();
    }

    LANDING_PAGE_GENERIC_TILES_Config config =
        this.application.findConfigParameter(LANDING_PAGE_GENERIC_TILES_Config.class);
    GenericTileGroups genericTileGroups = new GenericTileGroups(config, language);
    this.genericTileGroupsCache.put(language, genericTileGroups);

    // The miss path applies the same filtering as the hit path, so the first and later calls
    // return equally filtered groups.
    return new GenericTileFilter(genericTileGroups.getTileGroups()).getTileGroups();
  }

  /**
   * Resets the shared page and empties each cache that has been created; a cache that is still
   * null has never been used.
   */
  public void clear() {
    this.landingPage = null;
    if (this.genericTileGroupsCache != null) {
      this.genericTileGroupsCache.clear();
    }
    if (this.newsTickerTilesCache != null) {
      this.newsTickerTilesCache.clear();
    }
    if (this.feedbackTileCache != null) {
      this.feedbackTileCache.clear();
    }
    if (this.infoTileCache != null) {
      this.infoTileCache.clear();
    }
    if (this.headerCache != null) {
      this.headerCache.clear();
    }
    if (this.footerCache != null) {
      this.footerCache.clear();
    }
  }

  @Override
  public String toString() {
    // Only the shared landing page is printed; the per-language caches are left out.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("landingPage", this.landingPage);

    return builder.toString();
  }
}
