/*
 * Holds one news ticker tile: the base tile built from its configuration, plus an RSS feed URL
 * resolved for the current language. Thumbnails do not apply, so both thumbnail URLs are empty
 * strings.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILE_Config;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.i18n.Translator;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * News ticker tile configuration
 */
public class NewsTickerTile extends ALandingPageTile {

	/** URL to news rss feed */
	private final String rssUrl;

	/**
	 * Constructor
	 * @param config News ticker tile configuration
	 * @param language Current language
	 */
	public NewsTickerTile(LANDING_PAGE_NEWS_TICKER_TILE_Config config, ELanguage language) {
		super(config, language);
		// Checks the raw configured URL after the base constructor has run, and fails when it is
		// void.
		if (Objects.isVoid(config.getLanding_Page_News_Ticker_Rss_Url()))
			throw new IllegalArgumentException("RSS URL of the news ticker (in the configuration) is missing!");

		// trimToEmpty turns a null translation into "" and strips surrounding whitespace, so
		// getRssUrl never returns null.
		this.rssUrl = StringUtils.trimToEmpty(Translator.translate(config.getLanding_Page_News_Ticker_Rss_Url(), language));
	}

	/**
	 * @return the rssUrl
	 */
	public String getRssUrl() {
		return this.rssUrl;
	}

	@Override
	public String getThumbnail4x2Url() {
		// N/A
		return "";
	}

	@Override
	public String getThumbnail2x2Url() {
		// N/A
		return "";
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String toString() {
		// Lists only rssUrl and leaves out the base tile's string.
		var _builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		_builder.append("rssUrl", this.rssUrl);
		return _builder.build();
	}
}
