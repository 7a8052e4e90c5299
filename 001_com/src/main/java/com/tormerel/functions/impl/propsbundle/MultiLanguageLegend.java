/*
 * Loads the id-to-text records of a legend resource into a map and caches one instance per
 * resource name, the name being derived from a map service endpoint and a language. getInstance
 * builds that name and returns the cached instance if there is one; otherwise it constructs one,
 * which reads the resource when it exists, and caches it. evict removes the entries for every
 * language of one endpoint, while clearAll empties the shared cache. When the resource is absent,
 * the instance has no path and an empty map, so getText returns null for any id.
 */
package com.tormerel.functions.impl.propsbundle;

import com.tormerel.core.util.Cache;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.cache.MultilangLegendResource;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.impl.propsbundle.data.Data_Propsbundle;
import com.tormerel.functions.impl.propsbundle.data.Record_Propsbundle;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class is responsible to manage the multilanguage legend resource.
 */
@Cached(type = Cached.CacheType.APPLI_SHORT, name = "Multilanguage legends")
public final class MultiLanguageLegend {

    private final static Cache<String, MultiLanguageLegend> CACHE = new Cache<>("multilang_legend", MultiLanguageLegend.class);

    private final String resourceName;
    private final Path resourcePath;
    /**
     * Filled only in the constructor; for a duplicate jsxid the later record's text wins, as put
     * overwrites the earlier one.
     */
    private final Map<String, String> resources;

    private MultiLanguageLegend(String resourceName) {
        this.resourceName = resourceName;
        this.resources = new HashMap<>();

        MultilangLegendResource res = new MultilangLegendResource(resourceName);
        if (res.exists()) {
            // Assigned before loading so that the failure message below can report the path.
            this.resourcePath = Paths.get(res.getAbsolutePath3());
            // load the content
            try {
                Data_Propsbundle data = res.load();
                for (Record_Propsbundle rec : data.getLocale().getRecords()) {
                    this.resources.put(rec.getJsxid(), rec.getJsxtext());
                }
            } catch (Throwable ex) {
                // Any failure, errors included, is wrapped and rethrown, so getInstance caches
                // nothing for this name and a later call tries again.
                throw ThrowableUtil.create(String.format("failed to load multi-language legend data from Path: %s", this.resourcePath), ex);
            }
        } else {
            this.resourcePath = null;
        }
    }

    public static MultiLanguageLegend getInstance(MapServiceEndpoint mapServiceConn, Language language) {

        if (mapServiceConn == null) {
            throw new NullPointerException("mapServiceConn");
        }
        if (language == null) {
            throw new NullPointerException("language");
        }

        String resName = MultilangLegendResource.legendResourceName(mapServiceConn, language);
        if (CACHE.containsKey(resName)) {
            return CACHE.get(resName);
        }

        CACHE.put(resName, new MultiLanguageLegend(resName));
        return CACHE.get(resName);
    }

    /**
     * Derives the name for each language, so the endpoint's entry for every language is removed;
     * names not in the cache are skipped.
     */
    public static void evict(MapServiceEndpoint mapServiceConn) {
        for (Language lang : Language.values()) {
            String resName = MultilangLegendResource.legendResourceName(mapServiceConn, lang);
            if (CACHE.containsKey(resName)) {
                CACHE.remove(resName);
            }
        }
    }

    public static void clearAll() {
        CACHE.clear();
    }

    public boolean hasResourcePath() {
        return resourcePath != null;
    }

    public Path getResourcePath() {
        return resourcePath;
    }

    public String getText(String resourceId) {
        return this.resources.get(resourceId);
    }

    @Override
    public String toString() {
        ToStringBuilder strb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        strb.append("resourceName", resourceName);
        strb.append("resourcePathValidated", resourcePath);
        strb.append("resource", resources);
        return strb.toString();
    }

}
