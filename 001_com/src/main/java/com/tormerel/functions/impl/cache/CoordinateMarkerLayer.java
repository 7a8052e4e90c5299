/*
 * Builds print markups for a grid of coordinate markers laid over an extent. The constructor
 * derives a spacing from the center's scale and rounds the first grid point up to a multiple of
 * that spacing. It then fills the extent with points and, when asked, picks one visible point as
 * the main marker. If the center uses a spatial reference that is not compatible with the map
 * service's primary one, it reprojects the points, and finally it drops the main marker from the
 * grid list. createMarkups later turns the main marker and the remaining grid points into image
 * markups, fetching one image for each kind.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.region.MapExtent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CoordinateMarkerLayer {

  /**
   * Null unless showMainMarker was set; it may be replaced by its reprojected copy, and it is
   * removed from gridMarkers at the end of the constructor.
   */
  private IPointCollSinglepoint mainMarker;
  private List<IPointCollSinglepoint> gridMarkers;
  private final ICoordinate<Integer> markerCoordinate;
  private final EnvelopeSyn extent;
  private final int gridSpacing;

  private static final String MAIN_MARKER_IMAGE_PATH = "pub/images/print_coordmarker_main.png";
  private static final String MARKER_IMAGE_PATH = "pub/images/print_coordmarker.png";

  public CoordinateMarkerLayer(final Center center, final EnvelopeSyn extent, final int width_Px, final int height_Px, final Resolution resolution,
      final LengthUnit unit, final boolean showMainMarker) {
    final MapExtent mapExtent = new MapExtent(center, width_Px, height_Px, resolution, unit);
    // The scale is truncated before the integer division, so a scale of 2500.7 gives 2500 / 10 =
    // 250 units between grid lines.
    this.gridSpacing = (int) center.getScale() / 10;
    this.extent = extent;
    // Rounds the minimum up to the next multiple of the spacing: minX 1030 with spacing 250 gives
    // ceil(4.12) = 5, so firstX = 1250, while a minimum of 1000 stays 1000.
    final double fractionX = Math.ceil((double) this.extent.getMin().getX() / this.gridSpacing);
    final double fractionY = Math.ceil((double) this.extent.getMin().getY() / this.gridSpacing);
    final double firstX = (int) (fractionX * this.gridSpacing);
    final double firstY = (int) (fractionY * this.gridSpacing);
    final IPointCollSinglepoint firstGridPoint = PointCollPoint.singlepart(Coordinate.xy(firstX, firstY), center.getSpatialReference());
    this.gridMarkers = createGrid(firstGridPoint, this.gridSpacing, this.extent);
    if (showMainMarker) {
      // Falls back to the rounded first point when no grid point lies strictly inside the image.
      this.mainMarker = findNearestVisible(this.gridMarkers, mapExtent).orElse(firstGridPoint);
    }
    // Reads mainMarker, which is set only when showMainMarker is true; otherwise it is null here
    // and markerCoordinate stays null.
    this.markerCoordinate = this.mainMarker != null
        ? Coordinate.xy(this.mainMarker.getCoordinate().getX().intValue(), this.mainMarker.getCoordinate().getY().intValue())
        : null;
    // Reprojection runs while the main marker is still in gridMarkers, so its reprojected copy can
    // be found by key; markerCoordinate was taken earlier and keeps the values in the center's
    // spatial reference.
    if (needsReprojection(center.getSpatialReference())) {
      moveMainMarkerToNearest();
    }
    // Removing only after reprojection keeps the main marker from also being drawn with the plain
    // grid image.
    this.gridMarkers.remove(this.mainMarker);
  }

  /**
   * Each call issues one image request per marker kind; the grid image is fetched once and its
   * bytes are shared by every grid markup, which follow the main marker's markup in the list.
   */
  public List<MARKUP_IMAGE_Client> createMarkups() {
    final List<MARKUP_IMAGE_Client> markupList = new ArrayList<>();
    if (this.mainMarker != null) {
      final AbstractUrlRequest imgRequest = new AbstractUrlRequest(MAIN_MARKER_IMAGE_PATH, AUrlResponse.RESPONSE_TYPE.IMG) {
        @Override
        public ConnectionConfig getConnectionConfig() {
          return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
        }
      };
      final ImageUrlResponse image = (ImageUrlResponse) imgRequest.execute();
      markupList.add(createMarkup(this.mainMarker, image.getImageBytes()));
    }
    final AbstractUrlRequest imgRequest = new AbstractUrlRequest(MARKER_IMAGE_PATH, AUrlResponse.RESPONSE_TYPE.IMG) {
      @Override
      public ConnectionConfig getConnectionConfig() {
        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
      }
    };
    final ImageUrlResponse image = (ImageUrlResponse) imgRequest.execute();
    for (final IPointCollSinglepoint markerPoint : this.gridMarkers) {
      markupList.add(createMarkup(markerPoint, image.getImageBytes()));
    }
    return markupList;
  }

  protected static MARKUP_IMAGE_Client createMarkup(final IPointCollSinglepoint markerPoint, final byte[] imageData) {
    final MARKUP_IMAGE_Client markup = new MARKUP_IMAGE_Client();
    final GEOMETRY geometry = new GEOMETRY();
    // Writes the point as "x y;" using the coordinate values' own string forms.
    geometry.setGeometry((String.format("%s %s;", markerPoint.getCoordinate().getX(), markerPoint.getCoordinate().getY())));
    geometry.setType(Geometry_Type_List.POINT);
    markup.setGEOMETRY(geometry);
    markup.setRotate_With_Display(true);
    markup.setImage_Content(imageData);
    return markup;
  }

  /**
   * Replaces every grid point with its counterpart in the primary spatial reference, and replaces
   * the main marker too when a key equals it; if reproject returns null, both stay as they were.
   */
  protected void moveMainMarkerToNearest() {
    final MapServiceContext mapService = MapServiceContext.getCurrent();
    final ISpatialReference spatialReference = mapService.getPrimarySpatialReference();
    final Map<IPointCollSinglepoint, IPointCollSinglepoint> reprojected = mapService.getVectorService()
        .reproject(this.gridMarkers, spatialReference);

    if (reprojected != null) {
      this.gridMarkers.clear();
      for (final java.util.Map.Entry<IPointCollSinglepoint, IPointCollSinglepoint> entry : reprojected.entrySet()) {
        if (entry.getKey().equals(this.mainMarker)) {
          this.mainMarker = entry.getValue();
        } else {
          this.gridMarkers.add(entry.getValue());
        }
      }
    }
  }

  protected static boolean needsReprojection(final ISpatialReference spatialReference) {
    return !SpatialReferences.isCompatible(MapServiceContext.getCurrent().getPrimarySpatialReference(), spatialReference);
  }

  /**
   * Walks columns by x and, inside each, rows by y, from the first point up to but excluding the
   * maximum. For example, first x 1250, max x 1900 and spacing 250 yield x = 1250, 1500, 1750. The
   * list is empty when the first point already reaches the maximum on either axis.
   */
  protected static List<IPointCollSinglepoint> createGrid(final IPointCollSinglepoint firstPoint, final int gridSpacing, final EnvelopeSyn extent) {
    final List<IPointCollSinglepoint> grid = new ArrayList<>();
    double x = firstPoint.getCoordinate().getX();
    while (x < extent.getMax().getX()) {
      double y = firstPoint.getCoordinate().getY();
      while (y < extent.getMax().getY()) {
        grid.add(PointCollPoint.singlepart(Coordinate.xy(x, y), firstPoint.getSpatialReference()));
        y += gridSpacing;
      }
      x += gridSpacing;
    }
    return grid;
  }

  /**
   * Picks the inside point whose fractions lie closest to (0, 1): fractions (0.2, 0.9) give
   * sqrt(0.04 + 0.01) ≈ 0.224. The strict less-than keeps the earliest point on ties, and an empty
   * grid or no inside point yields empty.
   */
  protected static Optional<IPointCollSinglepoint> findNearestVisible(final List<IPointCollSinglepoint> grid, final MapExtent mapExtent) {
    double minDistance = 1E300;
    IPointCollSinglepoint nearest = null;
    for (final IPointCollSinglepoint point : grid) {
      final double[] pixel = mapExtent.pointToFractions(point.getCoordinate());
      // only points strictly inside the image are considered
      if (pixel[0] > 0 && pixel[0] < 1 && pixel[1] > 0 && pixel[1] < 1) {
        final double distance = Math.sqrt(pixel[0] * pixel[0] + (1 - pixel[1]) * (1 - pixel[1]));
        if (distance < minDistance) {
          minDistance = distance;
          nearest = point;
        }
      }
    }
    return nearest != null ? Optional.of(nearest) : Optional.empty();
  }

  /**
   * The main marker's coordinate truncated to integers, in the center's spatial reference, or null
   * when no main marker was requested.
   */
  public ICoordinate<Integer> getMarkerCoordinate() {
    return markerCoordinate;
  }

}
