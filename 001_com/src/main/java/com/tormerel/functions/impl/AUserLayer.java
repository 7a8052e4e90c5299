/*
 * Base for configured user layers, binding a configuration, a service source, optional access
 * rights, the service layer object and a TOC entry. The constructor resolves the service adapter
 * once through ServiceDispatcher. applyQueryFilter turns the access rule's where clause into a
 * ConditionFilter and stores it on the per-layer LayerSettings collector. Capability checks
 * (select, find, identify, search) consult the access rule first and then the layer object or the
 * parent chain. Identity, equality and the text form all come from the layer object.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.resources.filter.ConditionFilter;
import com.tormerel.core.authorization.resources.layer.FilterRights;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter3.FilterBuilder;
import com.tormerel.functions.impl.filter3.LayerSettings;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.Optional;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class AUserLayer<C extends ConfigParameter> extends UserQueryContainer
    implements LayerContract<C>
{

    /**
     * Service source of this layer; isSearchable checks whether it is available.
     */
    private final ServiceSource<?> source;
    /**
     * Adapter resolved from the source when the layer is built; isSearchable tests whether it is a
     * renderable QueryableService.
     */
    private final GeoService<?> sourceAdapter;
    /**
     * is the related layerobject within the service definitions.
     */
    private final Layer2<?> layer;
    private final MapViewNode tocEntry;
    /**
     * are the configuration parameters @see {@link #getConfig4()} for this layer.
     */
    private C config;
    /**
     * are the access rights @see {@link #getAccessRule()} for this layer, may be null.
     */
    private final LayerRights accessRule;

    /**
     * Optional parent, null for a top-level layer; isSearchable defers to it after its own checks.
     */
    private AUserLayer<C> parentLayer;
    /**
     * Created per instance; applyQueryFilter stores the parsed authorization filter here.
     */
    private final LayerSettings queryCollector;

    /**
     * The parent is not set here; it stays null until setParentLayer is called.
     */
    public AUserLayer(final C config, final ServiceSource<?> source,
            final LayerRights accessRule, final Layer2<?> layer,
            final MapViewNode tocEntry)
    {
        this.config = config;
        this.source = source;
        // dispatch Source
        this.sourceAdapter = ServiceDispatcher.INSTANCE.getService(this.source);
        this.accessRule = accessRule;
        this.layer = layer;
        this.tocEntry = tocEntry;
        this.queryCollector = new LayerSettings();
    }

    /**
     * read the layerrights set of the layer and set its iFilterSettings according to the data read.
     * If no filter query is defined, it returns silently.
     */
    protected void applyQueryFilter() {
        // Without an access rule there is no where clause to read, so the collector is left
        // untouched.
        if (this.getAccessRule() == null) {
            return;
        }
        // Only feature layers shall receive a filter.
        if (this.getAccessRule() instanceof FilterRights
                && !this.layer.isFeatureLayer())
        {
            return;
        }

        // Group layers never receive an authorization filter, even when an access rule exists.
        if (this.layer instanceof GroupLayerRest) {
            return;
        }

        // A parse failure surfaces as an UncheckedException thrown from here; an empty result
        // leaves the collector unchanged.
        this.parseQueryFilter().
        ifPresent(this.getCollector()::setAuth);
    }

    /**
     * Parse the given filter query into a filter. If no filter query is defined, {@link Optional#empty()} is returned.
     * @return the parsed ifilter or {@link Optional#empty()}.
     */
    private Optional<ConditionFilter> parseQueryFilter() {
        // Declared outside the try so the error message can tell the cases apart: null means
        // reading the clause failed, otherwise the quoted clause failed to parse.
        String query = null;
        try {
            query = this.getAccessRule().getWhereClause();
            // A void where clause, as judged by Objects.isVoid, means no filter rather than an
            // error.
            if (Objects.isVoid(query)) {
                return Optional.empty();
            }
            // The parser receives this layer as its context.
            return Optional.of(new ConditionFilter(SqlWhereParser.parse(query, this)));
        }
        catch (Exception ex) {
            throw new UncheckedException("Layer '" + this.toString()
                    + "' ignored because the query filter "
                    + (query == null ? "can not be read" : "'" + query + "' can not be parsed"),
                    ex,
                    LOG_ERROR_CODE.CONFIG_UM);
        }
    }

    public ServiceSource<?> getSource() {
        return this.source;
    }

    @Override
    public C getConfig4()
    {
        return this.config;
    }

    /**
     * @return the configuration of this layer, the same as {@link #getConfig4()}
     */
    public C getConfig()
    {
        return this.config;
    }

    @Override
    public String getLayerIdentifier() {
        // For a LAYER_Config, the identifier is taken from its referenced layer-id mapping, which
        // must be a LAYERID_MAPPING_Config or the cast fails. Other configurations fall back to
        // the layer object's config ID.
        if (this.config instanceof LAYER_Config) {
            return (String) ((LAYERID_MAPPING_Config) ((LAYER_Config) this.config).getRef_Layerid_Mapping())
                    .getId_Layerid_Mapping();
        }
        return this.getIdentifier();
    }

    public MapViewNode getTocEntry() {
        return this.tocEntry;
    }


    @Override
    public Filter2 emptyFilter(final FilterScope scope)
    {
        return new FilterBuilder().setLayer(this).setContext(scope).build();
    }

    @Override
    public Filter2 emptyFilter(final PolygonFeature poly)
    {
        // The polygon variant fixes the scope to FILTERING_MAP_CONTENT and passes the polygon as
        // the request.
        return new FilterBuilder()
            .setLayer(this)
            .setContext(FilterScope.FILTERING_MAP_CONTENT)
            .setRequest(poly)
            .build();
    }

    @Override
    public boolean isQueryable()
    {
        // Only the presence of a layer object is tested; with a null layer, getIdentifier,
        // toString and the capability getters throw NullPointerException.
        return this.layer != null;
    }

    /**
     * Returns null for non-feature layers, so the Z, M and ID status getters below and getApplicationLayer
     * throw a NullPointerException for them.
     */
    public MapLayer<?> getFeatureLayer()
    {
        if(layer.isFeatureLayer())
            return (MapLayer<?>) layer;
        return null;
    }

    public Layer2<?> getLayerObject()
    {
        return this.layer;
    }


    public LayerRights getAccessRule() {
        return this.accessRule;
    }


    public boolean hasAccessRule() {
        return this.getAccessRule() != null;
    }

    /**
     * Compares the given scale against the scale limit of this layer.
     *
     * @param scale
     *            the scale to check this layer against.
     * @return if this layer should be displayed at the given scale.
     */
    public final boolean isVisibleAt(final double scale) {
        return this.layer.isVisible(scale);
    }

    @Override
    public String getDisplayName()
    {
        String name = super.getDisplayName();
        // Falls back to the service layer's name when the inherited display name is void.
        if (Objects.isVoid(name)) {
            name = this.layer.getName();
        }
        return name;
    }

    @Override
    public String getIdentifier()
    {
        return this.layer.getConfigID();
    }

    public final String getSourceIdentifier() {
        return this.layer.getIdentifier();
    }


    public void setParentLayer(AUserLayer<C> parent) {
        // A layer is never its own parent; otherwise isSearchable would call itself without end.
        if (parent == this) {
            return;
        }
        this.parentLayer = parent;
    }

    public boolean isSelectable() {
        // A denying access rule wins; without one, or with spatial selection allowed, the layer
        // object's SELECT capability decides.
        if (this.accessRule != null && this.accessRule.canSelectSpatial() == false)
        {
            return false;
        }
        return this.getLayerObject().isEnabledFor(Layer2.Capability.SELECT);
    }

    public boolean isFindable() {
        // As with selection: the attribute-query right is checked first, then the FIND capability.
        if (this.accessRule != null && this.accessRule.canQueryAttributes() == false)
        {
            return false;
        }
        return this.layer.isEnabledFor(Layer2.Capability.FIND);
    }

    public final boolean isSearchable() {
        // An unavailable source whose adapter is a renderable QueryableService is searchable
        // regardless of rights. Otherwise the view right is checked, then every ancestor in turn.
        // Example: a child with view allowed under a parent whose rule denies viewing yields
        // false.
        if (this.source.isAvailable() == false
                && this.sourceAdapter instanceof QueryableService
                && ((QueryableService<?>) this.sourceAdapter).isRenderable())
        {
            return true;
        }
        if (this.accessRule != null && this.accessRule.canView() == false) {
            return false;
        }
        return this.parentLayer == null ? true : this.parentLayer.isSearchable();
    }


    public boolean isIdentifiable() {
        // The identify right is checked first, then the IDENTIFY capability.
        if (this.accessRule != null && this.accessRule.canIdentify() == false)
        {
            return false;
        }
        return this.getLayerObject().isEnabledFor(Layer2.Capability.IDENTIFY);
    }

    public final EnvelopeSyn getEnvelope() {
        // Without an access rule no spatial restriction is known, so null is returned.
        if (this.accessRule == null) {
            return null;
        }
        return this.accessRule.getSpatialExtent();
    }

    public IAxisAware.EGeometryStatus getZStatus() {
        return this.getFeatureLayer().getZStatus();
    }

    public IAxisAware.EGeometryStatus getMStatus() {
        return this.getFeatureLayer().getMStatus();
    }

    public IAxisAware.EGeometryStatus getIDStatus() {
        return this.getFeatureLayer().getIDStatus();
    }

    public abstract boolean isFeatureBased();


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription2() {
        return null;
    }

    public GeoService<?> getAdapter() {
        return this.sourceAdapter;
    }

    public LayerSettings getCollector() {
        return this.queryCollector;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Exact runtime classes must match, so instances of two different subclasses are never
        // equal even when they wrap the same layer object.
        if (obj.getClass() != getClass()) {
            return false;
        }
        AUserLayer<?> rhs = (AUserLayer<?>) obj;
        // Only the layer object is compared; configuration, rights and TOC entry are ignored, and
        // hashCode uses the same single value.
        return new EqualsBuilder()
        .append(this.getLayerObject(), rhs.getLayerObject())
        .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
        .append(this.getLayerObject())
        .toHashCode();
    }

    @Override
    public String toString() {
        // The layer object's config ID; this is the text used in the query-filter error message.
        return this.getIdentifier();
    }


    @Override
    public ApplicationLayer getApplicationLayer() {
        // Null for non-feature layers, as getFeatureLayer returns.
        return this.getFeatureLayer();
    }

}
