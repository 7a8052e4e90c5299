/*
 * Builds print legends from the layers a legend builder supplies, optionally widened by queryable
 * local service layers and by WMS root nodes of the user's table of contents, and keeps only those
 * visible for the active features. createSinglePageLegend and createMultiPageLegend both refresh
 * the session, gather layers through collectLayers, merge per-call settings over the constructor
 * settings with mergedSettings, sort with LegendUtil.sortLayers, and place each layer's
 * LegendElement into PageCell pages under a SelectionOrder from insertPolicy. The single page
 * variant drops blocks that overflow and appends a "more elements" caption. The multi page variant
 * splits oversized legends, spreads blocks over as many pages as needed and then tries a more even
 * distribution. Both finish by rescaling pages with LegendUtil.tightestPage.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.config.project.PRINT_DYNAMIC_LEGEND_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocGroup;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the merged legend settings and the layer sources fixed at construction; each create call
 * reads the session anew and keeps nothing between calls.
 */
public class DynamicLegend {

    /** once a legend block does not fit and the page is filled more than this ratio,
     * no further legend blocks are added to the single page legend
     * */
    private final static double pageFillLimit = 0.85;

    /**
     * Layers handed over by the builder, copied once here and never changed afterwards, because
     * collectLayers works on its own copy.
     */
    private final List<LayerLegend<?, ?>> layers = new ArrayList<>();
    /**
     * Taken from the merged constructor settings; the per-call settings passed to the create
     * methods do not change these, so ordering and insert policy stay fixed for this instance.
     */
    private final boolean forceTocOrder, forceGeometryTypeOrder;
    private final LEGEND_DYNAMIC_SETTINGS_Config settings;
    /**
     * Control whether collectLayers adds handlers of queryable local service layers, and whether
     * it adds legends for WMS root nodes of the session.
     */
    private final boolean includeServiceLayers, includeWmsLayers;

    /**
     * Later merges win because mergeSettings copies only fields marked as set: config overrides
     * the builder, which overrides the defaults of a fresh config. For example, if the builder
     * sets Force_Toc_Order true and config sets it false, forceTocOrder ends false.
     */
    public DynamicLegend(LegendBuilder builder, PRINT_DYNAMIC_LEGEND_Config config) {
        this.layers.addAll(builder.getLayers());
        this.settings = new LEGEND_DYNAMIC_SETTINGS_Config();
        LegendUtil.mergeSettings(settings, builder.getSettings());
        LegendUtil.mergeSettings(settings, config.getLEGEND_DYNAMIC_SETTINGS());
        this.forceGeometryTypeOrder = settings.isForce_Geometry_Type_Order();
        this.forceTocOrder = settings.isForce_Toc_Order();
        this.includeServiceLayers = builder.includesAllLayers();
        this.includeWmsLayers = builder.includesAllWmsWmtsLayers();
    }

    public boolean isMinimal() {
        return this.settings.isIs_Minimal();
    }

    /**
     * The result keeps the order configured layers, then service layer handlers, then WMS legends,
     * filtered by visibility; this is the order that sorting starts from.
     */
    private List<LayerLegend<?, ?>> collectLayers(UserTocSession session, List<? extends PolygonFeature> activeFeatures) {
        final List<LayerLegend<?, ?>> layers = new ArrayList<>();
        layers.addAll(this.layers);
        if (this.includeServiceLayers) {
            final List<? extends ConfigurableLayer> serviceLayers = TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayers();
            for (final ConfigurableLayer serviceLayer : serviceLayers) {
                final LayerLegend handler = serviceLayer.getHandler();
                // Only service layers that supply a legend handler take part.
                if (handler != null) {
                    layers.add(handler);
                }
            }
        }
        if (this.includeWmsLayers) {
            // Receives the list already holding configured and service layers, so a WMS service
            // covered by any of them is not added a second time.
            layers.addAll(collectWmsLayers(session, layers));
        }
        final List<LayerLegend<?, ?>> ret = new ArrayList<>();
        for (final LayerLegend<?, ?> layer : layers) {
            // Only layers that report themselves visible for this session and these features
            // survive; the rest are dropped before any legend is built.
            if (layer.isVisibleIn(session, activeFeatures)) {
                ret.add(layer);
            }
        }
        return ret;
    }

    /**
     * Creates one legend layer per top-level entry of each WMS root node in the session, skipping
     * services already covered by an entry in layers. Null results from createLayer are skipped.
     */
    private static List<LayerLegend<?, ?>> collectWmsLayers(final UserTocSession session, final List<LayerLegend<?, ?>> layers) {
        final List<LayerLegend<?, ?>> ret = new ArrayList<>();
        for (final UserTocGroup rootTocGroup : session.getRootGroups()) {
            // A root qualifies only if it is a map service node, its service is WMS, and no
            // collected layer already refers to that service.
            if (rootTocGroup instanceof UserTocMapServiceRootNode &&
                ((UserTocMapServiceRootNode)rootTocGroup).getMapService() instanceof WmsMapService &&
                    !hasLayerForNode(layers, (UserTocMapServiceRootNode) rootTocGroup)) {
                final UserTocMapServiceRootNode rootNode = (UserTocMapServiceRootNode) rootTocGroup;
                // Only top-level entries become legends, one per entry; nested entries are not
                // visited here.
                final Iterator<? extends TocEntry> tocIt = rootNode.getMapService().getTopLayerIterator();
                while (tocIt.hasNext()) {
                    final TocEntry tocEntry = tocIt.next();
                    // Called with null as the layer config, so no per-layer config values reach
                    // these legends.
                    final LayerLegend<?, ?> layer = LegendUtil.createLayer(rootNode.getMapService().getService(), (Layer2<?>) tocEntry.getLayerInfo(), null);
                    if (layer != null) {
                        ret.add(layer);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Matches by equals between each legend's getLayer() and the node's service, returning on the
     * first match; an empty list gives false.
     */
    private static boolean hasLayerForNode(final List<LayerLegend<?, ?>> layers, final UserTocMapServiceRootNode rootNode) {
        for (final LayerLegend<?, ?> layer : layers) {
            if (layer.getLayer().equals(rootNode.getMapService().getService())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from a fresh config so neither this.settings nor blockSettings is modified; fields
     * set in blockSettings override the instance values, and a null blockSettings leaves the
     * instance settings as they are.
     */
    private LEGEND_DYNAMIC_SETTINGS_Config mergedSettings(final LEGEND_DYNAMIC_SETTINGS_Config blockSettings) {
        final LEGEND_DYNAMIC_SETTINGS_Config legendSettings = new LEGEND_DYNAMIC_SETTINGS_Config();
        LegendUtil.mergeSettings(legendSettings, this.settings);
        LegendUtil.mergeSettings(legendSettings, blockSettings);
        return legendSettings;
    }

    /**
     * Toc order is checked last so it wins: both flags true give ORDERED_STRICTLY, only geometry
     * order gives ORDERED_TYPEWISE, and neither flag gives UNORDERD_ON_PAGE.
     */
    private SelectionOrder insertPolicy() {
        SelectionOrder insertPolicy = SelectionOrder.UNORDERD_ON_PAGE;
        if (this.forceGeometryTypeOrder) {
            insertPolicy = SelectionOrder.ORDERED_TYPEWISE;
        }
        if (this.forceTocOrder) {
            insertPolicy = SelectionOrder.ORDERED_STRICTLY;
        }
        return insertPolicy;
    }

    /**
     * Places legends on one page in sorted order, skipping blocks that do not fit. If anything was
     * skipped or failed, it rebuilds the page from a prefix of the placed legends plus a trailing
     * caption saying more elements exist.
     */
    public PageCell createSinglePageLegend(final DisplayInfo legendBounds, final UserTocSession session,
            final PolygonFeature activeFeature, final LEGEND_DYNAMIC_SETTINGS_Config dynamicLegendSettings) {
        // Refreshes session state before visibility and toc indices are read.
        session.updateSession();

        final List<LayerLegend<?, ?>> layers = collectLayers(
                session,
                Collections.singletonList(activeFeature));

        final LEGEND_DYNAMIC_SETTINGS_Config legendSettings = mergedSettings(dynamicLegendSettings);
        final SelectionOrder insertPolicy = insertPolicy();

        // Set when a block does not fit or a layer fails; it triggers the trimming pass that adds
        // the caption.
        boolean tooMuchContent = false;

        // sorting layers according to settings
        LegendUtil.sortLayers(layers, this.forceTocOrder, this.forceGeometryTypeOrder, legendBounds, session, null,
                new TimedAction("single page", Logs.UTIL));

        // The sort above received null legends, so only toc order and geometry type order apply
        // here; with neither flag set, the collected order remains.
        PageCell legendPage = new PageCell(legendBounds);

        // Holds only legends that were actually placed; its size bounds the trimming loop below.
        final Map<LayerLegend<?, ?>, LegendElement> legendsMap = new LinkedHashMap<>();
        for (final LayerLegend<?, ?> layer : layers) {
            try {
                final LegendElement legend = layer.createLegend(
                        session,
                        Collections.singletonList(activeFeature),
                        legendBounds.getResolution(),
                        legendSettings);
                if (legend != null) {
                    if (legendPage.addItem(legend, insertPolicy)) {

                        // adding legend to legendsMap keeps track of inserted legends and
                        // preserves the order introduced by the sorting above
                        legendsMap.put(layer, legend);
                    } else {
                        tooMuchContent = true;
                        // After a block fails to fit, later and possibly smaller blocks are still
                        // tried unless the page is already more than 85 percent full. For example,
                        // at a fill ratio of 0.9 the loop stops, while at 0.6 it continues.
                        if (legendPage.getFillRatio() > pageFillLimit) {
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                // A failing layer is logged and left out, and tooMuchContent is set, so the
                // caption page is built even if every other legend fit.
                ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to get legend " +
                            "(layer: " + layer.getLayerDef() + 
                            ", Service: " + layer.getLayer().getDescription() +
                            "), excluding layer from legend", ex);
                // Also records a client error code in the session's status tracker.
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.LEGEND_LAYER_INVALID);
                tooMuchContent = true;
            }

        }

        if (tooMuchContent) {
            final List<LayerLegend<?, ?>> insertedLayers = new ArrayList<>();
            insertedLayers.addAll(legendsMap.keySet());

            final String moreContent = Messages.getInstance().getMessage(
                    Language.getCurrent(),
                    "TRIMMED_LEGEND_.CAPTION.MORE_ELEMENTS", true, new Object[0]);

            // Built once and reused in every trimming attempt; it is added with ORDERED_STRICTLY
            // below.
            final LabelBlock labelBlock = new LabelBlock(
                    SymbolType.ANY,
                    moreContent,
                    Collections.emptyList(),
                    legendBounds.getResolution(),
                    0,
                    legendSettings);

            // Tries the longest prefix first and shrinks it by one each time: with 5 placed
            // legends it tries 5 plus the caption, then 4 plus the caption, down to 1. If even one
            // legend plus the caption fails, legendPage ends as a page holding only the first
            // legend; with no placed legends the loop is skipped and the original page stays.
            for (int i = legendsMap.size() - 1; i >= 0; i--) {

                // taking the first i + 1 legends
                final List<LegendElement> legends = firstLayerLegends(legendsMap, i);

                // Each attempt starts from an empty page, so failed attempts leave no blocks
                // behind.
                legendPage = new PageCell(legendBounds);
                for (final LegendElement legendElem : legends) {
                    // ignoring false return value due to lack of plan B
                    legendPage.addItem(legendElem, insertPolicy);
                }
                if (legendPage.addItem(labelBlock, SelectionOrder.ORDERED_STRICTLY)) {
                    // got it on page, stopping loop here (trimming many legend elements until
                    // moreContent label actually fits)
                    break;
                }
            }
        }

        // In debug mode the final page is also written as an image with the prefix dl1_.
        if (DisplayManager.getInstance().isDebugMode()) {
            LegendUtil.renderPage(legendPage, "dl1_");
        }

        // Returns a rescaled copy if one spreads the content more evenly, otherwise the page
        // itself.
        return LegendUtil.tightestPage(legendPage);
    }

    /**
     * Returns the first maxLength + 1 values in map order, because the check compares ct before
     * incrementing it. For example, maxLength 2 lets counts 0, 1 and 2 through and yields three
     * legends; maxLength -1 yields none.
     */
    private static List<LegendElement> firstLayerLegends(final Map<LayerLegend<?, ?>, LegendElement> legendsMap, int maxLength) {
        final List<LegendElement> firstN = new ArrayList<>();
        int ct = 0;
        for (final LayerLegend<?, ?> layer : legendsMap.keySet()) {
            if (ct++ > maxLength) {
                break;
            }
            firstN.add(legendsMap.get(layer));
        }
        return firstN;
    }

    /**
     * Each visible layer yields one legend or, if it is too large for a page, several split parts.
     * The parts are sorted, assigned to pages, optionally redistributed, and finally each page is
     * rescaled.
     */
    public List<PageCell> createMultiPageLegend(final DisplayInfo legendBounds, final UserTocSession session,
            final List<? extends PolygonFeature> activeFeatures, final LEGEND_DYNAMIC_SETTINGS_Config dynamicLegendSettings) {

        // The TimedAction is closed when the block exits, including on exceptions; its records are
        // reported to the GEOSERVER log only on the success path at the end.
        try (TimedAction log = new TimedAction("multipage dynamic legend", Logs.UTIL)) {

            log.record("creating legend for the following mapView(s):");
            for (final PolygonFeature actFeat : activeFeatures) {
                log.record(actFeat.toString());
            }
            log.record("bounds of legend: " + legendBounds.toString());

            // fetching visible layers

            session.updateSession();
            log.record("fetching visible layers...");

            final List<LayerLegend<?, ?>> layers = collectLayers(
                    session,
                    activeFeatures);
            log.record("got visible layers (count: " + layers.size() + "), collecting legend settings...");

            // loading dynamic legend config
            final LEGEND_DYNAMIC_SETTINGS_Config legendSettings = mergedSettings(dynamicLegendSettings);
            log.record("got setting (order by geometry type: " + legendSettings.isForce_Geometry_Type_Order() + ")");
            log.record("got setting (order by toc: " + legendSettings.isForce_Toc_Order() + ")");
            log.record("got setting (minimalize legend classes: " + legendSettings.isIs_Minimal() + ")");
            log.record("got setting (label size: " + legendSettings.getLabel_Size() + ")");
            log.record("got setting (percentage of trimmable labels: " + legendSettings.getMax_Trim_Percentage() + ")");

            final SelectionOrder insertPolicy = insertPolicy();
            log.record("got legend insert policy (" + insertPolicy + "), iterating layer to build legend blocks...");

            // handling single layers, filling legendsMap
            final Map<LayerLegend<?, ?>, List<LegendElement>> legendsMap = new HashMap<>();
            for (final LayerLegend<?, ?> layer : layers) {
                log.record("handling legend layer (" + layer.getLayerDef() +
                            ", service: " + layer.getLayer().getDescription() +
                            "), checking if layer provides a legend...");
                try {
                    final LegendElement legend = layer.createLegend(
                            session,
                            activeFeatures,
                            legendBounds.getResolution(),
                            legendSettings);

                    if (legend != null) {
                        // A null preferred size means the legend cannot fit on a page of
                        // legendBounds at all, so it is split.
                        final GridLayout preferredSize = legend.preferredSize(legendBounds);
                        if (preferredSize == null) {
                            // legend can't fit on page
                            log.record("-> got legend from layer, need to separate legend into multiple legends because it too large for a single legend page...");
                            final List<LegendElement> subOptionLegends = legend.split(legendBounds);
                            // An empty split result drops the layer from the legend with a
                            // warning, and it never reaches legendsMap.
                            if (!subOptionLegends.isEmpty()) {
                                log.record("----legend could be separated into multiple legends (" + subOptionLegends.size() + "), adding legends for further processing...");
                                legendsMap.put(layer, subOptionLegends);
                            } else {
                                log.record("---- legend could not be separated into multiple legends and will therefore not be included in legend output");
                                ThrowableUtil.logWarning(Logs.GEOSERVER, "Failed to include layer legend " +
                                        "(layer: " + layer.getLayerDef() +
                                        ", Service: " + layer.getLayer() +
                                        ") into dynamic legend. The layers legend was too large for a single page and could not be split to multiple pages for unknown reasons.", null);                                
                            }
                        } else {
                            log.record("-> got legend from layer, adding for further processing...");
                            // Unsplit legends are stored as one-element lists so both cases share
                            // a shape; a size greater than one later marks split parts.
                            legendsMap.put(layer, Collections.singletonList(legend));
                        }
                    } else {
                        log.record("-- got no legend from layer...");
                    }
                } catch (Exception ex) {
                    ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to get legend " +
                            "(layer: " + layer.getLayerDef() + 
                            ", Service: " + layer.getLayer() +
                            "), excluding layer from legend", ex);
                    // The failed layer is skipped and the remaining layers still produce pages.
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.LEGEND_LAYER_INVALID);
                }
            }

            // sorting layers according to settings
            log.record("got all legends, sorting layers according to setting...");
            List<LayerLegend<?, ?>> sortedLegendLayers = new ArrayList<>();
            sortedLegendLayers.addAll(legendsMap.keySet());
            // Here the legends are passed, so unless toc order is forced, layers are sorted widest
            // first by the preferred width of their first legend part.
            LegendUtil.sortLayers(sortedLegendLayers, this.forceTocOrder, this.forceGeometryTypeOrder, legendBounds, session, legendsMap, log);
            log.record("done sorting layers, collecting legends for further assembly into pages...");

            // filling legendBlocks, together with policy
            Map<LegendElement, SelectionOrder> legendBlocks = new LinkedHashMap<>();
            // Flattens the sorted layers into blocks in insertion order; the same order drives the
            // first distribution and redistributePages.
            for (final LayerLegend<?, ?> layer : sortedLegendLayers) {
                // Split parts get ORDERED_STRICTLY so they keep their sequence; a single legend
                // uses the instance insert policy.
                if (legendsMap.get(layer).size() > 1) {
                    // split legends are added with policy ORDERED_STRICTLY
                    for (final LegendElement legendElement : legendsMap.get(layer)) {
                        legendBlocks.put(legendElement, SelectionOrder.ORDERED_STRICTLY);
                    }
                } else {
                    legendBlocks.put(legendsMap.get(layer).get(0), insertPolicy);
                }
            }

            log.record("got legends (count: " + legendBlocks.size() + "), distributing legends to pages...");

            // distributing legendBlocks to legendPages
            List<PageCell> legendPages = new ArrayList<>();
            int legendBlockElementIndex = 0;
            for (final LegendElement legendElement : legendBlocks.keySet()) {
                log.record("handling legend block (" + legendElement + "), trying to fit on existing legend page (current page count: " + legendPages.size() + ") in accordance with block insert policy...");

                final SelectionOrder policy = legendBlocks.get(legendElement);
                // When select returns a page, nothing more is done with the block here, because it
                // counts as placed there; a null result opens a new page.
                PageCell targetPage = policy.select(legendElement, legendPages);

                if (targetPage == null) {
                    log.record("--legend block could not be fitted on existing page, creating new legend page...");
                    targetPage = new PageCell(legendBounds);
                    final boolean addSuccess = targetPage.addItem(legendElement, policy);
                    // Relies on every block fitting an empty page; if one does not, the whole
                    // legend creation stops with an unchecked exception.
                    if (!addSuccess) {
                        throw UncheckedException.thisShouldNeverHappen("legends should fit on pages");
                    } else {
                        legendPages.add(targetPage);
                    }
                } else {
                    log.record("--legend was added to existing page");
                }

                if (DisplayManager.getInstance().isDebugMode()) {
                    // The counter grows only in debug mode and only numbers the image file
                    // prefixes.
                    LegendUtil.renderPage(targetPage, "di" + legendBlockElementIndex++ + "_");
                }

            }

            if (DisplayManager.getInstance().isDebugMode()) {
                LegendUtil.renderPages(legendPages, "dl0_");
            }

            log.record("done adding legend blocks to pages (page count: " + legendPages.size() + ")");

            // A single page needs no redistribution; statistics over the current pages give
            // redistributePages its page capacity and its page count limit.
            if (legendPages.size() > 1) {
                final LegendStatistics statistics = new LegendStatistics(legendPages);
                log.record("attempting to redistribute legends among pages for visual improvement...");
                final List<PageCell> redistributed = LegendUtil.redistributePages(legendBounds, statistics, legendBlocks);
                // Null means every attempt needed more pages than the first distribution, so the
                // first distribution is kept.
                if (redistributed != null) {
                    legendPages = redistributed;
                }
                log.record("done redistributing legends on pages...");
            }
            if (DisplayManager.getInstance().isDebugMode()) {
                LegendUtil.renderPages(legendPages, "dl1_");
            }

            log.record("redistributing legends within their pages for visual improvement...");
            final List<PageCell> retVal = new ArrayList<>();
            // Each page is rescaled on its own; where a scaled version spreads content more
            // evenly, that new page replaces the original in the result.
            for (final PageCell page : legendPages) {
                final PageCell tight = LegendUtil.tightestPage(page);
                retVal.add(tight);
            }
            log.record("done redistributing legends, done creating multipage legends.");
            // Reached only when no exception occurred, so the records of a failed run are not
            // reported here.
            log.reportTo(Logs.GEOSERVER);
            return retVal;
        }
    }

}
