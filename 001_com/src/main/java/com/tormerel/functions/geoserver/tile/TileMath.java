/*
 * Static helpers that convert between map coordinates and tile indexes on a grid anchored at the
 * cache origin, where columns grow to the right and rows grow downward from the origin's Y. They
 * also list the tile indexes covering an extent and format level scales as comma-separated text.
 */
package com.tormerel.functions.geoserver.tile;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.functions.impl.scales.DiscreteScale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TileMath {

	private TileMath() {
		// prevent instantiation
	}

	/**
	 * Floors rather than truncates, so points left of or above the origin get negative indexes;
	 * for example origin X -100, step 50 and X -30 give column floor(70/50)=1, while X -120 gives
	 * -1.
	 */
	public static ICoordinate<Integer> toTileIndex( final ICoordinate<Double> coordinate, final TileLevel<?> level ) {

		final int col = ( int ) Math.floor( ( coordinate.getX() - level.getCacheConfig().getOrigin().getX() ) / level.getXStep() );
		final int row = ( int ) Math.floor( ( level.getCacheConfig().getOrigin().getY() - coordinate.getY() ) / level.getYStep() );

		return Coordinate.xy( col, row );
	}

	public static List<ICoordinate<Integer>> computeTiles( final TileCacheConfig group, final TileLevel<?> level, final EnvelopeSyn extent ) {

		final List<ICoordinate<Integer>> tiles = new ArrayList<>();

		// for the selected level, compute top-left and bottom-right tile indexes
		final EnvelopeSyn envelope = group.getExtent().map( e -> e.intersection( extent ) ).orElse( extent );

		if ( envelope != null ) {
			final double minX = envelope.getMin().getX();
			final double maxY = envelope.getMax().getY();
			final double maxX = envelope.getMax().getX();
			final double minY = envelope.getMin().getY();

			final ICoordinate<Double> topLeftCoordinate = Coordinate.xy( minX, maxY );
			final ICoordinate<Double> bottomRightCoordinate = Coordinate.xy( maxX, minY );

			final ICoordinate<Integer> topLeftIndex = toTileIndex( topLeftCoordinate, level );
			final ICoordinate<Integer> bottomRightIndex = toTileIndex( bottomRightCoordinate, level );

			// compute tiles from top-left to bottom-right, both bounds inclusive
			for ( int col = topLeftIndex.getX(); col <= bottomRightIndex.getX(); col++ ) {
				for ( int row = topLeftIndex.getY(); row <= bottomRightIndex.getY(); row++ ) {
					tiles.add( Coordinate.xy( Integer.valueOf( col ), Integer.valueOf( row ) ) );
				}
			}

		}

		return tiles;
	}

	/**
	 * Java's remainder keeps the sign of the dividend, so positive values round down (7 with step
	 * 4 gives 4) and negative ones move toward zero (-7 gives -4); a step of 0 throws
	 * ArithmeticException.
	 */
	public static ICoordinate<Integer> alignDown( final int x, final int y, final int step ) {
		final int alignedX = x - x % step;
		final int alignedY = y - y % step;

		return Coordinate.xy( alignedX, alignedY );
	}

	/**
	 * Inverse of the level-based toTileIndex: gives the top-left corner of the tile with that
	 * index.
	 */
	public static ICoordinate<Double> toCoordinate( final ICoordinate<Integer> index, final TileLevel<?> level ) {

		final double x = index.getX().intValue() * level.getXStep() + level.getCacheConfig().getOrigin().getX().doubleValue();
		final double y = level.getCacheConfig().getOrigin().getY().doubleValue() - index.getY().intValue() * level.getYStep();

		return Coordinate.xy( x, y );
	}

	/**
	 * Returns the pixel column and row of a map point inside the tile, measured from the tile
	 * origin; the cast truncates toward zero, unlike the floor in the other toTileIndex.
	 */
	public static ICoordinate<Integer> toTileIndex( final ICoordinate<Double> mapCoord, final Tile tile, final double dpi ) {
		final double unitsPerDot = UnitUtil.getUnitsPerDot( tile.getLevel().getCacheConfig().getResolution(), tile.getLevel().getCacheConfig().getLengthUnit(), dpi );

		final int col = ( int ) ( ( mapCoord.getX().doubleValue() - tile.getOrigin().getX().doubleValue() ) / unitsPerDot );
		final int row = ( int ) ( ( tile.getOrigin().getY().doubleValue() - mapCoord.getY().doubleValue() ) / unitsPerDot );

		return Coordinate.xy( col, row );
	}

	public static String formatLevelScales( final TileCacheConfig cacheConfig ) {

		final Iterator<? extends TileLevel<?>> levels = cacheConfig.getLevels();

		final StringBuilder result = new StringBuilder();
		while ( levels.hasNext() ) {
			// Scales are joined in iterator order; a cache with no levels yields an empty string.
			final double scale = levels.next().getScale();

			if ( result.length() > 0 ) {
				result.append( "," );
			}
			result.append( scale );

		}

		return result.toString();
	}

	public static String formatScales( final DiscreteScale[] scales ) {
		// Passing through a set drops duplicates and leaves the output order undefined.
		return formatScales( new HashSet<>( Arrays.asList( scales ) ) );
	}

	public static String formatScales( final Set<DiscreteScale> scales ) {
		final StringBuilder result = new StringBuilder();

		if ( scales.size() > 0 ) {
			for ( final DiscreteScale scale : scales ) {
				if ( result.length() > 0 ) {
					result.append( "," );
				}
				result.append( scale.getValue() );
			}
		} else {
			// An empty set gives this message instead of an empty string.
			result.append( "no LODs found." );
		}

		return result.toString();
	}

}
