package com.tormerel.functions.impl.plot;

import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.markup.MarkupLog;
import com.tormerel.core.util.markup.MarkupLogGroups;
import com.tormerel.core.util.markup.MarkupLogType;
import com.tormerel.core.util.markup.MarkupLogs;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.data.selection.SelectionDescriptor;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.ImageResult;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerInfo;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.export.LayerBuilder;
import com.tormerel.functions.geoserver.output.DocumentAssembler;
import com.tormerel.functions.geoserver.output.OutputFragment;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.output.DocumentFormat;
import com.tormerel.functions.impl.output.markup.client.ClientMarkupConverter;
import com.tormerel.functions.impl.output.markup.fragment.MarkupFragmentBuilder;
import com.tormerel.functions.impl.overlay.markup.OverlayMarkupSource;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.scales.DiscreteScales;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.tools.markup.source.ToolMarkupSource;
import com.tormerel.functions.map.layout.AnchorPosition;
import com.tormerel.functions.map.layout.CenterCalculator;
import com.tormerel.functions.map.view.LayerMapView;
import com.tormerel.functions.map.view.MapView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Collects the map fragments (service output, markup and copyrights) that make up a plot output document.
 */
public class PlotOutput
{
    private static final float DEFAULT_MARKUP_TRANSPARENCY = 0.2F;

    /**
     * Selection to be reflected in the output, {@code null} when created for a single layer.
     */
    private final SelectionContainer<DataItem<QueryResult>> selection;

    /**
     * Null when built for a single layer, because that constructor has no table of contents.
     */
    private final UserToc2 toc;

    /**
     * The single-layer constructor stores the passed extent. The table-of-contents constructor
     * uses the envelope of the first map view, or null when there are no views.
     */
    private final EnvelopeSyn fullExtent;

    /**
     * Holds zero or one view in the single-layer case. Otherwise it holds the passed list, or an
     * immutable empty list when the input is null or empty, so later code can iterate it without a
     * null check.
     */
    private final List<MapView> mapViews;

    /**
     * Groups fragments by layer source in insertion order. hasInconsistentSettings,
     * getReferenceScale, getLabellingEngine and buildInconsistencyMessage consult only the first
     * fragment of each group, so the order of the lists matters.
     */
    private final Map<LayerSource<?>, List<OutputFragment<?>>> serviceFragments = new LinkedHashMap<>();

    private final List<OutputFragment<?>> outputFragments = new ArrayList<>();

    private final Set<Service_Copyright_Config> copyrights;

    /**
     * Only the table-of-contents constructor fills this set, from each active layer's service
     * type. After the single-layer constructor, containsServiceType returns false for every type.
     */
    private final Set<Class<ServiceMarker>> serviceTypes;

    private final ISpatialReference spatialReference;

    private final PrintServiceType outputType;

    /**
     * SERVICE_URL parameter of the export builder found for outputType, or null when there is no
     * builder. It filters which selected layer sources count as external
     * (createExternalSelectionFragment) and which are mapped to document layers
     * (getLayerSelections).
     */
    private final String serviceUrl;

    /**
     * Target map of the output document.
     */
    private final OutputTargetMap outputTargetMap;

    /**
     * @param outputType service to create the plot with
     * @param outputTargetMap target map of the output document
     * @param layer layer to create the output for
     * @param mapView view the output is created for, may be {@code null}
     * @param fullExtent output extent
     * @param spatialReference output spatial reference
     * @param log progress log
     */
    public <T extends ServiceMarker> PlotOutput(PrintServiceType outputType, OutputTargetMap outputTargetMap,
        Layer2<T> layer, LayerMapView mapView, EnvelopeSyn fullExtent, ISpatialReference spatialReference,
        ProgressLog log)
    {
        this.selection = null;
        this.toc = null;
        this.fullExtent = fullExtent;
        mapViews = new ArrayList<>(1);
        // A null view leaves the list empty instead of storing a null element.
        CollectionUtils.addIgnoreNull(mapViews, mapView);
        copyrights = new LinkedHashSet<>();
        serviceTypes = new HashSet<>();
        this.spatialReference = spatialReference;
        this.outputType = outputType;
        this.outputTargetMap = outputTargetMap;

        LayerBuilder layerBuilder = MapContext.current().getExportOperations().findBuilder(outputType);
        serviceUrl = (layerBuilder!=null) ? layerBuilder.getConfiguration().getParameter(EndpointParam.SERVICE_URL) : null;
        LayerSource<?> configuration = layer.getSource();
        // A single layer is drawn with an empty selection list.
        List<OutputFragment<?>> fragments = createServiceFragments(ServiceResolver.INSTANCE.getAvailableService(configuration), layer, Collections.emptyList(), log);
        // Only non-empty results are recorded, so this constructor never stores an empty group.
        if (CollectionUtils.isNotEmpty(fragments))
        {
            serviceFragments.put(configuration, fragments);
            outputFragments.addAll(fragments);
        }
    }

    /**
     * @param outputType service to perform the plot on
     * @param userToc user table of contents providing the active map services
     * @param selection container of selected layers and records on them, may be {@code null}
     * @param client markup to be included into the plot, may be {@code null}
     * @param outputTargetMap target map of the output document
     * @param mapViews views whose active map services contribute to the output
     * @param spatialReference output spatial reference
     * @param outputResolution resolution used for the copyright images
     * @param log progress log
     */
    public PlotOutput(PrintServiceType outputType, UserToc2 userToc, SelectionContainer<DataItem<QueryResult>> selection,
        MARKUP_Client client, OutputTargetMap outputTargetMap, List<MapView> mapViews, ISpatialReference spatialReference, Resolution outputResolution, ProgressLog log)
    {
        this.selection = selection;
        this.toc = userToc;
        this.mapViews = (CollectionUtils.isNotEmpty(mapViews)) ? mapViews : Collections.emptyList();
        this.copyrights = new LinkedHashSet<>();
        this.serviceTypes = new HashSet<>();
        this.spatialReference = spatialReference;
        this.outputType = outputType;
        this.outputTargetMap = outputTargetMap;

        LayerBuilder layerBuilder = MapContext.current().getExportOperations().findBuilder(outputType);
        serviceUrl = (layerBuilder!=null) ? layerBuilder.getConfiguration().getParameter(EndpointParam.SERVICE_URL) : null;

        // A container without records counts as no selection.
        final boolean selectionPresent = selection != null && selection.hasRecords();
        final List<OutputFragment<?>> serviceOutputs = new ArrayList<>();
        final List<OutputFragment<?>> externalFragments = new ArrayList<>();
        final Collection<Layer2<?>> layers = toc.getActiveLayers(this.mapViews);
        // With no records and no active layers, the client is only told there is no visible
        // content. No service fragments are made, but redlining fragments are still built further
        // down.
        if (!selectionPresent && !CollectionUtils.isNotEmpty(layers))
        {
            ThrowableUtil.logMessage(Logs.CLIENT, "Trying to execute a plot operation, but none of the map services is active.", null);
            RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_VISIBLE_CONTENT);
        }
        else
        {
            if (selectionPresent)
            {
                // Non-null only when the selection spans exactly one container and that container
                // is a map service.
                final AbstractMapService findResult = findSingleMapService(selection);
                // the selected map service is added even if it is not active, so its selection can be shown
                if (findResult != null)
                {
                    // Yields fragments only when the selected service is not among the active
                    // layers. An active service gets its drawings, including its selection, from
                    // the loop below.
                    Optional<List<OutputFragment<?>>> fragmentsMaybe = createActiveMapFragments(toc, layers, findResult, selection, log);
                    fragmentsMaybe.ifPresent(fragments -> {
                        serviceOutputs.addAll(fragments);
                        serviceFragments.put(findResult, fragments);
                    });
                }
            }

            copyrights.addAll(collectCopyrights(layers));
            for (Layer2<?> layer : layers)
            {
                serviceTypes.add(layer.getSource().getServiceType());
                // Without a selection the layer is drawn with an empty selection list.
                List<SelectionDescriptor> layerSelection = (selection != null) ? selection.createLayers(layer.getSource()) : Collections.<SelectionDescriptor>emptyList();
                SpatialLayer<?> spatialLayer = ServiceResolver.INSTANCE.getAvailableService(layer.getSource());
                Layer2<?> serviceLayer = userToc.getLayer((ServiceConfig) layer.getSource());

                List<OutputFragment<?>> serviceFragment;
                try {
                    serviceFragment = createServiceFragments(spatialLayer, layer, layerSelection, log);
                }
                catch (UncheckedException e) {
                    // An insufficient-image-size error keeps its own message. Any other failure is
                    // relabelled with the name of the service that failed. Both are rethrown,
                    // which ends construction.
                    if(!e.isCode(CLIENT_ERROR_CODE.INSUFFICIENT_IMAGE_SIZE_CONFIG))
                    {
                        String serviceName = resolveServiceName(userToc.getRootNode(layer.getSource()), spatialLayer);
                        e.setUserMessage(CLIENT_ERROR_CODE.PRINT_FAILED_SERVICE_NOT_AVAILABLE, serviceName);
                    }
                    throw e;
                }

                if (CollectionUtils.isNotEmpty(serviceFragment))
                {
                    serviceOutputs.addAll(serviceFragment);
                    // If the source already has a group (for example from the selected-service
                    // step), the new fragments are appended to it so the service keeps a single
                    // entry.
                    List<OutputFragment<?>> fragmentList = serviceFragments.get(layer.getSource());
                    if (fragmentList != null)
                    {
                        fragmentList.addAll(serviceFragment);
                    }
                    else
                    {
                        serviceFragments.put(layer.getSource(), serviceFragment);
                    }
                }
                externalFragments.addAll(createCopyrightFragments(serviceLayer, outputResolution));
            }
        }

        // A missing client markup is replaced by an empty one. Conversion still runs for each
        // redlining log, so selection, tool and overlay markups still produce fragments.
        externalFragments.addAll(createRedliningFragments(client!=null ? client : new MARKUP_Client(), selection));
        createExternalSelectionFragment().ifPresent(externalFragments::add);

        // Assigned here, after every fragment is built, because this final field is not set
        // earlier in this constructor.
        this.fullExtent = (CollectionUtils.isNotEmpty(this.mapViews)) ? this.mapViews.get(0).getEnvelope() : null;

        // External fragments go first and service drawings after them; consumers of
        // getOutputFragments receive them in this order.
        outputFragments.addAll(externalFragments);
        outputFragments.addAll(serviceOutputs);

        // Inconsistent settings are only logged; the output is still produced.
        if (hasInconsistentSettings(serviceFragments))
        {
            String message = buildInconsistencyMessage();
            ThrowableUtil.logMessage(Logs.GEOSERVER, message, null);
        }
    }

    /**
     * Picks the first non-blank candidate: the caption as text, then the configured name, then the
     * spatial layer identifier. For example, a null caption and an empty name fall through to the
     * identifier. The result can still be null or blank.
     */
    private static String resolveServiceName(UserTocMapServiceRootNode node, SpatialLayer<? extends ServiceMarker> spatialLayer) {
        String serviceName = null;
        if(node.getServiceConfig().getCaption()!=null)
        {
            serviceName = CaptionTextUtil.toText(node.getServiceConfig().getCaption());
        }
        if(StringUtils.isBlank(serviceName)) {
            serviceName = node.getServiceConfig().getName();
        }
        if(StringUtils.isBlank(serviceName) && spatialLayer!=null) {
            serviceName = spatialLayer.getIdentifier();
        }
        return serviceName;
    }

    /**
     * Decides whether the service is active by comparing it with each layer source using equals.
     * An inactive service has its table-of-contents layer marked not visible and is then drawn
     * with its own selection descriptors, so the selection appears even though the service itself
     * is off. Returns empty when the service is active or when drawing returns null.
     */
    protected Optional<List<OutputFragment<?>>> createActiveMapFragments(
        UserToc2 userToc, Collection<Layer2<?>> layers, AbstractMapService findResult, SelectionContainer<DataItem<QueryResult>> selection, ProgressLog log) {
        boolean isMapServiceActive = false;
        for (Layer2<?> layer : layers) {
            if (findResult.equals(layer.getSource())) {
                isMapServiceActive = true;
                break;
            }
        }
        if (!isMapServiceActive) {
            List<SelectionDescriptor> newSelections = selection.createLayers(findResult);
            SpatialLayer<?> newSpatialLayer = ServiceResolver.INSTANCE.getAvailableService(findResult);
            final Layer2<?> newLayer = userToc.getLayer((ServiceConfig) findResult);
            // Requires a table-of-contents layer for the service; the result is dereferenced
            // without a null check.
            newLayer.getOptions().setVisible(false);
            List<OutputFragment<?>> newlyCreatedFragments = createServiceFragments(newSpatialLayer, newLayer, newSelections, log);
            if (newlyCreatedFragments != null) {
                return Optional.of(newlyCreatedFragments);
            }
        }
        return Optional.empty();
    }

    private Collection<OutputFragment<Type_Map_Fragment_Markup>> createCopyrightFragments(Layer2<?> layer, Resolution outputResolution)
    {
        ImageResult image = layer.getCopyrightImage(outputResolution);
        if (image!=null && image.hasContent())
        {
            Collection<OutputFragment<Type_Map_Fragment_Markup>> fragmentList = new ArrayList<>(mapViews.size());
            for (MapView view: mapViews)
            {
                MarkupLog logo = MarkupLogs.create(MarkupLogType.LOGO_MAPSERVICE_COPYRIGHT, view);

                GEOMETRY geometry = new GEOMETRY();
                geometry.setGeometry(PointCollPoint.singlepart(
                    CenterCalculator.getAnchorPoint(
                        AnchorPosition.LOWER_LEFT, view), layer.getSpatialReference()).toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
                geometry.setType(Geometry_Type_List.POINT);

                MARKUP_IMAGE_Client client = new MARKUP_IMAGE_Client();
                client.setGEOMETRY(geometry);
                client.setImage_Content(image.getContent());
                // The logo keeps its orientation when the display is rotated.
                client.setRotate_With_Display(false);
                // The vertical pixel offset equals the image height; a 40-pixel-high logo is
                // offset by 40.
                client.setMp_Offset_Y_Px(BigInteger.valueOf(image.getSize().getHeight()));

                Type_Map_Fragment_Markup markup =
                    MarkupFragmentBuilder.build(
                        ClientMarkupConverter.convert(client, view.getMarkupContext()),
                        logo,
                        DocumentFormat.MXD);
                // Registration comes after the fragment is built from the log.
                view.register(logo); // persisting the final content
                OutputFragment<Type_Map_Fragment_Markup> fragment = createFragment(markup, DEFAULT_MARKUP_TRANSPARENCY, null, null);
                fragmentList.add(fragment);
            }
            return fragmentList;
        }
        return Collections.emptyList();
    }


    /**
     * Creates one markup fragment per redlining log from the client markup, the dynamic selection images and the
     * additional markup sources.
     */
    private Collection<OutputFragment<Type_Map_Fragment_Markup>> createRedliningFragments(MARKUP_Client markup, SelectionContainer<?> selection)
    {
        Collection<OutputFragment<Type_Map_Fragment_Markup>> fragments = new ArrayList<>();
        List<MARKUP_IMAGE_Client> dynamicMarkups = collectMarkupImages(selection);
        if(CollectionUtils.isNotEmpty(dynamicMarkups))
        {
            markup.getMARKUP_IMAGES().addAll(dynamicMarkups);
        }

        // One log per redlining entry that MarkupLogGroups builds from the map views. With no
        // views there may be no logs, and then no fragments.
        for (MarkupLog redlining : MarkupLogGroups.create(MarkupLogType.MARKUP_REDLINING, this.mapViews).getLogs())
        {
            @SuppressWarnings("unchecked")
            List<Type_Map_Fragment_Markup> markups = new ArrayList<>();
            markups.addAll(ClientMarkupConverter.convert(markup, redlining));
            markups.addAll(SelectionUtil.getSelectionMarkups());
            markups.addAll(ToolMarkupSource.getInstance().getMarkups());
            markups.addAll(OverlayMarkupSource.getInstance().getMarkups());

            // no fragment is created for empty markup
            if (!markups.isEmpty())
            {
                fragments.add(createFragment(MarkupFragmentBuilder.build(markups, redlining, DocumentFormat.MXD), 0, null, null));
            }
        }
        return fragments;
    }

    /**
     * Creates a single markup fragment from the render items of the external selection; its log is registered with
     * all map views.
     * @return the markup fragment, empty if there is no selection or nothing to render
     */
    private Optional<OutputFragment<Type_Map_Fragment_Markup>> createExternalSelectionFragment()
    {
        // Both a missing selection and a selection without records give an empty result.
        if (selection!=null && selection.hasRecords())
        {
            List<com.tormerel.comm.beans.wocomm_cs.MARKUP_Abstract_Client> externalSelectionsGeometry = new ArrayList<>();
            // Layer sources of the selection other than the plot service URL; their render items
            // go into this markup rather than into a service drawing.
            List<LayerSource<?>> copied = selection.findLayersExcluding(serviceUrl);
            externalSelectionsGeometry.addAll(selection.getVisibleRenderItems());
            for (LayerSource<?> config: copied)
            {
                for (String lyrId : selection.getLayerIds(config))
                {
                    externalSelectionsGeometry.addAll(selection.getRenderItems(config, lyrId));
                }
            }
            // For sources with a default layer, items are gathered per default layer id using that
            // default layer's field.
            for (LayerSource<?> config: copied)
            {
                String defaultLayer = selection.getDefaultLayerId(config);
                if (defaultLayer != null)
                {
                    for (String lyrId : selection.getDefaultLayerIds(config))
                    {
                        externalSelectionsGeometry.addAll(selection.getRenderItemsWithField(config, defaultLayer, lyrId));
                    }
                }
            }

            // Feature-type selections are always included, whatever the service URL.
            for (FEATURE_TYPE_Config fType: selection.getFeatureTypes())
            {
                for (String featureTypeId: selection.getFeatureTypeIds(fType))
                {
                    externalSelectionsGeometry.addAll(selection.getFeatureTypeItems(fType, featureTypeId));
                }
            }
            // Markup needs at least one view, because the log is created for the first view and
            // then registered with each of them.
            if (!externalSelectionsGeometry.isEmpty() && !mapViews.isEmpty())
            {
                MarkupLog externalMarkupLog = MarkupLogs.create(MarkupLogType.MARKUP_EXTERNAL_SELECTION, mapViews.get(0));
                // register the content with all map views
                for (MapView mapView: mapViews)
                {
                    mapView.register(externalMarkupLog);
                }
                return Optional.of(createFragment(MarkupFragmentBuilder.build(externalSelectionsGeometry, externalMarkupLog, DocumentFormat.MXD), 0, null, null));
            }
            else
            {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    /**
     * Checks whether the first fragments of the contributing services differ in reference scale, labelling engine
     * or label rotation.
     */
    protected static boolean hasInconsistentSettings(Map<LayerSource<?>, List<OutputFragment<?>>> serviceFragment)
    {
        Double referenceScale = null;
        String labellingEngine = null;
        Boolean areLabelsRotated = null;

        List<OutputFragment<?>> fragmentsToCheck = new ArrayList<>();
        for (List<OutputFragment<?>> serviceFrgmnts : serviceFragment.values())
        {
            if (!serviceFrgmnts.isEmpty())
            {
                fragmentsToCheck.add(serviceFrgmnts.get(0));
            }
        }

        for (OutputFragment<?> fragment: fragmentsToCheck)
        {
            if (fragment.getReferenceScale() != null)
            {
                if (referenceScale == null)
                {
                    referenceScale = fragment.getReferenceScale();
                }
                else if (!DiscreteScales.approxEqual(fragment.getReferenceScale().doubleValue(), referenceScale.doubleValue()))
                {
                    return true;
                }
            }

            if (fragment.getLabellingEngine() != null)
            {
                if (labellingEngine == null)
                {
                    labellingEngine = fragment.getLabellingEngine().getUuid();
                }
                else if (!fragment.getLabellingEngine().getUuid().equalsIgnoreCase(labellingEngine))
                {
                    return true;
                }

                if (fragment.getLabellingEngine().isRotate_Labels_With_Dataframe() != null)
                {
                    if (areLabelsRotated == null)
                    {
                        areLabelsRotated = fragment.getLabellingEngine().isRotate_Labels_With_Dataframe();
                    }
                    else if (areLabelsRotated.booleanValue() != fragment.getLabellingEngine().isRotate_Labels_With_Dataframe().booleanValue())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a header plus one line per contributing service, listing the settings of its first
     * fragment.
     */
    private String buildInconsistencyMessage()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("Output Contents Inconsistency! " + outputType.name() + " Output is being collected from map services not sharing identical settings regarding Reference Scale and/or Labelling Engine.").append(ErrorMessages.NEWLINE);
        sb.append("Content consumed from some map services may therefore not display correctly in the output document's target dataframe (" + outputTargetMap.getName() + ").").append(ErrorMessages.NEWLINE);
        sb.append("Symbol sizes and other display aspects may vary with inconsistent Reference Scale settings and labels may not display correctly with inconsistent Labelling Engine setting.").append(ErrorMessages.NEWLINE);

        sb.append("List of services contributing to output and their respective settings:").append(ErrorMessages.NEWLINE);
        for (Map.Entry<LayerSource<?>, List<OutputFragment<?>>> servicePair : serviceFragments.entrySet())
        {
            // This local list hides the field of the same name inside the loop.
            List<OutputFragment<?>> serviceFragments = servicePair.getValue();
            if (!serviceFragments.isEmpty())
            {
                OutputFragment<?> fragment = serviceFragments.get(0);
                // %50s right-aligns the service name in 50 characters; a null reference scale
                // prints as "null".
                sb.append(String.format("service: %50s, reference scale: %6s, labelling engine: %s, rotate labels: %s", servicePair.getKey().getName(), fragment.getReferenceScale(),
                        (fragment.getLabellingEngine() != null ? fragment.getLabellingEngine().getName() : "no labelling engine specified"),
                        rotateLabelsText(fragment.getLabellingEngine())
                    )
                ).append(ErrorMessages.NEWLINE);
            }
        }

        return sb.toString();
    }

    /**
     * "NA" covers both a missing engine and a missing rotation flag.
     */
    private String rotateLabelsText(Type_Labelling_Engine labellingEngine)
    {
        if (labellingEngine != null && labellingEngine.isRotate_Labels_With_Dataframe() != null)
        {
            return labellingEngine.isRotate_Labels_With_Dataframe() ? "YES" : "NO";
        }
        return "NA";
    }

    public ISpatialReference getSpatialReference()
    {
        return spatialReference;
    }

    public PrintServiceType getOutputType()
    {
        return outputType;
    }

    /**
     * Collects the copyrights of the layers in reverse order, without duplicates.
     */
    private static Set<Service_Copyright_Config> collectCopyrights(Collection<Layer2<?>> layers)
    {
        Set<Service_Copyright_Config> checked = new LinkedHashSet<>();
        List<Layer2<?>> reversed = new ArrayList<>(layers);
        Collections.reverse(reversed);
        for (Layer2<?> layer : reversed)
        {
            Service_Copyright_Config copyright = layer.getSource().getCopyright();
            if (copyright != null)
            {
                checked.add(copyright);
            }
        }
        return checked;
    }

    public EnvelopeSyn getFullExtent()
    {
        return fullExtent;
    }


    public UserToc2 getToc() {
        return toc;
    }

    public OutputTargetMap getOutputTargetMap()
    {
        return outputTargetMap;
    }

    /**
     * @see Type_Map_Fragment
     */
    public static <F extends Type_Map_Fragment> OutputFragment<F> createFragment(
        F fragment, final float transparency, final Double referenceScale, final Type_Labelling_Engine labellingEngine)
    {
        // Sets the transparency on the passed fragment, converting a 0 to 1 fraction to a rounded
        // percentage (0.2 becomes 20). The returned wrapper returns the fragment and the given
        // reference scale and labelling engine unchanged.
        fragment.setTransparency(Math.round(transparency * 100));
        return new OutputFragment<F>()
        {
            @Override
            public F getFragment() { return fragment; }

            @Override
            public Double getReferenceScale() { return referenceScale; }

            @Override
            public Type_Labelling_Engine getLabellingEngine() { return labellingEngine; }
        };
    }

    /**
     * Reference scale of the primary service if it contributes, else the first configured one, {@code null} otherwise.
     */
    public Double getReferenceScale()
    {
        // Any contributing primary service decides the result, even when its first fragment has a
        // null scale. Only when the primary service is absent or has no fragments is the first
        // non-null scale among the groups returned, in insertion order.
        LayerSource<?> primaryService = MapContext.current().getPrimaryService();
        for (Map.Entry<LayerSource<?>, List<OutputFragment<?>>> servicePair : serviceFragments.entrySet())
        {
            if (servicePair.getKey().equals(primaryService))
            {
                List<OutputFragment<?>> serviceFragments = servicePair.getValue();
                if (!serviceFragments.isEmpty())
                {
                    return serviceFragments.get(0).getReferenceScale();
                }
            }
        }

        for (List<OutputFragment<?>> serviceFrgmnts : serviceFragments.values())
        {
            if (!serviceFrgmnts.isEmpty())
            {
                if (serviceFrgmnts.get(0).getReferenceScale() != null)
                {
                    return serviceFrgmnts.get(0).getReferenceScale();
                }
            }
        }

        return null;
    }

    /**
     * Same selection rule as getReferenceScale: the primary service's first fragment decides if
     * present, even with a null engine; otherwise the first non-null engine in insertion order is
     * returned.
     */
    public Type_Labelling_Engine getLabellingEngine()
    {
        LayerSource<?> primaryService = MapContext.current().getPrimaryService();
        for (Map.Entry<LayerSource<?>, List<OutputFragment<?>>> servicePair : serviceFragments.entrySet())
        {
            if (servicePair.getKey().equals(primaryService))
            {
                List<OutputFragment<?>> serviceFragments = servicePair.getValue();
                if (!serviceFragments.isEmpty())
                {
                    return serviceFragments.get(0).getLabellingEngine();
                }
            }
        }

        for (List<OutputFragment<?>> serviceFrgmnts : serviceFragments.values())
        {
            if (!serviceFrgmnts.isEmpty())
            {
                if (serviceFrgmnts.get(0).getLabellingEngine() != null)
                {
                    return serviceFrgmnts.get(0).getLabellingEngine();
                }
            }
        }

        return null;
    }

    public List<OutputFragment<?>> getOutputFragments()
    {
        return outputFragments;
    }

    /**
     * Resolves the record's layer source to its table-of-contents layer, finds the layer info by
     * the record's object id, and looks up that layer's uid in the target map of the assembled
     * document. Returns null when the document has no such layer.
     */
    public String lookupDocumentLayerId(DocumentAssembler<?> documentAssembler, DataItem<?> dataItem)
    {
        LayerSource<?> layerConfig = dataItem.getRecord().getLayerSource();
        String uid = toc.getLayer((ServiceConfig) layerConfig).findLayerInfo(IdentifierFactory.ofObject(dataItem.getRecord().getObjectId())).getDescription().getUid();
        String docLayerId = documentAssembler.findLayerId(outputTargetMap.getName(), uid);
        if (docLayerId != null)
        {
            return docLayerId;
        }
        else
        {
            return null;
        }
    }

    /**
     * Maps each document layer id to the comma-joined field values selected on that layer. Only
     * sources matching the plot service URL are considered. Layers whose description or document
     * id cannot be found are logged and skipped. When two layers resolve to the same document id,
     * the later put replaces the earlier value.
     */
    public Map<String, String> getLayerSelections(DocumentAssembler<?> documentAssembler)
    {
        if (selection != null && selection.hasRecords())
        {
            Map<String, String> allSelections = new HashMap<>();
            for (LayerSource<?> serviceConfig : selection.findLayers(serviceUrl))
            {
                Layer2<?> layerUid = toc.getLayer((ServiceConfig) serviceConfig);
                if (layerUid == null)
                {
                    ThrowableUtil.logMessage(Logs.CLIENT, String.format(
                        "FAILED : map description not found for configuration: %s :: selection is skipped", serviceConfig),
                    null);
                    break;
                }

                // Falls back to the service's default layer when none of its layers has a
                // selection (see getLayerIds).
                for (String lyrId : getLayerIds(serviceConfig))
                {
                    LayerInfo layerInfo = layerUid.getLayerInfo(lyrId);
                    if (layerInfo != null)
                    {
                        String uid = layerInfo.getDescription().getUid();
                        String docLayerId = documentAssembler.findLayerId(outputTargetMap.getName(), uid);
                        if (docLayerId != null)
                        {
                            allSelections.put(docLayerId, selection.joinFieldValues(serviceConfig, lyrId, ","));
                        }
                        else
                        {
                            ThrowableUtil.logMessage(Logs.CLIENT, String.format("FAILED :: layer UID not found in assembled document :: lyr UID: %s :: map service: %s :: selection is skipped", uid, serviceConfig), null);
                        }
                    }
                    else
                    {
                        ThrowableUtil.logMessage(Logs.CLIENT, String.format("FAILED :: layer description not found :: lyr ID: %s :: map service: %s :: selection is skipped", lyrId, serviceConfig), null);
                    }
                }
            }
            return allSelections;
        }
        // Returns a new mutable map, not a shared constant.
        return new HashMap<>();
    }

    public List<MapView> getMapViews()
    {
        return mapViews;
    }

    /**
     * Matches the exact class registered for an active layer; subtypes are not matched.
     */
    public boolean containsServiceType(Class<? extends ServiceMarker> serviceType)
    {
        return serviceTypes.contains(serviceType);
    }

    public Set<Service_Copyright_Config> getCopyrights()
    {
        return copyrights;
    }

    public SelectionContainer<DataItem<QueryResult>> getSelection()
    {
        return this.selection;
    }

    /**
     * Returns null when the selection spans several containers or the only container is not a map
     * service.
     */
    private static AbstractMapService findSingleMapService(SelectionContainer<? extends DataItem<?>> selection)
    {
        AbstractMapService result = null;
        Set<?> containers = selection.getContainers();
        if (containers.size() == 1)
        {
            Object candidate = containers.iterator().next();
            if (candidate instanceof AbstractMapService)
            {
                result = (AbstractMapService)candidate;
            }
        }
        return result;
    }

    /**
     * Collects the markup images of the selected records to be included into the plot.
     */
    private static List<MARKUP_IMAGE_Client> collectMarkupImages(SelectionContainer<?> selection)
    {
        ArrayList<MARKUP_IMAGE_Client> markupImages = new ArrayList<>();

        try
        {
            if (selection != null)
            {
                for (DataItem<?> selectionItem : selection.getAllRecords())
                {
                    CollectionUtils.addIgnoreNull(markupImages, selectionItem.getMarkupImage());
                }
            }
        }
        catch (Exception e)
        {
            ThrowableUtil.wrap("Failed to create dynamic selection markup (to be included in the plot output)", e).log();
        }
        return markupImages;
    }

    /**
     * The unchecked cast ties the layer to the spatial layer's service type. The call reads
     * outputType, outputTargetMap and mapViews, so those must already be set.
     */
    @SuppressWarnings("unchecked")
    private <T extends ServiceMarker> List<OutputFragment<?>> createServiceFragments(SpatialLayer<T> spatialLayer, Layer2<?> layer, List<SelectionDescriptor> selections, ProgressLog log)
    {
        return spatialLayer.createDrawPlans(outputType, outputTargetMap, mapViews, (Layer2<T>)layer, selections, log);
    }

    /**
     * Layer IDs of the service that have a selection, else its default layer ID.
     */
    private Set<String> getLayerIds(LayerSource<?> serviceConfig)
    {
        Set<String> ids = selection.getLayerIds(serviceConfig);
        if (CollectionUtils.isNotEmpty(ids))
        {
            return ids;
        }
        Set<String> lyrIds = new HashSet<>(1);
        CollectionUtils.addIgnoreNull(lyrIds, selection.getDefaultLayerId(serviceConfig));
        return lyrIds;
    }

    @Override
    public String toString()
    {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .appendSuper(super.toString())
            .append("outputType", outputType)
            .append("outputTargetMap", outputTargetMap)
            .append("fullExtent", fullExtent)
            .append("spatialReference", spatialReference)
            .append("mapViews", mapViews);
        return toStringBuilder.toString();
    }
}
