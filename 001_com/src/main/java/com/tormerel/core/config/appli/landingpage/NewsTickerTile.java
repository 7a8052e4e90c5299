package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILE_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Landing page tile showing the news of an RSS feed.
 */
public class NewsTickerTile extends ALandingPageTile
{
    /**
     * Trimmed and localized for the tile's language; can be "" even though the constructor checked
     * the configured value.
     */
    private final String rssUrl;
    
    /**
     * Throws IllegalArgumentException when the configured RSS URL is null or localizes to an empty
     * value.
     */
    public NewsTickerTile(final LANDING_PAGE_NEWS_TICKER_TILE_Config config, final Language language) {
        super(config, language);
        
        // The configured value is checked before localization, so an empty translation can still
        // leave the URL "".
        if (config.getLanding_Page_News_Ticker_Rss_Url() == null
            || Objects.isVoid(TextUtil2.localize(config.getLanding_Page_News_Ticker_Rss_Url()))) {
            throw new IllegalArgumentException("RSS URL of the news ticker (in the configuration) is missing!");
        }
        // trimToEmpty keeps the field non-null and drops surrounding whitespace from the
        // translation.
        rssUrl = StringUtils.trimToEmpty(TextUtil2.localize(config.getLanding_Page_News_Ticker_Rss_Url(), language));
    }
    
    public String getRssUrl() {
        return rssUrl;
    }

    // Thumbnails are not used by news ticker tiles

    @Override
    public String getThumbnail4x2Url() {
        
        // Empty string, never null, for both thumbnail sizes.
        return "";
    }
    
    @Override
    public String getThumbnail2x2Url() {
        
        return "";
    }
    
    @Override
    public String toString() {
        // SHORT_PREFIX_STYLE prints the simple class name only, e.g. NewsTickerTile[rssUrl=...].
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("rssUrl", rssUrl);
        return result.build();
    }
}
