package com.tormerel.functions.controller.mapconfig;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_COLLECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subdomain;
import com.tormerel.comm.beans.wocomm_cs.Subdomains;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.AuthorizationService;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.i18n.LocaleUtil;
import com.tormerel.functions.controller.mapconfig.endpoint.AgsImageEndpoint;
import com.tormerel.functions.controller.endpoint.BingServiceEndpoint;
import com.tormerel.functions.controller.mapconfig.endpoint.DefaultServiceEndpoint;
import com.tormerel.functions.controller.mapconfig.endpoint.HostedRestEndpoint;
import com.tormerel.functions.controller.endpoint.OsmServiceEndpoint;
import com.tormerel.functions.controller.endpoint.ServiceDescriptor;
import com.tormerel.functions.controller.endpoint.WmsServiceEndpoint;
import com.tormerel.functions.controller.endpoint.WmtsServiceEndpoint;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.image.AgsImageService;
import com.tormerel.functions.geoserver.agsrest.map.HostedRestMapService;
import com.tormerel.functions.geoserver.TocLayerSet;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.WmtsMapDescription;
import com.tormerel.functions.geoserver.wmts.OgcWmtsService;
import com.tormerel.functions.impl.CopyrightProvider;
import com.tormerel.functions.impl.toc.basemap.model.BasemapModel;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.flags.NodeFlag;
import com.tormerel.functions.impl.toc.user.TocGroup;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.rest.api.flexjs.IInjectableServiceRegistry;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Helper to build mapservice configurations for the client.
 */
public class MapServiceConfigBuilder implements IInjectableServiceRegistry {

    /**
     * Builds a centerpoint object according to the given values.
     * 
     * @param centerpoint Centerpoint of the map with scale and rotation information.
     * @return centerpoint data object for transmission to the client.
     */
    public static CENTERPOINT_SCALE_Client centerPointScale(Center centerpoint) {
        // Validate.notNull throws NullPointerException on a null centre before any field is read.
        Validate.notNull(centerpoint);

        CENTERPOINT_SCALE_Client point = new CENTERPOINT_SCALE_Client();

        point.setX(centerpoint.getCoordinate().getX());
        point.setY(centerpoint.getCoordinate().getY());
        point.setScale(centerpoint.getScale());
        point.setRotation(centerpoint.getRotation());
        return point;
    }

    /**
     * The output order is fixed: default service, regular group nodes, basemap group nodes, then
     * the overview service.
     */
    public static SERVICE_COLLECTION_Client serviceCollection(TocLayerSet tocLayerSet, UserToc2 toc, Center currentCenterpoint) {
        Validate.notNull(tocLayerSet);
        Validate.notNull(toc);
        Validate.notNull(currentCenterpoint);

        SERVICE_COLLECTION_Client collection = new SERVICE_COLLECTION_Client();
        // defaultService always returns a present Optional, so the list always starts with the
        // default entry.
        Optional<SERVICE_Client> defaultService = defaultService();
        if (defaultService.isPresent()) {
            collection.getSERVICES().add(defaultService.get());
        }

        // The visible set is computed once at the current scale and shared by both loops, so every
        // node is checked against the same layers.
        List<Layer2<?>> visibleLayers = tocLayerSet.getLayersAt(toc, currentCenterpoint.getScale());

        for (TocGroup group : toc.getGroups()) {
            for (UserTocMapServiceRootNode rootNode : group.getNodes()) {
                Optional<SERVICE_Client> service = nodeService(rootNode, visibleLayers, currentCenterpoint.getScale());
                if (!service.isPresent()) {
                    continue;
                }
                // Regular group entries are flagged as non-basemap; the basemap loop below sets
                // true on its own entries.
                service.get().setBasemap(false);
                collection.getSERVICES().add(service.get());
            }
        }

        // Basemap groups are skipped entirely when basemaps are disabled, even if the model holds
        // groups.
        if (toc.isBasemapEnabled()) {
            for (TocGroup group : toc.getBasemapModel().getBasemapGroups()) {
                for (UserTocMapServiceRootNode rootNode : group.getNodes()) {
                    Optional<SERVICE_Client> service = nodeService(rootNode, visibleLayers, currentCenterpoint.getScale());
                    if (!service.isPresent()) {
                        continue;
                    }
                    service.get().setBasemap(true);
                    collection.getSERVICES().add(service.get());
                }
            }
        }
        
        // Services are numbered in descending order: the first added service gets the highest order value.
        int pos = 0;
        // Example: with three services the first gets order 2, the second 1 and the last 0; with
        // an empty list the loop does not run.
        for (int i = collection.getSERVICES().size(); i > 0; i--) {
            collection.getSERVICES().get(pos++).setOrder(BigInteger.valueOf(i - 1));
        }

        // The overview entry is added after numbering, so it gets no order value from this loop.
        Optional<SERVICE_Client> overview = overviewService(tocLayerSet.getActiveLayer());
        if (overview.isPresent()) {
            collection.getSERVICES().add(overview.get());
        }

        return collection;
    }

    /**
     * Returns null rather than an empty object when no basemap model is present; otherwise it
     * copies the selected model's identifier and the value of its switcher status.
     */
    public static BASEMAP_MODEL_INFO_Client basemapModelInfo(Optional<BasemapModel> basemapModel) {
        if (!basemapModel.isPresent()) {
            return null;
        }

        BASEMAP_MODEL_INFO_Client modelInfo = new BASEMAP_MODEL_INFO_Client();

        modelInfo.setId_Basemap_Model_Selected(basemapModel.get().getIdentifier());
        modelInfo.setBasemap_Switcher_Status(basemapModel.get().getSwitcherStatus().value());

        return modelInfo;
    }

    /**
     * Searches only the regular groups, not the basemap groups, and stops at the first root node
     * whose source identifier matches; that node can still yield empty if nodeService rejects it.
     * A null or empty visible-layer list returns empty at once.
     */
    public static Optional<SERVICE_Client> serviceForLayer(LayerSource<?> layerSource, UserToc2 toc, List<Layer2<?>> visimodel, double scale) {
        Validate.notNull(layerSource);
        Validate.notNull(toc);

        if (CollectionUtils.isEmpty(visimodel)) {
            return Optional.empty();
        }

        for (TocGroup group : toc.getGroups()) {
            for (UserTocMapServiceRootNode rootNode : group.getNodes()) {
                if (StringUtils.equals(rootNode.getLayerSource().getIdentifier(), layerSource.getIdentifier())) {
                    return nodeService(rootNode, visimodel, scale);
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Dispatches on the concrete source type in the order listed; WmsServiceEndpoint is the only
     * branch that does not receive isOverview. Any other source type throws AssertionError rather
     * than returning null, so every layer handed in must be one of these six kinds.
     */
    private static ServiceDescriptor createServiceHandler(LayerSource<?> layerSource, boolean isOverview) {
        Validate.notNull(layerSource);

        if (layerSource instanceof HostedRestMapService) {
            return new HostedRestEndpoint((HostedRestMapService) layerSource, isOverview);
        } else if (layerSource instanceof AgsImageService) {
            return new AgsImageEndpoint((AgsImageService) layerSource, isOverview);
        } else if (layerSource instanceof WmsService) {
            return new WmsServiceEndpoint((WmsService) layerSource);
        } else if (layerSource instanceof OgcWmtsService) {
            return new WmtsServiceEndpoint((OgcWmtsService) layerSource, isOverview);
        } else if (layerSource instanceof BingMapService) {
            return new BingServiceEndpoint((BingMapService) layerSource, isOverview);
        } else if (layerSource instanceof OsmService) {
            return new OsmServiceEndpoint((OsmService) layerSource, isOverview);
        }

        throw new AssertionError("unsupported service configuration");
    }

    private static Optional<SERVICE_Client> defaultService() {
        SERVICE_Client client = new SERVICE_Client();

        ServiceDescriptor descriptor = new DefaultServiceEndpoint();
        client.setId(descriptor.getConfig().getServiceName());
        client.setType(descriptor.getType());
        client.setCategory(descriptor.getConfig().getServiceCategory().getAlias());
        client.setEndpoint(descriptor.getConfig().getUrl());
        client.setEndpoint_Location(descriptor.getConfig().getServiceLocationType().getName());
        client.setTimeout(BigInteger.valueOf(20000L));

        client.setTransparency(BigInteger.valueOf(0));

        client.setDynamic(descriptor.isDynamic());

        Optional<CopyrightProvider> authInfo = authorizationInfo();
        if (authInfo.isPresent()) {
            client.setCopyright((authInfo.get()).getCopyright());
        }

        return Optional.of(client);
    }

    /**
     * Built like a node entry but identified by the source identifier and placed in the OVERVIEW
     * category, with no scale range, token or order set.
     */
    private static Optional<SERVICE_Client> overviewService(Optional<Layer2<?>> layer) {
        if (!layer.isPresent()) {
            return Optional.empty();
        }

        SERVICE_Client client = new SERVICE_Client();

        ServiceDescriptor descriptor = createServiceHandler(layer.get().getSource(), true);

        client.setId(layer.get().getSource().getIdentifier());
        client.setType(descriptor.getType());
        client.setCategory(ERestServiceCategoryDto.OVERVIEW.getAlias());
        client.setEndpoint(descriptor.getConfig().getUrl());
        client.setEndpoint_Location(descriptor.getConfig().getServiceLocationType().getName());
        client.setTimeout(BigInteger.valueOf(layer.get().getTimeout()));
        // Opacity is scaled to a whole percentage, e.g. 0.75 gives Math.round(75.0) = 75 and 0.333
        // gives 33.
        client.setTransparency(BigInteger.valueOf(Math.round(layer.get().getRendering().getOpacity() * 100.0F)));
        client.setAlias(CaptionTextUtil.toCaption(layer.get().getSource().getAlias()));
        client.setCopyright(CaptionTextUtil.toCaption(layer.get().getSource().getCopyright()));
        client.setEndpoint_Subdomains(subdomainsOf(descriptor).orElse(null));

        client.setDynamic(descriptor.isDynamic());

        return Optional.of(client);
    }

    private static Optional<SERVICE_Client> nodeService(UserTocMapServiceRootNode node, List<Layer2<?>> visimodel, double scale) {
        // Only root nodes that carry THIS_NODE_ONLY produce a service; all others return empty
        // before any layer is inspected.
        if (!node.hasFlag(NodeFlag.THIS_NODE_ONLY)) {
            return Optional.empty();
        }

        Layer2<?> layer = node.getLayer();
        // Layers missing from the visible model (checked with equals through List.contains) are
        // dropped, which is how scale-dependent visibility reaches the client list.
        if (!visimodel.contains(layer)) {
            return Optional.empty();
        }

        SERVICE_Client client = new SERVICE_Client();

        ServiceDescriptor descriptor = createServiceHandler(layer.getSource(), false);

        client.setId(node.getIdentifier());
        client.setType(descriptor.getType());
        client.setCategory(descriptor.getConfig().getServiceCategory().getAlias());
        client.setEndpoint(descriptor.getConfig().getUrl());
        client.setEndpoint_Location(descriptor.getConfig().getServiceLocationType().getName());
        client.setTimeout(BigInteger.valueOf(layer.getTimeout()));

        client.setTransparency(BigInteger.valueOf(Math.round(layer.getRendering().getOpacity() * 100.0F)));

        client.setAlias(CaptionTextUtil.toCaption(layer.getSource().getAlias()));
        client.setCopyright(CaptionTextUtil.toCaption(layer.getSource().getCopyright()));

        // The left value of the pair becomes the max scale and the right value the min scale, so
        // the node must supply them in that order.
        Pair<Double, Double> range = node.getScaleRange();
        client.setMaxscale(range.getLeft());
        client.setMinscale(range.getRight());

        client.setEndpoint_Subdomains(subdomainsOf(descriptor).orElse(null));

        client.setDynamic(descriptor.isDynamic());

        // Only WMTS layers can supply a token; when tokenOf is empty the token field stays unset.
        tokenOf(layer).map(IShortLivedToken::getToken).ifPresent(client::setToken);

        return Optional.of(client);
    }

    /**
     * Resolves the service behind a WMTS layer's source through the shared
     * ServiceResolver.INSTANCE and returns its token only if that service is an OgcService; every
     * other case gives empty.
     */
    private static Optional<IToken> tokenOf(Layer2<?> layer) {
        if (layer instanceof WmtsMapDescription) {
            LayerSource layerSource = ((WmtsMapDescription) layer).getSource();
            SpatialLayer service = ServiceResolver.INSTANCE.getAvailableService(layerSource);

            if (service instanceof OgcService) {
                return ((OgcService) service).getToken();
            }
        }

        return Optional.empty();
    }

    /**
     * A null or empty subdomain list gives empty, which callers turn into null; otherwise each
     * string becomes one Subdomain, in the same order.
     */
    private static Optional<Subdomains> subdomainsOf(ServiceDescriptor descriptor) {
        if (CollectionUtils.isNotEmpty(descriptor.getConfig().getSubDomains())) {
            Subdomains subdomains = new Subdomains();
            for (String domain : descriptor.getConfig().getSubDomains()) {
                Subdomain subdomain = new Subdomain();
                subdomain.setValue(domain);
                subdomains.getSUBDOMAINS().add(subdomain);
            }
            return Optional.of(subdomains);

        }

        return Optional.empty();
    }
    
    private static Optional<CopyrightProvider> authorizationInfo() {
        return Optional.ofNullable(AuthorizationService.requireGroupProject().getProviderRegistry().findProvider(LocaleUtil.currentLocale()));
    }
}
