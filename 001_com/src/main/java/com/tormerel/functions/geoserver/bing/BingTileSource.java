/*
 * Bing tile source that builds one quad grid per zoom level, from 1 to 23, and answers cache and
 * URL questions for a chosen tile layer. buildTileUrl and getMetadataUrl both take the current
 * language and the first validated token from BingServiceRegistry; until a token has been
 * validated, the token they pass is null. Scale checks and level searches run over the same grid
 * list.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.bing.BingServiceRegistry.Subdomain2;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.tile2.TileSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public
class BingTileSource extends TileSource<BingTile, BingQuadGrid> {

	public static final int DEFAULT_ZOOM = 10;
	private static final int MAX_LEVEL = 23;
	public static final String PARAM_NAME = "n";
	public static final String PARAM_VALUE = "z";

	/**
	 * levels of detail, one per zoom level.
	 */
	private
	List<BingQuadGrid> lodInfos;
	private final BingTileLayer mapType;

	/**
	 * defines valid map scale range.
	 */
	private final Range<Double> scaleRange;

	public
	BingTileSource(BingTileLayer mapType) {
		this.mapType = mapType;

		this.lodInfos = new ArrayList<>();
		// lodInfos index i holds level i + 1, so the list runs from the coarsest level to the
		// finest.
		for (int level = 1; level <= MAX_LEVEL; level++) {
			this.lodInfos.add(new BingQuadGrid(this,  level));
		}
		BingQuadGrid lastLevel = this.lodInfos
			.get(this.lodInfos.size() - 1);

		BingQuadGrid firstLevel = this.lodInfos
			.get(0);

		// Deeper levels have smaller scales, so the last grid gives the lower bound and the first
		// grid gives the upper bound.
		this.scaleRange = new Range<>(lastLevel.getScale(), firstLevel
			.getScale(), true, true);
	}


	@Override
	public String buildTileUrl(TileOption... options) {

		// A null options array is treated as no options.
		boolean showBlankMap = (null != options) && Arrays.asList(options)
			.contains(TileOption.SHOW_BLANK_TILE);
		BingLanguage language = BingLanguage.fromLocale(Language.getCurrentLocale());
		Subdomain2 subdomainUrl = Subdomain2.T0;

		String subdomainStr = subdomainUrl.getUrl().replace(subdomainUrl
														.name().toLowerCase(),
															"${subdomain}");

		// The token argument is null when no token has passed validation.
		String url = this.getMapType()
			.buildUrl(subdomainStr, "${quadkey}", language.getLanguageCode(),
					  BingServiceRegistry.getValidToken());

		BingUrlBuilder builder = new BingUrlBuilder(url);

		if (!showBlankMap) {
			builder.addParameter(BingTileSource.PARAM_NAME,
						 BingTileSource.PARAM_VALUE);
		}

		return builder.build();
	}


	@Override
	protected
	List<BingQuadGrid> getLodInfos() {

		return this.lodInfos;
	}


	public
	BingQuadGrid getLodInfoFor(Center box, boolean dropWarning) {

		// BingTileQuery chooses the level from the whole grid list; findLevel delegates here.
		return BingTileQuery.create(box, this.getLodInfos(), dropWarning).get();
	}

	@Override
	public
	List<String> getFormats() {

		/*
		 * provide the subdomain identifier as format.
		 */
		List<String> formats = new ArrayList<String>();

		// The format names are the lowercase subdomain names, "t0" through "t7".
		for (Subdomain2 s : Subdomain2.values()) {
			formats.add(s.name().toLowerCase());
		}
		return formats;
	}

	@Override
	public
	Cache_Pattern_List getPatternList() {

		return Cache_Pattern_List.BING;
	}

	public
	BingTileLayer getMapType() {

		return this.mapType;
	}


	@Override
	public
	String getCacheSuffix() {

		// Each call picks a host at random, so repeated calls can return different URLs.
		return Subdomain2.pickRandom().getUrl();
	}

	@Override
	public
	String[] getSubdomains(int count) {

		// Takes the first min(8, count) host URLs, so a count of 3 gives t0, t1 and t2; a negative
		// count throws NegativeArraySizeException.
		final String[] subdomains = new String[Math.min(Subdomain2
														.values().length, count)];

		for (int i = 0; i < subdomains.length; i++) {
			subdomains[i] = Subdomain2.values()[i].getUrl();
		}

		// Arrays.asList is backed by the array, so shuffling the list reorders the returned array
		// itself.
		Collections.shuffle(Arrays.asList(subdomains));

		return subdomains;
	}

	@Override
	public
	EImageFormat getImageFormat() {

		return EImageFormat.JPG;
	}

	@Override
	public
	String getCacheName() {

		return null;
	}

	@Override
	public
	boolean isVisible(double scale) {

		return this.scaleRange.contains(scale);
	}

	@Override
	public
	Range<Double> getScaleRange() {

		return this.scaleRange;
	}

	public
	String getMetadataUrl() {

		return BingTile.buildMetadataUrl(this, BingLanguage.fromLocale(Language.getCurrentLocale())
																		   .getLanguageCode(),
																 BingServiceRegistry
																		  .getValidToken());
	}


	@Override
	public
	String toString() {
		ToStringBuilder builder = new ToStringBuilder(this,
			ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("mapType", this.mapType);
		builder.append("scaleRange", this.scaleRange);
		builder.append("lodInfos", this.lodInfos);
		return builder.toString();
	}

	@Override
	public TileLevel findLevel(Center center, boolean dropWarning) {
		return getLodInfoFor(center, dropWarning);
	}


}
