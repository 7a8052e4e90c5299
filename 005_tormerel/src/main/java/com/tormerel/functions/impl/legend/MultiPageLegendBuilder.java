/*
 * Assembles dynamic legends either on one page or across several pages. Both builders follow the
 * same path. They gather the legend entries that apply to the current TOC and map views, merge the
 * stored settings with per-request filter settings, and sort the entries. Each entry becomes
 * LegendBlock objects, which are placed on LegendPage instances according to an InsertPolicy, and
 * every page is then compacted with LegendUtils. The settings are merged once in the constructor
 * and only read afterwards, so each request's query filter is applied to a fresh copy. Invalid
 * entries are logged, flagged on the session's RequestContext and left out instead of aborting the
 * legend.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.config.project.PRINT_DYNAMIC_LEGEND_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.core.util.layout.PageBounds;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.LayerResource;
import com.tormerel.functions.geoserver.wms.MapRequestSpec;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.toc.user.TocGroup;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.map.view.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiPageLegendBuilder {

	/**
	 * Fill ratio above which the single-page builder stops trying further entries once one has
	 * failed to fit.
	 */
	private static final double pageFillThreshold = .85;
	/**
	 * Entries from the DynamicLegendSource, copied at construction; the other entries are gathered
	 * per request in collectVisibleEntries.
	 */
	private final List<LegendEntry> entries;
	private final boolean forceTocOrder;
	private final boolean forceGeometryTypeOrder;
	private final boolean includeDataLayers;
	private final boolean includeMapServiceLayers;
	private final LEGEND_DYNAMIC_SETTINGS_Config settings;

	/**
	 * Settings start empty, then take the provider's settings and then the print config's, so a
	 * field set in both gets the print config's value. The two ordering flags are read from this
	 * merged result.
	 */
	public MultiPageLegendBuilder(final DynamicLegendSource entryProvider, final PRINT_DYNAMIC_LEGEND_Config config) {
		this.entries = new ArrayList<>();
		this.entries.addAll(entryProvider.getEntries());
		this.settings = new LEGEND_DYNAMIC_SETTINGS_Config();
		LegendUtils.copyLegendSettings(this.settings, entryProvider.getLegendSettings());
		LegendUtils.copyLegendSettings(this.settings, config.getLEGEND_DYNAMIC_SETTINGS());
		this.forceGeometryTypeOrder = this.settings.isForce_Geometry_Type_Order();
		this.forceTocOrder = this.settings.isForce_Toc_Order();
		this.includeDataLayers = entryProvider.isIncludeDataLayers();
		this.includeMapServiceLayers = entryProvider.isIncludeMapServiceLayers();
	}

	public boolean isMinimal() {
		return this.settings.isIs_Minimal();
	}

	/**
	 * Combines three sources: the configured entries, the render-settings legends of temporary
	 * feature layers when data layers are included, and legends for map-service TOC groups when
	 * those are included. Only entries whose appliesTo accepts this TOC and these views are kept.
	 * The map-service step sees the list built so far, so a service already covered by a
	 * configured or data-layer entry is not added twice.
	 */
	private List<LegendEntry<?>> collectVisibleEntries(final UserToc2 toc, final List<? extends MapView> mapViews) {
		final List<LegendEntry> collectedEntries = new ArrayList<>();
		collectedEntries.addAll(this.entries);

		if (this.includeDataLayers) {
			for (final ConfigurableLayer layer : TemporaryLayers.getInstance().getFeatureLayers()) {
				final LayerLegend<?, ?> layerLegend = layer.getRenderSettings();
				if (layerLegend != null) {
					collectedEntries.add(layerLegend);
				}
			}
		}

		if (this.includeMapServiceLayers) {
			collectedEntries.addAll(collectMapServiceLayers(toc, collectedEntries));
		}

		final List<LegendEntry<?>> result = new ArrayList<>();
		for (final LegendEntry<?> legendEntry : collectedEntries) {
			if (legendEntry.appliesTo(toc, mapViews)) {
				result.add(legendEntry);
			}
		}
		return result;
	}

	/**
	 * Adds one legend per layer resource for each TOC group that is a map-service root node backed
	 * by a MapRequestSpec, provided no existing entry shares its service identifier.
	 */
	private static List<LegendEntry> collectMapServiceLayers(final UserToc2 toc, final List<LegendEntry> existingEntries) {
		final List<LegendEntry> resultList = new ArrayList<>();
		for (final TocGroup tocGroup : toc.getGroups()) {
			if (tocGroup instanceof UserTocMapServiceRootNode && ((UserTocMapServiceRootNode) tocGroup).getMapService() instanceof MapRequestSpec && !hasEntryForNode(existingEntries, (UserTocMapServiceRootNode) tocGroup)) {
				final UserTocMapServiceRootNode node = (UserTocMapServiceRootNode) tocGroup;
				for (final Iterator<LayerResource> rIterator = node.getMapService().getResources(); rIterator.hasNext();) {
					final LayerResource r = rIterator.next();
					resultList.add(LegendUtils.createLayerLegend(node.getMapService().getIdentifier(), r.getLayer(), null));
				}
			}
		}
		return resultList;
	}

	/**
	 * Matches on identifier equality only.
	 */
	private static boolean hasEntryForNode(final List<LegendEntry> existingEntries, final UserTocMapServiceRootNode node) {
		for (final LegendEntry<?> entry : existingEntries) {
			if (entry.getIdentifier().equals(node.getMapService().getIdentifier())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a fresh settings object from the instance settings, then lets any set query filter
	 * fields override them; neither input is modified.
	 */
	private LEGEND_DYNAMIC_SETTINGS_Config mergeSettings(final LEGEND_DYNAMIC_SETTINGS_Config queryFilterSettings) {
		final LEGEND_DYNAMIC_SETTINGS_Config mergedSettings = new LEGEND_DYNAMIC_SETTINGS_Config();
		LegendUtils.copyLegendSettings(mergedSettings, this.settings);
		LegendUtils.copyLegendSettings(mergedSettings, queryFilterSettings);
		return mergedSettings;
	}

	/**
	 * Defaults to unordered placement. Geometry ordering upgrades it to typewise, and TOC ordering
	 * is checked last, so it wins when both flags are set.
	 */
	private static InsertPolicy resolveInsertPolicy(final LEGEND_DYNAMIC_SETTINGS_Config mergedSettings) {
		InsertPolicy insertPolicy = InsertPolicy.UNORDERD_ON_PAGE;
		if (mergedSettings.isForce_Geometry_Type_Order()) {
			insertPolicy = InsertPolicy.ORDERED_TYPEWISE;
		}
		if (mergedSettings.isForce_Toc_Order()) {
			insertPolicy = InsertPolicy.ORDERED_STRICTLY;
		}
		return insertPolicy;
	}

	/**
	 * Builds a one-page legend. Entries are sorted without width sorting, since no block map
	 * exists yet, and blocks are added in that order until the page is full. When anything was
	 * left out, trailing blocks are dropped until a caption announcing more elements fits. The
	 * page is compacted before it is returned.
	 */
	public LegendPage buildSinglePageLegend(final PageBounds bounds, final UserToc2 toc, final MapView mapView, final LEGEND_DYNAMIC_SETTINGS_Config queryFilterSettings) {

		try (ProgressLog log = new ProgressLog("single page", Logs.UTIL)) {
			toc.sortGroups();

			// 1) collect entries and create a legend for each of them
			final List<LegendEntry<?>> sourceEntries = collectVisibleEntries(toc, Collections.singletonList(mapView));
			final LEGEND_DYNAMIC_SETTINGS_Config mergedSettings = mergeSettings(queryFilterSettings);
			final InsertPolicy insertPolicy = resolveInsertPolicy(mergedSettings);
			LegendUtils.sortLegendEntries(sourceEntries, mergedSettings.isForce_Toc_Order(), mergedSettings.isForce_Geometry_Type_Order(), bounds, toc, null, log);

			boolean onePageBreak = false;

			// add legend blocks to the page; an invalid entry or a block that does not fit marks the legend as cut off,
			// and once the page is filled above the threshold no further blocks are tried
			LegendPage page = new LegendPage(bounds);
			// Insertion-ordered, so takeFirstLegends can cut the placed blocks back from the end.
			final Map<LegendEntry<?>, LegendBlock> layerToLegendMap = new LinkedHashMap<>();
			for (final LegendEntry<?> entry : sourceEntries) {
				try {
					final LegendBlock block = entry.createLegend(toc, Collections.singletonList(mapView), bounds.getResolution(), mergedSettings);
					if (block != null) {
						// page is o.k. and collect legend for entry
						final boolean blockAdded = page.addBlock(block, insertPolicy);
						if (blockAdded) {
							layerToLegendMap.put(entry, block);
						} else {
							// Any block that fails to fit makes the legend incomplete and triggers
							// the more caption below.
							onePageBreak = true;
							// trigger break condition
							if (!(page.getFillRatio() > pageFillThreshold)) {
								// legend did not fit page, continue with one page legend but add /more/
								continue;
							}
							break;
						}
					}
				} catch (final Exception e) {
					// entry was invalid, trigger invalid trim
					ThrowableUtil.logError(Logs.GEOSERVER, "failed to get legend (layer: " + entry + "), excluding layer from legend", e);
					RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.LEGEND_LAYER_INVALID);
					// An invalid entry also counts as omitted content, so the caption is added
					// even if every other block fitted.
					onePageBreak = true;
				}
			}

			final List<LegendEntry<?>> omittedLayers = new ArrayList<>();
			omittedLayers.addAll(layerToLegendMap.keySet());

			if (onePageBreak) {
				// legend was cut off, drop trailing blocks until a /more/ caption fits

				// setup more block
				final String more = MessageResolver.getInstance().resolve(FtsErrorLocale.getLocale(), "TRIMMED_LEGEND_.CAPTION.MORE_ELEMENTS", true);
				final CaptionBlock moreBlock = new CaptionBlock(
						CaptionStyle.ANY,
						more,
						Collections.<LegendBlock> emptyList(),
						bounds.getResolution(),
						0,
						mergedSettings);

				// Starts with all placed blocks (i = size - 1 keeps size blocks) and drops one
				// from the end per pass until the caption fits. Example: with 5 placed blocks, the
				// passes rebuild with 5, 4, 3, 2, then 1 block. If no pass fits the caption, page
				// ends as the one-block page without it. With no placed blocks the loop does not
				// run and page keeps its earlier contents.
				for (int i = layerToLegendMap.size() - 1; i >= 0; i--) {
					final List<LegendBlock> blocks = takeFirstLegends(layerToLegendMap, i);

					// start a fresh page with current blocks
					page = new LegendPage(bounds);
					for (final LegendBlock block : blocks) {
						page.addBlock(block, insertPolicy);
					}

					if (page.addBlock(moreBlock, InsertPolicy.ORDERED_STRICTLY)) {
						// successfully added more block
						break;
					}
				}
			}

			// Debug runs also store the uncompacted page as an image; the returned URL is not
			// used.
			if (MapContext.getInstance().isDebugEnabled()) {
				LegendUtils.renderLegendAsImage(page, "dl1_");
			}

			return LegendUtils.compactLegendPage(page);
		}
	}

	/**
	 * Returns the first trimmedSize + 1 blocks in map order, because count is checked after each
	 * add. For example, trimmedSize 2 gives 3 blocks, and a smaller map returns all its blocks.
	 */
	private static List<LegendBlock> takeFirstLegends(final Map<LegendEntry<?>, LegendBlock> lengendMap, final int trimmedSize) {
		final List<LegendBlock> blocks = new ArrayList<>();
		int count = 0;
		for (final LegendEntry<?> entry : lengendMap.keySet()) {
			count++;
			blocks.add(lengendMap.get(entry));

			if (count > trimmedSize) {
				break;
			}
		}
		return blocks;
	}

	/**
	 * Builds a legend spread over as many pages as needed. An entry's block is split into parts
	 * when it exceeds the bounds, and blocks are placed first-fit. When there is more than one
	 * page, the blocks are redistributed over pages of reduced height, and each page is then
	 * compacted.
	 */
	public List<LegendPage> buildMultiPageLegend(final PageBounds bounds, final UserToc2 toc, final List<? extends MapView> views, final LEGEND_DYNAMIC_SETTINGS_Config queryFilterSettings) {
		try (ProgressLog log = new ProgressLog("multipage dynamic legend", Logs.UTIL)) {
			log.log("creating legend for the following mapView(s):");
			for (final MapView view : views) {
				log.log(view.toString());
			}
			log.log("bounds of legend: " + bounds.toString());
			// 1) collect layers and create legend blocks for each of them
			toc.sortGroups();

			log.log("fetching visible entries...");
			final List<LegendEntry<?>> sourceEntries = collectVisibleEntries(toc, views);

			log.log("got visible entries (count: " + sourceEntries.size() + "), collecting legend settings...");

			final LEGEND_DYNAMIC_SETTINGS_Config mergedSettings = mergeSettings(queryFilterSettings);
			log.log("got setting (order by geometry type: " + mergedSettings.isForce_Geometry_Type_Order() + ")");
			log.log("got setting (order by toc: " + mergedSettings.isForce_Toc_Order() + ")");
			log.log("got setting (minimalize legend classes: " + mergedSettings.isIs_Minimal() + ")");
			log.log("got setting (label size: " + mergedSettings.getLabel_Size() + ")");
			log.log("got setting (percentage of trimmable labels: " + mergedSettings.getMax_Trim_Percentage() + ")");

			final InsertPolicy insertPolicy = resolveInsertPolicy(mergedSettings);
			log.log("got legend insert policy (" + insertPolicy + "), iterating entry to build legend blocks...");
			// A hash map, so its key order is unspecified; order comes from the sort in step 2,
			// and entries the comparators treat as equal keep this unspecified order.
			final Map<LegendEntry<?>, List<LegendBlock>> layerToLegendMap = new HashMap<>();
			for (final LegendEntry<?> entry : sourceEntries) {
				log.log("handling legend entry (" + entry + "), checking if entry provides a legend...");
				try {

					final LegendBlock block = entry.createLegend(toc, views, bounds.getResolution(), mergedSettings);
					if (block != null) {
						// A null size means the block does not fit the bounds, so it is split; an
						// empty split result drops the entry with a logged error.
						final LegendSize legendSize = block.getSizeFor(bounds);
						if (legendSize == null) {
							log.log("-> got legend from entry, need to separate legend into multiple legends because it too large for a single legend page...");
							final List<LegendBlock> legends = block.split(bounds);
							if (legends.isEmpty()) {
								log.log("---- legend could not be separated into multiple legends and will therefore not be included in legend output");
								ThrowableUtil.logError(Logs.GEOSERVER, "Failed to include entry legend (entry: " + entry + ") into dynamic legend. "
										+ "The entry's legend was too large for a single page and could not be split to multiple pages for unknown reasons.", null);
							} else {
								log.log("----legend could be separated into multiple legends (" + legends.size() + "), adding legends for further processing...");
								layerToLegendMap.put(entry, legends);
							}
						} else {
							log.log("-> got legend from entry, adding for further processing...");
							layerToLegendMap.put(entry, Collections.singletonList(block));
						}
					} else {
						log.log("-- got no legend from entry...");
					}
				} catch (final Exception e) {
					// entry was invalid, skip entry
					ThrowableUtil.logError(Logs.GEOSERVER, "failed to get legend (entry: " + entry + "), excluding entry from legend", e);
					RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.LEGEND_LAYER_INVALID);
				}
			}

			log.log("got all legends, sorting entries according to setting...");
			// 2) sort layers according to configured requirements
			final List<LegendEntry<?>> sortedLegendEntries = new ArrayList<>();
			// Only entries that produced at least one block are in the map, so every lookup in
			// step 3 finds a non-empty list.
			sortedLegendEntries.addAll(layerToLegendMap.keySet());
			LegendUtils.sortLegendEntries(sortedLegendEntries, mergedSettings.isForce_Toc_Order(), mergedSettings.isForce_Geometry_Type_Order(), bounds, toc, layerToLegendMap, log);

			log.log("done sorting entries, collecting legends for further assembly into pages...");
			// 3) put order blocks into list
			final Map<LegendBlock, InsertPolicy> sourceBlocks = new LinkedHashMap<>();
			for (final LegendEntry<?> entry : sortedLegendEntries) {
				// Parts of a split legend always get ORDERED_STRICTLY; single blocks use the
				// policy derived from the merged settings.
				if (layerToLegendMap.get(entry).size() > 1) {
					for (final LegendBlock block : layerToLegendMap.get(entry)) {
						sourceBlocks.put(block, InsertPolicy.ORDERED_STRICTLY);
					}
				} else {
					sourceBlocks.put(layerToLegendMap.get(entry).get(0), insertPolicy);
				}
			}

			log.log("got legends (count: " + sourceBlocks.size() + "), distributing legends to pages...");
			// 4) assemble pages from blocks
			List<LegendPage> finalPages = new ArrayList<>();
			// Counter for debug image prefixes, incremented only when debugging is on.
			int i = 0;
			for (final LegendBlock block : sourceBlocks.keySet()) {
				log.log("handling legend block (" + block + "), trying to fit on existing legend page (current page count: " + finalPages.size() + ") in accordance with block insert policy...");
				// try to fit current block on existing pages
				final InsertPolicy blockPolicy = sourceBlocks.get(block);
				// A null result sends the block to a new full-height page; otherwise an existing
				// page took it.
				LegendPage targetPage = blockPolicy.placeBlock(block, finalPages);

				if (targetPage == null) {
					log.log("--legend block could not be fitted on existing page, creating new legend page...");
					// no fitting page found, create new page
					targetPage = new LegendPage(bounds);

					if (!targetPage.addBlock(block, blockPolicy)) {
						// an empty page
						// can always accept
						// a block
						throw UncheckedException.thisShouldNeverHappen("legends should fit on pages");
					}
					finalPages.add(targetPage);
				} else {
					log.log("--legend was added to existing page");
				}

				if (MapContext.getInstance().isDebugEnabled()) {
					LegendUtils.renderLegendAsImage(targetPage, "di" + i++ + "_");
				}
			}

			if (MapContext.getInstance().isDebugEnabled()) {
				LegendUtils.renderLegendsAsImages(finalPages, "dl0_");
			}

			log.log("done adding legend blocks to pages (page count: " + finalPages.size() + ")");

			// 5) distribute pages
			if (finalPages.size() > 1) {
				// The PageLayout built from the first-fit pages gives distributeToPages its
				// page-count limit and the heights it scales; this step only runs with two or more
				// pages.
				final PageLayout pageLayout = new PageLayout(finalPages);
				log.log("attempting to redistribute legends among pages for visual improvement...");
				final List<LegendPage> redistributedPages = LegendUtils.distributeToPages(bounds, pageLayout, sourceBlocks);

				if (redistributedPages != null) {// may be null, the current layout remains then
					finalPages = redistributedPages;
				}
				log.log("done redistributing legends on pages...");
			}

			if (MapContext.getInstance().isDebugEnabled()) {
				LegendUtils.renderLegendsAsImages(finalPages, "dl1_");
			}

			log.log("redistributing legends within their pages for visual improvement...");
			// 6) redistribute within pages
			final List<LegendPage> resultingPages = new ArrayList<>();
			// Each page is compacted on its own through compactLegendPage.
			for (final LegendPage page : finalPages) {
				resultingPages.add(LegendUtils.compactLegendPage(page));
			}

			log.log("done redistributing legends, done creating multipage legends.");
			log.logTo(Logs.GEOSERVER);

			return resultingPages;
		}
	}
}
