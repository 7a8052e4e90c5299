/*
 * Root type of table-of-contents nodes. It holds an identifier that alone decides equality and
 * hash code, an empty default iterator, and the recursive builder that turns a server's TOC entry
 * tree into layer nodes. buildNode dispatches on the entry kind: container entries become
 * ServiceTocNode groups whose children are built recursively, and other entries become
 * LayerGroupTocNode leaves with one legend child per renderer symbol. Each entry's optional
 * baselayer config, looked up in the map, supplies the name, metadata and visibility. A config of
 * the wrong kind is disabled, and that entry gets no node.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.config.project.Metadata_Baseurl_Config;
import com.tormerel.core.config.project.Metadata_Shortinfo_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.TocContainer;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.geoserver.LayerInfo;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.impl.thematic.ThematicStyleUpdater;
import com.tormerel.functions.impl.toc.nodes.TocDescriber;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class TocNode<C extends TocNode<?>>
        implements TocNodeState<C> {

    /**
     * Kinds of TOC node, each with a short label and a flag for services the user adds through the
     * service manager.
     */
    public enum ServiceType {

        /**
         * A service whose type is unknown
         */
        SERVICE_UNKNOWN("service_unknown", false),
        /**
         * A service that is configured in the project
         */
        SERVICE_CONFIG("service_config", false),
        /**
         * A service configured as a group of multiple sub services
         */
        SERVICE_GROUP("service_group", false),
        /**
         * A service in the service manager for WMS
         */
        SERVICE_USER_WMS("service_user_wms", true),
        SERVICE_USER_AGSGPREST("service_user_agsgprest", true),
        SERVICE_USER_AGSIMAGEREST("service_user_agsimagerest", true),
        /**
         * A service in the service manager for ArcGIS Server
         */
        SERVICE_USER_AGSREST("service_user_agsrest", true),
        /**
         * A user created group node
         */
        GROUP("group", false),
        /**
         * A basemap container node
         */
        BASEMAP("bm", false),
        /**
         * A basemap service node
         */
        BASEMAP_SERVICE("bm_service", false),
        /**
         * A basemap layer group node
         */
        BASEMAP_SERVICE_GROUP("bm_service_group", false),
        /**
         * A basemap layer node
         */
        BASEMAP_LAYER("bm_layer", false),
        /**
         * A basemap legend node
         */
        BASEMAP_LEGEND("symbology", false),
        /**
         * A basemap loader node
         */
        BASEMAP_LOADER("bm_loader", false),
        /**
         * A layer configured in the project
         */
        LAYER_CONFIG("layer_config", false),
        /**
         * A layer from a query on a WMS
         */
        LAYER_WMS_IDENTIFY("layer_wms_identify", false),
        /**
         * A layer added by the user
         */
        LAYER_USER("layer_user", false),
        /**
         * LOADER shares the label "symbology" with BASEMAP_LEGEND and LEGEND, so a label does not
         * identify a single constant.
         */
        LOADER("symbology", false),
        /**
         * Legend node (a.k.a. symbology node)
         */
        LEGEND("symbology", false);

        private ServiceType(String label, boolean userService) {
            this.label = label;
            this.userService = userService;
        }

        private final String label;
        private final boolean userService;

        /**
         * Returns a new mutable set of the constants flagged as user services; with the constants
         * above these are the four SERVICE_USER_ types.
         */
        public static Collection<ServiceType> getUserServiceTypes() {

            Collection<ServiceType> filtered = new HashSet<>(3);
            ServiceType[] all = ServiceType.values();
            for (ServiceType n : all) {
                if (n.userService) {
                    filtered.add(n);
                }
            }
            return filtered;
        }

        public String getLabel() {
            return this.label;
        }

        public boolean isUserService() {
            return this.userService;
        }
    }

    /**
     * The only key used by equals and hashCode.
     */
    private final String identifier;

    private static final long serialVersionUID = -4881061037008858376L;

    /**
     * Resolved at class load from the application injector, which must be initialised before
     * TocNode is first used.
     */
    private static final ProjectTocFactory tocFactory = ApplicationLifecycle.getInjector()
            .getInstance(ProjectTocFactory.class);

    TocNode(String id) {
        this.identifier = id;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Default with no elements: hasNext is false, next returns null and remove does nothing; nodes
     * with children override it.
     */
    @Override
    public Iterator<C> iterator() {
        return new Iterator<C>() {
            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public C next() {
                return null;
            }

            @Override
            public void remove() {
            }
        };
    }

    abstract void addChild(C child);

    abstract void markReadOnly();

    /**
     * Builds the node for one entry and returns null when the entry's baselayer config is of the
     * wrong kind; an entry missing from baseLayerMap is built from default config.
     */
    AbstractLayerNode<?> buildNode(GeoService<?> server,
            TocEntry<?> parent,
            Map<TocEntry<?>, Toc_Baselayer> baseLayerMap,
            boolean immediateVisibility) {

        AbstractLayerNode<?> newNode;

        if (parent instanceof TocContainer) {
            newNode = this.buildGroupNode(server, (TocContainer<?>) parent, baseLayerMap, immediateVisibility);
        } else {
            newNode = buildLayerNode(parent, baseLayerMap.get(parent), immediateVisibility);
        }

        return newNode;
    }

    private ServiceTocNode buildGroupNode(GeoService<?> server,
            TocContainer<?> parent,
            Map<TocEntry<?>, Toc_Baselayer> baseLayerMap,
            boolean immediateVisibility) {

        // An entry without a config gets a fresh default LAYERGROUP_Config; one whose config is
        // not a layer group has that config disabled and gets no node.
        Toc_Baselayer baseLayer = baseLayerMap.get(parent);

        LAYERGROUP_Config layerGroup = null;
        if (baseLayer != null) {
            if (!(baseLayer instanceof LAYERGROUP_Config)) {
                disableBaselayer(baseLayer, parent, null);
                return null;
            }
            layerGroup = (LAYERGROUP_Config) baseLayer;
        }

        if (layerGroup == null) {
            layerGroup = new LAYERGROUP_Config();
        }

        // ON and OFF map to true and false; null or any other value leaves expanded null, so the
        // expanded state stays unset.
        Boolean expanded = null;
        if (layerGroup.getLygroupisexpd() != null) {
            if (layerGroup.getLygroupisexpd() == Status_On_Off_List.ON) {
                expanded = true;
            } else if (layerGroup.getLygroupisexpd() == Status_On_Off_List.OFF) {
                expanded = false;
            }
        }
        Lyname_Config lyname = layerGroup.getLyname();
        Metadata_Baseurl_Config baseUrl = layerGroup.getMetadata_Baseurl();
        Metadata_Shortinfo_Config shortInfo = layerGroup.getMetadata_Shortinfo();
        Status_On_Off_List lyvis = layerGroup.getLyvis();
        Status_On_Off_List toc_visible = layerGroup.getToc_Visible();
        Status_On_Off_List toc_switchable = layerGroup.getToc_Switchable();
        boolean expandable = layerGroup.isExpandable();
        boolean allowLegend = layerGroup.isLegend_Visible();

        ServiceTocNode newNode = new ServiceTocNode(
                parent,
                lyname,
                baseUrl,
                shortInfo,
                lyvis,
                toc_visible,
                toc_switchable,
                expandable,
                expanded,
                allowLegend,
                immediateVisibility);

        // Children are built with immediateVisibility false, so only the top entry of a recursive
        // build can be forced hidden. Each child is looked up in the same baseLayerMap, and a null
        // result is passed to addChild unchanged.
        List<?> lostGroupContent = parent.getChildren();
        for (Object next : lostGroupContent) {
            newNode.addChild(this.buildNode(server, (TocEntry<?>) next, baseLayerMap, false));
        }

        return newNode;
    }

    private static LayerGroupTocNode buildLayerNode(TocEntry<?> parent,
            Toc_Baselayer baseLayer,
            boolean immediateVisibility) {

        GROUPEDLAYER_Config groupedLayer = null;
        if (baseLayer != null) {
            if (!(baseLayer instanceof GROUPEDLAYER_Config)) {
                disableBaselayer(baseLayer, parent, null);
                return null;
            }
            groupedLayer = (GROUPEDLAYER_Config) baseLayer;
        }

        if (groupedLayer == null) {
            groupedLayer = new GROUPEDLAYER_Config();
        }

        // The leaf is expandable only when its layer is a MapLayer whose renderer returns a
        // non-empty symbol list. For example, three symbols make it expandable with three legend
        // children, while an empty list gives neither.
        boolean expandable = false;

        List<LayerDescriptor> lostGroupedLayerEntries = null;
        LayerInfo server = parent.getLayerInfo();
        if (server instanceof MapLayer) {
            MapLayer mapLayerInfo = (MapLayer) server;
            lostGroupedLayerEntries = mapLayerInfo.getRenderer()
                    .getSymbols();
            if (lostGroupedLayerEntries != null) {
                if (!lostGroupedLayerEntries.isEmpty()) {
                    expandable = true;
                }
            }
        }

        LayerGroupTocNode newNode = new LayerGroupTocNode(
                parent,
                groupedLayer.getLyname(),
                groupedLayer.getMetadata_Baseurl(),
                groupedLayer.getMetadata_Shortinfo(),
                groupedLayer.getLyvis(),
                groupedLayer.getToc_Visible(),
                groupedLayer.getToc_Switchable(),
                expandable,
                groupedLayer.isLegend_Visible(),
                immediateVisibility,
                ThematicStyleUpdater.forGroupedLayer(groupedLayer));

        if (lostGroupedLayerEntries != null) {
            for (LayerDescriptor next : lostGroupedLayerEntries) {
                // Adds one legend node per renderer symbol, in the renderer's order.
                newNode.addChild(tocFactory.createLegendNode(next));
            }
        }

        return newNode;
    }

    private static void disableBaselayer(Toc_Baselayer baseLayer,
            TocEntry<?> parent,
            Exception t) {

        // A null config is ignored; otherwise the parent entry must have layer info, since the
        // message passed with TOC_INCOMPLETE names its type and name.
        if (baseLayer != null) {
            LayerInfo layer = parent.getLayerInfo();
            baseLayer.disable(String.format("Remove %s layer '%s' from the TOC", layer.getType(), layer.getName()),
                    t,
                    LOG_ERROR_CODE.TOC_INCOMPLETE);
        }
    }

    @Override
    public int hashCode() {
        // Hashes only the identifier, matching equals.
        HashCodeBuilder hb = new HashCodeBuilder();
        hb.append(this.identifier);
        return hb.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any two TocNode instances with equal identifiers are equal regardless of subclass or
        // other state, so hash-based sets such as the TOC root set keep only the first node per
        // identifier.
        if (!(obj instanceof TocNode)) {
            return false;
        }
        TocNode<?> otherNode = (TocNode<?>) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.identifier, otherNode.identifier);
        return eb.isEquals();
    }

    /**
     * Id and label both start from the same describer text, and subclasses append their own
     * suffix.
     */
    @Override
    public String getTocId() {
        return TocDescriber.NodeDescriber.describe(this);
    }

    @Override
    public String getLabel() {
        return TocDescriber.NodeDescriber.describe(this);
    }

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.append("id", this.identifier);
        return tsb.toString();
    }
}
