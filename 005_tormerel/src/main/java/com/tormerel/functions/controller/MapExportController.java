/*
 * Builds the map export response for the current session's map. exportMap takes the current map
 * extent, can raise its resolution from the project's map export tool settings, and prepares layer
 * options and a layer set for buildMapExport. buildMapExport reads the image format and JPEG
 * quality from the application's image blending settings and passes them to
 * buildMapExportWithFormat. That method renders layers and markup into one raster through
 * renderLayers. It can draw an info template and a scale bar onto an asset overlay, add tile
 * layout data for tiled services, and deliver the raster either as a stored file URL or as encoded
 * MIME data. The static builders read session-bound state (group project, current client,
 * subsession, selection and markup stores), so they only work inside a request.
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
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.client.ClientLookup;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.TOOL_MAPEXPORT_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ImageCutter;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.redlining.RedlineLayer;
import com.tormerel.core.util.redlining.RedliningFactory;
import com.tormerel.core.util.redlining.RedliningType;
import com.tormerel.core.util.imageformat.ImageConverter;
import com.tormerel.core.util.files.FileArea;
import com.tormerel.core.util.files.FileStore;
import com.tormerel.core.util.files.InfoTemplate;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectionProfile;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.request.UrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageResponse;
import com.tormerel.functions.rendering.extent.MapExtent;
import com.tormerel.functions.rendering.image.MapExportOptions;
import com.tormerel.functions.rendering.image.MapImage;
import com.tormerel.functions.rendering.image.MapImageComposer;
import com.tormerel.functions.rendering.image.MimeDataEncoder;
import com.tormerel.functions.geoserver.ExportLayerOptions;
import com.tormerel.functions.geoserver.ExportOperations;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerType2;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.RequestHandler;
import com.tormerel.functions.geoserver.ServiceProperty;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.agsrest.capability.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.request.DynamicMarkupRequest;
import com.tormerel.functions.geoserver.tiles.RenderSpec;
import com.tormerel.functions.geoserver.tiles.TileEntry;
import com.tormerel.functions.geoserver.tiles.TileSource;
import com.tormerel.functions.geoserver.tiles.TileUtil;
import com.tormerel.functions.impl.scales.DiscreteScales;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.imaging.ImagingService;
import com.tormerel.functions.impl.imaging.render.LayerCompositor;
import com.tormerel.functions.impl.imaging.render.ScaleBarPainter;
import com.tormerel.functions.impl.imaging.render.SelectionMerger;
import com.tormerel.functions.impl.graphics.MarkupFormat;
import com.tormerel.functions.impl.graphics.model.SelectionGraphic;
import com.tormerel.functions.impl.graphics.model.conversion.MarkupGraphicsConverter;
import com.tormerel.functions.impl.graphics.model.fragment.MarkupFragmentBuilder;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.overlay.store.OverlayStore;
import com.tormerel.functions.impl.markup.client.store.MarkupStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

public class MapExportController extends AbstractRequestController implements RequestHandler, TocUserAware {

    private static final long serialVersionUID = -2598155437485182336L;

    public void exportMap(GET_MAP_EXPORT_Client geRequest, RES_Client response) {
        // The user's TOC is later passed to editLayer together with the export options to produce
        // the layer set that gets rendered.
        UserToc2 toc = getTocContext().getUserToc();

        MapExtent mapExtent = ImagingService.getCurrent().getMapExtent();
        int origWidth = mapExtent.getWidth();
        int origHeight = mapExtent.getHeight();

        // apply resolution from tool config
        TOOL_MAPEXPORT_Config mapexportConfig = GroupProjectSession.requireGroupProject().getProject().getParameter(
                TOOL_MAPEXPORT_Config.class);
        // When the project has no TOOL_MAPEXPORT_Config, a default instance is used so that the
        // steps below never see null.
        if (mapexportConfig == null) {
            // fallback if not present
            Logs.CONFIG.warn("toolMapexport not retrievable from project, creating default TOOL_MAPEXPORT_Config object");
            mapexportConfig = new TOOL_MAPEXPORT_Config();
        }
        if (mapexportConfig.isHigh_Resolution_By_Default()) {
            // LOW stays in effect unless the configured DPI is strictly greater than 96. For
            // example, dpi 300 gives new Resolution(300), while dpi 96 or 72 keeps LOW and logs a
            // warning.
            Resolution resolution = Resolution.LOW;
            double dpiFromConfig = mapexportConfig.getDpi().doubleValue();
            if (dpiFromConfig > 96.0) {
                resolution = new Resolution(dpiFromConfig);
            } else {
                Logs.CONFIG.warn("toolMapexport has 'high_resolution_by_default' activated and 'dpi' set to "
                        + Double.valueOf(dpiFromConfig).intValue()
                        + ". Export with less 96 DPI is not supported, 96 DPI is used instead.");
            }
            // Changing the resolution also changes the pixel size of the extent, so the original
            // width and height are taken before this adjustment.
            mapExtent = mapExtent.withResolution(resolution);
        }

        // The same options object is passed to editLayer and to buildMapExport, so the layer set
        // and the rendering steps agree on which layer types are included.
        ExportLayerOptions exportOptions = MapLayers.buildRequestOptions(true, true);

        ExtendedLayerSet layerSet = editLayer(exportOptions, toc, mapExtent);
        // With MapExportOptions.URL, the raster is stored as a file and its URL is returned, but
        // only when selection or dynamic layers are part of the options. Otherwise no image field
        // is set.
        MAP_EXPORT_Client mapExport = buildMapExport(exportOptions, layerSet, geRequest.getMARKUP(), mapExtent,
                MapExportOptions.URL);
        // add original width, height
        mapExport.setOrig_Width_Px(BigInteger.valueOf(origWidth));
        // These are the pixel sizes before any DPI change. A 1000x800 client map exported at
        // higher DPI still reports 1000 and 800 here, while Width_Px and Height_Px hold the
        // enlarged size.
        mapExport.setOrig_Height_Px(BigInteger.valueOf(origHeight));
        response.setMAP_EXPORT(mapExport);
    }

    /**
     * Fills the center coordinate, scale and pixel size, and computes units-per-pixel (upp) from
     * the resolution, length unit and scale through UnitUtil. The image itself, the URLs and the
     * tile data are set later by the caller.
     */
    public static MAP_EXPORT_Client fromCenter(Center mapCenter, int width, int height, Resolution resolution,
            LengthUnit unit) {
        double scale = mapCenter.getScale();
        double upp = UnitUtil.getUnitsPerDot(resolution, unit, scale);

        MAP_EXPORT_Client mapExportBean = new MAP_EXPORT_Client();
        mapExportBean.setX(mapCenter.getCoordinate().getX());
        mapExportBean.setY(mapCenter.getCoordinate().getY());
        mapExportBean.setScale(scale);
        mapExportBean.setWidth_Px(BigInteger.valueOf(width));
        mapExportBean.setHeight_Px(BigInteger.valueOf(height));
        mapExportBean.setUpp(upp);
        return mapExportBean;
    }

    /**
     * Builds the <code>MAP_EXPORT</code> response with an exported image in the given extent. A image format based on
     * the application configuration will be computed.
     * 
     * @param layerOptions
     *            the layer options must not be <code>null</code>
     * @param layers
     *            runtime layers to be rendered
     * @param markup
     *            the optional markup to be added to the image
     * @param mapExtent
     *            the map extent, must not be <code>null</code>
     * @param exportOption
     *            how the export image should be delivered in
     * @return the {@link MAP_EXPORT_Client} response
     */
    public static MAP_EXPORT_Client buildMapExport(ExportLayerOptions layerOptions, ExtendedLayerSet layers,
            MARKUP_Client markup, MapExtent mapExtent, MapExportOptions exportOption) {
        Validate.notNull(layers);
        Validate.notNull(mapExtent);

        // The configured output type is converted to EImageFormat through its string value. The
        // IMAGE_BLENDING config is required and is looked up separately for the format and for the
        // quality.
        EImageFormat targetImageFormat = EImageFormat.fromValue(ApplicationManager.getInstance().getRequiredConfig(
                IMAGE_BLENDING.class).getImagefile_Output_Type().value());

        // Quality is configured as a percentage and scaled to the 0 to 1 range, for example 85
        // becomes 0.85f.
        float quality = ApplicationManager.getInstance().getRequiredConfig(IMAGE_BLENDING.class).getJpg_Quality()
                / 100f;

        return buildMapExportWithFormat(layerOptions, layers, markup, mapExtent, exportOption, targetImageFormat,
                quality);
    }

    /**
     * Builds the <code>MAP_EXPORT</code> response with an exported image in the given extent. The given image format
     * will be used to output the image.
     * 
     * @param layerOptions
     *            the layer options must not be <code>null</code>
     * @param layers
     *            runtime layers to be rendered
     * @param markup
     *            the optional markup to be added to the image
     * @param mapExtent
     *            the map extent, must not be <code>null</code>
     * @param exportOption
     *            how the export image should be delivered in
     * @param targetImageFormat
     *            the target image format
     * @param quality
     *            the quality floating point value from [0.0 - 1.0]
     * @return the {@link MAP_EXPORT_Client} response
     */
    public static MAP_EXPORT_Client buildMapExportWithFormat(ExportLayerOptions layerOptions, ExtendedLayerSet layers,
            MARKUP_Client markup, MapExtent mapExtent, MapExportOptions exportOption, EImageFormat targetImageFormat,
            float quality) {
        // Only layerOptions, layers and mapExtent are checked. markup is passed on to renderLayers
        // unchecked.
        Validate.notNull(layerOptions);
        Validate.notNull(layers);
        Validate.notNull(mapExtent);

        // gather needed mapcontext services
        MAP_EXPORT_Client mapExport = fromCenter(mapExtent.getCenter(), mapExtent.getWidth(), mapExtent.getHeight(),
                mapExtent.getResolution(), mapExtent.getLengthUnit());

        Project project = GroupProjectSession.requireGroupProject().getProject();
        MapContext<?> mapContext = project.getMapServices();
        ExportOperations expOp = mapContext.getExportOperations();
        // Fails before any rendering if the map context has no export service. The service is
        // later cast to MapService for markup rendering.
        if (expOp.getExportService() == null) {
            throw ThrowableUtil.createException("can not perform map export due to missing map export service", null);
        }

        // render map
        Pair<MapImage, Boolean> renderResult = renderLayers(layers, layerOptions, markup, mapExtent, mapContext,
                (MapService) expOp.getExportService());
        // The Boolean returned by renderLayers is its jpgDownCompatible flag. It is true unless
        // tile rendering with MAP_TILES is requested, and it decides below whether the output
        // format is adapted to the client.
        MapImage rasterImage = renderResult.getLeft();
        boolean selectionRendered = renderResult.getRight().booleanValue();

        // render assets on map
        if (layerOptions.contains(LayerType2.ASSETS)) {
            MapImage overlaidImage;
            // Without tile rendering, assets go onto a new blank image of the raster's size and
            // resolution, which is stored as its own PNG file. With tile rendering, they are drawn
            // straight onto the map raster.
            if (!layerOptions.isTileRendering()) {
                // be sure that overlaid image matches size of client image
                overlaidImage = new MapImage(rasterImage.getWidth(), rasterImage.getHeight(),
                        rasterImage.getResolution());
            } else {
                overlaidImage = rasterImage;
            }

            InfoTemplate template = ImagingService.getInfoTemplateFactory().create(layers, mapExtent.getCenter(),
                    mapExtent.getResolution());
            if (template != null) {
                // The info template is anchored at the bottom-left corner. With an 800 px high
                // raster and a 120 px high template, it is drawn at (0, 680).
                template.getImage().ifPresent(
                        overlayInfoImage -> overlaidImage.drawImage(overlayInfoImage, 0,
                                rasterImage.getHeight() - overlayInfoImage.getHeight()));
            }
            if (project.getScaleBar() != null) {
                ScaleBarPainter scaleBarPainter = new ScaleBarPainter(project.getScaleBar(), mapExtent, true);
                // The scale bar is anchored at the bottom-right corner. A 200x40 bar on a 1000x800
                // raster is drawn at (800, 760).
                scaleBarPainter.render().getImage().ifPresent(
                        overlayScaleBarImage -> overlaidImage.drawImage(overlayScaleBarImage,
                                rasterImage.getWidth() - overlayScaleBarImage.getWidth(),
                                rasterImage.getHeight() - overlayScaleBarImage.getHeight()));
            }

            // The overlay is only stored and linked when it is a separate image. In tile
            // rendering, the assets are already part of the raster.
            if (!layerOptions.isTileRendering()) {
                // The asset file name comes from the project name, while the map raster below uses
                // the project id.
                String fileName = FileStore.toFileName(project.getProjectName());
                // stored image expires after one hour
                mapExport.setUrl_Assets(FileStore.toUrl(FileStore.store(overlaidImage, EImageFormat.PNG, 1f,
                        3600000L, FileArea.OUTPUT, fileName)));
            }
        }

        // add map infos for tile map
        if (!layerOptions.isTileRendering() && layerOptions.contains(LayerType2.MAP_TILES)) {
            addTileMapInfos(layerOptions, mapExtent, mapExport, layers);
        }

        // determine image format that should be used
        EImageFormat imageFormat = targetImageFormat;
        // The configured format is only adapted to the current client's image capabilities when
        // the jpgDownCompatible flag from renderLayers is set. Otherwise the target format is used
        // as is.
        if (selectionRendered) {
            // adapt image format to the capabilities of the current client
            imageFormat = ImageConverter.adaptFormat(imageFormat,
                    ClientLookup.getCurrentClient().getImageCapabilities());
        }

        // use url as result if selection or dynamic layers are rendered
        boolean useExportUrlInsteadOfMimeData = layerOptions.contains(LayerType2.MAP_SELECTION)
                || layerOptions.contains(LayerType2.MAP_DYNAMIC);

        // write the result to response
        if (exportOption == MapExportOptions.URL && useExportUrlInsteadOfMimeData) {
            // The raster is stored with the chosen format and quality and with the same one-hour
            // expiry used for the asset overlay.
            if (rasterImage != null) {
                String fileName = FileStore.toFileName(project.getProjectId());

                mapExport.setUrl(FileStore.toUrl(FileStore.store(rasterImage, imageFormat, quality, 3600000L,
                        FileArea.OUTPUT, fileName)));
            }

        } else if (exportOption == MapExportOptions.MIME) {
            // A null raster leaves the MIME data unset, but the output type is still reported.
            if (rasterImage != null) {
                String encodedDataString = MimeDataEncoder.encode(rasterImage, imageFormat, quality);
                mapExport.setMime_Data(encodedDataString);
            }
            // write the chosen imagefile format to the MAP_EXPORT element
            if (imageFormat == EImageFormat.JPEG || imageFormat == EImageFormat.JPG) {
                mapExport.setImagefile_Output_Type(Export_Imageformat_List.JPG);
            } else {
                mapExport.setImagefile_Output_Type(Export_Imageformat_List.PNG);
            }
        }
        return mapExport;
    }

    /**
     * Builds the list of layers to render. With tile rendering and MAP_TILES it starts with the
     * visible layers, and MAP_DYNAMIC appends all layers. It then renders that list and the markup
     * separately and hands both images to one composer in that order, map first and markup second.
     * The jpgDownCompatible flag is true whenever the tiled branch is not taken, and it is passed
     * to the composer, to renderLayerList and back to the caller.
     */
    private static Pair<MapImage, Boolean> renderLayers(MapLayers mapLayers, ExportLayerOptions layerOptions,
            MARKUP_Client markup, MapExtent mapExtent, MapContext<?> mapContext, MapService exportService) {
        boolean jpgDownCompatible = false;
        List<Layer2<?>> renderLayers = new ArrayList<Layer2<?>>();
        if (layerOptions.isTileRendering() && layerOptions.contains(LayerType2.MAP_TILES)) {
            renderLayers.addAll(mapLayers.getVisibleLayers());
        } else {
            jpgDownCompatible = true;
        }
        if (layerOptions.contains(LayerType2.MAP_DYNAMIC)) {
            renderLayers.addAll(mapLayers.getAllLayers());
        }

        MapImageComposer mapComposer = new MapImageComposer(mapExtent, jpgDownCompatible);

        // render map and markup data to result image
        MapImage mapImage = renderLayerList(mapExtent, jpgDownCompatible, renderLayers);
        mapComposer.addImage(mapImage, 0.0f);

        // renderMarkup may return null, for example when MAP_SELECTION is not requested, and the
        // result is handed to the composer as is.
        MapImage markupImage = renderMarkup(layerOptions, markup, mapExtent, mapContext, exportService);
        mapComposer.addImage(markupImage, 0.0f);
        mapComposer.compose();
        return Pair.of(mapComposer.getImage(), jpgDownCompatible);
    }

    /**
     * Adds each renderable runtime layer to a LayerCompositor with that layer's own image format.
     * A layer is renderable when isRenderable accepts a one-element list holding the export
     * extent. When the flag is set, the format is adapted to the current client's image
     * capabilities.
     */
    private static MapImage renderLayerList(MapExtent mapExtent, boolean jpgDownCompatible,
            List<Layer2<?>> renderLayers) {
        LayerCompositor compositor = new LayerCompositor(mapExtent, jpgDownCompatible);
        // The local flag becomes true after the first loop pass, even when the first layer is not
        // renderable. So the caller's false value only affects the first entry of the list, not
        // the first layer actually rendered.
        boolean compositorJpgDownCompatible = jpgDownCompatible;
        for (Layer2<?> layer : renderLayers) {
            Layer2 agsRtLayer = layer.getRuntimeLayer();
            List<MapExtent> extents = Collections.singletonList(mapExtent);
            boolean renderable = agsRtLayer.isRenderable(extents);
            if (renderable) {
                EImageFormat imageFormat = agsRtLayer.getImageFormat();
                if (compositorJpgDownCompatible) {
                    imageFormat = ImageConverter.adaptFormat(imageFormat,
                            ClientLookup.getCurrentClient().getImageCapabilities());
                }
                compositor.addLayer(agsRtLayer, imageFormat);
            }
            // only the first layer keeps the format given by the caller
            compositorJpgDownCompatible = true;
        }

        MapImage mapImage = compositor.getImage();
        return mapImage;
    }

    private static MapImage renderMarkup(ExportLayerOptions layerOptions, MARKUP_Client markup, MapExtent mapExtent,
            MapContext<?> mapContext, MapService exportService) {
        // Returns null unless MAP_SELECTION is requested. Graphics are gathered in this order:
        // selection, highlight, stored markup, stored overlays.
        MapImage mapImage = null;

        List<SelectionGraphic<?>> markupList = new ArrayList<SelectionGraphic<?>>();
        markupList.addAll(SelectionUtil.getSelectionGraphics());
        markupList.addAll(SelectionUtil.getHighlightGraphics());
        markupList.addAll(MarkupStore.getInstance().getGraphics());
        markupList.addAll(OverlayStore.getInstance().getGraphics());

        if (layerOptions.contains(LayerType2.MAP_SELECTION)) {
            // add markup from client to graphics to be rendered

            RedlineLayer redlineLayer = RedliningFactory.create(RedliningType.MARKUP_REDLINING, mapExtent);
            List<SelectionGraphic<?>> result = MarkupGraphicsConverter.toGraphics(markup, redlineLayer);
            // As soon as the client markup yields at least one graphic, the stored graphics are
            // rendered remotely together with it. Without client graphics, the stored ones are
            // merged locally. If both are empty, the result stays null.
            if (!result.isEmpty()) {
                markupList.addAll(result);
                mapImage = renderMarkupImage(mapExtent, mapContext, exportService, markupList, redlineLayer);

            } else if (!markupList.isEmpty()) {
                mapImage = renderMarkupList(mapExtent, markupList);
            }
        }
        return mapImage;
    }

    /**
     * Merges the graphics locally with SelectionMerger and returns null when the merger produces
     * no image.
     */
    private static MapImage renderMarkupList(MapExtent mapExtent, List<SelectionGraphic<?>> markupList) {
        MapImage mapImage;
        SelectionMerger selectionMerger = new SelectionMerger(mapExtent, markupList);
        Optional<MapImage> markupImage = selectionMerger.render().getImage();
        if (markupImage.isPresent()) {
            mapImage = markupImage.get();
        } else {
            mapImage = null;
        }
        return mapImage;
    }

    /**
     * Renders the graphics through the remote export service. It builds an MSD markup fragment,
     * computes the transformation between the map context's and the service's spatial references,
     * and runs a DynamicMarkupRequest for a PNG32 image. The image is fetched from the service URL
     * plus the request path and cropped to the extent's pixel size. It returns null when the
     * service lacks the DYNAMIC_LAYERS capability or the request yields no path.
     */
    private static MapImage renderMarkupImage(MapExtent mapExtent, MapContext<?> mapContext, MapService exportService,
            List<SelectionGraphic<?>> markupList, RedlineLayer redlineLayer) {
        MapImage mapImage = null;
        Type_Map_Fragment_Markup mapFragment = MarkupFragmentBuilder.build(markupList, redlineLayer,
                MarkupFormat.MSD);

        // create request to export service based on ags dynamic layer capability
        if (exportService.getCapability(ServiceKind.DYNAMIC_LAYERS) != null) {
            ISpatialReference sr1 = mapContext.getSpatialReference2();
            ISpatialReference sr2 = exportService.getSpatialReference();
            // compute transformation based on information assigned to map services
            Pair<ISpatialReference<?>, ISpatialReference<?>> transSpatialReference = mapContext.getGeometryOperations()
                    .computeTransformation(sr1, sr2);

            // make request for remote map export service
            DynamicMarkupRequest markupRequest = new DynamicMarkupRequest(exportService, mapFragment, mapExtent,
                    transSpatialReference, EImageFormat.PNG32);
            markupRequest.execute();
            if (markupRequest.getRequestPath() != null) {
                // render image by performing request
                String imageUrl = exportService.getRestService().getProperty(ServiceProperty.SERVICE_URL)
                        + markupRequest.getRequestPath();
                // An anonymous UrlRequest overrides the connection config to use a GET connector
                // with the INTERNAL_SHORT profile. The response is cast to ImageResponse, which
                // matches the IMG response type requested.
                ImageResponse markupFragmentRenderer = (ImageResponse) new UrlRequest(imageUrl,
                        AUrlResponse.RESPONSE_TYPE.IMG) {
                    @Override
                    public ConnectionConfig getConnectionConfig() {
                        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET,
                                ConnectionProfile.INTERNAL_SHORT);
                    }
                }.execute();

                // crop remote image to desired image size
                ImageCutter cutter = new ImageCutter(mapExtent.getWidth(), mapExtent.getHeight(),
                        markupFragmentRenderer.getImage(), mapExtent.getResolution());
                mapImage = cutter.crop().get();

            } else {
                ThrowableUtil.logError(
                        Logs.GEOSERVER,
                        "no image was generated based on markup information on map export service ("
                                + exportService.getIdentifier() + "): "
                                + TextUtil.format(markupRequest.getMessages()), null);
            }

        } else {
            // Without dynamic layer support, the markup is skipped rather than failing the export.
            // The user is told through MARKUP_CONTENT_NOT_DISPLAYABLE on the request context.
            ThrowableUtil.logError(
                    Logs.GEOSERVER,
                    "skipping markup in map export due to missing " + ServiceKind.DYNAMIC_LAYERS
                            + " capability on map export service (" + exportService + ")", null);
            RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.MARKUP_CONTENT_NOT_DISPLAYABLE);
        }
        return mapImage;
    }

    /**
     * Adds one Mapinfo with per-tile entries for each filtered visible layer that has servable
     * tiles, and does nothing when there are no visible layers. It throws when a layer's service
     * is not a RenderableLayer, has no tile source, or has no rendering level for the current
     * center. A layer with an empty tile list is skipped silently.
     */
    private static void addTileMapInfos(ExportLayerOptions layerOptions, MapExtent mapExtent,
            MAP_EXPORT_Client mapExport, MapLayers mapLayers) {
        if (CollectionUtils.isNotEmpty(mapLayers.getVisibleLayers())) {
            EnvelopeSyn mapEnvelope = mapExtent.getEnvelope();
            // The image offset is the upper-left map corner, which is minimum x and maximum y of
            // the envelope.
            ICoordinate<Double> imageOffset = Coordinate.xy(mapEnvelope.getMin().getX(), mapEnvelope.getMax().getY());
            // Tiles are searched in the extent expanded by twice the configured tile buffer, so
            // tiles partly outside the visible map are included too.
            EnvelopeSyn computeEnvelope = mapExtent.expand(layerOptions.getTileBuffer() * 2).getEnvelope();

            // The z-index starts at the number of visible layers and drops by one only for each
            // layer that produces a Mapinfo. With three visible layers and all of them tiled, they
            // get 3, 2 and 1 in list order.
            int tileLayerZIndex = mapLayers.getVisibleLayers().size();
            List<Layer2<?>> tiledLayers = mapLayers.filterLayers(mapLayers.getVisibleLayers());

            for (Layer2<?> tiledLayer : tiledLayers) {

                SpatialLayer mapService = ServiceResolver.INSTANCE.resolveService(tiledLayer.getService());
                if (mapService instanceof RenderableLayer) {
                    // test for tiling capabilities
                    RenderableLayer tiledService = (RenderableLayer) mapService;

                    TileSource source = tiledService.getDrawingRules();
                    if (source != null) {
                        // search for rendering information within the default
                        // layer set
                        RenderSpec level = source.getLevel(mapExtent.getCenter(), tiledLayer.getService()
                                .getDefaultLayerSet());

                        if (level != null) {

                            List<TileEntry> servableTiles = level.getTiles(computeEnvelope);

                            if (CollectionUtils.isNotEmpty(servableTiles)) {

                                // The first servable tile is the reference for tile size, level
                                // scale and the image offset. All tiles of the level are assumed
                                // to share its size.
                                TileEntry firstTile = servableTiles.get(0);
                                // determine the provided width and height of
                                // tiles as
                                // pixel, if servable scale is different from
                                // client scale
                                // scale down the pixels
                                double originalTileWidth = firstTile.getLevelInfo().getTileSize().getWidth()
                                        .intValue();
                                double originalTileHeight = firstTile.getLevelInfo().getTileSize().getHeight()
                                        .intValue();
                                double sourceScale = firstTile.getLevelInfo().getScale();
                                // When the level scale differs from the map scale, the tile size
                                // is multiplied by sourceScale / mapScale. For example, level
                                // 1:2000 at map 1:4000 gives a factor of 0.5, so a 256 px tile
                                // becomes 128 px.
                                if (!DiscreteScales.isEqual(sourceScale, mapExtent.getScale())) {
                                    double scaleFactor = sourceScale / mapExtent.getScale();
                                    originalTileWidth *= scaleFactor;
                                    originalTileHeight *= scaleFactor;
                                }

                                // create a mapinfo element
                                Mapinfo mapInfo = new Mapinfo();
                                mapInfo.setMap_Id(tiledLayer.getService().getIdentifier());
                                // The Mapinfo is added to the list before its fields are set. The
                                // list holds the same object, so the later setters still reach the
                                // response.
                                mapExport.getMAPINFOS().add(mapInfo);
                                mapInfo.setTile_Width(originalTileWidth);
                                mapInfo.setTile_Height(originalTileHeight);
                                mapInfo.setTiled(true);

                                // compute offset as the difference between upper
                                // left corner of map and the first tiles upper
                                // left corner
                                ICoordinate<Integer> leftOffsetXY = TileUtil.toPixelIndex(imageOffset, firstTile,
                                        mapExtent.getScale());
                                // The offsets are the negated pixel index of the first tile
                                // relative to the map's upper-left corner. An index of (40, 25)
                                // gives offsets of -40 and -25.
                                mapInfo.setXoff_Px(BigInteger.valueOf(-leftOffsetXY.getX()));
                                mapInfo.setYoff_Px(BigInteger.valueOf(-leftOffsetXY.getY()));
                                // Transparency is scaled by 100 and rounded, so 0.354 becomes 35.
                                mapInfo
                                        .setTransparency(BigInteger.valueOf(Math.round(tiledLayer.getDisplaySettings()
                                                .getTransparency() * 100f)));
                                // Post-decrement: this layer gets the current value and the next
                                // tiled layer gets one less.
                                mapInfo.setZ_Index(BigInteger.valueOf(tileLayerZIndex--));

                                Tileinfos tilesInterface = new Tileinfos();
                                mapInfo.setTILEINFOS(tilesInterface);

                                // save first and last for indexing purposes
                                // start
                                int firstTileC = level.getFirstIndex().getX();
                                int firstTileR = level.getFirstIndex().getY();
                                int lastTileC = level.getLastIndex().getX();
                                int lastTileR = level.getLastIndex().getY();
                                int firstTileCa = firstTile.getIndex().getX();
                                int firstTileRa = firstTile.getIndex().getY();

                                for (TileEntry tile : servableTiles) {
                                    Tileinfo tileInfo = createTileInfo(mapExtent, imageOffset, originalTileWidth,
                                            originalTileHeight, firstTileC, firstTileR, lastTileC, lastTileR,
                                            firstTileCa, firstTileRa, tile);
                                    tilesInterface.getTILEINFOS().add(tileInfo);
                                }
                            }
                        } else {
                            throw ThrowableUtil.createException(
                                    "no valid lodInfo could be found for scale: " + mapExtent.getScale(),
                                    null, LOG_ERROR_CODE.NO_LOD);
                        }
                    } else {
                        throw ThrowableUtil.createException(
                                "no tileCacheInfo could be found in mapservice (" + tiledLayer.getService()
                                        + ")", null, LOG_ERROR_CODE.NO_TILE_CACHE);
                    }
                } else {
                    throw ThrowableUtil.createException("the mapservice does not implement IMapServiceTiled ("
                            + tiledLayer.getService() + ")", null, LOG_ERROR_CODE.TILE_NOT_SUPPORTED);
                }
            }
        }
    }

    /**
     * Column and row (C, R) are relative to the first servable tile, while Ca and Ra are absolute
     * indices. Tile (12, 7) with first tile (10, 5) gives C=2, R=2, Ca=12, Ra=7.
     */
    private static Tileinfo createTileInfo(MapExtent mapExtent, ICoordinate<Double> imageOffset,
            double originalTileWidth, double originalTileHeight, int firstTileC, int firstTileR, int lastTileC,
            int lastTileR, int firstTileCa, int firstTileRa, TileEntry tile) {
        Tileinfo tileInfo = new Tileinfo();

        tileInfo.setC(BigInteger.valueOf(tile.getIndex().getX() - firstTileCa));
        tileInfo.setR(BigInteger.valueOf(tile.getIndex().getY() - firstTileRa));
        tileInfo.setCa(BigInteger.valueOf(tile.getIndex().getX()));
        tileInfo.setRa(BigInteger.valueOf(tile.getIndex().getY()));
        // The range check is inclusive on both ends, so tiles exactly on the first or last index
        // still get their own URL.
        if (tile.getIndex().getX() >= firstTileC && tile.getIndex().getX() <= lastTileC
                && tile.getIndex().getY() >= firstTileR && tile.getIndex().getY() <= lastTileR) {

            tileInfo.setUrl(tile.getUrl());

        } else {
            // tile lies outside of the level's index range
            String defaultNoTileCacheImage = SubsessionManager.getCurrentSubsession().getNoTileImageUrl();
            tileInfo.setUrl(defaultNoTileCacheImage);
        }

        // check if tile is visible
        ICoordinate<Integer> tileOffsetXY = TileUtil.toPixelIndex(imageOffset, tile, mapExtent.getScale());
        // A tile is marked invisible when its pixel offset exceeds the tile size or is below the
        // negative map size. For a 1000 px wide map with 256 px tiles, x = 300 or x = -1200 is
        // invisible, while x = 100 or x = -1000 is visible.
        if (tileOffsetXY.getX() > originalTileWidth || tileOffsetXY.getY() > originalTileHeight
                || tileOffsetXY.getX() < -mapExtent.getWidth() || tileOffsetXY.getY() < -mapExtent.getHeight()) {
            tileInfo.setV(false);
        } else {
            tileInfo.setV(true);
        }
        return tileInfo;
    }

    @Override
    public void process(Request request, RES_Client response) {
        // The cast throws ClassCastException if a request of another type is routed here.
        exportMap((GET_MAP_EXPORT_Client) request, response);
    }

}
