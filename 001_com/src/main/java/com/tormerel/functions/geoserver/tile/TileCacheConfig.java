/*
 * Describes a tile cache: its storage layout and formats, its tiling grid (origin, tile size,
 * resolution, unit, optional extent) and its levels, plus URL building and level selection.
 * TileMath reads the origin and extent to turn coordinates into tile indexes, clipping to the
 * extent only when one is present.
 */
package com.tormerel.functions.geoserver.tile;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.beans.wocomm_cs.Cache_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.ScaleVisible;
import com.tormerel.functions.geoserver.TileOption;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public interface TileCacheConfig extends ISpatialReferenceAware, Identifiable, ScaleVisible {

	/**
	 * Placeholder markers of the form ${name} for tile URL templates; as interface constants they
	 * are implicitly public.
	 */
	static final String subdomainToken = "${subdomain}";

	static final String levelToken = "${level_decimal_plain}";

	static final String rowToken = "${row_decimal_plain}";

	static final String colToken = "${col_decimal_plain}";

	static final String quadkeyToken = "${quadkey}";

	public enum ExportMode {
		EXPLODED;
	}

	public enum LayoutMode {

		MIXED, UNIFORM;
	}

	ExportMode getExportMode();

	LayoutMode getLayoutMode();

	List<String> getFormats();

	Cache_Type_List getCacheType();

	String getCacheName();

	Cache_Pattern_List getPatternList();

	String buildTileUrl( TileOption... tiles );

	Resolution getResolution();

	LengthUnit getLengthUnit();

	Integer getTileWidth();

	Integer getTileHeight();

	ICoordinate<Double> getOrigin();

	Optional<EnvelopeSyn> getExtent();

	Iterator<? extends TileLevel<?>> getLevels();

	/**
	 * Takes the same map center and content-check flag as LevelSelector.create.
	 */
	TileLevel<?> findLevel( Center mapCenter, boolean checkContent );

	EImageFormat getImageFormat();

	String getCacheSuffix();

	String[] getSubdomains( int level );

}
