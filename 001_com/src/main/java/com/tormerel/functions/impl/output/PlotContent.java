/*
 * Gathers the labelled map fragments for one export format and target dataframe. The first
 * constructor takes content from a single map document; the second works from a TOC session with
 * an optional selection, redline markup and several map views. Every service's fragments are
 * fetched through loadContents, which passes the output type, target, map views and selection
 * targets to that service's query. Results are kept twice: grouped per service in insertion order,
 * and in one flat list. Reference scale and labelling engine are read from the first fragment of
 * each service, preferring the primary service, and a warning is logged when services disagree on
 * them.
 */
package com.tormerel.functions.impl.output;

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
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.e.Markup;
import com.tormerel.core.util.e.MarkupFactory;
import com.tormerel.core.util.e.MarkupSet;
import com.tormerel.core.util.e.MarkupType;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.RenderedImage;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.impl.markup.element.MarkupConverter;
import com.tormerel.functions.impl.markup.fragment.MarkupFragmentBuilder;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;
import com.tormerel.functions.geometry.ExtentCorner;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.CenterMapRegion;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionTarget;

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
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PlotContent
{
    private static final float   MAP_TRANSPARENCY  = 0.2f;

    private final ISpatialReference    spatialReference;
    /**
     * Passed to every service query and to the print service lookup, and named in the
     * inconsistency warning.
     */
    private final ExportFormat  outputType;
    /**
     * Null when no print service exists for the format; selection lookups use it to include or
     * exclude services.
     */
    private final String                                serviceUrl;

    /**
     * Its label is the dataframe name used to resolve layer titles in the assembled document.
     */
    private final OutputKind                        outputTargetMap;

    private final SelectionContainer<RecordSetView<AbstractQueryResult>>            selectionSet;
    private final UserTocSession                            tocModel;
    private final EnvelopeSyn                               fullExtent;
    private final List<SelectablePointColl>                 mapViews;
    /**
     * LinkedHashMap keeps services in the order they were added, so getReferenceScale,
     * getLabellingEngine and the warning text walk them in that order. The map stores the same
     * list objects the services returned, and later fragments for a service are appended to them.
     */
    private final Map<ServiceSource<?>, List<LabelledFragment<?>>> contentsByService = new LinkedHashMap<>();
    /**
     * In the second constructor markup fragments are added before the map service fragments.
     */
    private final List<LabelledFragment<?>>                 contents = new ArrayList<>();

    /* copyright configs of the map services contributing to the output */
    private final Set<Service_Copyright_Config>     copyrightConfigs;

    /* the service classes of all map services contributing to the output */
    private final Set<Class<ServiceType>>            contentClasses;

    public <T extends ServiceType> PlotContent(ExportFormat type, OutputKind targetMap, MapDocument<T> source,
                       CenterMapRegion region, EnvelopeSyn env, ISpatialReference ref, TimedAction tracker) {
        this.selectionSet = null;
        this.tocModel     = null;
        this.fullExtent   = env;
        this.mapViews     = new ArrayList<>(1);
        CollectionUtils.addIgnoreNull(this.mapViews, region);
        this.copyrightConfigs = new LinkedHashSet<>();
        this.contentClasses   = new HashSet<>();
        this.spatialReference = ref;
        this.outputType = type;
        this.outputTargetMap = targetMap;

        final PrintService printService   = MapServiceContext.getCurrent().getFeatureService().createOutput(type);
        this.serviceUrl     = printService != null ? printService.getCapability().getSetting(ServiceSetting.SERVICE_URL) : null;

        final ServiceSource service = source.getService();
        // No selection targets are passed, so the service returns only its plain map content.
        final List contents = this.loadContents(
                ServiceDispatcher.INSTANCE.getService(service), source, Collections.emptyList(), tracker);

        // Empty or null results are not recorded, so the service gets no entry and the flat list
        // stays empty.
        if (CollectionUtils.isNotEmpty(contents)) {
            this.contentsByService.put(service, contents);
            this.contents.addAll(contents);
        }
    }

    public PlotContent(ExportFormat type, UserTocSession tocModel,
                       SelectionContainer<RecordSetView<AbstractQueryResult>> selection,
                       MARKUP_Client redline, OutputKind targetMap,
                       List<SelectablePointColl> mapViews, ISpatialReference ref,
                       Resolution imgSize, TimedAction tracker) {
        this.selectionSet     = selection;
        this.tocModel         = tocModel;
        // A null or empty view list becomes an empty list, so later per-view loops run zero times
        // and fullExtent ends up null.
        this.mapViews         = CollectionUtils.isNotEmpty(mapViews) ? mapViews : Collections.emptyList();
        this.copyrightConfigs = new LinkedHashSet<>();
        this.contentClasses   = new HashSet<>();
        this.spatialReference = ref;
        this.outputType = type;
        this.outputTargetMap = targetMap;

        final PrintService printService  = MapServiceContext.getCurrent().getFeatureService().createOutput(type);
        this.serviceUrl    = printService != null ? printService.getCapability().getSetting(ServiceSetting.SERVICE_URL) : null;

        final boolean hasSelection = selection != null && selection.hasRecords();
        final List           mapContents = new ArrayList();
        final List           markups     = new ArrayList();
        final Collection<MapDocument<?>>  documents = tocModel.findMapDocuments(this.mapViews);
        // With no selection records and no documents, only a user-facing status code is recorded
        // here; the redline markup built below is still added.
        if (!hasSelection && !CollectionUtils.isNotEmpty(documents) ) {
            ThrowableUtil.logWarning(Logs.CLIENT,
                    "Trying to execute a plot operation, but none of the map services is active.", null);
            final StatusTracker sTracker = StatusTracker.getInstanceFromSession();
            sTracker.setUserMessage(CLIENT_ERROR_CODE.NO_VISIBLE_CONTENT);


            /* neither selection or visible content: just go by redline */
        } else {
            /* collect selection-based content object (graphics, features) for the single
             * select_map_service */

            if( hasSelection ){
                // Only a selection whose containers are exactly one AbstractRestLayer gets this
                // extra pass.
                final AbstractRestLayer selectedService = PlotContent.findSingleMapService(selection);
                if( selectedService != null ){
                    // Returns empty when that service is already among the TOC documents; its
                    // selection is then handled in the loop below.
                    this.collectForMapService( this.tocModel, documents,
                            selectedService, selection, tracker )
                        .ifPresent((c) -> {
                            mapContents.addAll(c);
                            this.contentsByService.put(selectedService, c);
                        });
                }
            }

            // Uses the reversed document order; see collectCopyrightConfigs.
            this.copyrightConfigs.addAll(PlotContent.collectCopyrightConfigs(documents) );
            for (final MapDocument document : documents ) {
                this.contentClasses.add(document.getService().getServiceClass());

                // Each document receives the selection targets its service has in the selection,
                // or none when no selection was given.
                final List assignments = selection != null
                        ? selection.describeSelections(document.getService())
                        : Collections.emptyList();

                /* but delegate the whole content retrieval to the loaded service */
                final GeoService geoService = ServiceDispatcher.INSTANCE.getService(document.getService());
                final MapDocument geoserverMaps = tocModel.findMapDocument((ServiceDefinition) document.getService());

                final List content = this.loadContents(geoService, document, assignments, tracker);
                if (CollectionUtils.isNotEmpty(content) ) {
                    mapContents.addAll(content);
                    // When the same service already has an entry, the new fragments are appended
                    // to it so one key holds all of that service's fragments.
                    final List existing = this.contentsByService.get(document.getService());
                    if (existing != null) {
                        existing.addAll(content);
                    } else {
                        this.contentsByService.put(document.getService(), content);
                    }
                }
                // Runs for each document even when it produced no content.
                markups.addAll(this.buildCopyrightMarkup(geoserverMaps, imgSize));
            }
        }

        // An empty MARKUP_Client is substituted for a null redline, so the dynamic selection
        // images and session graphics are still rendered.
        markups.addAll( this.buildRedlineMarkup(redline!=null?redline:new MARKUP_Client(), selection) );
        this.buildExternalSelectionMarkup().ifPresent(markups::add);
        // Only the first view's envelope is kept as the full extent.
        this.fullExtent = CollectionUtils.isNotEmpty(this.mapViews) ? this.mapViews.get(0).getEnvelope() : null;

        // Markup fragments first, then map service fragments.
        contents.addAll(markups);
        contents.addAll(mapContents);


        // Runs only after every service has contributed, because the check compares the first
        // fragment of each entry.
        if( hasInconsistentSettings(this.contentsByService) ){
            final String inconsistentSettingsMessage = buildInconsistencyMessage();
            ThrowableUtil.logWarning(Logs.GEOSERVER, inconsistentSettingsMessage, null);
        }
    }

    /**
     * Loads selection-only content for a service that has records selected but is not in the TOC
     * documents. The service's TOC map document is switched to not visible before querying, so
     * only selection content is produced; the change stays on that document object. Any non-null
     * result is wrapped, including an empty list.
     */
    protected Optional<List<LabelledFragment<?>>> collectForMapService(UserTocSession tocModel,
            Collection<MapDocument<?>> documents, final AbstractRestLayer selectedService,
            SelectionContainer<RecordSetView<AbstractQueryResult>> selection, TimedAction tracker) {
        /* skip if it's already provided via the TOC */
        boolean tocSelectContent = false;
        // Match by equals against each document's service; one match is enough.
        for (final MapDocument<?> document : documents) {
            if (selectedService.equals(document.getService())) {
                tocSelectContent = true;
                break;
            }
        }

        if (!tocSelectContent) {
            final List assignments = selection.describeSelections(selectedService);

            final GeoService geoService = ServiceDispatcher.INSTANCE.getService(selectedService);
            final MapDocument geoserverMaps = tocModel.findMapDocument((ServiceDefinition) selectedService);
            /* map rendering is disabled for select-only content */
            geoserverMaps.getRenderOptions().setVisible(false);

            final List<LabelledFragment<?>> content = this.loadContents(geoService, geoserverMaps, assignments, tracker);
            if( content != null )
                return Optional.of(content);
        }
        return Optional.empty();
    }


    /**
     * Builds one logo fragment per map view when the document has tile info image bytes for the
     * requested size; otherwise returns an empty list. Each logo is a point at the view's
     * lower-left corner, given in the document's spatial reference. It does not rotate with the
     * display and is vertically offset by the logo's pixel height. The view's selection state is
     * set to the logo markup.
     */
    private Collection<LabelledFragment<Type_Map_Fragment_Markup>> buildCopyrightMarkup(MapDocument<?> document, Resolution imgSize) {
        final RenderedImage logo = document.getTileInfo(imgSize);
        if (logo != null && !logo.isEmpty()) {
            Collection<LabelledFragment<Type_Map_Fragment_Markup>> list = new ArrayList<>(this.mapViews.size());
            for (final SelectablePointColl view : this.mapViews) {
                final Markup markup = MarkupFactory.create(MarkupType.LOGO_MAPSERVICE_COPYRIGHT, view);
                final GEOMETRY geom = new GEOMETRY();
                geom.setGeometry(PointCollPoint.singlepart(MapViewGeometry.getCornerCoordinate(ExtentCorner.LOWER_LEFT, view),
                        document.getSpatialReference()).toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
                geom.setType(Geometry_Type_List.POINT);

                final MARKUP_IMAGE_Client logoGeom = new MARKUP_IMAGE_Client();
                logoGeom.setGEOMETRY(geom);
                logoGeom.setImage_Content(logo.getBytes());
                logoGeom.setRotate_With_Display(false);
                // For example, a logo image 40 pixels high gives an offset of 40.
                logoGeom.setMp_Offset_Y_Px(BigInteger.valueOf(logo.getImage().getHeight()));

                // The element takes the rotation of the view's center.
                final Type_Map_Fragment_Markup fragment =  MarkupFragmentBuilder.buildFragment(
                        MarkupConverter.imageToElement(logoGeom, view.getCenter2().getRotation()), markup, RenderContext.MXD);
                view.setSelectionState(markup);
                // Logos are wrapped with transparency 20 and no scale or labelling engine.
                list.add(wrapFragment(fragment, MAP_TRANSPARENCY, null, null) );
            }
            return list;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Adds the dynamic markup images from the selection records to the given MARKUP_Client, which
     * changes the caller's object. It then builds one fragment per redlining markup created over
     * the map views. Each fragment merges the converted redline elements with image zoom, network
     * trace and trace registry graphics. Markups that have no elements produce no fragment.
     */
    private Collection<LabelledFragment<Type_Map_Fragment_Markup>> buildRedlineMarkup(MARKUP_Client markupParams, SelectionContainer<?> contents) {
        Collection<LabelledFragment<Type_Map_Fragment_Markup>> fragments = new ArrayList<>();
        final List<MARKUP_IMAGE_Client> dynamicMarkups = collectDynamicMarkupImages(contents);
        if (CollectionUtils.isNotEmpty(dynamicMarkups)) {
            markupParams.getMARKUP_IMAGES().addAll(dynamicMarkups);
        }
        final MarkupSet markupSet = MarkupSet.createMarkupSet(MarkupType.MARKUP_REDLINING, this.mapViews);
        for (Markup markup : markupSet.getMarkups()) {
            final List elements = new ArrayList<>();
            elements.addAll( MarkupConverter.toElements(markupParams, markup) );
            // These session graphics are added for each markup, so with two views they appear in
            // both fragments.
            elements.addAll( ImageZoomResolver.collectGraphics() );
            elements.addAll( NetTraceSession.getInstance().toGraphics() );
            elements.addAll( TraceSessionRegistry.getInstance().activeGraphics() );

            if( !elements.isEmpty() ){
                final Type_Map_Fragment_Markup fragment =  MarkupFragmentBuilder.buildFragment( elements, markup, RenderContext.MXD );
                fragments.add( wrapFragment(fragment, 0f, null, null) );
            }
        }
        return fragments;
    }

    /**
     * Gathers render items from the selection set into one fragment. The items come from four
     * sources: all selection render items; per-layer items of services returned for the current
     * service URL; items matched by selection value and selected layer id; and items of WFS
     * feature type configs. The markup is created from the first view, and every view's selection
     * state is set to that same markup.
     */
    private Optional<LabelledFragment<Type_Map_Fragment_Markup>> buildExternalSelectionMarkup() {
        if (this.selectionSet != null && this.selectionSet.hasRecords()) {
            final List elements = new ArrayList();

            final List<ServiceSource<?>> sender = this.selectionSet.findLayersExcept(this.serviceUrl );
            elements.addAll( this.selectionSet.getAllRenderItems() );

            for (final ServiceSource<?> service : sender) {
                for (String layerId : this.selectionSet.getLayerIds(service)) {
                    elements.addAll( this.selectionSet.getRenderItems(service, layerId) );
                }
            }

            for (final ServiceSource<?> service : sender) {
                final String selection = this.selectionSet.getSelectionValue(service);
                if (selection != null) {
                    for (String id : this.selectionSet.getSelectedLayerIds(service)) {
                        elements.addAll( this.selectionSet.getRenderItemsByField(service, selection, id) );
                    }
                }
            }

            for (final FEATURE_TYPE_Config config : this.selectionSet.getWfsFeatureTypes()) {
                for (final String id : this.selectionSet.getLayerIdsOfConfig(config)) {
                    elements.addAll( this.selectionSet.getRenderItemsForConfig(config, id) );
                }
            }

            // Needs at least one element and one view; the envelope is taken from the first view.
            if (!elements.isEmpty() && !this.mapViews.isEmpty()) {
                final Markup envelope = MarkupFactory.create(MarkupType.MARKUP_EXTERNAL_SELECTION, this.mapViews.get(0));
                for (final SelectablePointColl mapView : this.mapViews) {
                    mapView.setSelectionState(envelope);
                }

                final Type_Map_Fragment_Markup fragment =  MarkupFragmentBuilder.buildFragment(elements, envelope, RenderContext.MXD );
                return Optional.of( wrapFragment(fragment, 0f, null, null) );
            } else {
                return Optional.empty();
            }
        } else {
            return Optional.empty();
        }
    }

    /**
     * Compares only the first fragment of each service. The first non-null scale is the reference,
     * and any later scale for which ScaleUtil.scalesMatch is false returns true. Labelling engine
     * UUIDs are compared ignoring case. The rotate-labels flag is compared only when an engine is
     * present. Null values are skipped, so a service without scale or engine never causes a
     * mismatch. Example: first fragments with scales 1000 and 2500 return true unless scalesMatch
     * treats them as equal.
     */
    protected static boolean hasInconsistentSettings(Map<ServiceSource<?>, List<LabelledFragment<?>>> contentObjectMap){
        Double mxdReferenceScale     = null;
        String  labellingEngineUuid = null;
        Boolean rotateWithDisplay   = null;
        final List<LabelledFragment<?>> firstConstraints = new ArrayList();
        for(List<LabelledFragment<?>> contents : contentObjectMap.values() ){
            if( ! contents.isEmpty() )
                firstConstraints.add( contents.get(0) );
        }
        for( LabelledFragment<?> c : firstConstraints ){
            if( c.getScale() != null ){
                if( mxdReferenceScale == null ){
                    mxdReferenceScale =  c.getScale();
                } else if( ! ScaleUtil.scalesMatch(c.getScale(), mxdReferenceScale) )
                    return true;
            }
            if( c.getLabellingEngine() != null ){
                if( labellingEngineUuid == null ){
                    labellingEngineUuid = c.getLabellingEngine().getUuid();
                } else
                    if( ! c.getLabellingEngine().getUuid().equalsIgnoreCase(labellingEngineUuid) )
                        return true;
                if( c.getLabellingEngine().isRotate_Labels_With_Dataframe() != null  ){
                    if(  rotateWithDisplay == null )
                        rotateWithDisplay = c.getLabellingEngine().isRotate_Labels_With_Dataframe();
                    else
                        if( !rotateWithDisplay.equals(c.getLabellingEngine().isRotate_Labels_With_Dataframe() ))
                            return true;
                }
            }
        }
        return false;
    }

    /**
     * One header block, then one line per service with a non-empty fragment list. The service name
     * is right-aligned in 50 characters and the scale in 6, so a null scale prints as "  null".
     */
    private String buildInconsistencyMessage(){
        final StringBuilder sb = new StringBuilder();

        sb.append( "Output Contents Inconsistency! "+this.outputType.name()+" Output is being collected from map services not sharing identical settings regarding ")
           .append("Reference Scale and/or Labelling Engine.")
           .append(FileUtil.LINE_SEPARATOR );

        sb.append( "Content consumed from some map services may therefore not display correctly in the output document's target dataframe ("+this.outputTargetMap.getLabel()+").")
           .append(FileUtil.LINE_SEPARATOR );
        sb.append( "Symbol sizes and other display aspects may vary with inconsistent Reference Scale settings and labels may not display " )
           .append("correctly with inconsistent Labelling Engine setting.")
           .append(FileUtil.LINE_SEPARATOR );
        sb.append( "List of services contributing to output and their respective settings:" ).append( FileUtil.LINE_SEPARATOR );
        for( Map.Entry<ServiceSource<?>, List<LabelledFragment<?>>> entry : this.contentsByService.entrySet() ){
            final List<LabelledFragment<?>> objects = entry.getValue();
            if( !objects.isEmpty() ){
                final LabelledFragment<?> content = objects.get(0);
                sb.append(String.format("service: %50s, reference scale: %6s, labelling engine: %s, rotate labels: %s",
                        entry.getKey().getServiceName(),
                        content.getScale() ,
                        content.getLabellingEngine()!=null?content.getLabellingEngine().getName():"no labelling engine specified",
                        describeRotateLabels(content.getLabellingEngine() ) ))
                  .append(FileUtil.LINE_SEPARATOR );
            }
        }
        return sb.toString();
    }

    /**
     * Returns "NA" when there is no engine or the flag is null, otherwise "YES" or "NO".
     */
    private String describeRotateLabels(final Type_Labelling_Engine engine ){
        if( engine == null || engine.isRotate_Labels_With_Dataframe()==null)
            return "NA";
        return engine.isRotate_Labels_With_Dataframe().booleanValue()?"YES":"NO";
    }

    public ISpatialReference getSpatialReference() {
        return this.spatialReference;
    }


    public ExportFormat getOutputType() {
        return this.outputType;
    }


    private static Set<Service_Copyright_Config> collectCopyrightConfigs(Collection<MapDocument<?>> documents) {
        Set<Service_Copyright_Config> copies = new LinkedHashSet<>();
        final List<MapDocument<?>> invertedDocuments = new ArrayList<>(documents);
        Collections.reverse(invertedDocuments);
        for (MapDocument<?> document : invertedDocuments) {
            final Service_Copyright_Config config = document.getService().getCopyright();
            if (config != null )
                copies.add(config);
        }
        return copies;
    }


    public EnvelopeSyn getFullExtent() {
        return fullExtent;
    }

    public UserTocSession getTocModel() {
        return this.tocModel;
    }

    public OutputKind getOutputTargetMap() {
        return this.outputTargetMap;
    }

    /**
     * Sets the fragment's transparency in place as a whole percent (0.2f gives 20, 0f gives 0),
     * then returns a view that reports the given fragment, scale and engine. Every caller in this
     * class passes a null scale and a null engine.
     */
    public static <F extends Type_Map_Fragment> LabelledFragment<F> wrapFragment(F map, float transparency, Double scale, Type_Labelling_Engine engine ) {
        map.setTransparency(Math.round(transparency * 100f));
        return new LabelledFragment<F>() {
            @Override
            public F getFragment() {
                return map;
            }

            @Override
            public Double getScale() {
                return scale;
            }

            @Override
            public Type_Labelling_Engine getLabellingEngine() {
                return engine;
            }
        };
    }

    /**
     * When the primary service has fragments, its first fragment's scale is returned, even if that
     * scale is null. Otherwise the first service, in insertion order, whose first fragment has a
     * non-null scale supplies it. Null when no fragment has one.
     */
    public Double getReferenceScale(){
        final ServiceSource primaryService = MapServiceContext.getCurrent().getPrimaryService();

        for( Map.Entry<ServiceSource<?>, List<LabelledFragment<?>>> entry : this.contentsByService.entrySet() ){
            if( entry.getKey().equals(primaryService) && !entry.getValue().isEmpty() )
                return entry.getValue().get(0).getScale();
        }
        for( final List<LabelledFragment<?>> content : this.contentsByService.values() ){
            if( !content.isEmpty() && content.get(0).getScale() != null )
               return content.get(0).getScale();
        }
        return null;
    }

    /**
     * Same lookup as getReferenceScale, applied to the labelling engine.
     */
    public Type_Labelling_Engine getLabellingEngine(){
        final ServiceSource primaryService = MapServiceContext.getCurrent().getPrimaryService();

        for( Map.Entry<ServiceSource<?>, List<LabelledFragment<?>>> entry : this.contentsByService.entrySet() ){
            if( entry.getKey().equals(primaryService) && !entry.getValue().isEmpty() )
                return entry.getValue().get(0).getLabellingEngine();
        }
        for( final List<LabelledFragment<?>> content : this.contentsByService.values() ){
            if( !content.isEmpty() && content.get(0).getLabellingEngine() != null )
               return content.get(0).getLabellingEngine();
        }
        return null;
    }

    public List<LabelledFragment<?>> getContents() {
        return this.contents;
    }

    /**
     * Finds the TOC layer from the lookup's alternate identifier (service and view id), then asks
     * the provider for that layer's title in the target dataframe. Requires the TOC session, which
     * only the second constructor sets. Returns null when the provider has no title.
     */
    public String findLayerUid( final LayerInfoProvider<?> provider, final RecordSetView<?> lookup){
        final ServiceDefinition service = (ServiceDefinition) lookup.getAlternateIdentifier().getService();
        final MapDocument document = this.tocModel.findMapDocument(service);
        final String layerUid = document.findLayer(IdentifierFactory.viewIdentifierText(lookup.getAlternateIdentifier().getViewId())).getLayerInfo().getIdentifier();

        final String layerName   = provider.resolveTitle(this.outputTargetMap.getLabel(), layerUid);
        if( layerName != null )
            return layerName;
        /* failed */

        return null;
    }

    /**
     * Maps each resolved layer title in the target dataframe to the comma-separated feature ids
     * selected in that layer. With no selection records an empty map is returned. Layers whose TOC
     * entry or title cannot be found are logged and left out. Two layers with the same title keep
     * only the last value.
     */
    public Map<String, String> mapLayerSelections( final LayerInfoProvider<?> provider ){
        if( this.selectionSet == null || !this.selectionSet.hasRecords()  )
            return new HashMap();
        final Map<String,String> returnValue = new HashMap();

        final List<ServiceSource<?>> services = this.selectionSet.findLayers( this.serviceUrl  );
        for( final ServiceSource<?> svc : services ){
            final MapDocument document = tocModel.findMapDocument((ServiceDefinition) svc);
            if( document == null ){
                ThrowableUtil.logWarning(Logs.CLIENT, String.format(
                        "FAILED : map description not found for configuration: %s :: selection is skipped", svc), null );
                break;
            }
            // Uses the layer ids, or the single selection value when no ids are known.
            for( String lyr_id : this.selectedLayerIds(svc) ){

                /* find the translated layer name */
                /* lookup by translated id */
                final TocEntry layer = document.findLayer(lyr_id);
                if( layer == null ){
                    ThrowableUtil.logWarning(Logs.CLIENT, String.format(
                            "FAILED :: layer description not found :: lyr ID: %s :: map service: %s :: selection is skipped", lyr_id, svc), null );
                    continue;
                }

                final String layerUid = layer.getLayerInfo().getIdentifier();
                final String layerName = provider.resolveTitle(this.outputTargetMap.getLabel(),  layerUid);
                if( layerName != null )
                    returnValue.put(layerName, this.selectionSet.getFidCsv( svc, lyr_id, ",") );
                else
                    ThrowableUtil.logWarning(Logs.CLIENT, String.format(
                            "FAILED :: layer UID not found in assembled document :: lyr UID: %s :: map service: %s :: selection is skipped", layerUid, svc), null );
            }

        }
        return returnValue;
    }


    public List<SelectablePointColl> getMapViews() {
        return this.mapViews;
    }

    /**
     * contentClasses is filled only by the second constructor's document loop.
     */
    public boolean supportsContentClass( final Class<? extends ServiceType> serviceClass ){
        return this.contentClasses.contains(serviceClass);
    }


    public Set<Service_Copyright_Config> getCopyrightConfigs() {
        return this.copyrightConfigs;
    }

    public SelectionContainer<RecordSetView<AbstractQueryResult>> getSelectionSet() {
        return this.selectionSet;
    }

    /**
     * Returns the selection's only container when it is an AbstractRestLayer; null for zero,
     * several, or another type.
     */
    private static AbstractRestLayer findSingleMapService(final SelectionContainer<? extends RecordSetView<?>> container) {
        final Set<?> services = container.getContainers();
        if (services.size() == 1) {
            final Object service = services.iterator().next();
            if (service instanceof AbstractRestLayer)
                return (AbstractRestLayer) service;
        }
        return null;
    }



    /**
     * Collects the non-null markup image of each selection record. Any exception is logged, and
     * the images gathered before it are still returned. A null container gives an empty list.
     */
    private static List<MARKUP_IMAGE_Client> collectDynamicMarkupImages(final SelectionContainer<?> contents) {
        final List<MARKUP_IMAGE_Client> markups = new ArrayList<>();
        try {
            if (contents != null) {
                for (final Object recordSet : contents.getAllRecords()) {
                    CollectionUtils.addIgnoreNull(markups, ((RecordSetView<?>) recordSet).getMarkupImage());
                }
            }
        } catch (Exception e) {
            ThrowableUtil.create("Failed to create dynamic selection markup (to be included in the plot output)", e)
                    .log();
        }
        return markups;
    }

    /**
     * The unchecked cast lets a document of unknown type be queried through a service of type T;
     * the service receives the output type, target dataframe and all map views.
     */
    private <T extends ServiceType> List<LabelledFragment<?>> loadContents(final GeoService<T> service,
            MapDocument<?> target, List<SelectionTarget> sTarget, TimedAction tracker) {
        @SuppressWarnings("unchecked")
        MapDocument<T> typed = (MapDocument<T>) target;
        return service.query(this.outputType, this.outputTargetMap, this.mapViews, typed, sTarget, tracker);
    }


    /* falls back to the single selection value if no layer ids are known for the service */
    private Set<String> selectedLayerIds(final ServiceSource<?> service) {
        final Set<String> ids = this.selectionSet.getLayerIds(service);
        if (CollectionUtils.isNotEmpty(ids)) {
            return ids;
        } else {
            final Set<String> singleId = new HashSet<>(1);
            CollectionUtils.addIgnoreNull(singleId, this.selectionSet.getSelectionValue(service));
            return singleId;
        }
    }

    /**
     * Lists only the output settings, extent, reference and views; the fragments and the selection
     * are not included.
     */
    @Override
    public String toString() {
        final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.appendSuper(super.toString());
        tsb.append("outputType", this.outputType);
        tsb.append("outputTargetMap", this.outputTargetMap);
        tsb.append("fullExtent", this.fullExtent);
        tsb.append("spatialReference", this.spatialReference);
        tsb.append("mapViews", this.mapViews);
        return tsb.toString();
    }


}
