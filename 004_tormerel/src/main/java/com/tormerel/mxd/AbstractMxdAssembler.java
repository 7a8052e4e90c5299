/*
 * Builds an ArcGIS map document for a map-assembly request and reports the resulting layer tree.
 * The constructor picks a unique output file under the server object's physical output directory
 * and creates the document object. initialize opens the document through a subclass hook and
 * stamps its properties. assemble picks the target map, moves competing map frames aside, and
 * applies reference scale, spatial reference, geotransformations, fragment layers and extent.
 * close saves the document through a subclass hook, closes it and prepares every fragment layer.
 * The calls must run in the order constructor, initialize, assemble (once or more), close, and the
 * fragment maps persist across assemble calls.
 */
package com.tormerel.mxd;

import com.esri.arcgis.carto.IActiveView;
import com.esri.arcgis.carto.IAnnotateMap;
import com.esri.arcgis.carto.IDocumentInfo;
import com.esri.arcgis.carto.IElement;
import com.esri.arcgis.carto.IGraphicsContainer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerEffects;
import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMapAutoExtentOptions;
import com.esri.arcgis.carto.IMapDocument;
import com.esri.arcgis.carto.IMapFrame;
import com.esri.arcgis.carto.IMapGeographicTransformations;
import com.esri.arcgis.carto.IMapOverposter;
import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.carto.IOverposterOptions;
import com.esri.arcgis.carto.IOverposterProperties;
import com.esri.arcgis.carto.IPageLayout;
import com.esri.arcgis.carto.MapDocument;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.ISpatialReferenceFactory2;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.esri.arcgis.server.IServerObject;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Dataframe_Reference;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Base64;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Transfer;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.geoprocessing.FragmentLayer;
import com.tormerel.e.geoprocessing.GroupLayerFragment;
import com.tormerel.e.geoprocessing.MarkupFragment;
import com.tormerel.e.geoprocessing.RasterFragmentLayer;
import com.tormerel.e.geoprocessing.ServiceLayerFragment;
import com.tormerel.layer.FlatLayerTree;
import com.tormerel.layer.PassThroughLayer;
import com.tormerel.tree.Node;
import com.tormerel.tree.NodeFactory;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractMxdAssembler {

    /**
     * Per-instance name of the form "syn_<uid>.mxd", so parallel assemblers write different files.
     */
    private final String fileName;

    /**
     * Output directory and file name are joined by "%s%s" with no separator inserted, so the
     * directory value must already end with one.
     */
    private final String path;

    protected final IMapDocument mapDocument;

    /**
     * Captured once in initialize; every map loop in assemble runs from index 0 to this value, so
     * it stays 0 and no map is found until initialize has run.
     */
    private int mapCount;

    /**
     * Map name to an ArrayList of FragmentLayer in arrival order; addMapFragments appends,
     * fetchLayers reads (and reorders) the unfetched tail, and close prepares them all.
     */
    private final Map fragmentsByMap;

    /**
     * Keys are map names and values are the number of fragments of that map whose layers were
     * already fetched.
     */
    private final Map fetchedCountByMap = new LinkedHashMap();

    /**
     * The context's server object is cast to both IServerObject and IMapServerInit, so it must
     * implement both or construction throws ClassCastException.
     */
    public AbstractMxdAssembler(final ISoeContext context) {
        final IServerObject so = (IServerObject) context.getServerObject();
        final IMapServerInit ms = (IMapServerInit) so;

        fileName = StringUtil.getMessage("syn_%s.mxd", StringUtil.createUID());
        path = StringUtil.getMessage("%s%s", ms.getPhysicalOutputDirectory(), fileName);
        mapDocument = context.createObject(IMapDocument.class, MapDocument.class);
        fragmentsByMap = new LinkedHashMap();
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getPath() {
        return path;
    }

    /**
     * Text that initialize stores as the document comments.
     */
    protected abstract String getComments();

    /**
     * Must load or create the document into mapDocument; receives the generated output path.
     */
    protected abstract void openDocument(final String path) throws IOException;

    /**
     * Called by close with the generated output path, before mapDocument is closed.
     */
    protected abstract void saveDocument(final String path) throws IOException;

    /**
     * Must precede assemble because it sets mapCount; an IOException from opening or setting
     * properties becomes the context's unchecked exception.
     */
    public final void initialize(final ISoeContext context) {
        try {
        openDocument(path);

        mapCount = mapDocument.getMapCount();
        final IDocumentInfo info = (IDocumentInfo) mapDocument;

        // Fixed placeholder metadata; only the comments vary by subclass.
        info.setAuthor("soecomm_handler");
        info.setCategory("-");
        info.setComments(getComments());
        info.setDocumentTitle("-");
        info.setHyperlinkBase("-");
        info.setKeywords("-");
        info.setSubject("-");
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_MXD, "failed to initialize");
        }
    }

    /**
     * Matches a name equal to mapName ignoring case, or starting with mapName + "_" with case
     * respected: for "Main", "main" and "Main_2" match but "Main2" and "main_2" do not. Maps
     * tagged "autoextent_token" (assemble tags every auto-extent map first) never match.
     */
    private static boolean isTargetMap(final IMap consideredMap, final String mapName) throws IOException {
        if (consideredMap.getName().equalsIgnoreCase(mapName) || consideredMap.getName().startsWith(mapName + "_")) {
            return !consideredMap.getDescription().equals("autoextent_token");
        }
        return false;
    }

    /**
     * For "Main" this yields "selected_map_Main", the description marker that tells the chosen map
     * apart from other same-named maps.
     */
    private static String selectedMapName(final String mapName) {
        return String.format("selected_map_%s", mapName);
    }

    /**
     * Undoes assemble's additions to the shared default transformation set: each recorded
     * transformation is removed in both directions (0 and 1), then the set's enumeration is
     * rewound. An empty list returns without creating the factory.
     */
    private static void resetGeoTransformations(final List transformations, final ISoeContext context) {
        if (!transformations.isEmpty()) {
            final ISpatialReferenceFactory2 srf2 = context.createObject(ISpatialReferenceFactory2.class, SpatialReferenceEnvironment.class);
            final IGeoTransformationOperationSet gts = srf2.getGeoTransformationDefaults();
            context.getLog().debug(ELogCategory.MAP, "mxd generator, resetting geotransformations...");
            for (int index = 0; index < transformations.size(); index++) {
                final IGeoTransformation gt = (IGeoTransformation) transformations.get(index);
                gts.remove(0, gt);
                gts.remove(1, gt);
            }
            gts.reset();
        }
    }

    /* map fragment processing */

    private void addMapFragments(final String mapName, final List mapFragments, final Type_Spatial_Reference sr, final ISoeContext context) {
        // The list is created only on first use, so repeated assemble calls for the same map name
        // keep adding to one list.
        if (!fragmentsByMap.containsKey(mapName)) {
            fragmentsByMap.put(mapName, new ArrayList());
        }
        final List fragmentLayers = (List) fragmentsByMap.get(mapName);
        context.getLog().debug(ELogCategory.MAP, "mxd generator, creating map fragments (conversion of json to arcobjects)...");
        for (final Iterator iterator = mapFragments.iterator(); iterator.hasNext();) {
            final Type_Map_Fragment fragment = (Type_Map_Fragment) iterator.next();

            context.getLog().debug(ELogCategory.MAP, "mxd generator, creating map fragment (%s)...", fragment.getClass().getSimpleName());
            // A fragment of any other type stays null, is only logged and is never turned into a
            // layer.
            FragmentLayer fragmentLayer = null;
            if (fragment instanceof Type_Map_Fragment_Layer_Base64) {
                fragmentLayer = new GroupLayerFragment((Type_Map_Fragment_Layer_Base64) fragment, context);
            } else if (fragment instanceof Type_Map_Fragment_Layer_Transfer) {
                fragmentLayer = new ServiceLayerFragment((Type_Map_Fragment_Layer_Transfer) fragment, context);
            } else if (fragment instanceof Type_Map_Fragment_Raster) {
                fragmentLayer = new RasterFragmentLayer((Type_Map_Fragment_Raster) fragment, context);
            } else if (fragment instanceof Type_Map_Fragment_Markup) {
                // Only markup fragments are given the request's spatial reference.
                fragmentLayer = new MarkupFragment((Type_Map_Fragment_Markup) fragment, sr, context);
            }
            if (fragmentLayer != null) {
                context.getLog().debug(ELogCategory.MAP, "mxd generator, got map fragment...");
                fragmentLayers.add(fragmentLayer);
            } else {
                context.getLog().debug(ELogCategory.MAP, "mxd generator, could not convert map fragment...");
            }
        }
    }

    /**
     * The lookup key is map.getName(); assemble renames the selected map to the request's map name
     * before calling, so it matches the key used by addMapFragments.
     */
    private void fetchLayers(final IMap map, final IMap autoExtentMap, final ISoeContext context) {
        try {
        context.getLog().debug(ELogCategory.MAP, "mxd generator, iterating map fragments for layer retrieval...");
        final List allFragmentLayers = (List) fragmentsByMap.get(map.getName());
        final Integer fetchedCount = (Integer) fetchedCountByMap.get(map.getName());
        // Only fragments added since the last fetch are taken: with 3 fetched earlier and 2 added
        // now, this is subList(3, 5).
        final List fragmentLayers = allFragmentLayers.subList(fetchedCount == null ? 0 : fetchedCount.intValue(), allFragmentLayers.size());
        final List layers = new ArrayList();

        // This reverses the fragments added since the last fetch in place within the shared list,
        // so input order ends up added to the map in the opposite sequence, and close also sees
        // the reversed order.
        Collections.reverse(fragmentLayers);
        // The count is advanced before any layer is created, so fragments of this batch count as
        // fetched even if createLayer later throws.
        fetchedCountByMap.put(map.getName(), Integer.valueOf(allFragmentLayers.size()));
        for (final Iterator iterator = fragmentLayers.iterator(); iterator.hasNext();) {
            final FragmentLayer fragout = (FragmentLayer) iterator.next();

            context.getLog().debug(ELogCategory.MAP, "mxd generator, fetching layer from map fragment (%s)...", fragout.getClass().getSimpleName());
            final ILayer layer = fragout.createLayer(context);

            context.getLog().debug(ELogCategory.MAP, "mxd generator, got layer, checking for min/max scale and transparency...");
            final Type_Map_Fragment fragin = fragout.getFragment();

            // A null min scale, max scale or transparency leaves the layer's own value;
            // transparency is applied only when the layer implements ILayerEffects and is narrowed
            // to a short.
            if (fragin.getMinScale() != null) {
                layer.setMinimumScale(fragin.getMinScale());
            }
            if (fragin.getMaxScale() != null) {
                layer.setMaximumScale(fragin.getMaxScale());
            }
            if (fragin.getTransparency() != null) {
                if (layer instanceof ILayerEffects) {
                    final ILayerEffects layerEffects = (ILayerEffects) layer;
                    layerEffects.setTransparency(fragin.getTransparency().shortValue());
                }
            }
            layers.add(layer);
        }
        // Layers are added only after the whole batch has been built, so a failure in createLayer
        // adds none of them.
        addLayers(map, autoExtentMap, layers, context);
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_MXD, "failed to fetch layers");
        }
    }

    /**
     * Each layer object is added to the map and, when present, the same object to the auto-extent
     * map.
     */
    private static void addLayers(final IMap map, final IMap autoExtentMap, final List layers, final ISoeContext context) {
        for (final Iterator iterator = layers.iterator(); iterator.hasNext();) {
            final ILayer layer = (ILayer) iterator.next();

            context.getLog().debug(ELogCategory.MAP, "mxd generator, scales and transparency applied, adding layer to map...");
            map.addLayer(layer);
            if (autoExtentMap != null) {
                autoExtentMap.addLayer(layer);
            }
            context.getLog().debug(ELogCategory.MAP, "mxd generator, layer added...");
        }
    }

    /**
     * Flattens the map's layers under a synthetic root and converts each top-level entry with
     * toLayerInfo(false); entries that convert to null are left out of the response.
     */
    private static Type_Dataframe_Reference buildDataframeReference(final IMap map, final ISoeContext context) {
        try {
        final Type_Dataframe_Reference dataframe = new Type_Dataframe_Reference();

        dataframe.setName(map.getName());

        final Node root = NodeFactory.newRoot(String.format("assembly (map: %s)", map.getName()));
        final FlatLayerTree tree = new FlatLayerTree(root, map, context);
        final List roots = tree.getRoots();
        PassThroughLayer passThroughLayer;
        Type_Layer_Info_Syn layerInfo;

        for (final Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
            passThroughLayer = (PassThroughLayer) iterator.next();

            layerInfo = passThroughLayer.toLayerInfo(false);
            if (layerInfo != null) {
                dataframe.getLayers().add(layerInfo);
            }
        }
        return dataframe;
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_MXD, "failed to build dataframe reference");
        }
    }

    /**
     * The selected map is renamed to exactly the requested name and its description set to the
     * selection marker; every later step (spatial reference, layers, extent, response) works on
     * that map.
     */
    public final Type_Dataframe_Reference assemble(final Type_Map_Assemble assemble, final ISoeContext context) {
        try {
        context.getLog().debug(ELogCategory.MAP, "mxd generator, fetching map for map assembly...");

        IMap map;
        IMapAutoExtentOptions mappingOptions;
        boolean mapFound = false;

        final String mapName = assemble.getMap();

        // This first pass tags every auto-extent map so that isTargetMap skips them in all the
        // searches below, even when their names match.
        for (int index = 0; index < mapCount; index++) {
            map = mapDocument.getMap(index);
            mappingOptions = (IMapAutoExtentOptions) map;
            if (mappingOptions.getAutoExtentMap() != null) {
                mappingOptions.getAutoExtentMap().setDescription("autoextent_token");
            }
        }
        // Only checks that some map matches; the request fails here with an unchecked exception if
        // none does.
        for (int index = 0; index < mapCount; index++) {
            map = mapDocument.getMap(index);
            if (isTargetMap(map, mapName)) {
                mapFound = true;
                break;
            }
        }
        if (!mapFound) {
            throw context.getUncheckedException(null, ELogCode.ERROR_MXD, StringUtil.getMessage("failed to retrieve required map from mapDocument (map: %s)", mapName));
        }
        IMap selectedMap = null;
        // With a labelling engine in the request, the first matching map whose annotation engine
        // converts to the same uuid (case-insensitive) becomes the selected map.
        if (assemble.getLabelling_Engine() != null) {
            IAnnotateMap annotateMap;
            Type_Labelling_Engine labellingEngine;
            for (int index = 0; index < mapCount; index++) {
                map = mapDocument.getMap(index);
                if (isTargetMap(map, mapName)) {
                    annotateMap = map.getAnnotationEngine();
                    labellingEngine = Converters.toLabellingEngine(annotateMap, context);
                    if (labellingEngine.getUuid().equalsIgnoreCase(assemble.getLabelling_Engine().getUuid())) {
                        map.setName(mapName);
                        map.setDescription(selectedMapName(mapName));
                        selectedMap = map;
                        break;
                    }
                }
            }
            // Any failure while setting the rotate-labels option is logged as a warning and
            // assembly carries on; name stays "NA" if reading it fails.
            if (assemble.getLabelling_Engine().isRotate_Labels_With_Dataframe() != null) {
                String name = "NA";

                try {
                    name = selectedMap.getName();

                    final IMapOverposter overposter = (IMapOverposter) selectedMap;
                    final IOverposterProperties properties = overposter.getOverposterProperties();

                    // The option is set only when the overposter properties also implement
                    // IOverposterOptions.
                    if (properties instanceof IOverposterOptions) {
                        final IOverposterOptions options = (IOverposterOptions) properties;

                        options.setRotateLabelWithDataFrame(assemble.getLabelling_Engine().isRotate_Labels_With_Dataframe());
                    }
                } catch (final Exception exception) {
                    final RuntimeException e = context.getUncheckedException(exception, ELogCode.ERROR_MXD, "failed to apply the rotate-label-with-dataframe property (map name: %s)", name);
                    context.getLog().warn(ELogCategory.MAP, e);
                }
            }
        }
        // Fallback when no labelling engine was requested or no uuid matched: the first matching
        // map in document order is selected.
        if (selectedMap == null) {
            for (int index = 0; index < mapCount; index++) {
                map = mapDocument.getMap(index);
                if (isTargetMap(map, mapName)) {
                    map.setName(mapName);
                    map.setDescription(selectedMapName(mapName));
                    selectedMap = map;
                    break;
                }
            }
        }
        final IPageLayout pl = mapDocument.getPageLayout();
        final IActiveView av = (IActiveView) pl;
        final IGraphicsContainer gc = av.getGraphicsContainer();
        IElement element = null;
        IEnvelope envelope = null;
        IMapFrame mapFrame = null;
        // With xMax 5 the moved frame spans x from page xmin - 6 to page xmin - 1 and y from page
        // ymin to page ymin + 5; for a page extent starting at (0, 0) that is (-6, 0) to (-1, 5).
        final double xMax = 5.0; // it has the same value on each side because it's a square
        final double xMin = xMax * -1.2;
        final double yMax = xMax;
        final double yMin = 0.0;
        final String new_desc = selectedMapName(mapName);

        // The page extent is read once before the loop, so every moved frame is placed at the same
        // spot.
        envelope = av.getExtent();
        final double envelope_xmin = envelope.getXMin();
        final double envelope_ymin = envelope.getYMin();

        // rename the other frames showing a map of the same name and move them left of the page extent
        while ((element = gc.next()) != null) {
            // Frames of the selected map carry new_desc and are left alone; the others are renamed
            // "unused_<name>", which matches neither rule in isTargetMap, so later calls cannot
            // pick them.
            if (element instanceof IMapFrame) {
                mapFrame = (IMapFrame) element;
                map = mapFrame.getMap();
                if (isTargetMap(map, mapName)) {
                    if (!map.getDescription().equals(new_desc)) {
                        map.setName(String.format("unused_%s", mapName));

                        final Type_Labelling_Engine le = assemble.getLabelling_Engine();
                        final String les = le != null ? le.getName() : "NA";

                        map.setDescription(String.format("this map (original name: %s) has been renamed to avoid redundancy. another map with the same name has been picked for content assembly because it is using a labelling engine (%s) better suited for the contents to be assembled", mapName, les));

                        envelope = context.createObject(IEnvelope.class, Envelope.class);
                        envelope.setXMin(envelope_xmin + (xMin));
                        envelope.setYMin(envelope_ymin + (yMin));
                        envelope.setXMax(envelope_xmin + (xMin + xMax));
                        envelope.setYMax(envelope_ymin + (yMin + yMax));
                        element.setGeometry(envelope);
                    }
                }
            }
        }
        // Rewinds the element enumeration so any later next() calls start again from the first
        // element.
        gc.reset();
        context.getLog().debug(ELogCategory.MAP, "mxd generator, got map (%s), checking for associated auto extent map...", mapName);

        // Whichever map was selected, its auto-extent map (if any) receives the same spatial
        // reference, layers and extent.
        mappingOptions = (IMapAutoExtentOptions) selectedMap;

        final IMap autoExtentMap = mappingOptions.getAutoExtentMap();

        if (autoExtentMap != null) {
            context.getLog().debug(ELogCategory.MAP, "mxd generator, got auto extent map (%s), checking for reference scale...", autoExtentMap.getName());
        } else {
            context.getLog().debug(ELogCategory.MAP, "mxd generator, no auto extent map found, checking for reference scale...");
        }
        // A null or zero reference scale leaves the map's existing reference scale unchanged.
        if (assemble.getReference_Scale() != null && assemble.getReference_Scale().doubleValue() != 0.0) {
            context.getLog().debug(ELogCategory.MAP, "mxd generator, applying reference scale (%s)...", assemble.getReference_Scale());
            selectedMap.setReferenceScale(assemble.getReference_Scale());
        } else {
            context.getLog().debug(ELogCategory.MAP, "mxd generator, no reference scale to be applied...");
        }

        final Type_Spatial_Reference sr = assemble.getMap_Sr();

        context.getLog().debug(ELogCategory.MAP, "mxd generator, creating spatial reference (conversion of json to arcobjects)...");

        final ISpatialReference spatialReference = Converters.toSpatialReference(sr, context);

        context.getLog().debug(ELogCategory.MAP, "mxd generator, got spatial reference, applying to map (%s)...", selectedMap.getName());
        // The spatial reference is unlocked and then set by reference, with the same object shared
        // by the auto-extent map.
        selectedMap.setSpatialReferenceLocked(false);
        selectedMap.setSpatialReferenceByRef(spatialReference);
        if (autoExtentMap != null) {
            autoExtentMap.setSpatialReferenceLocked(false);
            autoExtentMap.setSpatialReferenceByRef(spatialReference);
        }

        /* geotransformation(s) */

        final List transformations_in = assemble.getTransformations();

        context.getLog().debug(ELogCategory.MAP, "mxd generator, checking for geotransformations...");

        final List transformations_out = new ArrayList();
        final Type_Dataframe_Reference reference;

        // The finally block below removes the added default transformations whether or not the
        // steps in between succeed.
        try {
        if (!transformations_in.isEmpty()) {
            final ISpatialReferenceFactory2 srf2 = context.createObject(ISpatialReferenceFactory2.class, SpatialReferenceEnvironment.class);
            final IGeoTransformationOperationSet sourcets = srf2.getGeoTransformationDefaults();
            final IMapGeographicTransformations mgt = (IMapGeographicTransformations) selectedMap;
            final IGeoTransformationOperationSet vars = mgt.getGeographicTransformations();

            context.getLog().debug(ELogCategory.MAP, "mxd generator, found geotransformations (count: %s), applying geotransformations...", transformations_in.size());

            for (final Iterator iterator = transformations_in.iterator(); iterator.hasNext(); ) {
                final Type_Geotransformation_Syn geotransformation = (Type_Geotransformation_Syn) iterator.next();
                final IGeoTransformation gt = SpatialReferenceUtil.toGeoTransformation(geotransformation, context);

                // Transformations that cannot be converted are skipped and not recorded, so they
                // are also not removed later.
                if (gt == null) {
                    continue;
                }
                // Each transformation is set in both directions on the shared defaults and on the
                // map's own set; only the defaults are undone afterwards, so the map keeps them in
                // the saved document.
                sourcets.set(0, gt);
                sourcets.set(1, gt);
                vars.set(0, gt);
                vars.set(1, gt);
                transformations_out.add(gt);
            }
            // Both sets are rewound after the loop so their enumerations start from the beginning
            // again.
            sourcets.reset();
            vars.reset();
        } else {
            context.getLog().debug(ELogCategory.MAP, "mxd generator, no geotransformations to be applied...");
        }

        /* layer(s) */

        addMapFragments(mapName, assemble.getMap_Fragments(), sr, context);
        // Must follow addMapFragments, which registers this request's fragments under the map name
        // that the selected map now carries.
        fetchLayers(selectedMap, autoExtentMap, context);

        /* map extent, if specified */

        context.getLog().debug(ELogCategory.MAP, "mxd generator, checking for map extent...");

        // With an auto-extent map the extent becomes that map's auto-extent bounds with type 2;
        // otherwise it is set directly as the selected map's view extent.
        if (assemble.getMap_Extent() != null) {
            context.getLog().debug(ELogCategory.MAP, "mxd generator, creating map extent (conversion of json to arcobjects)...");

            final Type_Envelope env = assemble.getMap_Extent();
            final IEnvelope jsonEnvelope = Converters.toEnvelope(env, context);

            if (autoExtentMap != null) {
                context.getLog().debug(ELogCategory.MAP, "mxd generator, applying map extent to auto extent map...");

                final IMapAutoExtentOptions options = (IMapAutoExtentOptions) autoExtentMap;

                options.setAutoExtentBounds(jsonEnvelope);
                options.setAutoExtentType(2);
            } else {
                context.getLog().debug(ELogCategory.MAP, "mxd generator, applying map extent to map...");

                final IActiveView activeView = (IActiveView) selectedMap;

                activeView.setExtent(jsonEnvelope);
            }
        } else {
            context.getLog().debug(ELogCategory.MAP, "mxd generator, no map extent to be applied...");
        }

        /* response */

        context.getLog().debug(ELogCategory.MAP, "mxd generator, creating response...");

        // Built last so the response reflects the layers and settings applied above.
        reference = buildDataframeReference(selectedMap, context);
        } finally {
            // This runs after the response is built, so the defaults stay active while the layer tree
            // is read. It also runs when an earlier step throws.
            resetGeoTransformations(transformations_out, context);
        }

        context.getLog().debug(ELogCategory.MAP, "mxd generator, done...");

        return reference;
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_MXD, "failed to assemble map document");
        }
    }

    /**
     * The document is saved and closed first, then prepare is called on every fragment of every
     * map in its stored list order, which fetchLayers may have reversed.
     */
    public final void close(final ISoeContext context) {
        try {
        saveDocument(path);
        mapDocument.close();
        for (final Iterator keys = fragmentsByMap.values().iterator(); keys.hasNext();) {
            final List fragments = (List) keys.next();

            for (final Iterator iterator = fragments.iterator(); iterator.hasNext();) {
                final FragmentLayer fragout = (FragmentLayer) iterator.next();

                fragout.prepare(context);
            }
        }
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_MXD, "failed to close");
        }
    }
}
