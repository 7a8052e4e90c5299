/*
 * Adapts one WFS feature type to the LayerSource interface, backed by its own store of per-feature
 * descriptions keyed by feature id. addFeatureDescription wraps an id, a geometry and a query mode
 * into a FeatureDescription and stores it. The get, put and has methods delegate to the store.
 * getSymbology picks a selection symbol by looking up the stored feature and switching on the kind
 * of its geometry.
 */
package com.tormerel.functions.geoserver.wfs.cache;

import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.FeatureDescriptionCache;
import com.tormerel.functions.geoserver.FeatureDescriptionStore;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.handler.IContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "WFS feature type descriptions", weight = 20)
public class FeatureTypeDescription implements LayerSource {
    private WfsFeatureType<?, ?> featureType;
    /**
     * Created for each instance in the constructor; a copy made by copy shares this store with the
     * original.
     */
    private FeatureDescriptionStore descriptionCache;

    FeatureTypeDescription(final WfsFeatureType<?, ?> featureType) {
        this.featureType = featureType;
        this.descriptionCache = new FeatureDescriptionCache("WFS feature descriptions");
    }

    public FeatureTypeDescription copy() {
        try {
            // super.clone here is Object.clone, a shallow copy, so the copy shares the feature
            // type and the description store. Because it does not call this.clone, clone below can
            // delegate here without recursing.
            return (FeatureTypeDescription) super.clone();
        } catch (final Throwable e) {
            // Any failure, including CloneNotSupportedException, is rethrown through ThrowableUtil
            // with this description's text in the message.
            throw ThrowableUtil.create("Failed to clone the layer description " + this.toString(), e);
        }
    }

    @Override
    public void setSelectionSymbology(final SELECTION_SYMBOLOGY_Config symbology) {
        throw UncheckedException.ns();
    }

    @Override
    public SymbolRenderer<?, ?> getSymbology(final String featureId) {
        // A blank id, or an id with no stored description, falls back to the polygon selection
        // symbol. Every branch passes a null symbology config and the RestContext instance.
        if (StringUtils.isBlank(featureId)) {
            return SymbolKind.POLYGON.symbolForSelection((SELECTION_SYMBOLOGY_Config) null,
                    (IContext) RestContext.getInstance());
        }
        if (this.descriptionCache.getFeatureDescription(featureId) == null) {
            return SymbolKind.POLYGON.symbolForSelection((SELECTION_SYMBOLOGY_Config) null,
                    (IContext) RestContext.getInstance());
        }
        // Looks the description up a second time and reads the type of its geometry. POINT and
        // POLYLINE get matching symbols, and any other type ends at the polygon symbol after the
        // switch.
        final EPointCollType collType = this.descriptionCache.getFeatureDescription(featureId).getPoints()
                .getPointCollType();
        switch (collType) {
            case POINT:
                return SymbolKind.POINT.symbolForSelection((SELECTION_SYMBOLOGY_Config) null,
                        (IContext) RestContext.getInstance());

            case POLYLINE:
                return SymbolKind.POLYLINE.symbolForSelection((SELECTION_SYMBOLOGY_Config) null,
                        (IContext) RestContext.getInstance());

            default:
                break;
        }
        return SymbolKind.POLYGON.symbolForSelection((SELECTION_SYMBOLOGY_Config) null,
                (IContext) RestContext.getInstance());
    }

    @Override
    public boolean isSymbolized() {
        return true;
    }

    @Override
    public com.tormerel.functions.geoserver.FeatureDescription putFeatureDescription(final com.tormerel.functions.geoserver.FeatureDescription description) {
        return this.descriptionCache.putFeatureDescription(description);
    }

    @Override
    public com.tormerel.functions.geoserver.FeatureDescription getFeatureDescription(final String feature) {
        return this.descriptionCache.getFeatureDescription(feature);
    }

    public void addFeatureDescription(final String description, final IPointColl geometry,
            final QueryGeometryMode option) {
        // The description argument becomes the feature id of the new entry, which is the value its
        // getDescription returns.
        putFeatureDescription(
                new FeatureDescription(this.featureType.getQualifiedName(), description, geometry, option));
    }

    @Override
    public boolean hasFeatureDescription(final String feature) {
        return this.descriptionCache.hasFeatureDescription(feature);
    }

    @Override
    public String toString() {
        final ToStringBuilder str = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        str.append("featureType", this.featureType);
        str.append("featureCache", this.descriptionCache);
        return str.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
