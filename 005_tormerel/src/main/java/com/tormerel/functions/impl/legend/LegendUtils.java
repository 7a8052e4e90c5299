/*
 * Static helpers for the dynamic legend. They pick a legend class for a layer or service source,
 * shrink or redistribute LegendPage instances to fit, sort legend entries, merge settings, export
 * pages as PNG through FileStore, and load fonts and measure text. The layout helpers build on
 * each other: compactLegendPage calls rebuildAtScale repeatedly, and distributeToPages re-packs a
 * block map into pages of decreasing height. Text is always measured through the shared
 * fontRenderContext, so measureText and truncateText compute widths the same way.
 */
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
import com.tormerel.core.util.layout.PageBounds;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.resources.ErrorMessages;
import com.tormerel.core.util.storage.FileStore;
import com.tormerel.core.util.storage.FileType;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerCollection;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerWithSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wmts.BaseWmtsLayer;
import com.tormerel.functions.impl.toc.user.UserToc2;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LegendUtils {

	/**
	 * Shared render context with a null (identity) transform, no antialiasing and no fractional
	 * metrics; measureText and truncateText both measure with it, so their widths agree.
	 */
	public static final FontRenderContext fontRenderContext = new FontRenderContext(null, false, false);
	private static final String ELLIPSIS = "...";
	/**
	 * Layer id given to the resource WMS and WMTS legend constructors.
	 */
	public static final String DEFAULT_LAYER_ID = "0";

	private LegendUtils() {}

	/**
	 * Picks the legend implementation for a single, non-composite layer. The instanceof checks run
	 * in the order shown, so a layer matching several types gets the first match. Returns null for
	 * a null layer, a composite layer or any other layer type, so callers must handle null. Only
	 * the dynamic and with-source variants read layerConfig, for their maximum trim percentage.
	 */
	public static <T extends ServiceMarker> LayerLegend<T, ?> createLayerLegend(final LayerSource<T> source, final BaseLayer<?> baseLayer, final LEGEND_DYNAMIC_LAYER_Config layerConfig) {
		if (baseLayer != null) {
			if (!baseLayer.isComposite()) {
				if (baseLayer instanceof DynamicLayer) {
					return new DynamicLayerLegend<>(source, (DynamicLayer) baseLayer, layerConfig.getMax_Trim_Percentage());
				} else if (baseLayer instanceof LayerWithSource) {
					return new LayerWithSourceLegend<>(source, (LayerWithSource) baseLayer, layerConfig.getMax_Trim_Percentage());
				} else if (baseLayer instanceof AResourceLayerWms) {
					return new ResourceLayerWmsLegend<>(source, baseLayer, DEFAULT_LAYER_ID);
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns a WmtsLegend only when the source itself is a BaseWmtsLayer, and null otherwise.
	 */
	public static <T extends ServiceMarker> LegendEntry<T> createWmtsLegend(final LayerSource<T> source) {
		if (source instanceof BaseWmtsLayer) {
			return new WmtsLegend<>(source, DEFAULT_LAYER_ID);
		} else {
			return null;
		}
	}

	/**
	 * Looks up the layer named by the config's mapping in the service resolved for the source,
	 * then wraps it through createLayerLegend. Any exception, including a missing layer, is logged
	 * to the config log and becomes null, so a bad entry is dropped instead of failing the whole
	 * legend.
	 */
	public static <T extends ServiceMarker> LayerLegend<T, ?> createLegendForResource(final LayerSource<T> source, final LEGEND_DYNAMIC_LAYER_Config layerConfig, final String projectName) {
		BaseLayer<?> baseLayer = null;
		try {
			baseLayer = ServiceResolver.INSTANCE.<ServiceMarker, LayerCollection<T>> getAvailableService(source).getLayerByUid(LayerMappingFactory.create(layerConfig));
			if (baseLayer == null) {
				throw ThrowableUtil.throwNew("service did not provide resource layer");
			}

			return createLayerLegend(source, baseLayer, layerConfig);
		} catch (final Exception e) {
			// baseLayer is non-null only when the lookup succeeded, so this check separates a
			// failed legend construction from a failed layer lookup and picks the matching
			// message.
			if (baseLayer != null) {
				ThrowableUtil.logError(Logs.CONFIG, "failed to create dynamic legend layer for resource layer (project: " + projectName + ", layer: " + baseLayer.getName()
						+ ") please check i.e. for invalid layer types (must be either feautre or raster). excluding that layer from dynamic legend generation", e);
			} else {
				ThrowableUtil.logError(Logs.CONFIG, "failed to find resource layer for dynamic legend (project: " + projectName + ", configID: "
						+ layerConfig.getRef_Layerid_Mapping() + "), excluding that entry from dynamic legend generation", e);
			}
			return null;
		}
	}

	/**
	 * Re-adds every block of the page, in its original order and with strict ordering, to a new
	 * page with the same bounds and the given height factor. Returns null as soon as one block no
	 * longer fits, which compactLegendPage uses as its stop signal.
	 */
	public static LegendPage rebuildAtScale(final LegendPage originalPage, final double heightFactor) {
		final LegendPage fromPageLayout = new LegendPage(originalPage.getBounds(), heightFactor);
		for (final LegendBlock legendBlock : originalPage.getBlocks()) {
			final boolean blockAdded = fromPageLayout.addBlock(legendBlock, InsertPolicy.ORDERED_STRICTLY);
			if (!blockAdded) {
				// important break here, we cannot proceed, result will be the
				// last scaled page without error
				return null;
			}
		}
		return fromPageLayout;
	}

	public static List<String> renderLegendsAsImages(final List<LegendPage> legendPages, final String logPrefix) {
		final List<String> logStrings = new ArrayList<>();
		for (final LegendPage legendPage : legendPages) {
			logStrings.add(renderLegendAsImage(legendPage, logPrefix));
		}
		return logStrings;
	}

	/**
	 * Writes the page image as PNG to the output file store and returns the URL of the stored
	 * file; logPrefix is passed through to the store.
	 */
	public static String renderLegendAsImage(final LegendPage page, final String logPrefix) {
		final String fileLocation = FileStore.store(
				page.getImage(),
				EImageFormat.PNG,
				1.0f,
				3600000L,
				FileType.OUTPUT,
				logPrefix);
		return FileStore.toUrl(fileLocation);
	}

	/**
	 * Re-packs the blocks into pages whose height is m's minimum height plus a fraction x of m's
	 * height, with x going from .8 down by .05 to about .3. Each pass places blocks first-fit
	 * through their insert policy. The first pass that needs more pages than m.getPageCount() ends
	 * the search, and the previous pass is returned. Example: with a page count of 3, if x = .8
	 * gives 3 pages and x = .75 gives 4, the .8 layout is returned. Returns null when even the
	 * first pass exceeds the count.
	 */
	public static List<LegendPage> distributeToPages(final PageBounds bounds, final PageLayout m, final Map<LegendBlock, InsertPolicy> sourceBlocks) {

		double x = .8;
		List<LegendPage> result = null;
		while (x >= .3) {
			final List<LegendPage> finalPages = new ArrayList<>();
			for (final LegendBlock block : sourceBlocks.keySet()) {

				final InsertPolicy blockPolicy = sourceBlocks.get(block);

				// try to fit current block on existing pages
				LegendPage targetPage = blockPolicy.placeBlock(block, finalPages);

				if (targetPage == null) {
					targetPage = new LegendPage(
							bounds,
							m.getMinHeight() + m.getHeight() * x);

					// A block too tall for the reduced height gets a page at full bounds height
					// instead.
					if (!targetPage.addBlock(block, blockPolicy)) {
						// retry, needs a fresh page
						targetPage = new LegendPage(bounds);
						if (!targetPage.addBlock(block, blockPolicy)) {
							// an empty page
							// can always accept
							// a block
							throw UncheckedException.thisShouldNeverHappen("legends should fit on pages");
						}
					}

					finalPages.add(targetPage);
				}
			}

			if (finalPages.size() > m.getPageCount()) {
				break;
			} else {
				// we took the page, iterate further
				result = finalPages;
			}
			x -= .05;
		}

		return result;
	}

	/**
	 * Tries height factors from .95 down by .05 to about .5 and keeps the rebuilt page with the
	 * smallest layout height. It stops at the first factor at which rebuildAtScale cannot fit all
	 * blocks. Returns the input page unchanged when no rebuild comes out lower.
	 */
	public static LegendPage compactLegendPage(final LegendPage page) {
		// assuming that page has been populated
		// now compact page
		double x = .95;

		double pageHeight = page.getPageLayout().getHeight();

		LegendPage resultingPage = page;
		while (x >= .5) {
			final LegendPage result = rebuildAtScale(page, x);
			x -= .05;

			if (result == null) {
				break;
			}

			final PageLayout fromPageLayout = result.getPageLayout();
			if (fromPageLayout.getHeight() < pageHeight) {
				pageHeight = fromPageLayout.getHeight();
				resultingPage = result;
			}
		}

		return resultingPage;
	}

	/**
	 * Copies only the fields marked as set in source and leaves the other fields of target
	 * untouched. Applying several sources in turn therefore lets later ones override earlier ones
	 * field by field. A null source changes nothing.
	 */
	public static void copyLegendSettings(final LEGEND_DYNAMIC_SETTINGS_Config target, final LEGEND_DYNAMIC_SETTINGS_Config source) {
		if (source != null) {
			if (source.isSetForce_Geometry_Type_Order()) {
				target.setForce_Geometry_Type_Order(source.isForce_Geometry_Type_Order());
			}
			if (source.isSetForce_Toc_Order()) {
				target.setForce_Toc_Order(source.isForce_Toc_Order());
			}
			if (source.isSetIs_Minimal()) {
				target.setIs_Minimal(source.isIs_Minimal());
			}
			if (source.isSetLabel_Size()) {
				target.setLabel_Size(source.getLabel_Size());
			}
			if (source.isSetMax_Trim_Percentage()) {
				target.setMax_Trim_Percentage(source.getMax_Trim_Percentage());
			}
		}
	}

	/**
	 * Sorts sourceEntries in place. With forceTocOrder set, entries are sorted by TOC index.
	 * Otherwise, when layerToLegendMap is given, they are sorted widest first by the width of each
	 * entry's first block; entries missing from the map compare equal. The geometry-type sort runs
	 * last, and because Collections.sort is stable, geometry type becomes the primary key while
	 * the earlier order breaks ties within each type. With forceTocOrder false and a null map,
	 * only the geometry sort can change the order.
	 */
	public static void sortLegendEntries(final List<LegendEntry<?>> sourceEntries, final boolean forceTocOrder, final boolean forceGeometryTypeOrder, final PageBounds bounds, final UserToc2 viewerService,
			final Map<LegendEntry<?>, List<LegendBlock>> layerToLegendMap, final ProgressLog log) {
		final UserToc2 toc = viewerService;
		if (forceTocOrder) {
			log.log("sorting layers by toc order...");
			Collections.sort(sourceEntries, new Comparator<LegendEntry<?>>() {
				public int compareByTocOrder(final LegendEntry<?> entry1, final LegendEntry<?> entry2) {
					return entry1.getTocIndex(toc) - entry2.getTocIndex(toc);
				}

				@Override
				public int compare(final LegendEntry<?> o1, final LegendEntry<?> o2) {
					return compareByTocOrder(o1, o2);
				}
			});
		} else {
			if (layerToLegendMap != null) {
				log.log("sorting layers by their legends width...");
				// sort layers for decreasing width
				Collections.sort(sourceEntries, new Comparator<LegendEntry<?>>() {
					public int compareByLegendWidth(final LegendEntry<?> entry1, final LegendEntry<?> entry2) {
						if (layerToLegendMap.containsKey(entry1) && layerToLegendMap.containsKey(entry2)) {
							final LegendSize legendSize1 = layerToLegendMap.get(entry1).get(0).getSizeFor(bounds);
							final LegendSize legendSize2 = layerToLegendMap.get(entry2).get(0).getSizeFor(bounds);

							// A null size (a block too large for the bounds) compares equal, so
							// the stable sort leaves such entries in their current relative order.
							if (legendSize1 == null || legendSize2 == null) {
								return 0;
							} else {
								return legendSize2.getWidth() - legendSize1.getWidth();
							}
						}
						return 0;
					}

					@Override
					public int compare(final LegendEntry<?> o1, final LegendEntry<?> o2) {
						return compareByLegendWidth(o1, o2);
					}
				});
			}
		}

		if (forceGeometryTypeOrder) {
			log.log("sorting layers by geometry type...");
			// sort layers by geometry type
			Collections.sort(sourceEntries, new Comparator<LegendEntry<?>>() {
				public int compareByGeometryType(final LegendEntry<?> entry1, final LegendEntry<?> entry2) {
					final int ordinal1 = entry1.getGeometryType().ordinal();
					final int ordinal2 = entry2.getGeometryType().ordinal();
					return ordinal1 - ordinal2;
				}

				@Override
				public int compare(final LegendEntry<?> o1, final LegendEntry<?> o2) {
					return compareByGeometryType(o1, o2);
				}
			});
		}
	}

	/**
	 * Loads the OpenSans file matching the style from the configuration resources. It sizes the
	 * font to the label size, scaled by the resolution's DPI relative to Resolution.LOW. Example:
	 * label size "10" at twice LOW's DPI gives 20 points. The label size must parse as an integer,
	 * or Integer.parseInt throws NumberFormatException.
	 */
	public static Font createLegendFont(final Resolution resolution, final LEGEND_DYNAMIC_SETTINGS_Config settings, final Fontstyle_List fontstyle) {
		// Default Font
		String path = "fonts/OpenSans-Semibold.ttf";

		// Multiplikator Label Size
		final double scaleFactor = resolution.getDPI() / Resolution.LOW.getDPI();
		// Labelsize
		final String labelsize = settings.getLabel_Size();
		final int intPointsize = Integer.parseInt(labelsize);
		final int pointsize = (int) Math.round(intPointsize * scaleFactor);
		// Style Variable
		int style;
		switch (fontstyle) {
		case BOLD:
			style = Font.BOLD;
			path = "fonts/OpenSans-Bold.ttf";
			break;
		case ITALIC:
			style = Font.ITALIC;
			path = "fonts/OpenSans-SemiboldItalic.ttf";
			break;
		case BOLDITALIC:
			style = Font.ITALIC + Font.BOLD;
			path = "fonts/OpenSans-BoldItalic.ttf";
			break;
		default:
			// Any other style keeps the semibold file and a plain style.
			style = Font.PLAIN;
		}

		// Try/Catch um zu überprüfen, ob Font-Name gültig ist, da Font Klasse keine Exception schmeißt, selbst wenn
		// der Font falsch ist
		try {
			final InputStream inputStream = ErrorMessages.openResource(ErrorMessages.FileLocation.CONFIGURATION.getDirectory(), path, false);
			final Font font = Font.createFont(Font.TRUETYPE_FONT, inputStream);
			final Font derivedFont = font.deriveFont((float) pointsize);
			return derivedFont;
		} catch (FontFormatException | IOException e) {
			Logs.UTIL.debug("Font could not be created, Verdana will be used as fallback", e);
			return new Font("Verdana", style, pointsize);
		}
	}

	/**
	 * Returns the string's bounds rounded up to whole pixels, e.g. 12.2 by 15.0 becomes 13 by 15.
	 */
	public static ICoordinate<Integer> measureText(final String text, final Font font) {
		final Rectangle2D bounds = font.getStringBounds(text, fontRenderContext);
		return Coordinate.xy(
				(int) Math.ceil(bounds.getWidth()),
				(int) Math.ceil(bounds.getHeight()));
	}

	/**
	 * Grows a prefix one character at a time and returns the longest prefix plus "..." whose width
	 * stays within lengthThreshold. Example: if "Ab..." fits but "Abc..." does not, "Ab..." is
	 * returned. The bare ellipsis comes back when the label is empty or one character long, or
	 * when even the first character plus the ellipsis is too wide. The prefix never includes the
	 * label's last character.
	 */
	public static String truncateText(final String label, final Font font, final int lengthThreshold) {

		String labelRemainder = ELLIPSIS;
		// stop when the length threshold is reached

		for (int i = 1; i < label.length(); i++) {
			final String labelPart = label.substring(0, i) + ELLIPSIS;
			if (font.getStringBounds(labelPart, fontRenderContext).getWidth() > lengthThreshold) {
				break;
			}
			labelRemainder = labelPart;
		}
		return labelRemainder;
	}

}
