/*
 * Tiled raster source that takes tile width, height and levels of detail from the rendering config
 * of a service handle. The handle is resolved once at construction through DefaultServiceProvider.
 * Level lookups cast the generic TileLevel to TileLod, so the rendering config must return TileLod
 * levels and callers must pass levels that came from here. Each tile is addressed by its level
 * plus a row and column.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.tilecache.TileLod;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.agsrest.tilecache.TileRef;
import com.tormerel.functions.impl.serviceraster.TiledImageSource;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * Tiled raster source backed by the tile cache of an {@link ImageService}.
 * </p>
 *
 */
public class ImageServiceTiles extends TiledImageSource {

    private final AgsServiceHandle serviceHandle;

    protected ImageServiceTiles(final AbstractImageService service) {
        super(service);

        // The handle is resolved once, so every later tile lookup uses the same handle.
        this.serviceHandle = DefaultServiceProvider.INSTANCE.resolveImageService(service);
    }

    @Override
    public String getTypeName() {
        return getClass().getSimpleName();
    }

    @Override
    protected int getZoomLevels() {
        // The zoom level count is taken from the service's max record count.
        return this.getService().getMaxRecords();
    }

    @Override
    protected TileLevel getLevelOfDetail(
            final Center point,
            final boolean pixel) {
        return this.locateTile(point, pixel);
    }

    protected TileLod locateTile(
            final Center point,
            final boolean pixel) {
        return (TileLod) this.serviceHandle.getRendering().findLevel(point, pixel);
    }

    @Override
    protected TileRef createTile(
            final TileLevel level,
            final int row,
            final int col) {
        // The cast throws ClassCastException if the level is not a TileLod.
        return this.createTile((TileLod) level, row, col);
    }

    protected TileRef createTile(
            final TileLod level,
            final int row,
            final int col) {
        // The row becomes the coordinate's x and the column its y; for example, row 3 and column 7
        // give xy(3, 7).
        return new TileRef(level, Coordinate.xy(row, col));
    }

    @Override
    protected int getTileWidth() {
        return this.serviceHandle.getRendering().getTileWidth();
    }

    @Override
    protected int getTileHeight() {
        return this.serviceHandle.getRendering().getTileHeight();
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.appendSuper(super.toString());
        builder.append("service", this.serviceHandle);

        return builder.toString();
    }

}
