/*
 * Holds the name and URL of one search source. One constructor reads and validates them from a
 * source configuration. The other yields the fixed built-in source when given its config class.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ContentSearchSource
{
    private final String name;
    private final String url;

    public ContentSearchSource(final LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config config) {

        if (config == null) {
            throw new IllegalArgumentException("Configuration argument is missing!");
        }
        // The isVoid checks run on the raw values. Trimming happens only after both pass, so the
        // stored name and URL carry no surrounding whitespace.
        if (Objects.isVoid(config.getUrl())) {
            throw new IllegalArgumentException("URL argument is missing!");
        }
        if (Objects.isVoid(config.getName())) {
            throw new IllegalArgumentException("Name argument is missing!");
        }
        url = config.getUrl().trim();
        name = config.getName().trim();
    }

    public ContentSearchSource(final Class<LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config> configClass) {

        // The class argument is only checked for null, and the name and URL are fixed constants
        // whatever it is.
        if (configClass == null) {
            throw new IllegalArgumentException("Configuration argument is missing!");
        }

        url = "http://www.arcgis.com/";
        name = "ArcGIS Online";
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("name", name);
        result.append("url", url);
        return result.build();
    }
}
