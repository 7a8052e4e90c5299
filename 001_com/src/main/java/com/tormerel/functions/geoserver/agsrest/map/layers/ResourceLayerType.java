/*
 * Maps the layer type names that a REST map service reports, in English and German spellings, to
 * constants carrying feature, group and raster capability flags. fromDisplayName resolves a
 * reported name to its constant, and the helper checks group the English and German constants of
 * raster catalogs and annotation sub-layers.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import org.apache.commons.lang3.StringUtils;

public enum ResourceLayerType {
    /**
     * Both spellings of a kind share the same flags; raster catalogs count as feature-capable, not
     * raster-capable, and annotation layers are both feature- and group-capable.
     */
    TABLE("Table", false, false, false),
    FEATURE_EN("Feature Layer", true, false, false),
    FEATURE_DE("Feature-Layer", true, false, false),
    GROUP_EN("Group Layer", false, true, false),
    GROUP_DE("Gruppen-Layer", false, true, false),
    RASTER_EN("Raster Layer", false, false, true),
    RASTER_DE("Raster-Layer", false, false, true),
    RASTER_CATALOG_EN("Raster Catalog Layer", true, false, false),
    RASTER_CATALOG_DE("Raster-Katalog-Layer", true, false, false),
    ANNOTATION_EN("Annotation Layer", true, true, false),
    ANNOTATION_DE("Annotation-Layer", true, true, false),
    ANNOTATION_SUB_EN("Annotation SubLayer", false, false, false),
    ANNOTATION_SUB_DE("Annotation-SubLayer", false, false, false),
    NETWORK_DATASET_EN("Network Dataset Layer", false, false, false),
    NETWORK_ANALYSIS_EN("Network Analysis Layer", false, true, false),
    MOSAIC_EN("Mosaic Layer", false, true, false),
    MOSAIC_DE("Mosaic-Layer", false, true, false);

    private final String displayName;
    private final boolean featureCapable;
    private final boolean groupCapable;
    private final boolean rasterCapable;

    ResourceLayerType(String displayName, boolean featureCapable, boolean groupCapable, boolean rasterCapable) {
        this.displayName = displayName;
        this.featureCapable = featureCapable;
        this.groupCapable = groupCapable;
        this.rasterCapable = rasterCapable;
    }


    public String getDisplayName() {
        return displayName;
    }

    public boolean isFeatureCapable() {
        return featureCapable;
    }

    public boolean isGroupCapable() {
        return groupCapable;
    }

    public boolean isRasterCapable() {
        return rasterCapable;
    }

    public final boolean isRasterCatalog() {
        return this == RASTER_CATALOG_DE || this == RASTER_CATALOG_EN;
    }


    public boolean isAnnotationSubLayer() {
        return this == ANNOTATION_SUB_DE || this == ANNOTATION_SUB_EN;
    }

    /**
     * Matches ignoring case, so "group layer" yields GROUP_EN; a blank or unknown name yields null
     * rather than an exception.
     */
    public static ResourceLayerType fromDisplayName(String displayName) {
        if (StringUtils.isBlank(displayName)) {
            return null;
        }
        for (ResourceLayerType type : values()) {
            if (type.displayName.equalsIgnoreCase(displayName)) {
                return type;
            }
        }
        return null;
    }
}
