/*
 * Base for a user's view of one configured map layer. It binds a layer config, its map service, an
 * optional access rule, the geo layer and the TOC node. Permission checks combine the access rule,
 * which can only veto, with the geo layer's own action flags. A delegate can add a further veto to
 * isEnabled. applyFilter turns the rule's query filter into an AuthorizationFilter in the layer's
 * filter collection. Identity, equality and hashing all come from the geo layer.
 */
package com.tormerel.functions.data.layer.user;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.check.filter.AuthorizationFilter;
import com.tormerel.core.authorization.check.rule.AccessRule;
import com.tormerel.core.authorization.check.rule.AuthorizedLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.condition.parser.impl.ConditionParser;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.filter.builder.layer.FilterCollection;
import com.tormerel.functions.impl.filter.builder.layer.LayerBuilder;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.functions.view.map.MapView;

import java.util.Optional;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class AUserLayerImpl<C extends ConfigParameter> extends FtsQueryable implements UserLayer<C> {

    // references
    private final LayerSource<?> mapService;
    /**
     * Resolved from the map service when the object is built, not on each call.
     */
    private final SpatialLayer<?> serviceLayerRef;
    private final BaseLayer<?> geoLayer;
    private final DefaultMapView tocLayerNode;


    private final C config;


    private final AccessRule authorization;


    private UserLayer<C> delegate;


    private final FilterCollection layerOptions;


    /**
     * The filter collection starts empty; the constructor does not call applyFilter.
     */
    public AUserLayerImpl(C config, LayerSource<?> mapService, AccessRule authorization, BaseLayer<?> geoLayer,
            DefaultMapView tocLayerNode) {
        this.config = config;
        this.mapService = mapService;
        this.serviceLayerRef = ServiceResolver.INSTANCE.getAvailableService(this.mapService);
        this.authorization = authorization;
        this.geoLayer = geoLayer;
        this.tocLayerNode = tocLayerNode;
        this.layerOptions = new FilterCollection();


    }


    /**
     * Three cases add no authorization filter: no access rule, an AuthorizedLayer rule on a geo
     * layer that is not a feature layer, and a GroupLayerRest geo layer.
     */
    protected void applyFilter() {
        if (getAuthorization() == null) {
            return;
        }

        if ((getAuthorization() instanceof AuthorizedLayer) && !getGeoLayer().isFeatureLayer()) {
            return;
        }
        if (getGeoLayer() instanceof GroupLayerRest) {
            return;
        }

        readQueryFilter().ifPresent((queryFilter) -> getFilters().add(queryFilter));
    }

    /**
     * A void query filter gives an empty Optional. Otherwise the filter is parsed with this layer
     * as context.
     */
    private Optional<AuthorizationFilter> readQueryFilter() {
        String queryFilter = null;
        try {
            queryFilter = getAuthorization().getQueryFilter();
            if (!Objects.isVoid(queryFilter)) {
                return Optional.of(new AuthorizationFilter(ConditionParser.parse(queryFilter, this)));
            }

        } catch (Exception ex) {
            // The message tells apart the two failures. If getQueryFilter throws, queryFilter is
            // still null and the text reads "can not be read". If parsing throws, the text quotes
            // the filter string and says it "can not be parsed".
            throw new UncheckedException(String.format("Layer '%s' ignored because the query filter %s", toString(),
                                         queryFilter == null ? "can not be read" : String.format("'%s' can not be parsed", queryFilter)), ex, LOG_ERROR_CODE.CONFIG_UM);
        }

        return Optional.empty();
    }

    @Override
    public LayerSource<?> getMapService() {
        return this.mapService;
    }

    @Override
    public C getConfig() {
        return this.config;
    }


    /**
     * For a LAYER_Config the layer id comes from its referenced layer-id mapping. Any other config
     * falls back to getIdentifier, the geo layer's config ID.
     */
    @Override
    public String getLayerId() {
        if (this.config instanceof LAYER_Config) {
            return (String)((LAYERID_MAPPING_Config)((LAYER_Config)this.config).getRef_Layerid_Mapping())
                   .getId_Layerid_Mapping();
        }
        return getIdentifier();
    }


    public DefaultMapView getTocLayerNode() {
        return this.tocLayerNode;
    }


    @Override
    public FilterExpression buildRenderer(QueryFilterType filterType) {
        // The filter expression is built from this layer's filters and the requested filter type.
        return new LayerBuilder().withLayer(this).withFilterType(filterType).build();
    }

    @Override
    public FilterExpression buildFilteredRenderer(MapView filterCriteria) {
        // Same as buildRenderer, but with the map-content filter type and the given map view as
        // extra criteria.
        return new LayerBuilder()
               .withLayer(this)
               .withFilterType(QueryFilterType.FILTERING_MAP_CONTENT)
               .withMapView(filterCriteria)
               .build();
    }

    @Override
    public boolean hasGeoLayer() {
        return (getGeoLayer() != null);
    }

    @Override
    public GeoserverLayer<?> getFeatureLayer() {
        // The geo layer must not be null (see hasGeoLayer). Feature layers are cast to
        // DynamicLayer. Other GeoserverLayer instances are returned as they are, and anything else
        // gives null.
        if (getGeoLayer().isFeatureLayer()) {
            return (DynamicLayer) getGeoLayer();
        }
        if (getGeoLayer() instanceof GeoserverLayer) {
            return (GeoserverLayer<?>) getGeoLayer();
        }
        return null;
    }

    @Override
    public BaseLayer<?> getGeoLayer() {
        return this.geoLayer;
    }

    @Override
    public AccessRule getAuthorization() {
        return this.authorization;
    }


    @Override
    public boolean hasAuthorization() {
        return getAuthorization() != null;
    }

    public boolean isVisibleAt(double scale) {
        return this.getGeoLayer().isVisible(scale);
    }


    @Override
    public String getName2() {
        // Falls back to the geo layer's name when the inherited name is void.
        String name = super.getName2();
        if (Objects.isVoid(name)) {
            name = getGeoLayer().getName();
        }
        return name;
    }


    @Override
    public String getIdentifier() {
        // getIdentifier returns the geo layer's config ID, while getConfigId returns the geo
        // layer's identifier; equals and toString build on these.
        return getGeoLayer().getConfigID();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getConfigId() {
        return getGeoLayer().getIdentifier();
    }


    @Override
    public void setDelegate(UserLayer<C> l) {
        // A layer delegating to itself would make isEnabled call itself without end, so a
        // self-reference is ignored.
        if (l == this) {
            return;
        }
        this.delegate = l;
    }


    @Override
    public boolean isSelectable() {
        // A rule can only veto; without a rule the geo layer's SELECT flag alone decides.
        // isFindable and isIdentifiable follow the same pattern.
        if (this.authorization != null && !this.authorization.isSelectable()) {
            return false;
        }

        return getGeoLayer().isEnabledFor(BaseLayer.LayerAction.SELECT);
    }


    @Override
    public boolean isFindable() {
        if (this.authorization != null && !this.authorization.isFindable()) {
            return false;
        }

        return getGeoLayer().isEnabledFor(BaseLayer.LayerAction.FIND);
    }


    @Override
    public final boolean isEnabled() {
        // tiled services that are not editable are always enabled
        if (!this.mapService.isEditable() && (this.serviceLayerRef instanceof RenderableLayer)
            && ((RenderableLayer)this.serviceLayerRef).isTileable()) {
            return true;
        }

        if (this.authorization != null && !this.authorization.isEnabled()) {
            return false;
        }

        // With no delegate the layer counts as enabled once the rule allows it.
        return (this.delegate == null || this.delegate.isEnabled());
    }

    @Override
    public boolean isIdentifiable() {
        if (this.authorization != null && !this.authorization.isIdentifiable()) {
            return false;
        }

        return getGeoLayer().isEnabledFor(BaseLayer.LayerAction.IDENTIFY);
    }


    @Override
    public final EnvelopeSyn getEnvelope() {
        // Without an access rule no envelope is known, and null is returned.
        if (this.authorization == null) {
            return null;
        }

        return this.authorization.getEnvelope();
    }


    @Override
    public IAxisAware.EGeometryStatus getZStatus() {
        // Like the M and ID variants, this needs getFeatureLayer to return non-null.
        return getFeatureLayer().getDescriptor().getZStatus();
    }

    @Override
    public IAxisAware.EGeometryStatus getMStatus() {
        return getFeatureLayer().getDescriptor().getMStatus();
    }

    @Override
    public IAxisAware.EGeometryStatus getIDStatus() {
        return getFeatureLayer().getDescriptor().getIDStatus();
    }

    @Override
    public abstract boolean isFeatureAware();

    @Override
    public SpatialLayer<?> getServiceLayer() {
        return this.serviceLayerRef;
    }


    @Override
    public FilterCollection getFilters() {
        return this.layerOptions;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Only objects of exactly the same class can be equal, so subclasses never compare equal
        // to each other.
        if ((obj == null) || (obj.getClass() != getClass())) {
            return false;
        }

        return sameGeoLayer((AUserLayerImpl<?>)obj);
    }

    private boolean sameGeoLayer(AUserLayerImpl<?> other) {
        return new EqualsBuilder().append(getGeoLayer(), other.getGeoLayer()).isEquals();
    }


    @Override
    public int hashCode() {
        // Hashes the geo layer alone, which matches equals.
        return new HashCodeBuilder(17, 37).append(getGeoLayer()).toHashCode();
    }


    @Override
    public String toString() {
        return getIdentifier();
    }


    @Override
    public DataSource asData() {
        return getFeatureLayer();
    }

}
