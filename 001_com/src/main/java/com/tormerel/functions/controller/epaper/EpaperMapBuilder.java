/*
 * Assembles an EpaperFunction from request, layout, selection and map settings in two passes.
 * build() first runs a preliminary epaper task through the print service to learn the page
 * extents. It then turns each extent into a map region, grouped by dataframe, and emits one
 * PlotContent per dataframe, with a TOC session set up from the layout's view for that dataframe.
 * When no dataframe is labelled EPAPER, a default page with a freshly loaded TOC is added. Every
 * setter must be called before build(), since both passes read the fields.
 */
package com.tormerel.functions.controller.epaper;

import com.tormerel.comm.beans.epaper.CENTERPOINT_SCALE;
import com.tormerel.comm.beans.epaper.DATAFRAME_INFO;
import com.tormerel.comm.beans.epaper.EPAPER_MAP_INFO;
import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.region.MapRegion;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.epaper.EpaperFieldSet;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Fluent builder: each setter stores one field and returns this, and nothing is checked until
 * build() reads the fields.
 */
class EpaperMapBuilder<S extends ServiceType> implements UserTocServiceAccess {

	private GET_EPAPER_Client client;
	private EpaperFieldSet layout;
	private SelectionContainer<RecordSetView<AbstractQueryResult>> query;
	private LengthUnit lengthUnit;
	private String name;
	private MapServiceContext<S> geoServer;
	private ISpatialReference spatialReference;
	private Resolution resolution;
	private TimedAction logger;
	private PrintService<S> mapSource;

	EpaperMapBuilder() {

	}

	EpaperMapBuilder<S> setClient(final GET_EPAPER_Client client) {
		this.client = client;
		return this;
	}

	EpaperMapBuilder<S> setLayout(EpaperFieldSet layout) {
		this.layout = layout;
		return this;
	}

	EpaperMapBuilder<S> setQuery(SelectionContainer<RecordSetView<AbstractQueryResult>> query) {
		this.query = query;
		return this;
	}

	EpaperMapBuilder<S> setGeoServer(MapServiceContext<S> geoServer) {
		this.geoServer = geoServer;
		return this;
	}

	EpaperMapBuilder<S> setName(String name) {
		this.name = name;
		return this;
	}

	EpaperMapBuilder<S> setSpatialReference(ISpatialReference spatialReference) {
		this.spatialReference = spatialReference;
		return this;
	}

	public EpaperMapBuilder<S> setResolution(Resolution resolution) {
		this.resolution = resolution;
		return this;
	}

	EpaperMapBuilder<S> setLengthUnit(LengthUnit lengthUnit) {
		this.lengthUnit = lengthUnit;
		return this;
	}

	EpaperMapBuilder<S> setLogger(TimedAction logger) {
		this.logger = logger;
		return this;
	}

	EpaperMapBuilder<S> setMapSource(PrintService<S> mapSource) {
		this.mapSource = mapSource;
		return this;
	}

	/**
	 * buildLayers runs first, so the print service is asked for extents before the final
	 * EpaperFunction exists. Its layer set always holds at least one PlotContent because of the
	 * fallback.
	 */
	EpaperFunction build() {
		return new EpaperFunction(client, layout, buildLayers(), name, resolution, lengthUnit);
	}

	private Set<PlotContent> buildLayers() {
		// Extents come from the print service, not from the request. An empty or null list skips
		// the grouping below and leaves only the fallback page.
		final List<EPAPER_MAP_INFO> extents = buildExtents().getEPAPER_MAP_INFOS();
		boolean foundEpaper = false;
		final Set<PlotContent> contents = new HashSet<>();
		if (CollectionUtils.isNotEmpty(extents)) {
			// Both maps are keyed by dataframe name. For example, two extents on dataframe A end
			// up as two regions in one list and produce a single PlotContent.
			final Map<String, TocConfigView> tocViewConfigs = new HashMap<>();
			final Map<String, List<SelectablePointColl>> clientRegions = new HashMap<>();
			for (EPAPER_MAP_INFO extent : extents) {
				DATAFRAME_INFO dataframeInfo = extent.getDATAFRAME_INFO();
				if (!clientRegions.containsKey(dataframeInfo.getDataframe())) {
					clientRegions.put(dataframeInfo.getDataframe(), new ArrayList<>());
				}
				// DPI is stored as text and parsed here, so a non-numeric value throws
				// NumberFormatException and aborts the whole build. Pixel sizes are truncated, so
				// 800.9 becomes 800.
				final MapRegion center = new MapRegion(getCenter(extent), getPixelWidth(extent), getPixelHeight(extent),
						new Resolution(Double.parseDouble(dataframeInfo.getDpi())), lengthUnit);
				clientRegions.get(dataframeInfo.getDataframe()).add(center);
				if (!tocViewConfigs.containsKey(dataframeInfo.getDataframe())) {
					// The layout view is looked up once per dataframe. A null result is still
					// stored, so the later branch can tell that no view applies.
					TocConfigView tocViewConfig = layout.getViewMap(dataframeInfo.getDataframe());
					tocViewConfigs.put(dataframeInfo.getDataframe(), tocViewConfig);
				}
			}
			for (String key : tocViewConfigs.keySet()) {
				// The dataframe name is mapped to an OutputKind, and that kind's label is used to
				// read both maps back.
				OutputKind pageType = OutputKind.fromLabel(key);
				final List<SelectablePointColl> regions = clientRegions.get(pageType.getLabel());
				final TocConfigView tocViewConfig = tocViewConfigs.get(pageType.getLabel());
				final UserTocSession session;
				// With a layout view, the new TOC session is given that view. Without one, the
				// session is used as created and, unlike the fallback page, is never loaded.
				if (tocViewConfig != null) {
					session = getTocService().createSession(ProjectSession.getCurrent());
					session.setConfigView(tocViewConfig);
				} else {
					session = getTocService().createSession(ProjectSession.getCurrent());
				}
				contents
						.add(new PlotContent(ExportFormat.EPAPER, session, query, client.getMARKUP(), pageType, regions,
								spatialReference, resolution, logger));
				// The match is case-insensitive against the EPAPER constant name, so a dataframe
				// labelled epaper also suppresses the fallback page.
				if (pageType.getLabel().equalsIgnoreCase(OutputKind.EPAPER.name())) {
					foundEpaper = true;
				}
			}
		}
		addFallbackLayer(foundEpaper, contents);
		return contents;
	}

	private static int getPixelHeight(EPAPER_MAP_INFO mapInfo) {
		return (int) mapInfo.getPIXEL_SIZE().getHeight();
	}

	private static int getPixelWidth(EPAPER_MAP_INFO mapInfo) {
		return (int) mapInfo.getPIXEL_SIZE().getWidth();
	}

	/**
	 * Without a client extent, the center and scale come from the service-computed
	 * CENTERPOINT_SCALE, with the scale parsed from text. With one, the client extent is converted
	 * into a center that fits the page's pixel size at the builder's resolution and length unit.
	 * Both paths use the map service's primary spatial reference.
	 */
	private Center getCenter(EPAPER_MAP_INFO mapInfo) {
		Center center;
		if (client.getEXTENT() == null) {
			center = new Center(
					Coordinate.xy(getCenterPointScale(mapInfo).getX(), getCenterPointScale(mapInfo).getY()),
					Double.parseDouble(getCenterPointScale(mapInfo).getScale()),
					0.0,
					geoServer.getPrimarySpatialReference());
		} else {
			center = MapViewGeometry.toCenterFromExtent(client.getEXTENT(), geoServer.getPrimarySpatialReference(),
					resolution, lengthUnit, getPixelWidth(mapInfo), getPixelHeight(mapInfo));
		}
		return center;
	}

	private static CENTERPOINT_SCALE getCenterPointScale(EPAPER_MAP_INFO mapInfo) {
		return mapInfo.getCENTERPOINT_SCALE();
	}

	// adds the default epaper page when no dataframe provided one
	private void addFallbackLayer(boolean foundEpaper, final Set<PlotContent> contents) {
		if (!foundEpaper) {
			contents
					.add(new PlotContent(ExportFormat.EPAPER, createDefaultToc(), query, null, OutputKind.EPAPER,
							null, spatialReference, resolution, logger));
		}
	}

	/**
	 * Builds a throwaway EpaperFunction from the same inputs through EpaperTaskBuilder, only so
	 * the print service can create a data source and compute extents for it. mapSource must be set
	 * first, or the call below throws a NullPointerException.
	 */
	private EXPORT_EPAPER_EXTENTS buildExtents() {
		final EpaperFunction epaper = new EpaperTaskBuilder<S>()
				.setEpaperRequest(client)
				.setSource(layout)
				.setResultsSource(query)
				.setSpatialReference(spatialReference)
				.setTitle(name)
				.setResolution(resolution)
				.setLengthUnit(lengthUnit)
				.setLogger(logger)
				.build();
		final LayerInfoProvider<S> source = mapSource.createDataSource(epaper);
		return mapSource.computeEpaperExtents(epaper, source);
	}

	/**
	 * Unlike the per-dataframe sessions, this default TOC is loaded before use.
	 */
	private UserTocSession createDefaultToc() {
		final UserTocSession session = getTocService().createSession(ProjectSession.getCurrent());
		session.load();
		return session;
	}

}
