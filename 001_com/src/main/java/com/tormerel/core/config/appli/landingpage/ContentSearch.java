/*
 * Turns the content-search configuration into a normalized container URL and an ordered list of
 * search sources. The constructor rejects a null config and parses the container URL only when it
 * is non-blank. It then fills the source list: first the shared built-in source, if its config
 * element is present, then one ContentSearchSource for each configured source.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CONTENT_SEARCH_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config;
import com.tormerel.core.util.net.url.UrlFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ContentSearch
{
    private final String                                 containerUrl;
    private final List<ContentSearchSource>              sources                          = new ArrayList<ContentSearchSource>();

    /**
     * A single shared instance that is added by reference to every ContentSearch whose config
     * enables the built-in source.
     */
    public static final ContentSearchSource              ARCGIS_ONLINE_CONTENT_SEARCH     = new ContentSearchSource(
        LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config.class);

    public ContentSearch(final LANDING_PAGE_CONTENT_SEARCH_Config config) {

        if (config == null) {
            throw new IllegalArgumentException("Configuration argument is missing!");
        }

        // Container URL
        final String agolContainerUrl = StringUtils.trimToEmpty(config.getAgol_Container_Base_Url());
        // Example: a blank or null base URL becomes "". Any other value is parsed and
        // re-serialized by UrlFactory, and a parse exception is not caught here, so construction
        // fails.
        if (StringUtils.isNotEmpty(agolContainerUrl)) {
            containerUrl = UrlFactory.INSTANCE.parseUrl(agolContainerUrl).toUrlString();
        }
        else {
            containerUrl = "";
        }

        // Content sources
        final LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config configSources = config.getLANDING_PAGE_CONTENT_SEARCH_SOURCES();
        if (configSources != null) {

            // Only the presence of this element matters. The built-in source always comes first in
            // the list.
            if (configSources.getLANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL() != null) {
                sources.add(ARCGIS_ONLINE_CONTENT_SEARCH);
            }

            // Configured sources follow in configuration order, and any one that fails
            // ContentSearchSource validation makes the whole constructor throw.
            for (final LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config configSource : configSources.getLANDING_PAGE_CONTENT_SEARCH_SOURCES()) {
                sources.add(new ContentSearchSource(configSource));
            }
        }
    }

    public String getContainerUrl() {
        return containerUrl;
    }

    /**
     * Returns the internal list itself, so callers share and can modify it.
     */
    public List<ContentSearchSource> getSources() {
        return sources;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("agolContainerUrl", containerUrl);
        result.append("sources", sources);
        return result.build();
    }
}
