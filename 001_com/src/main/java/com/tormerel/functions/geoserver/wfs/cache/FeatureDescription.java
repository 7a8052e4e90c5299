/*
 * Holds one cached WFS feature: its id, its geometry and the query geometry mode that produced it,
 * behind the shared feature description interface. The extent, center and query feature are all
 * derived from the current geometry. refresh drops the geometry and marks the entry not loaded,
 * while applyQuery installs a new geometry and mode and marks it loaded again. After a refresh,
 * applyQuery has to run before the extent and center are available again.
 */
package com.tormerel.functions.geoserver.wfs.cache;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "WFS feature descriptions", weight = 10_000)
public class FeatureDescription implements com.tormerel.functions.geoserver.FeatureDescription {
    /**
     * Replaced by applyQuery and cleared by refresh, so it stays null between those two calls.
     */
    private IPointColl geometry;

    private final String featureId;

    private boolean invalidated = false;

    private QueryGeometryMode geometryOption;

    public FeatureDescription(final QName qualifiedName, final String featureId, final IPointColl geometry,
            final QueryGeometryMode option) {
        this.featureId = featureId;
        this.geometry = geometry;
        this.geometryOption = option;
    }

    @Override
    public EnvelopeSyn getExtent() {
        // getPoints returns the same field that getCenter reads, so both methods yield null once
        // refresh has cleared the geometry.
        if (getPoints() != null) {
            return getPoints().getEnvelope();
        }
        return null;
    }

    @Override
    public ICoordinate<Double> getCenter() {
        if (this.geometry == null) {
            return null;
        }
        return this.geometry.getLabelpoint();
    }

    @Override
    public String getName() {
        // Throws the exception built by UncheckedException.ns(); the feature id is read through
        // getDescription instead.
        throw UncheckedException.ns();
    }

    @Override
    public String getDescription() {
        return this.featureId;
    }

    @Override
    public IPointColl getPoints() {
        return this.geometry;
    }

    @Override
    public void applyQuery(final IPointColl newGeometry, final QueryGeometryMode newOption) {
        this.geometry = newGeometry;
        this.invalidated = false;
        this.geometryOption = newOption;
    }

    @Override
    public GenericFeature createFeatureQuery(final SymbolRenderer<?, ?> symbol) {
        // Wraps the current geometry with the given symbol; the geometry is null after refresh.
        return new GenericFeature(getPoints(), symbol);
    }

    @Override
    public void refresh() {
        this.invalidated = true;
        this.geometry = null;
    }

    @Override
    public boolean isLoaded() {
        // Returns the inverse of the invalidated flag: false after refresh, true after
        // construction or applyQuery.
        return !this.invalidated;
    }

    @Override
    public QueryGeometryMode getQuery() {
        return this.geometryOption;
    }

    @Override
    public String toString() {
        final ToStringBuilder str = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        str.append("featureId", this.featureId);
        str.append("geometry", this.geometry);
        str.append("geometryOption", this.geometryOption);
        str.append("invalidated", this.invalidated);
        return str.toString();
    }
}
