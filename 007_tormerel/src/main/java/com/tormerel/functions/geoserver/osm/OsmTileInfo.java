/*
 * Describes an OSM-style tile pyramid over a tile source. It builds one level of detail per zoom
 * from 0 to 18 and derives the scale range from the first and last of them. It turns the source's
 * URL pattern and subdomains into a tile URL template and lists of base URLs for requests.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.TileRequest;
import com.tormerel.functions.geoserver.level.LevelOfDetail;
import com.tormerel.functions.geoserver.level.LodFinder;
import com.tormerel.functions.geoserver.tiling.AbstractTileInfo;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.measure.ScaleRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmTileInfo extends AbstractTileInfo<OsmTile, OsmLod> {

	/**
	 * The loop bound is inclusive, so 19 levels are created.
	 */
	private static final int MAX_LEVEL = 18;
	private final TileSourceInfo service;
	private List<OsmLod> lodInfos;
	private final ScaleRange<Double> scaleRange;

	public OsmTileInfo(TileSourceInfo service) {
		this.service = service;
		lodInfos = new ArrayList<>();
		for (int i = 0; i <= MAX_LEVEL; i++) {
			lodInfos.add(new OsmLod(this, i));
		}
		// The range gets the last level's scale first and level 0's second, both ends inclusive;
		// isInScale and getScaleRange both use this one range.
		scaleRange = new ScaleRange<>(lodInfos.get(lodInfos.size() - 1).getScale(), lodInfos.get(0).getScale(), true, true);
	}

	@Override
	public String getTileUrl(TileRequest request) {
		String baseUrl;
		List<String> subdomains = service.getSubdomains();
		// With subdomains, the base URL keeps a literal ${subdomain} placeholder instead of a
		// concrete subdomain; without them, the empty or null list goes straight to the builder.
		if (CollectionUtils.isNotEmpty(subdomains)) {
			baseUrl = UrlBuilder.build(service.getUrlPattern(), Collections.singletonList("${subdomain}"));
		} else {
			baseUrl = UrlBuilder.build(service.getUrlPattern(), subdomains);
		}
		// Appends level, column and row placeholders and a fixed .png suffix, giving
		// base/${level_decimal_plain}/${col_decimal_plain}/${row_decimal_plain}.png.
		String url = String.format("%s/%s/%s/%s" + ".png", baseUrl,
		    "${level_decimal_plain}",
		    "${col_decimal_plain}",
		    "${row_decimal_plain}");
		return url;
	}

	@Override
	protected List<OsmLod> getLods() {
		return lodInfos;
	}

	public OsmLod findLod(Center center, boolean requireExactMatch) {
		return (OsmLod) LodFinder.find(center, getLods(), requireExactMatch, ConnectorType.CONNECTOR_OSM).getLod();
	}

	@Override
	public List<String> getSubdomains() {
		return service.getSubdomains();
	}

	@Override
	public Cache_Pattern_List getCachePattern() {
		return Cache_Pattern_List.OSM;
	}

	@Override
	public String getServiceUrl() {
		return UrlBuilder.build(service.getUrlPattern(), service.getSubdomains());
	}

	/**
	 * Builds one base URL per subdomain up to max, then shuffles their order; three subdomains
	 * with max 2 give URLs for the first two. With no subdomains, a single URL from getServiceUrl
	 * is returned whatever max is.
	 */
	@Override
	public String[] getUrls(int max) {
		if (!service.getSubdomains().isEmpty()) {
			String[] m = new String[Math.min(service.getSubdomains().size(), max)];
			for (int i = 0; i < m.length; i++) {
				m[i] = UrlBuilder.build(service.getUrlPattern(), Collections.singletonList(service.getSubdomains().get(i)));
			}
			// Shuffling the list view reorders the array itself, since Arrays.asList is backed by
			// it.
			Collections.shuffle(Arrays.asList(m));
			return m;
		} else {
			return (new String[] { getServiceUrl() });
		}
	}

	@Override
	public EImageFormat getImageFormat() {
		return EImageFormat.PNG;
	}

	@Override
	public String getCopyright() {
		return null;
	}

	@Override
	public boolean isInScale(double scale) {
		return scaleRange.contains(scale);
	}

	@Override
	public ScaleRange<Double> getScaleRange() {
		return scaleRange;
	}

	public String getBaseUrl() {
		return getServiceUrl();
	}

	@Override
	public String toString() {
		ToStringBuilder tosb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tosb.appendSuper(super.toString());
		tosb.append("service", service);
		tosb.append("scaleRange", scaleRange);
		tosb.append("lodInfos", lodInfos);
		return tosb.toString();
	}

	@Override
	public LevelOfDetail getLod(Center center, boolean requireExactMatch) {
		return findLod(center, requireExactMatch);
	}
}
