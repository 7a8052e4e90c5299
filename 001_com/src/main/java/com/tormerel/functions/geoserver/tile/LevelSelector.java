/*
 * Chooses the tile level to draw for a map center and scale. get first looks for a level whose
 * nominal scale matches the map scale, then falls back to the nearest level judged by the scale at
 * the center coordinate. With content checking on, it requests the tile under the center and steps
 * to lower-index levels while the server returns errors or empty content. When that check yields
 * no level, the level chosen by scale is kept.
 */
package com.tormerel.functions.geoserver.tile;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AnyResponse;
import com.tormerel.functions.impl.discretescale.ScaleUtil;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

public class LevelSelector<L extends TileLevel<?>> implements LevelSupplier<L> {

	private static final double DEFAULT_FILL_RATIO = 0.75;

	/**
	 * With the default of 0, content checks can step down as far as the level with index 1; the
	 * level with index 0 is never requested.
	 */
	private static final int DEFAULT_MAX_CHECKABLE_INDEX = 0;

	private final Center center; // giving us the center coordinate and mapScale

	private final List<L> levels;

	private final boolean checkContent;

	private final int maxCheckableIndex;

	private final ConnectorType connector;

	protected LevelSelector( final Center center, final List<L> dpiTileLevels, final boolean checkContent, final int maxCheckableIndex,
			final ConnectorType connector ) {
		super();

		if ( center == null ) {
			throw new IllegalArgumentException( "mapCenter must not be null" );
		}

		if ( CollectionUtils.isEmpty( dpiTileLevels ) ) {
			throw new IllegalArgumentException( "no level-of-detail (LOD) information available" );
		}

		if ( maxCheckableIndex < 0 ) {
			throw new IllegalArgumentException( "maxCheckableLodIndex must be greater than or euqal to 0" );
		}

		if ( connector == null ) {
			throw new IllegalArgumentException( "connector must not be null" );
		}

		this.center = center;
		// A read-only view: callers cannot change it through this class, but changes to the passed
		// list show through.
		this.levels = Collections.unmodifiableList( dpiTileLevels );
		this.checkContent = checkContent;
		this.maxCheckableIndex = maxCheckableIndex;
		this.connector = connector;

	}

	public static <L extends TileLevel<?>> LevelSelector<L> create( final Center mapCenter, final List<L> dpiTileLevels, final boolean checkContent,
			final ConnectorType connector ) {
		return new LevelSelector<>( mapCenter, dpiTileLevels, checkContent, DEFAULT_MAX_CHECKABLE_INDEX, connector );
	}

	protected Center getCenter() {
		return this.center;
	}

	protected List<L> getLevels() {
		return this.levels;
	}

	protected boolean isCheckContent() {
		return this.checkContent;
	}

	protected int getMaxCheckableIndex() {
		return this.maxCheckableIndex;
	}

	protected ConnectorType getConnector() {
		return this.connector;
	}

	protected AbstractUrlRequest createRequest( final Tile tile ) {

		// Each check uses the configured connector with a short external timeout and accepts any
		// response type, which checkAvailability casts to AnyResponse.
		return new AbstractUrlRequest( tile.getUrl(), AUrlResponse.RESPONSE_TYPE.ANY ) {

			@Override
			public ConnectionConfig getConnectionConfig() {
				return ConnectionConfig.of( LevelSelector.this.getConnector(), ConnectionTimeout.EXTERNAL_SHORT );
			}
		};
	}

	@Override
	public final L get() {

		// first try to find a tile-level that matches mapScale
		final L result = findByScale().orElseGet( this::findNearest );
		if ( result != null && this.isCheckContent() ) {
			return this.checkAvailability( result ).orElse( result );
		}

		return result;
	}

	protected Optional<L> findByScale() {

		for ( final L currentLevel : this.getLevels() ) {
			// Uses the level's nominal scale, not the scale at the center coordinate that
			// findNearest uses.
			if ( ScaleUtil.scalesMatch( currentLevel.getScale(), this.getCenter().getScale() ) ) {
				return Optional.of( currentLevel );
			}
		}
		return Optional.empty();
	}

	/**
	 * Walks the levels in list order and returns the first whose scale at the center is at or
	 * below the map scale, or the level before it when the map scale lies more than 75 percent of
	 * the way towards that earlier level. For example, with scales 10000 and 5000, a map scale of
	 * 9000 gives (9000-5000)/(10000-5000)=0.8 and picks 10000, while 7000 gives 0.4 and picks
	 * 5000. When no level qualifies, the last level is returned.
	 */
	protected L findNearest() {

		L lastLevel = null;

		for ( final L currentLevel : this.getLevels() ) {

			if ( currentLevel.getScaleAt( this.getCenter().getCoordinate() ) <= this.getCenter().getScale() ) {
				if ( lastLevel != null ) {

					final double lastLevelScale = lastLevel.getScaleAt( this.getCenter().getCoordinate() );
					final double curLevelScale = currentLevel.getScaleAt( this.getCenter().getCoordinate() );

					if ( ( this.getCenter().getScale() - curLevelScale ) / ( lastLevelScale - curLevelScale ) > DEFAULT_FILL_RATIO ) {
						return lastLevel;
					} else {
						return currentLevel;
					}
				} else {
					return currentLevel;
				}
			}

			lastLevel = currentLevel;
		}

		// return last entry
		return this.getLevels().get( this.getLevels().size() - 1 );
	}

	protected Optional<L> checkAvailability( final L current ) {

		L result = current;

		// For example, starting at index 3 with the default limit 0, levels 3, 2 and 1 are
		// requested; if all are empty the loop stops at 0 and get keeps level 3.
		while ( result.getLevelIndex() > this.getMaxCheckableIndex() ) {

			final Tile tile = result.getTileAt( this.getCenter().getCoordinate() );

			final AbstractUrlRequest request = this.createRequest( tile );

			try {
				final AnyResponse response = ( AnyResponse ) request.execute();

				// on error or empty content, downgrade one level
				if ( response.containsError() || !response.hasContent() ) {
					// Steps by list position, so this relies on each level's index matching its
					// position in the list.
					result = this.getLevels().get( result.getLevelIndex() - 1 );
					continue;
				}

				// response is OK and has content, so use this level
				return Optional.of( result );

			} catch ( final Exception e ) {
				ThrowableUtil.logWarning( Logs.GEOSERVER, String.format( "failed to check tile-content availability on lod-level :: %s", result ), e );
				// A failed request ends the check without a result, so get falls back to the level
				// chosen by scale.
				return Optional.empty();
			}
		}

		// no more tile-level to be checked
		return Optional.empty();
	}
}
