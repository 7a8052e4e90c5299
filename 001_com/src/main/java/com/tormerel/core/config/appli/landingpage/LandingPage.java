package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CONTENT_SEARCH_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_Config;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The landing page of the application (LANDING_PAGE of the application configuration) with its
 * parts that do not depend on the language: the content search. Header, footer and tiles are built
 * per language by LandingPageProvider.
 */
public class LandingPage
{
    private final ContentSearch contentSearch;

    /**
     * Whether the page has a content search is decided once here. Later configuration changes do
     * not reach this instance.
     */
    public LandingPage(final LANDING_PAGE_Config config) {

        // A missing configuration fails at once rather than producing a page without a search.
        if (config == null) {
            throw new IllegalArgumentException("Landing page configuration is missing!");
        }

        // Without an enabled content search section the landing page offers no search.
        final LANDING_PAGE_CONTENT_SEARCH_Config searchConfig = config.getChild(LANDING_PAGE_CONTENT_SEARCH_Config.class);
        contentSearch = (searchConfig == null || searchConfig.isDisabled()) ? null : new ContentSearch(searchConfig);
    }

    /**
     * Returns null when no content search is configured.
     */
    public ContentSearch getContentSearch() {
        return contentSearch;
    }

    public boolean hasContentSearch() {
        return contentSearch != null;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("contentSearch", contentSearch);
        return result.build();
    }
}
