package com.tormerel.functions.impl.toc.project;

import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.LAYERGROUPING_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerCollection;
import com.tormerel.functions.geoserver.LayerEntry;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.WmsService;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.wms.WmsLayerSource;
import com.tormerel.functions.impl.scales.ScaleRanges;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;
import com.tormerel.functions.impl.toc.util.TocUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Layer nodes of the TOC model.
 */
public class LayerNode2 extends GroupNode<LayerNode<?>>
{

    private static final long         serialVersionUID = 8941235850894375654L;

    private final LayerSource<?> layer;
    private final List<Toc_Baselayer>   baselayers;


    // Mapservice-Identifier; only initialized after child nodes have been loaded
    private Object                          mapServiceId;

    // BaseConfig
    private final RESOURCE_BUNDLE                   name;
    private final RESOURCE_BUNDLE                baseUrl;
    private final RESOURCE_BUNDLE                   shortInfo;
    // VisibilityConfig
    private final boolean                   mapVisible;
    private final boolean                   tocVisible;
    private final boolean                   tocSwitchable;
    private final boolean                   expanded;
    private final boolean                   expandable;
    // layer specific configuration
    private final boolean                   allowLegend;
    private final float                     transparency;
    private final int                       timeoutSec;

    // scale ranges of this tree
    private final ScaleRange<Double> scaleRange;

    // collection of the children of this tree node
    private final List<LayerNode<?>>        children;

    // used if no Mapservice_Reference_Base is available
    private static final boolean            defaultAllowLegend;
    /**
     * The default is taken from a freshly built Toc_Baselayer, so it follows that class's own
     * default for legend visibility.
     */
    static
    {
        Toc_Baselayer mr = new Toc_Baselayer();
        defaultAllowLegend = mr.isLegend_Visible();
    }

    /**
     * Creates a new layer node for a given layer from a map service.
     * 
     * @param condition the corresponding condition configuration
     * @param mapservice the map service to display
     * @param layer the selected layer from the map service
     * @param params the layer recursion parameters to be used for the layer contained in a specific map service
     */
     LayerNode2( final ConditionConfig condition,  MAPSERVICE_GROUP_Config mapservice, LayerSource<?> layer,
             Pair<Mapservice_Reference_Base, Boolean> params)
    {
        // The key of params supplies the visibility flags and the legend flag; params must not be
        // null here, and its key must not be null either.
        this(BasemapIdentifiers.prefixedServiceId(condition, mapservice, layer), layer, params, params.getKey().getVisible(), params.getKey().getToc_Visible(), params.getKey()
                .getToc_Switchable(), TocUtils.isLegendVisible(params.getKey()));
    }

    /**
     * Creates a layer node without map service reference.
     * 
     * @param layer layer
     * @param visible layer visibility
     * @param tocVisible layer visibility in toc
     */
     LayerNode2( final LayerSource<?> layer, Status_On_Off_List visible,Status_On_Off_List tocVisible)
    {
        // Without a map service reference, switchability stays AUTO and the legend flag takes the
        // class default.
        this(layer.getIdentifier(), layer, null, visible, tocVisible, Status_On_Off_List.AUTO, defaultAllowLegend);
    }

    /**
     * Constructor for specific layer node to encapsulate layers.
     * 
     * @param identifier unique identifier of this layer node
     * @param layer layer
     * @param params layer recursion parameters to be used for the layer contained in a specific map service
     * @param visible layer visibility
     * @param tocVisible layer visibility in toc
     * @param tocSwitchable switchable in toc
     * @param enableLegend allow legend
     */
    private LayerNode2( final String identifier,  final LayerSource<?> layer,
             Pair<Mapservice_Reference_Base, Boolean> params, Status_On_Off_List visible, Status_On_Off_List tocVisible,
            Status_On_Off_List tocSwitchable, boolean enableLegend)
    {
        // The identifier is combined with a hash of the reference and the recursion flag; with no
        // params the flag is false.
        super(TocUtils.withReferenceHash(identifier, params != null ? params.getKey() : null, params != null ? params.getValue() : false));
        this.layer = layer;
        this.name = layer.getNameBundle();
        this.baseUrl = (RESOURCE_BUNDLE)layer.getBaseUrlConfig();
        this.shortInfo = (RESOURCE_BUNDLE)layer.getShortInfoConfig();

        // These defaults apply when there is no map service reference: expanded, application-wide
        // transparency, and toggleable.
        Status_On_Off_List expand = Status_On_Off_List.ON;
        // Transparency is configured as a percentage and stored as a fraction, so 40 becomes 0.4f.
        float t = ApplicationManager.getInstance().getRequiredConfig(IMAGE_BLENDING.class).getTransparency().floatValue() / 100f;
        boolean toggleable = true;
        Mapservice_Reference_Base mapReference = params != null ? params.getKey() : null;
        if (mapReference != null)
        {
            expand = mapReference.getIsexpd();
            // A per-service transparency replaces the application value only when it is explicitly
            // set.
            if (mapReference.isSetTransparency())
            {
                t = mapReference.getTransparency().floatValue() / 100f;
            }
            toggleable = mapReference.isExpandable();
            
            final LAYERGROUPING_Config layerGrouping = TocUtils.getLayerGrouping(mapReference);
            // With no layer grouping, baselayers stays null and populate() skips the
            // configured-layer mapping.
            this.baselayers = layerGrouping != null ? layerGrouping.getElements() : null;

            this.scaleRange = ScaleRanges.rangeFromMapservice(mapReference);
        }
        else
        {
            this.scaleRange = ScaleRange.NO_LIMIT;
            this.baselayers = null;
        }

        this.allowLegend = enableLegend;
        // Each Status_On_Off_List is turned into a boolean, with true as the fallback for
        // unresolved values.
        this.expanded = TocUtils.resolveStatus(expand, true);
        this.expandable = toggleable;

        this.mapVisible = TocUtils.resolveStatus(visible, true);
        this.tocVisible = TocUtils.resolveStatus(tocVisible, true);
        this.tocSwitchable = TocUtils.resolveStatus(tocSwitchable, true);

        this.transparency = t;
        this.timeoutSec = layer.getTimeoutSec();

        // The child list must exist before load() runs, because populate() adds children through
        // addChild().
        this.children = new ArrayList<>();

        // initial population of node tree
        load();
    }
    
	/**
	 * This returns a new single-element list holding this node itself, not its layer children.
	 */
	@Override
	public List<LayerNode2> getChildren() {
        final List<LayerNode2> nodes = new ArrayList<>();
        nodes.add(this);
        return nodes;
	}

    @Override
    public String getTitle()
    {
        if (name != null)
        {
            final String hint = CaptionTextUtil.getCaption(name);
            if (StringUtils.isNotBlank(hint))
            {
                return hint;
            }
        }

        return layer.getDefaultTitle();
    }

    public RESOURCE_BUNDLE getBaseUrl()
    {
        return baseUrl;
    }

    public RESOURCE_BUNDLE getShortInfo()
    {
        return shortInfo;
    }

    @Override
    public boolean isLegendVisible()
    {
        // Legend visibility mirrors the expandable flag, not allowLegend.
        return expandable;
    }

    @Override
    public boolean isExpanded()
    {
        return expanded;
    }

    @Override
    void refresh()
    {
    }

    @Override
    public boolean isLoaded()
    {
        return false;
    }

    @Override
    public boolean isActive()
    {
        return mapVisible;
    }

    @Override
    public boolean isVisibleInToc()
    {
        return tocVisible;
    }

    @Override
    public boolean isSwitchable()
    {
        return tocSwitchable;
    }

    /**
     * The group flag is driven by the allowLegend setting.
     */
    @Override
    public boolean isGroup()
    {
        return this.allowLegend;
    }

    @Override
    public Iterator<LayerNode<?>> iterator()
    {
        return children.iterator();
    }

    @Override
    void addChild( final LayerNode<?> child )
    {
        // A child is refreshed right after it is added only when the service auto-expands.
        children.add(child);

        if (isAutoExpand())
        {
            child.refresh();
        }
    }

    public int getChildCount()
    {
        return children.size();
    }

    public float getTransparency3()
    {
        return this.transparency;
    }

    public int getTimeoutSec()
    {
        return this.timeoutSec;
    }

    /**
     * Returns the service's auto expand flag, if it is a WMS.
     *  
     * @return autoExpand
     */
    public boolean isAutoExpand()
    {
    	// Editable layers never auto-expand, whatever the service setting is.
    	if(layer.isEditable()) {
    		return false;
    	}
    	
        SpatialLayer<?> service = getService();
        if (service instanceof WmsService)
        {
            WmsService wmsService = (WmsService)service;
            return wmsService.isAutoExpand();
        }

        return false;
    }

    public LayerSource<?> getLayer()
    {
        return this.layer;
    }

    public ScaleRange<Double> getScaleRange()
    {
        return this.scaleRange;
    }

    public Object getMapServiceId()
    {
        return this.mapServiceId;
    }
    
    /**
     * Returns the index of the child node whose service has the given identifier.
     * 
     * @param ident unique identifier
     * @return index of the child node or -1
     */
    public int indexOf( final Object ident )
    {
        // The identifier is compared as a string, so a null ident matches only a service whose
        // identifier is the text "null".
        String serviceId = String.valueOf(ident);

        for (int i = 0; i < children.size(); i++)
        {
            if (children.get(i).getLayerEntry().getService().getIdentifier().equals(serviceId))
            {
                return i;
            }
        }

        return -1;
    }

    public UncheckedException getLoadError()
    {
        return getService().getLoadError();
    }

    public UncheckedException getLoadWarning()
    {
        return getService().getLoadWarning();
    }

    /**
     * Tries to load the related map service if not done yet.
     * 
     * @return true or false
     */
    public boolean load()
    {
        // Loading is attempted only when the service reports itself available; an unavailable
        // service leaves mapServiceId null, so a later call can retry.
        boolean retval = getService().getStatus().isAvailable();
        if (retval)
        {
            // A non-null mapServiceId marks the children as already populated, which keeps them
            // from being added twice.
            if (this.mapServiceId == null)
            {
                SpatialLayer<?> loadedService = this.getService();
                populate(loadedService);
            }
        }
        return retval;
    }

    /**
     * Load the children Layers below this node, this method has to be called for any type of layer.
     * 
     * @param service map service
     */
    private <T extends ServiceMarker> void populate( final SpatialLayer<T> service )
    {
        // The unchecked cast ties the node's layer to the service's marker type so findLayer can
        // resolve it.
        Layer2<T> serviceLayer = service.findLayer((LayerSource<T>) layer);
        Iterator<LayerEntry<T>> serviceChildren = serviceLayer.childIterator();
        Map<LayerEntry<?>, Toc_Baselayer> openStreetLayerMapping = new java.util.HashMap<>();
        // Configured layers are mapped only for services that are layer collections.
        if (baselayers != null && service instanceof LayerCollection)
        {
            openStreetLayerMapping.putAll(buildLayerMap((LayerCollection<?>) service, serviceLayer, this.baselayers));
        }

        while (serviceChildren.hasNext())
        {
            // check all children of the related map service and create related entries
            addChild(buildNode(service, serviceChildren.next(), openStreetLayerMapping, layer instanceof WmsLayerSource));
        }

        // This is set last, so a failure while building the children leaves the node still marked
        // as not loaded.
        this.mapServiceId = service.getIdentifier();
    }

    /**
     * If the layer node is loaded now it will return true (was not loaded before but now).
     * 
     * @return has just been loaded or not
     */
    public boolean isLoaded2()
    {
        // The result is true only on the call that actually performs the load; later calls return
        // false.
        if (this.mapServiceId == null)
        {
            this.load();
            return this.mapServiceId != null;
        }

        return false;
    }

    /**
     * Returns related map service.
     * 
     * @return given service
     */
    private SpatialLayer<?> getService()
    {
        // The service is resolved again on each call rather than being cached on the node.
        return ServiceResolver.INSTANCE.getAvailableService(this.layer);
    }

    /**
     * Builds the mapping between the layers of the map service and the configured TOC layers. Configured layers that
     * cannot be resolved are logged and skipped.
     * 
     * @param service the map service to be parsed
     * @param serviceLayer the parent layer of the related layer node
     * @param baselayers the configured TOC layers
     * @return mapping from the layers of the map service to the configured TOC layers
     */
    private static Map<LayerEntry<?>, Toc_Baselayer> buildLayerMap(
    		 LayerCollection<?> service,  Layer2<?> serviceLayer,
    		 List<Toc_Baselayer> baselayers)
    {
        Map<LayerEntry<?>, Toc_Baselayer> retval = new java.util.HashMap<>();

        Map<String, Throwable> errors = new java.util.HashMap<>();
        for (Toc_Baselayer layer : baselayers)
        {
        	LayerMapping layerMapping = null;
            try
            {
                layerMapping = LayerMappingFactory.create(layer);
                
                // Nested layer groups are flattened by recursion, so every element at every depth
                // maps to a service child.
                retval.put(serviceLayer.findChild(service.getStatistics(layerMapping).getIdentifier()), layer);
                if (layer instanceof LAYERGROUP_Config)
                {
                    retval.putAll(buildLayerMap(service, serviceLayer, ((LAYERGROUP_Config)layer).getElements()));
                }
            }
            catch (Exception e)
            {
                final UncheckedException error = ThrowableUtil.toUnchecked(e);
                error.log();
                // A failure before the mapping was created is logged but not listed in the
                // summary, since there is no identifier to report.
                if(layerMapping != null) {
                    errors.put(layerMapping.getLayerIdentifier(), error);
                }
            }
        }

        if (!errors.isEmpty())
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("IGNORE configured TOC layer");
            String[] keys = errors.keySet().toArray(new String[0]);
            // Keys are sorted so the summary lists skipped layers in a stable order; a repeated
            // identifier keeps only the last error.
            Arrays.sort(keys);
            for (String key : keys)
            {
                // Each skipped layer goes on its own line using the platform line separator.
                buffer.append(String.format("%s - name: %s (%s)", ErrorMessages.LINE_SEPARATOR, key, errors.get(key)));
            }
            (ThrowableUtil.createError(buffer.toString(), null, LOG_ERROR_CODE.TOC_INCOMPLETE)).log();
        }

        return retval;
    }

    @Override
    public String toString()
    {
        final ToStringBuilder buffer = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        buffer.appendSuper(super.toString());
        buffer.append("name", name);
        buffer.append("tocVisible", tocVisible);
        buffer.append("tocSwitchable", tocSwitchable);
        buffer.append("mapVisible", mapVisible);
        buffer.append("expandable", expandable);
        buffer.append("expanded", expanded);
        buffer.append("baseUrl", baseUrl);
        buffer.append("shortInfo", shortInfo);
        buffer.append("allowLegend", allowLegend);
        buffer.append("mapServiceId", mapServiceId);
        buffer.append("timeoutSec", timeoutSec);
        buffer.append("transparency", transparency);
        buffer.append("childNodes", children.size());
        buffer.append("scaleRange", scaleRange);

        return buffer.toString();
    }

	@Override
	public Object getShortInfoAsObject() {
		return getShortInfo();
	}

	@Override
	public Object getBaseUrlAsObject() {
		return getBaseUrl();
	}


}
