/*
 * Represents one WMTS tile addressed by column and row within a WmtsTileLevel. The constructor
 * derives the tile's top-left corner and extent in map units from the level's tile span and the
 * cache origin. URLs are built from the cache's getCacheName template by replacing the matrix, row
 * and column placeholders. When the cache lists more than one subdomain, one is chosen at random
 * first. markSubdomains, shared with WmtsCacheDescription, marks subdomain labels in the host part
 * only.
 */
package com.tormerel.functions.geoserver.wmts.cache;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;

import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmtsTile implements Tile
{
	private final WmtsTileLevel level;
	private final ICoordinate<Integer> tileIndex;
	private final ICoordinate<Double> origin;
	private final EnvelopeSyn envelope;

	public WmtsTile(final WmtsTileLevel parent, final int x, final int y)
	{
		super();

		this.level = parent;
		this.tileIndex = Coordinate.xy(x, y);
		// Columns grow east from the origin and rows grow south of it: with an x and y step of
		// 100, origin (-1000, 500) and index (2, 3), the corner is (2*100-1000, 500-3*100) =
		// (-800, 200).
		final double originX = x * parent.getXStep() + parent.getCacheDesc().getOrigin().getX().doubleValue();
		final double originY = -1d * (y * parent.getYStep() - parent.getCacheDesc().getOrigin().getY().doubleValue());
		this.origin = Coordinate.xy(originX, originY);
		// The extent runs from one y step below the corner to one x step right of it, in the
		// cache's spatial reference.
		this.envelope = new EnvelopeSyn(Coordinate.xy(originX, originY - parent.getYStep()), Coordinate.xy(originX + parent.getXStep(), originY), parent.getCacheDesc().getSpatialReference());
	}

	/* @see Tile#getLevel() */
	@Override
	public TileLevel<?> getLevel()
	{
		return this.level;
	}

	/* @see Tile#getIndex() */
	@Override
	public ICoordinate<Integer> getIndex()
	{
		return this.tileIndex;
	}

	/* @see Tile#getOrigin() */
	@Override
	public ICoordinate<Double> getOrigin()
	{
		return this.origin;
	}

	/* @see Tile#getExtent() */
	@Override
	public EnvelopeSyn getExtent()
	{
		return this.envelope;
	}

	/* @see Tile#getUrlParts() */
	@Override
	public String[] getUrlParts()
	{
		return new String[] { getUrl() };
	}

	/* @see Tile#getUrl() */
	@Override
	public String getUrl()
	{
		return buildUrl(this.level.getCacheDesc(), this.level.getLabel(), getIndex());
	}

	/* @see Tile#getCanvas() */
	@Override
	public Optional<ImageCanvas> getCanvas()
	{
		throw UncheckedException.ni();
	}

	@Override
	public Resolution getResolution()
	{
		return Resolution.LOW;
	}

	@Override
	public int getWidth()
	{
		// The level's x step in map units, truncated to int.
		return (int) this.level.getXStep();
	}

	@Override
	public int getHeight()
	{
		return (int) this.level.getYStep();
	}

	protected static String buildUrl(final TileCacheConfig cacheDescription, final String levelID, final ICoordinate<Integer> tileIndex_)
	{
		String result = cacheDescription.getCacheName();
		final List<String> subdomains_ = cacheDescription.getFormats();

		// With zero or one subdomain the host is left as written.
		if ((subdomains_ != null) && (subdomains_.size() > 1))
		{
			result = substituteSubdomain(result, subdomains_);
		}
		// The row placeholder is filled from the index's y and the column placeholder from its x.
		result = result.replace("{TileMatrix}", levelID);
		result = result.replace("{TileRow}", String.valueOf(tileIndex_.getY()));
		result = result.replace("{TileCol}", String.valueOf(tileIndex_.getX()));
		return result;
	}

	/** Replaces every subdomain label in the URL host with one picked at random. */
	protected static String substituteSubdomain(final String url_, final List<String> subdomains_)
	{
		final String tempSubdomain = "{TEMP_SUBDOMAIN}";
		final String result = markSubdomains(url_, subdomains_, tempSubdomain);
		// Math.random() is below 1, so the index ranges from 0 to size - 1.
		final int random = (int) (Math.random() * subdomains_.size());
		return result.replace(tempSubdomain, subdomains_.get(random));
	}

	/** Replaces every subdomain label in the URL host, and only there, with the marker. */
	static String markSubdomains(final String url_, final List<String> subdomains_, final String marker_)
	{
		final int schemeEnd = url_.indexOf("://");
		// Without a scheme the host starts at index 0, and it ends at the first '/' after that
		// point or at the end of the string.
		final int hostStart = (schemeEnd < 0) ? 0 : (schemeEnd + 3);
		int hostEnd = url_.indexOf('/', hostStart);
		if (hostEnd < 0)
		{
			hostEnd = url_.length();
		}
		String result = url_.substring(hostStart, hostEnd);
		for (final String subdomain : subdomains_)
		{
			// A label matches only when preceded by the host start or a dot and followed by a dot,
			// a colon or the end. So in host "a.ab.c" subdomain "a" marks only the first label,
			// giving "M.ab.c" for marker M, while path and query stay untouched.
			result = result.replaceAll("(?<=^|\\.)" + Pattern.quote(subdomain) + "(?=[.:]|$)", Matcher.quoteReplacement(marker_));
		}
		return url_.substring(0, hostStart) + result + url_.substring(hostEnd);
	}

	/* @see Object#toString() */
	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("x", getIndex().getX());
		builder.append("y", getIndex().getY());
		return builder.toString();
	}
}
