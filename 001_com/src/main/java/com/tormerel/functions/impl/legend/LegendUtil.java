package com.tormerel.functions.impl.legend;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_LAYER_Config;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.CompositeLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LegendUtil {

    private LegendUtil() {
    }
    
    /**
     * Layer id passed to WMS and WMTS legend layers.
     */
    public static final String defaultLayerId = "0";

    /**
     * Maps a layer type to its legend implementation. Composite layers and unknown types give
     * null, except that a null layer on a WMTS service gives a WMTS legend. Vector and raster
     * legends read config, so config must not be null for those types.
     */
    public static <T extends ServiceType> LayerLegend<T, ?> createLayer(final ServiceSource<T> service,
            final Layer2<?> layer, LEGEND_DYNAMIC_LAYER_Config config) {
        if (layer != null && !layer.isComposite()) {
            if (layer instanceof MapLayer) {
                return new VectorLegendLayer<T>(service, (MapLayer) layer, config.getMax_Trim_Percentage());
            } else if (layer instanceof CompositeLayer) {
                return new RasterLegendLayer<T>(service, (CompositeLayer) layer, config.getMax_Trim_Percentage());
            } else if (layer instanceof AResourceLayerWms) {
                return new WmsLegendBuilder<T>(service, (Layer2) layer, defaultLayerId);                
            }
        } else if ((layer == null && service instanceof WmtsMapService)) {
            return new WmtsLegendBuilder<>(service, defaultLayerId);
        }
        return null;
    }

    /**
     * Resolves the configured layer on the service and builds its legend layer. Any failure is
     * logged with the most specific detail available, and null is returned.
     */
    public static <T extends ServiceType> LayerLegend<T, ?> createLayerFromResource(final ServiceSource<T> service,
            final LEGEND_DYNAMIC_LAYER_Config config, final String projectName) {
        Layer2<?> layer = null;
        try {
            final ServiceLayers<T> serviceLayers = ((ServiceLayers<T>) ServiceDispatcher.INSTANCE.getService(service));
            layer = serviceLayers.applyVersion(LayerMappingFactory.createMapping(config));
            if (layer == null) {
                // Thrown so a missing layer goes through the same logging and null return as other
                // failures.
                throw ThrowableUtil.create("service did not provide resource layer");
            }
            return createLayer(service, layer, config);
        } catch (Exception ex) {
            if (layer != null) {
                ThrowableUtil.logWarning(Logs.CONFIG, "failed to create dynamic legend layer for resource layer " +
                        "(project: " + projectName + ", layer: " + layer.getName() +
                        ") please check i.e. for invalid layer types (must be either feautre or raster). " +
                        "excluding that layer from dynamic legend generation", ex);
            } else {
                ThrowableUtil.logWarning(Logs.CONFIG,
                        "failed to find resource layer for dynamic legend " +
                        "(project: " + projectName + ", configID: " + config.getRef_Layerid_Mapping() +
                        "), excluding that entry from dynamic legend generation", ex);
            }
            return null;
        }
    }

    /**
     * Shared context with no transform, anti-aliasing or fractional metrics, so measureText and
     * truncateLabel measure alike.
     */
    public static final FontRenderContext fontRenderContext = new FontRenderContext(null, false, false);
    private static final String ellipsis = "...";

    /**
     * Recreates the content of the given page on a new page with the same bounds
     * at the given scale.
     * 
     * @param cell page whose content is recreated
     * @param scale scale of the new page
     * @return null if not everything of this page's content fits on the new page.
     */
    public static PageCell fitPageAtScale(final PageCell cell, final double scale) {
        // Items are re-added in their current order with the strict policy, so the layout order is
        // kept at the new scale.
        final PageCell targetCell = new PageCell(cell.getBounds(), scale);
        for (final LegendElement legendElem : cell.getItems()) {
            if (!targetCell.addItem(legendElem, SelectionOrder.ORDERED_STRICTLY)) {
                return null;
            }
        }
        return targetCell;
    }

    public static List<String> renderPages(final List<PageCell> pages, final String prefix) {
        final List<String> paths = new ArrayList<>();
        for (final PageCell page : pages) {
            paths.add(renderPage(page, prefix));
        }
        return paths;
    }

    public static String renderPage(final PageCell page, final String prefix) {
        final String legendImage = OutputManager.getUrl(
                OutputManager.createNamedImage(
                        page.render(), EImageFormat.PNG, 1.0f,
                        3600000L, OutputFolder.OUTPUT, prefix));
        return legendImage;
    }

    /**
     * Sorts layers either according to their layer index within the toc (forceTocOrder true)
     * or, if legends is given, by the width of their legends (widest first). Layer order is
     * subsequently and optionally refined by geometry type.
     *
     * @param layers layers to be sorted
     * @param forceTocOrder sorts by layer index within toc, overriding the sorting by width
     * @param forceGeometryOrder sorts layers subsequently by geometry type
     * @param legendBounds used for querying preferred size of legends (LegendElement.preferredSize)
     * @param session used for querying layers' index within the toc
     * @param legends legends of the layers, required for sorting by width; may be null
     * @param log logging asset
     */
    public static void sortLayers(
            final List<LayerLegend<?, ?>> layers,
            final boolean forceTocOrder,
            final boolean forceGeometryOrder,
            final DisplayInfo legendBounds,
            final UserTocSession session,
            final Map<LayerLegend<?, ?>, List<LegendElement>> legends,
            TimedAction log) {

        if (forceTocOrder) {
            log.record("sorting layers by toc order...");
            Collections.sort(layers, new Comparator<LayerLegend<?, ?>>() {

                @Override
                public int compare(LayerLegend<?, ?> layer1, LayerLegend<?, ?> layer2) {
                    // Subtracting indices can overflow only for extreme index values. Equal
                    // indices keep their prior order, because Collections.sort is stable.
                    return layer1.getLayerIndex(session) - layer2.getLayerIndex(session);
                }

            });
        } else if (legends != null) {
            log.record("sorting layers by their legends width...");
            Collections.sort(layers, new Comparator<LayerLegend<?, ?>>() {

                @Override
                public int compare(LayerLegend<?, ?> layer1, LayerLegend<?, ?> layer2) {
                    if (legends.containsKey(layer1) && legends.containsKey(layer2)) {
                        final GridLayout preferredSize1 = legends.get(layer1).get(0).preferredSize(legendBounds);
                        final GridLayout preferredSize2 = legends.get(layer2).get(0).preferredSize(legendBounds);
                        if (preferredSize1 != null && preferredSize2 != null) {
                            // Widest first. Pairs lacking a map entry or a preferred size compare
                            // as equal, so those layers keep their relative order.
                            return preferredSize2.getWidth2() - preferredSize1.getWidth2();
                        }
                    }
                    return 0;
                }

            });
        }

        if (forceGeometryOrder) {
            log.record("sorting layers by geometry type...");
            // Stable sort: within one symbol type the previous TOC or width order is kept. Types
            // are ordered by enum ordinal.
            Collections.sort(layers, new Comparator<LayerLegend<?, ?>>() {

                @Override
                public int compare(LayerLegend<?, ?> layer1, LayerLegend<?, ?> layer2) {
                    return layer1.getSymbolType().ordinal() - layer2.getSymbolType().ordinal();
                }

            });
        }
    }

    /**
     * Redistributes the legend blocks onto pages whose capacity is the statistics' mean
     * plus a decreasing fraction (0.8 down to 0.3) of its standard deviation. The loop
     * stops once a distribution needs more pages than the statistics contain; the last
     * distribution that did not is returned, or null if there is none.
     */
    public static List<PageCell> redistributePages(
            final DisplayInfo legendBounds,
            final LegendStatistics statistics,
            final Map<LegendElement, SelectionOrder> legendBlocks) {
        final double minFill = 0.3;
        final double maxFill = 0.8;
        final double fillStep = 0.05;

        List<PageCell> fittingPages = null;

        double currentFill = maxFill;
        // Tries capacities of mean + 0.8·stdDev down to 0.3·stdDev in 0.05 steps, about 11 passes.
        // For example, with a mean of 0.6 and a stdDev of 0.1, the capacities run from 0.68 down
        // to 0.63. Lower capacities spread blocks more evenly but may need more pages.
        while (currentFill >= minFill) {
            final List<PageCell> pages = new ArrayList<>();
            
            for (final LegendElement legendElement : legendBlocks.keySet()) {
                final SelectionOrder policy = legendBlocks.get(legendElement);
                final PageCell targetPage = policy.select(legendElement, pages);

                if (targetPage == null) {
                    // A block larger than the reduced capacity falls back to a full-capacity page
                    // below.
                    PageCell currentPage = new PageCell(legendBounds, statistics.mean() + statistics.stdDev() * currentFill);
                    boolean addSuccess = currentPage.addItem(legendElement, policy);
                    if (addSuccess) {
                        pages.add(currentPage);
                    } else {
                        // in this case, fill exceed available limit, creating full page.
                        currentPage = new PageCell(legendBounds);
                        addSuccess = currentPage.addItem(legendElement, policy);
                        if (!addSuccess) {
                            throw UncheckedException.thisShouldNeverHappen("legends should fit on pages");
                        } else {
                            pages.add(currentPage);
                        }
                    }
                }
            }

            // stopping once currentFill needs more pages than the statistics contain
            if (pages.size() > statistics.size()) {
                break;
            }

            currentFill -= fillStep;
            fittingPages = pages;

        }
        return fittingPages;
    }

    /**
     * Rescales page in a range of scales within 0.5...0.95
     * returning the page with the lowest spread in filling the page
     * (standard deviation of filling the page)
     */
    public static PageCell tightestPage(final PageCell page) {
        final double upScale = 0.95;
        final double downScale = 0.5;
        final double step = 0.05;

        // The unscaled page is the baseline, so a smaller scale is chosen only if it strictly
        // lowers the fill spread.
        double currentMinStdDev = page.createModel().stdDev();
        PageCell currentOptimum = page;

        // we try all possible configurations to find the optimum
        // we do not have a model, thus Bruteforce...
        double currentCandidateScale = upScale; // no upscaling
        // Scales 0.95 down to 0.5 in 0.05 steps. This stops at the first scale where the content
        // no longer fits, since smaller scales are not tried after that.
        while (currentCandidateScale >= downScale) { // lowest scaling
            final PageCell candidatePage = fitPageAtScale(page, currentCandidateScale);
            if (candidatePage == null) {
                break;
            }
            final LegendStatistics candidateStatistic = candidatePage.createModel();
            // if current candidate has lower stdDev, we take it
            if (candidateStatistic.stdDev() < currentMinStdDev) {
                currentMinStdDev = candidateStatistic.stdDev();
                currentOptimum = candidatePage;
            }
            currentCandidateScale -= step;
        }

        return currentOptimum;
    }

    /**
     * Copies only the fields marked as set in other onto self. A null other changes nothing.
     */
    public static void mergeSettings(
            final LEGEND_DYNAMIC_SETTINGS_Config self,
            final LEGEND_DYNAMIC_SETTINGS_Config other) {
        if (other != null) {
            if (other.isSetForce_Geometry_Type_Order()) {
                self.setForce_Geometry_Type_Order(other.isForce_Geometry_Type_Order());
            }
            if (other.isSetForce_Toc_Order()) {
                self.setForce_Toc_Order(other.isForce_Toc_Order());
            }
            if (other.isSetIs_Minimal()) {
                self.setIs_Minimal(other.isIs_Minimal());
            }
            if (other.isSetLabel_Size()) {
                self.setLabel_Size(other.getLabel_Size());
            }
            if (other.isSetMax_Trim_Percentage()) {
                self.setMax_Trim_Percentage(other.getMax_Trim_Percentage());
            }
        }
    }

    public static Font createLegendFont(final Resolution resolution, final LEGEND_DYNAMIC_SETTINGS_Config settings, final Fontstyle_List layerStyle) {
        String fontFileName = "fonts/OpenSans-Semibold.ttf"; // default font
        //font sizes are in points and must be scaled according to the resolution
        final double scaling = resolution.getDPI() / Resolution.LOW.getDPI();
        final int fontSize = (int) Math.round(Integer.parseInt(settings.getLabel_Size()) * scaling);
        
        int fontStyle = Font.PLAIN;
        switch (layerStyle) {
            case BOLD:
                fontStyle = Font.BOLD;
                fontFileName = "fonts/OpenSans-Bold.ttf";
                break;
            case ITALIC:
                fontStyle = Font.ITALIC;
                fontFileName = "fonts/OpenSans-SemiboldItalic.ttf";
                break;
            case BOLDITALIC:
                fontStyle = Font.BOLD | Font.ITALIC;
                // Unlike the other cases, this path has no "fonts/" prefix.
                fontFileName = "OpenSans-BoldItalic.ttf";
                break;
            default:
                // nothing to do
        }

        Font font = null;
        try {
            // The loaded font keeps its file's own style. fontStyle is only used for the Verdana
            // fallback.
            font = Font.createFont(Font.TRUETYPE_FONT, FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), fontFileName, false));
            font = font.deriveFont((float)fontSize);
        } catch (FontFormatException | IOException e) {
            Logs.UTIL.debug("Font could not be created, Verdana will be used as fallback", e);
            font = new Font("Verdana", fontStyle, fontSize);
        }
        
        return font;
    }

    public static ICoordinate<Integer> measureText(final String label, final Font font) {
        final Rectangle2D textBounds = font.getStringBounds(label, LegendUtil.fontRenderContext);
        final ICoordinate<Integer> size = Coordinate.xy(
                (int) Math.ceil(textBounds.getWidth()),
                (int) Math.ceil(textBounds.getHeight()));
        return size;
    }

    /**
     * Returns the longest prefix plus "..." within maxWidth, at least one character long. If none
     * fits, or the text has fewer than two characters, it returns "..." alone, even when the full
     * text would fit. The full text is never returned.
     */
    public static String truncateLabel(final String text, final Font font, int maxWidth) {
        String truncatedText = ellipsis;
        for (int i = 1; i < text.length(); i++) {
            final String truncated = text.substring(0, i);
            final String full = truncated + ellipsis;
            final Rectangle2D bounds = font.getStringBounds(full, LegendUtil.fontRenderContext);
            if (bounds.getWidth() > maxWidth) {
                break;
            } else {
                truncatedText = full;
            }
        }
        return truncatedText;
    }

}
