/*
 * Produces a map export for the client. exportMap takes the current display extent, raises its
 * resolution when TOOL_MAPEXPORT asks for high resolution, and builds the layer collection. It
 * then calls createMapExport, which reads image format and JPEG quality from IMAGE_BLENDING and
 * calls buildMapExport. buildMapExport fills georeferencing values and merges map layers and
 * markup into one canvas via collectMapLayers, composeLayers and the two markup renderers. It then
 * draws north arrow and scale bar, lists tiles via addTileInfos and createTileInfo when they stay
 * separate, and stores the image as a URL or inline bytes.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.wocomm_cs.Export_Imageformat_List;
import com.tormerel.comm.beans.wocomm_cs.GET_MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.Mapinfo;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Tileinfo;
import com.tormerel.comm.beans.wocomm_cs.Tileinfos;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.ImageFormatResolver;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.TOOL_MAPEXPORT_Config;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.e.Markup;
import com.tormerel.core.util.e.MarkupFactory;
import com.tormerel.core.util.e.MarkupType;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.LayerCategory;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.MarkupRequest;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.tile.TileMath;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageLayerMerger;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.image.MergedImageSource;
import com.tormerel.functions.impl.image.OverlayImageSource;
import com.tormerel.functions.impl.image.ScaleBarImageSource;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.markup.element.MarkupConverter;
import com.tormerel.functions.impl.markup.fragment.MarkupFragmentBuilder;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;
import com.tormerel.functions.impl.discretescale.ScaleUtil;

import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

public class MapExportController extends AbstractRequestHandler implements TocNodeFactory, UserTocServiceAccess {

    private static final long serialVersionUID = -2598155437485182336L;

    /**
     * Reads the current map content from DisplayManager and keeps that extent, so the reported
     * original pixel size is not affected by the resolution change below.
     */
    public void exportMap(final GET_MAP_EXPORT_Client request, final RES_Client res) {
        final UserTocSession toc = getTocService().getSession();

        MapExtent mapExtent = DisplayManager.getInstance().getCurrentMapContent();
        final MapExtent originalExtent = mapExtent;

        // check tool_mapexport config
        TOOL_MAPEXPORT_Config toolMapexport = ProjectSession.getCurrent().getProject().getConfig(TOOL_MAPEXPORT_Config.class);

        // A project without TOOL_MAPEXPORT configuration still exports, with a default
        // configuration object after a warning.
        if (toolMapexport == null) {
            Logs.CONFIG.warn("toolMapexport not retrievable from project, " +
                    "creating default TOOL_MAPEXPORT_Config object");
            toolMapexport = new TOOL_MAPEXPORT_Config();
        }
        // With high resolution by default, a configured dpi above 96 becomes the export
        // resolution; 300 gives new Resolution(300). A dpi of 96 or less, such as 72, keeps
        // Resolution.LOW and only logs a warning.
        if (toolMapexport.isHigh_Resolution_By_Default()) {
            Resolution exportResolution = Resolution.LOW;

            double dpi = toolMapexport.getDpi().doubleValue();
            if (dpi > 96) {
                exportResolution = new Resolution(dpi);
            } else {
                Logs.CONFIG.warn("toolMapexport has 'high_resolution_by_default' activated and 'dpi' set to "
                        + Double.valueOf(dpi).intValue() + ". Export with less 96 DPI is not supported, 96 DPI is used instead.");
            }
            // From here on mapExtent is the possibly changed extent, while originalExtent still
            // refers to the extent read from the display.
            mapExtent = mapExtent.withResolution(exportResolution);

        }

        final MapStackOptions options = ServiceCollection.defaultRequest(true, true);

        // The layer collection is built for the possibly changed extent, so layers are requested
        // at the export resolution.
        final ServiceCollectionFlags mapContent = newLayerNode(options, toc, mapExtent);
        // URL output means the merged image is stored and referenced by address rather than
        // embedded in the response.
        final MAP_EXPORT_Client mapExport = createMapExport(options, mapContent, request.getMARKUP(), mapExtent, OutputFormat2.URL);

        // Reports the pixel size of the extent before any resolution change.
        mapExport.setOrig_Width_Px(BigInteger.valueOf(originalExtent.getWidth2()));
        mapExport.setOrig_Height_Px(BigInteger.valueOf(originalExtent.getHeight2()));

        res.setMAP_EXPORT(mapExport);
    }

    /**
     * Creating referencing information of map based on the specified <tt>Center</tt> information.
     *
     * @return {@link MAP_EXPORT_Client} with valid referencing information
     */
    public static MAP_EXPORT_Client createExportClient(final Center center, final int widthPx, final int heightPx,
                                                       final Resolution resolution, final LengthUnit unit) {
        // Computes map units per pixel from resolution, unit and the center's scale; together with
        // the center point and pixel size set below, this lets image pixels be related to map
        // coordinates.
        final double unitsPerPx = UnitUtil.getUnitsPerDot(resolution, unit, center.getScale());

        final MAP_EXPORT_Client mapExport = new MAP_EXPORT_Client();
        mapExport.setX(center.getCoordinate().getX());
        mapExport.setY(center.getCoordinate().getY());
        mapExport.setScale(center.getScale());
        mapExport.setWidth_Px(BigInteger.valueOf(widthPx));
        mapExport.setHeight_Px(BigInteger.valueOf(heightPx));
        mapExport.setUpp(unitsPerPx);

        return mapExport;
    }

    /**
     * Creates the MapExport object with the image settings from the application configuration
     *
     * @return {@link MAP_EXPORT_Client} with valid settings
     */
    public static MAP_EXPORT_Client createMapExport(final MapStackOptions options,
                                                    final ServiceCollectionFlags serviceCollection,
                                                    final MARKUP_Client markup,
                                                    final MapExtent region,
                                                    final OutputFormat2 resultType) {

        // Only collection and extent are checked here; options are checked in buildMapExport.
        Validate.notNull(serviceCollection);
        Validate.notNull(region);

        // The configured output type selects the image format, and the configured JPEG quality is
        // divided by 100, so a value of 85 becomes 0.85f.
        final IMAGE_BLENDING imageOption = ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class);

        // Setting each property value of the resulting map export client
        return buildMapExport(options, serviceCollection, markup, region, resultType,
                EImageFormat.fromValue(imageOption.getImagefile_Output_Type().value()),
                ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class).getJpg_Quality() / 100f);
    }

    public static MAP_EXPORT_Client buildMapExport(final MapStackOptions options,
                                                   final ServiceCollectionFlags serviceCollection,
                                                   final MARKUP_Client markup,
                                                   final MapExtent region,
                                                   final OutputFormat2 resultType,
                                                   final EImageFormat imageFormat,
                                                   final float quality) {
        // Validate.notNull throws a NullPointerException for missing options, collection or extent
        // before any rendering starts.
        Validate.notNull(options);
        Validate.notNull(serviceCollection);
        Validate.notNull(region);

        // Georeferencing values come from the extent's center, pixel width and height, resolution
        // and unit.
        final MAP_EXPORT_Client mapExport = createExportClient(region.getCenter2(), region.getWidth2(), region.getHeight2(),
                region.getResolution(), region.getUnit());

        final Project project = ProjectSession.getCurrent().getProject();
        final MapServiceContext context = project.getMapServiceContext();

        // The export service is checked before layers are collected; without it the export fails
        // with an exception instead of producing an empty image.
        final MapServiceRest mapExportService = (MapServiceRest) context.getFeatureService().getMapExportService();
        if (mapExportService == null) {
            throw ThrowableUtil.create("can not perform map export due to missing map export service", null);
        }

        // Left is the merged map and markup canvas; right tells whether that canvas was built
        // transparent, which later decides the output format.
        final Pair<ImageCanvas, Boolean> pair = collectMapLayers(
                serviceCollection, options, markup, region, context, mapExportService);

        final ImageCanvas combinedImage = pair.getLeft();
        final boolean isTransparent = pair.getRight();

        // assets
        if (options.hasStackContent(LayerCategory.ASSETS)) {
            final ImageCanvas targetImage;

            // Without image merge the assets are drawn on an image of their own
            if (!options.isImageMerge()) {
                // The separate assets canvas has the same size and resolution as the map canvas,
                // so the corner positions computed from combinedImage below apply to it unchanged.
                targetImage = new ImageCanvas(combinedImage.getWidth2(), combinedImage.getHeight2(), combinedImage.getResolution());
            } else {
                targetImage = combinedImage;
            }

            // Add north arrow
            final ImageResource nav = DisplayManager.getNorthArrow().resolveImage(serviceCollection, region.getCenter2(), region.getResolution());
            // The north arrow goes to the lower left corner: on an 800 by 600 canvas, an arrow 64
            // pixels high is drawn at (0, 536). An absent resource or empty image draws nothing.
            if (nav != null) {
                nav.getImage().ifPresent(
                        navImage -> targetImage.drawImage(navImage, 0, combinedImage.getHeight2() - navImage.getHeight2()));
            }

            // Add scale bar
            if (project.getScalebar() != null) {
                // The scale bar goes to the lower right corner: on an 800 by 600 canvas, a bar of
                // 200 by 40 pixels is drawn at (600, 560).
                new ScaleBarImageSource(project.getScalebar(), region, true)
                        .createImage()
                        .getImage()
                        .ifPresent(
                                scaleBarImage -> targetImage.drawImage(scaleBarImage,
                                combinedImage.getWidth2() - scaleBarImage.getWidth2(),
                                combinedImage.getHeight2() - scaleBarImage.getHeight2()));
            }

            // Save single image
            if (!options.isImageMerge()) {
                // The separate assets image is always written as PNG at quality 1.0, independent
                // of the configured format, and its address goes into Url_Assets.
                final String baseName = OutputManager.prefixWithProjectName(project.getName());
                mapExport.setUrl_Assets(OutputManager.getUrl(OutputManager.createNamedImage(targetImage,
                        EImageFormat.PNG, 1.0f, 3600000L, OutputFolder.OUTPUT, baseName)));
            }
        }

        // Create tile tags on demand
        if (!options.isImageMerge() && options.hasStackContent(LayerCategory.MAP_TILES)) {
            // Tiles are listed one by one only when they are not merged into the image.
            addTileInfos(options, region, mapExport, serviceCollection);
        }

        // The configured format is adjusted by ImageFormatResolver to whether the canvas was built
        // transparent.
        final EImageFormat actualFormat = ImageFormatResolver.resolve(imageFormat, isTransparent);

        // With URL output, an image address is set only when selection or dynamic content is in
        // the stack; with tiles or assets alone Url stays unset.
        final boolean hasDynamicImage = (options.hasStackContent(LayerCategory.MAP_SELECTION) || options.hasStackContent(LayerCategory.MAP_DYNAMIC));

        if (resultType == OutputFormat2.URL && hasDynamicImage) {
            if (combinedImage != null) {
                final String baseName = OutputManager.prefixWithProjectName(project.getName());
                mapExport.setUrl(OutputManager.getUrl(OutputManager.createNamedImage(combinedImage,
                        actualFormat, quality, 3600000L, OutputFolder.OUTPUT, baseName)));
            }
        } else if (resultType == OutputFormat2.MIME) {
            // MIME output embeds the encoded bytes whatever the stack content is, and also reports
            // the file type.
            if (combinedImage != null) {
                mapExport.setMime_Data(ImageUtils.toByteArray(combinedImage, actualFormat, quality));
            }

            // Set image file type based on given actual image format info
            if (actualFormat == EImageFormat.JPEG || actualFormat == EImageFormat.JPG) {
                mapExport.setImagefile_Output_Type(Export_Imageformat_List.JPG);
            } else {
                mapExport.setImagefile_Output_Type(Export_Imageformat_List.PNG);
            }
        }
        return mapExport;
    }

    /**
     * Decides which layers are rendered here and whether the canvas is transparent. Tile layers
     * are drawn into the image only when merging with tile content; in every other case the canvas
     * is transparent. Dynamic layers are appended after tile layers, so they come later in the
     * list given to composeLayers.
     */
    private static Pair<ImageCanvas, Boolean> collectMapLayers(final ServiceCollection serviceCollection,
                                                               final MapStackOptions options,
                                                               final MARKUP_Client markup,
                                                               final MapExtent region,
                                                               final MapServiceContext<?> context,
                                                               final MapServiceRest service) {
        boolean isTransparent = false;
        final List<MapDocument<?>> layers = new ArrayList<>();

        if (options.isImageMerge() && options.hasStackContent(LayerCategory.MAP_TILES)) {
            layers.addAll(serviceCollection.getSelectableLayers());
        } else {
            isTransparent = true;
        }

        if (options.hasStackContent(LayerCategory.MAP_DYNAMIC)) {
            layers.addAll(serviceCollection.getLayers());
        }

        // The map layer canvas is added before the markup canvas, so markup is the second input of
        // the merge.
        final ImageLayerMerger layerMerger = new ImageLayerMerger(region, isTransparent);

        // Map layers
        layerMerger.addLayer(composeLayers(region, isTransparent, layers), 0.0f);

        // Markup layer
        layerMerger.addLayer(collectMarkupLayers(options, markup, region, context, service), 0.0f);

        layerMerger.mergeLayers();

        // The transparency flag is returned with the image because buildMapExport needs it to
        // resolve the output format.
        return Pair.of(layerMerger.getImage(), isTransparent);
    }

    /**
     * Snapshots each layer and adds those compatible with the extent to one image source. Only the
     * first layer in the list uses the caller's transparency; the flag becomes true after the
     * first iteration even if that layer was skipped. With isTransparent false and layers A
     * (incompatible) and B, B gets a transparent format.
     */
    private static ImageCanvas composeLayers(final MapExtent region, final boolean isTransparent,
                                             final List<MapDocument<?>> layers) {
        final MergedImageSource layersImageSource = new MergedImageSource(region, isTransparent);
        boolean layerTransparent = isTransparent;

        // Adding dynamic or tileable layers to image source
        for (final MapDocument layer : layers) {
            final MapDocument snapshot = layer.snapshot();
            if (snapshot.isCompatible(Collections.singletonList(region))) {
                layersImageSource.addLayer(snapshot, ImageFormatResolver.resolve(snapshot.getImageFormat(), layerTransparent));
            }
            // every layer after the first one is resolved as transparent
            layerTransparent = true;
        }

        return layersImageSource.mergeLayers();
    }

    /**
     * Gathers graphics from the zoom resolver, both net trace sources and the trace registry, but
     * renders them only when MAP_SELECTION is in the stack; otherwise null is returned. With
     * redlining elements, all graphics go to the export service. With none, the other graphics are
     * drawn locally. With neither, the result is null.
     */
    private static ImageCanvas collectMarkupLayers(final MapStackOptions options,
                                                   final MARKUP_Client markup,
                                                   final MapExtent region,
                                                   final MapServiceContext<?> context,
                                                   final MapServiceRest service) {
        ImageCanvas markupImage = null;

        final List<Feature2<?>> graphics = new ArrayList<>();
        graphics.addAll(ImageZoomResolver.collectAllGraphics());
        graphics.addAll(ImageZoomResolver.collectGraphics());
        graphics.addAll(NetTraceSession.getInstance().toGraphics());
        graphics.addAll(TraceSessionRegistry.getInstance().activeGraphics());

        // Add redlining markup
        if (options.hasStackContent(LayerCategory.MAP_SELECTION)) {
            // Settings created for this extent convert the client markup here and are passed on to
            // build the service fragment.
            final Markup graphicSettings = MarkupFactory.create(MarkupType.MARKUP_REDLINING, region);
            final List<Feature2<?>> g4jClient = MarkupConverter.toElements(markup, graphicSettings);

            if (!g4jClient.isEmpty()) {
                graphics.addAll(g4jClient);

                // Build redlining image
                markupImage = renderMarkupImage(region, context, service, graphics, graphicSettings);
            } else if (!graphics.isEmpty()) {
                markupImage = renderMarkupOnly(region, graphics);
            }
        }
        return markupImage;
    }

    /**
     * Renders the given graphics into an image of their own, without the map export service.
     */
    private static ImageCanvas renderMarkupOnly(final MapExtent region, final List<Feature2<?>> graphics) {
        ImageCanvas markupImage = null;

        final Optional<ImageCanvas> image = new OverlayImageSource(region, graphics)
                .createImage()
                .getFunction();

        // An empty overlay result leaves null, which the caller passes on as the markup layer.
        if (image.isPresent()) {
            markupImage = image.get();
        }

        return markupImage;
    }

    /**
     * Sends the graphics as a markup fragment to the map export service and downloads the image it
     * produces. This needs the DYNAMIC_LAYERS capability; without it a warning is logged, the user
     * gets MARKUP_CONTENT_NOT_DISPLAYABLE and null is returned.
     */
    private static ImageCanvas renderMarkupImage(final MapExtent region,
                                                 final MapServiceContext<?> context,
                                                 final MapServiceRest service,
                                                 final List<Feature2<?>> g4jClient,
                                                 final Markup graphicSettings) {
        ImageCanvas markupImage = null;

        // Convert list of g4jClient to markup object for GeoServer
        final Type_Map_Fragment_Markup markupRedlining = MarkupFragmentBuilder.buildFragment(g4jClient, graphicSettings, RenderContext.MSD);

        if (service.findCapability(CapabilityType.DYNAMIC_LAYERS) != null) {
            // Getting reprojection info between the context and the service
            final ISpatialReference serviceSrs = context.getPrimarySpatialReference();
            final ISpatialReference mapSrs = service.getSpatialReference();
            final Pair transformer = context.getSpatialReferenceHelper().findGeotransformation(serviceSrs, mapSrs);

            // Prepare request binary data
            final MarkupRequest dataRequest = new MarkupRequest(service, markupRedlining, region, transformer, EImageFormat.PNG32);

            // After execution the request holds either an image address or an error text.
            dataRequest.execute();

            if (dataRequest.getMarkupHref() != null) {
                // A relative response address is appended to the service URL; an absolute one (the server's
                // output directory given as URL) is the image's address.
                final String imageUrl = URI.create(dataRequest.getMarkupHref()).isAbsolute() ? dataRequest.getMarkupHref()
                        : service.getServer().getSetting(ServiceSetting.SERVICE_URL) + dataRequest.getMarkupHref();
                // The image is fetched with a GET connector and the short internal timeout; the
                // request is created with response type IMG and its result is cast to
                // ImageUrlResponse.
                final ImageUrlResponse imageResponse = (ImageUrlResponse) new AbstractUrlRequest(imageUrl, AUrlResponse.RESPONSE_TYPE.IMG) {

                    @Override
                    public ConnectionConfig getConnectionConfig() {
                        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
                    }
                }.execute();

                final byte[] imageBytes = imageResponse.getImageBytes();

                // The downloaded bytes are turned into a canvas of the extent's pixel size and
                // resolution.
                markupImage = new RemoteImage(region.getWidth2(), region.getHeight2(), imageBytes, region.getResolution())
                        .getImage()
                        .get();
            } else {
                // Without an address no markup image exists; the service's error text is logged
                // and null is returned.
                ThrowableUtil.logWarning(Logs.GEOSERVER, "no image was generated based on markup information on map export service ("
                        + service.getIdentifier() + "): " + TextUtil.valueOf(dataRequest.getMarkupError()), null);
            }
        } else {
            ThrowableUtil.logWarning(Logs.GEOSERVER, "skipping markup in map export due to missing "
                    + CapabilityType.DYNAMIC_LAYERS + " capability on map export service (" + service + ")", null);

            // set message in statustracker
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.MARKUP_CONTENT_NOT_DISPLAYABLE);
        }
        return markupImage;
    }

    /**
     * Adds one Mapinfo with tile descriptions per selectable layer that has tiles near the extent.
     * Positions are measured from the extent's upper left corner (min x, max y). Tiles are
     * searched in the extent grown by twice the map margin, so tiles just outside the view are
     * listed too. A layer whose service is not a QueryableService, has no tile cache or has no
     * level for the center stops the whole export with an exception.
     */
    private static void addTileInfos(final MapStackOptions options, final MapExtent region, final MAP_EXPORT_Client mapExport, final ServiceCollection collection) {
        if (CollectionUtils.isNotEmpty(collection.getSelectableLayers())) {
            final EnvelopeSyn originalEnvelope = region.getEnvelope();
            final ICoordinate initialGlobalPoint = Coordinate.xy(originalEnvelope.getMin().getX(), originalEnvelope.getMax().getY());

            // retrieve all tiles which fits into the map extend
            final EnvelopeSyn extendedEnvelope = region.grow(options.getMapMargin() * 2)
                    .getEnvelope();
            // The z index starts at the number of selectable layers and counts down per layer that
            // gets a Mapinfo; three such layers receive 3, 2 and 1.
            int zIndex = collection.getSelectableLayers().size();
            for (final MapDocument<?> layer : collection.filterLayers(collection.getSelectableLayers())) {
                final GeoService service = ServiceDispatcher.INSTANCE.getService(layer.getService());
                if (service instanceof QueryableService) {
                    final TileCacheConfig cacheConfig = ((QueryableService) service).getRendering();

                    // retrieve cache info based on original scale
                    if (cacheConfig != null) {
                        final TileLevel lodInfo = cacheConfig.findLevel(region.getCenter2(), false);
                        if (lodInfo != null) {

                            // scale based tiles
                            final List<Tile> scaledTiles = lodInfo.getTilesIn(extendedEnvelope);

                            // A layer without tiles in the grown extent gets no Mapinfo and does
                            // not use up a z index.
                            if (CollectionUtils.isNotEmpty(scaledTiles)) {
                                final Tile firstTile = scaledTiles.get(0);
                                int lodTileWidth = firstTile
                                        .getLevel().getCacheConfig().getTileWidth();
                                int lodTileHeight = firstTile
                                        .getLevel().getCacheConfig().getTileHeight();
                                final double currentTileScale = firstTile
                                        .getLevel().getScale();

                                // resize images if client scale aren't equals service scales
                                if (!ScaleUtil.scalesMatch(currentTileScale, region.getScale2())) {
                                    // When the level scale differs from the extent scale, tile
                                    // size is multiplied by their ratio and truncated: level scale
                                    // 2000, extent scale 1000 and 256-pixel tiles give 512; 1500
                                    // against 1000 gives 384.
                                    final double factor = currentTileScale / region.getScale2();
                                    lodTileWidth = (int) (lodTileWidth * factor);
                                    lodTileHeight = (int) (lodTileHeight * factor);
                                }

                                final Mapinfo mapInfo = new Mapinfo();
                                mapInfo.setMap_Id(layer.getService().getIdentifier());
                                // The Mapinfo is added to the response before it is filled; the
                                // setters below change the same object.
                                mapExport.getMAPINFOS().add(mapInfo);
                                mapInfo.setTile_Width(BigInteger.valueOf(lodTileWidth));
                                mapInfo.setTile_Height(BigInteger.valueOf(lodTileHeight));
                                mapInfo.setTiled(true);

                                // calculate the offset between the global origin and the first tile
                                final ICoordinate<Integer> offset = TileMath.toTileIndex(initialGlobalPoint, firstTile, region.getScale2());
                                // The first tile's offset from the upper left corner is stored
                                // with reversed sign.
                                mapInfo.setXoff_Px(BigInteger.valueOf(-offset.getX()));
                                mapInfo.setYoff_Px(BigInteger.valueOf(-offset.getY()));
                                // Opacity is stored as a rounded percentage, so 0.75 becomes 75.
                                mapInfo.setTransparency(BigInteger.valueOf(Math.round(layer.getRenderOptions().getOpacity() * 100)));
                                mapInfo.setZ_Index(BigInteger.valueOf(zIndex--));
                                final Tileinfos tileInfos = new Tileinfos();
                                mapInfo.setTILEINFOS(tileInfos);
                                // The level's minimum and maximum tile indexes are passed to
                                // createTileInfo, which uses them to decide which tiles get an
                                // image address.
                                final int cColMin = lodInfo.getMinIndex().getX().intValue();
                                final int cRowMin = lodInfo.getMinIndex().getY().intValue();
                                final int cColMax = lodInfo.getMaxIndex().getX().intValue();
                                final int cRowMax = lodInfo.getMaxIndex().getY().intValue();

                                // The first tile's index is the reference for the relative column
                                // and row of every tile.
                                final int minCa = firstTile.getIndex().getX();
                                final int minRa = firstTile.getIndex().getY();

                                // add tiles
                                for (final Tile tile : scaledTiles) {

                                    final Tileinfo tileInfo = createTileInfo(region, initialGlobalPoint, lodTileWidth, lodTileHeight, cColMin, cRowMin, cColMax, cRowMax, minCa, minRa, tile);

                                    tileInfos.getTILEINFOS().add(tileInfo);
                                }
                            }
                        } else {
                            throw ThrowableUtil.create("no valid lodInfo could be found for scale: " +
                                    region.getScale2(), null, LOG_ERROR_CODE.NO_LOD);
                        }
                    } else {
                        throw ThrowableUtil.create("no tileCacheInfo could be found in mapservice (" +
                                layer.getService() + ")", null, LOG_ERROR_CODE.NO_TILE_CACHE);
                    }
                } else {
                    throw ThrowableUtil.create("the mapservice does not implement IMapServiceTiled (" +
                            layer.getService() + ")", null, LOG_ERROR_CODE.TILE_NOT_SUPPORTED);
                }
            }
        }
    }

    /**
     * Creation of a <tt>Tileinfo</tt> object based on the given parameters.
     *
     * @param region              {@link MapExtent} with specific scale
     * @param initialGlobalPoint  {@link ICoordinate} with upper left global minimum point info
     * @param lodTileWidth        valid tile width in pixel
     * @param lodTileHeight       valid tile heigth in pixel
     * @param tileColumMin        Minimum tile column index
     * @param tileRowMin          Minimum tile row index
     * @param tileColumMax        Maximum tile column index
     * @param tileRowMax          Maximum tile row index
     * @param tileColumnReference tile column reference
     * @param tileRowReference    tile row reference
     * @param tile                {@link Tile} object to retrieve information from
     * @return Newly created {@link Tileinfo} object with filled content
     */
    private static Tileinfo createTileInfo(final MapExtent region,
                                           final ICoordinate<Double> initialGlobalPoint,
                                           final int lodTileWidth,
                                           final int lodTileHeight,
                                           final int tileColumMin,
                                           final int tileRowMin,
                                           final int tileColumMax,
                                           final int tileRowMax,
                                           final int tileColumnReference,
                                           final int tileRowReference,
                                           final Tile tile) {
        final Tileinfo tileInfo = new Tileinfo();

        // reference to first tile index
        tileInfo.setC(BigInteger.valueOf(tile.getIndex().getX() - tileColumnReference));
        // Relative and absolute indexes differ by the first tile's index: first tile (10, 20) and
        // tile (12, 21) give c 2 and r 1, while ca and ra are 12 and 21.
        tileInfo.setR(BigInteger.valueOf(tile.getIndex().getY() - tileRowReference));

        // absolute index of current tile
        tileInfo.setCa(BigInteger.valueOf(tile.getIndex().getX()));
        tileInfo.setRa(BigInteger.valueOf(tile.getIndex().getY()));

        // Set if the tile is available in cache at zoom level
        if ((tile.getIndex().getX() >= tileColumMin) && (tile.getIndex().getX() <= tileColumMax)
                && (tile.getIndex().getY() >= tileRowMin) && (tile.getIndex().getY() <= tileRowMax)) {
            // the tile-path is only necessary if a real image is available.
            tileInfo.setUrl(tile.getUrl());
        } else {
            // Tiles outside the level's index range get the current subsession key in place of an
            // image address; this reads the current subsession, so one must be active.
            tileInfo.setUrl(Subsessions.getCurrentSession().getKey());
        }

        // Set if a tile overlaps the current map extent
        final ICoordinate<Integer> tileCoord = TileMath.toTileIndex(initialGlobalPoint, tile, region.getScale2());
        // A tile is marked visible when the x value TileMath gives for it lies from minus the
        // extent width up to the tile width, and y from minus the extent height up to the tile
        // height, bounds included. For an 800 by 600 extent with 256-pixel tiles, (-100, 50) is
        // visible and (-900, 0) is not.
        if (tileCoord.getX() <= lodTileWidth && tileCoord.getY() <= lodTileHeight
                && (tileCoord.getX() >= -region.getWidth2())
                && (tileCoord.getY() >= -region.getHeight2())) {
            tileInfo.setV(true);
        } else {
            tileInfo.setV(false);
        }
        return tileInfo;
    }

    @Override
    public void process(Request request, RES_Client response) {
        // Any Request type other than GET_MAP_EXPORT_Client fails here with a ClassCastException.
        final GET_MAP_EXPORT_Client exportMapClient = (GET_MAP_EXPORT_Client) request;

        exportMap(exportMapClient, response);
    }
}
