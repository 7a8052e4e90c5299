/*
 * Keeps one cache per subsession that maps a WFS feature type's qualified name to its
 * FeatureTypeDescription. getInstance creates the instance on first use, stores it under the
 * WFS_DISPLAY session attribute and returns it. getDescription creates and caches a description on
 * the first lookup of each map layer.
 */
package com.tormerel.functions.geoserver.wfs.cache;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.Cache;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;

import javax.xml.namespace.QName;

public class FeatureTypeCache implements SessionValue {
    private Cache<QName, FeatureTypeDescription> cache;

    public static FeatureTypeCache getInstance() {
        if (!Subsessions.hasAttribute(SessionAttribute.ID.WFS_DISPLAY)) {
            Subsessions.setAttribute(SessionAttribute.ID.WFS_DISPLAY, new FeatureTypeCache());
        }
        return (FeatureTypeCache) Subsessions.getAttributeValue(SessionAttribute.ID.WFS_DISPLAY);
    }

    private FeatureTypeCache() {
        this.cache = new Cache<>("WFS feature type descriptions", FeatureTypeDescription.class);
    }

    public FeatureTypeDescription getDescription(final WfsFeatureType<?, ?> layer) {
        // Layers that are not maps get no description, and nothing is cached for them.
        if (!layer.isMap()) {
            return null;
        }
        FeatureTypeDescription description = this.cache.get(layer.getQualifiedName());

        if (description == null) {
            description = new FeatureTypeDescription(layer);
            this.cache.put(layer.getQualifiedName(), description);
        }
        return description;
    }

    @Override
    public void finalize() throws Throwable {
        // Empties the cache when the instance is finalized.
        this.cache.clear();
        super.finalize();
    }
}
