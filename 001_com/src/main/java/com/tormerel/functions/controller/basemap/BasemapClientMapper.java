/*
 * Builds the client-side service list, center point and basemap-model info from the user's TOC
 * session. buildServiceCollection drives most of it: it puts a fixed default basemap first, then
 * adds one entry per business node and, if a basemap model is selected, per overview-group node. A
 * node is added only when it is in scope and its map document is among the layers found at the
 * current scale. It then numbers the draw orders in descending order and appends the active
 * overview service last. createServiceAdapter picks an endpoint provider from the concrete
 * service-source type, and every SERVICE_Client is filled from that provider's endpoint.
 */
package com.tormerel.functions.controller.basemap;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_COLLECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subdomain;
import com.tormerel.comm.beans.wocomm_cs.Subdomains;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.controller.cache.endpoint.AgsImageEndpoint;
import com.tormerel.functions.controller.cache.endpoint.AgsMapEndpoint;
import com.tormerel.functions.controller.cache.endpoint.BingEndpoint;
import com.tormerel.functions.controller.cache.endpoint.DefaultAgsMapEndpoint;
import com.tormerel.functions.controller.cache.endpoint.ServiceEndpointProvider;
import com.tormerel.functions.controller.cache.endpoint.TileServiceAdapter;
import com.tormerel.functions.controller.cache.endpoint.WmsEndpoint;
import com.tormerel.functions.controller.cache.endpoint.WmtsAdapter;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceFinder;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.wms.WmsConfiguredService;
import com.tormerel.functions.geoserver.wmts.WmtsServiceConfig;
import com.tormerel.functions.impl.CopyrightText;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.UserTocGroup;
import com.tormerel.functions.impl.toc.user.UserTocSession;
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
 * Maps the user TOC state to client service beans.
 */
public class BasemapClientMapper implements IInjectableServiceRegistry {

    /**
     * @param center
     * @return {@link CENTERPOINT_SCALE_Client}
     */
    public static CENTERPOINT_SCALE_Client buildCenterPoint(Center center) {
        // Copies x and y from the center's coordinate, plus its scale and rotation, into a new
        // bean; a null center fails here with a NullPointerException from Validate.
        Validate.notNull(center);
        CENTERPOINT_SCALE_Client client = new CENTERPOINT_SCALE_Client();
        client.setX(center.getCoordinate().getX());
        client.setY(center.getCoordinate().getY());
        client.setScale(center.getScale());
        client.setRotation(center.getRotation());
        return client;
    }

    /**
     * @param tableNode
     * @param session
     * @param center
     * @return {@link SERVICE_COLLECTION_Client}
     */
    public static SERVICE_COLLECTION_Client buildServiceCollection(ServiceFinder tableNode, UserTocSession session, Center center) {

        // All three inputs are required; the scale read from center is used both to find visible
        // layers and to filter each node.
        Validate.notNull(tableNode);
        Validate.notNull(session);
        Validate.notNull(center);

        SERVICE_COLLECTION_Client list = new SERVICE_COLLECTION_Client();

        {
            // add default base map first
            Optional<SERVICE_Client> service = createDefaultService();
            // The default basemap is added before any node service, so the ordering step below
            // gives it the highest draw order.
            if (service.isPresent()) {
                list.getSERVICES().add(service.get());
            }
        }

        // mapping of base node services
        List<MapDocument<?>> selection = tableNode.findLayersAt(session, center.getScale());
        // The selection is computed once at the center's scale and shared by both loops, so a node
        // is emitted only if its map document is active and visible at that scale.
        for (UserTocGroup group : session.getGroups()) {
            for (UserTocMapServiceRootNode node : (List<UserTocMapServiceRootNode>) group.getNodeList()) {
                Optional<SERVICE_Client> service = createNodeService(node, selection, center.getScale());
                if (!service.isPresent()) {
                    continue;
                }

                // Entries from the session's own groups are flagged as non-basemap, which
                // separates them from the overview-group entries added next.
                service.get().setBasemap(false);
                list.getSERVICES().add(service.get());
            }
        }

        // mapping basemaps
        if (session.hasBasemapModel()) {
            // Basemap entries come from the overview node's groups, and only when the session has
            // a basemap model; they use the same selection and scale filter.
            for (UserTocGroup group : session.getOverviewNode().getGroups()) {
                for (UserTocMapServiceRootNode node : (List<UserTocMapServiceRootNode>) group.getNodeList()) {
                    Optional<SERVICE_Client> service = createNodeService(node, selection, center.getScale());
                    if (!service.isPresent()) {
                        continue;
                    }

                    service.get().setBasemap(true);
                    list.getSERVICES().add(service.get());
                }
            }
        }

        // update draw orders
        {
            // draw order is descending
            int n = list.getSERVICES().size();
            int i = 0;
            // Each entry gets its position counted from the end. With three entries, the orders
            // are 2, 1 and 0, so the first (default) entry is drawn highest. An empty list leaves
            // the loop at once.
            while (n > 0) {
                list.getSERVICES().get(i++).setOrder(BigInteger.valueOf(n - 1));
                n--;
            }
        }

        {
            // The overview service is appended after ordering, so the loop never assigns it an
            // order, and it is always the last element when present.
            Optional<SERVICE_Client> service = createOverviewService(tableNode.findActive());
            if (service.isPresent()) {
                list.getSERVICES().add(service.get());
            }
        }

        return list;
    }

    /**
     * @param basemapSelection
     * @return {@link BASEMAP_MODEL_INFO_Client}
     */
    public static BASEMAP_MODEL_INFO_Client buildBasemapModelInfo(Optional<ToggleableNode> basemapSelection) {
        // An absent selection yields null rather than an empty bean, so callers must handle null.
        if (!basemapSelection.isPresent()) {
            return null;
        }

        BASEMAP_MODEL_INFO_Client client = new BASEMAP_MODEL_INFO_Client();
        client.setId_Basemap_Model_Selected(basemapSelection.get().getIdentifier());
        client.setBasemap_Switcher_Status(basemapSelection.get().getStatus().value());
        return client;
    }

    /**
     * @param source
     * @param session
     * @param selection
     * @param scale
     * @return {@link SERVICE_Client}
     */
    public static Optional<SERVICE_Client> findService(ServiceSource<?> source, UserTocSession session, List<MapDocument<?>> selection, double scale) {
        Validate.notNull(source);
        Validate.notNull(session);

        // A null or empty selection returns empty without scanning the groups, since no node could
        // pass the selection check.
        if (CollectionUtils.isEmpty(selection)) {
            return Optional.empty();
        }

        // mapping of business services
        for (UserTocGroup group : session.getGroups()) {
            for (UserTocMapServiceRootNode node : (List<UserTocMapServiceRootNode>) group.getNodeList()) {
                // Only the session's own groups are searched, not the overview groups. The first
                // node whose source identifier matches wins, and StringUtils.equals treats two
                // null identifiers as equal.
                if (StringUtils.equals(node.getServiceSource().getIdentifier(), source.getIdentifier())) {
                    return createNodeService(node, selection, scale);
                }
            }
        }

        return Optional.empty();
    }

    /**
     * @param source
     * @param remote
     * @return a service endpoint provider based on the provided service source
     */
    private static ServiceEndpointProvider createServiceAdapter(ServiceSource<?> source, boolean remote) {
        Validate.notNull(source);

        // Dispatch is by the concrete source type, tested in this order. The remote flag is passed
        // to every provider except the WMS one.
        if (source instanceof ConfiguredRestService) {
            return new AgsMapEndpoint((ConfiguredRestService) source, remote);
        } else if (source instanceof ConfigImageService) {
            return new AgsImageEndpoint((ConfigImageService) source, remote);
        } else if (source instanceof WmsConfiguredService) {
            return new WmsEndpoint((WmsConfiguredService) source);
        } else if (source instanceof WmtsServiceConfig) {
            return new WmtsAdapter((WmtsServiceConfig) source, remote);
        } else if (source instanceof BingServiceConfig) {
            return new BingEndpoint((BingServiceConfig) source, remote);
        } else if (source instanceof OsmMapService) {
            return new TileServiceAdapter((OsmMapService) source, remote);
        }

        // Any source type not listed above ends in an AssertionError, so supporting a new service
        // configuration needs a branch here.
        throw new AssertionError("unsupported service configuration");
    }

    /**
     * @return {@link SERVICE_Client}
     */
    private static Optional<SERVICE_Client> createDefaultService() {
        // The default entry uses a fixed timeout of 20000 and transparency 0. It sets no alias,
        // scale range or subdomains, and it takes its id from the endpoint's service name.
        SERVICE_Client client = new SERVICE_Client();
        ServiceEndpointProvider provider = new DefaultAgsMapEndpoint();
        client.setId(provider.getEndpoint().getServiceName());
        client.setType(provider.getCollectionType());
        client.setCategory(provider.getEndpoint().getServiceCategory().getAlias());
        client.setEndpoint(provider.getEndpoint().getUrl());
        client.setEndpoint_Location(provider.getEndpoint().getServiceLocationType().getName());
        client.setTimeout(BigInteger.valueOf(20000L));
        client.setTransparency(BigInteger.valueOf(0));
        client.setDynamic(provider.isDynamic());

        Optional<CopyrightText> copyright = findCopyrightInfo();
        if (copyright.isPresent()) {
            client.setCopyright(copyright.get().getText());
        }

        return Optional.of(client);
    }

    /**
     * @param node
     * @return {@link SERVICE_Client}
     */
    private static Optional<SERVICE_Client> createOverviewService(Optional<MapDocument<?>> node) {
        // Without an active map document, no overview entry is produced and the collection ends
        // with the last node service.
        if (!node.isPresent()) {
            return Optional.empty();
        }

        SERVICE_Client client = new SERVICE_Client();
        // The overview provider is built with remote set to true, unlike node services. The
        // category is forced to OVERVIEW instead of being read from the endpoint.
        ServiceEndpointProvider provider = createServiceAdapter(node.get().getService(), true);
        client.setId(node.get().getService().getIdentifier());
        client.setType(provider.getCollectionType());
        client.setCategory(ERestServiceCategoryDto.OVERVIEW.getAlias());
        client.setEndpoint(provider.getEndpoint().getUrl());
        client.setEndpoint_Location(provider.getEndpoint().getServiceLocationType().getName());
        client.setTimeout(BigInteger.valueOf(node.get().getDrawOrder()));
        // Opacity is scaled to a whole percentage, so an opacity of 0.75 gives transparency 75 and
        // 0.333 gives 33.
        client.setTransparency(BigInteger.valueOf(Math.round(node.get().getRenderOptions().getOpacity() * 100)));
        client.setAlias(TextUtil2.toText(node.get().getService().getLocale()));
        client.setCopyright(TextUtil2.toText(node.get().getService().getCopyright()));
        client.setEndpoint_Subdomains(buildSubdomains(provider).orElse(null));
        client.setDynamic(provider.isDynamic());

        return Optional.of(client);
    }

    /**
     * @param node
     * @param selection
     * @param scale
     * @return {@link SERVICE_Client}
     */
    private static Optional<SERVICE_Client> createNodeService(UserTocMapServiceRootNode node, List<MapDocument<?>> selection, double scale) {

        // only support services if explicit this node is active
        if (!node.isInScope(NodeScope.THIS_NODE_ONLY)) {
            // A node is mapped only when it is itself in scope; the THIS_NODE_ONLY check excludes
            // scope inherited through other nodes.
            return Optional.empty();
        }

        // check if active AND in scale
        MapDocument<?> tocNode = node.getMapService();
        // contains relies on the map document's equality, so the node's document must match one
        // returned by findLayersAt.
        if (!selection.contains(tocNode)) {
            return Optional.empty();
        }

        SERVICE_Client client = new SERVICE_Client();
        // Node services build their provider with remote set to false.
        ServiceEndpointProvider provider = createServiceAdapter(tocNode.getService(), false);

        {   // Default mapping
            // The id comes from the TOC node's identifier, not the service's. The overview entry
            // instead uses the service identifier.
            client.setId(node.getIdentifier());
            client.setType(provider.getCollectionType());
            client.setCategory(provider.getEndpoint().getServiceCategory().getAlias());
            client.setEndpoint(provider.getEndpoint().getUrl());
            client.setEndpoint_Location(provider.getEndpoint().getServiceLocationType().getName());
            client.setTimeout(BigInteger.valueOf(tocNode.getDrawOrder()));
            client.setTransparency(BigInteger.valueOf(Math.round(tocNode.getRenderOptions().getOpacity() * 100)));
            client.setAlias(TextUtil2.toText(tocNode.getService().getLocale()));
            client.setCopyright(TextUtil2.toText(tocNode.getService().getCopyright()));
        }

        {   // scale range mapping
            // The pair's left value becomes the max scale and its right value the min scale.
            Pair<Double, Double> scales = node.getScaleRange2();
            client.setMaxscale(scales.getLeft());
            client.setMinscale(scales.getRight());
        }

        {   // add sub domain mapping
            // With no configured subdomains, the client field is set to null rather than an empty
            // container.
            client.setEndpoint_Subdomains(buildSubdomains(provider).orElse(null));
            client.setDynamic(provider.isDynamic());
        }

        return Optional.of(client);
    }

    /**
     * @param provider
     * @return the configured sub domains
     */
    private static Optional<Subdomains> buildSubdomains(ServiceEndpointProvider provider) {
        // A null or empty subdomain list yields empty. Otherwise each string becomes one
        // Subdomain, in list order.
        if (CollectionUtils.isEmpty(provider.getEndpoint().getSubDomains())) {
            return Optional.empty();
        } else {
            Subdomains subdomains = new Subdomains();
            for (String sd : provider.getEndpoint().getSubDomains()) {
                Subdomain domain = new Subdomain();
                domain.setValue(sd);
                subdomains.getSUBDOMAINS().add(domain);
            }
            return Optional.of(subdomains);
        }
    }

    /**
     * @return the default copyright text, if configured
     */
    private static Optional<CopyrightText> findCopyrightInfo() {
        return Optional.ofNullable(ProjectSession.getCurrent().getProject().getCopyrightText(Language.getCurrent()));
    }
}
