/*
 * Holds one layer that an edit layer can copy feature values from: the query layer, the fields
 * passed in for copying, and whether it is the configured default. Its identifier is the query
 * layer's identifier. Its display name prefers the translated alias from the layer's config and
 * falls back to the feature layer's own name.
 */
package com.tormerel.functions.impl.editing.copyfrom;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Available copyfrom source.
 */
public class CopyFromSource implements Identifiable {

    private final UserQueryLayer userLayer;
    private final List<LayerField<?>> fields;

    /**
     * CopyFromSourceResolver sets this when the query layer's mapping object is the same object as
     * the edit layer's default copyfrom mapping.
     */
    private final boolean defaultSource;

    public CopyFromSource(UserQueryLayer userLayer, List<LayerField<?>> fields, boolean defaultSource) {
        this.userLayer = userLayer;
        this.fields = fields;
        this.defaultSource = defaultSource;
    }

    public boolean isDefaultSource() {
        return defaultSource;
    }

    public UserQueryLayer getUserLayer() {
        return userLayer;
    }

    public List<LayerField<?>> getFields() {
        return fields;
    }

    @Override
    public String getIdentifier() {
        return userLayer.getIdentifier();
    }

    /**
     * Uses the translated alias only when the layer has a config and the translation is not blank.
     * Otherwise, including when there is no config, it returns the feature layer's name.
     */
    public String getLayerName() {
        LAYER_Config configLayer = userLayer.getConfig4();
        String name = null;
        if (configLayer != null) {
            name = TextUtil2.translate(MapStateBuilder.getLayerAlias(configLayer));
        }
        if (StringUtils.isBlank(name)) {
            name = userLayer.getFeatureLayer().getName();
        }
        return name;
    }

    @Override
    public String toString() {
        // Includes the resolved display name, so building the text runs the same alias lookup and
        // translation as getLayerName.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("identifier", getIdentifier());
        builder.append("name", getLayerName());
        return builder.toString();
    }
}
