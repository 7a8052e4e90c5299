/*
 * Contract for a spatial-reference-aware map service. It queries labelled fragments for output,
 * validates against a map extent and renders a document within view bounds to image data. It also
 * reports bounds, full extent, units and supported spatial references. createView turns a service
 * source into a MapDocument, the same document type that query and render take. Bounds and full
 * extent are Optional, so a service may report neither.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.selection2.SelectionTarget;

import java.util.List;
import java.util.Optional;

public interface GeoService<T extends ServiceType> extends ISpatialReferenceAware, GisService<T> {

  public String getTypeName();

  /**
   * Takes the selectable point collections, the page-setup document and the selections, and
   * returns one list of fragments for the given export format and output kind; the caller supplies
   * the TimedAction.
   */
  public List<LabelledFragment<?>> query( ExportFormat eFormat, OutputKind kind, List<SelectablePointColl> map, final MapDocument<T> pageSetup,
                                          List<SelectionTarget> selections, TimedAction timer );

  /**
   * The status returned here is one of the LayerValidator values, each carrying its own validity
   * flag and error code.
   */
  public LayerValidator.ValidationStatus validate( MapExtent me );

  public ImageData render( final PolygonFeature currentViewBounds, MapDocument<T> mapConfig, OutputFormat2 outputFormat, EImageFormat format );

  public Optional<EnvelopeSyn> getBounds();

  public Optional<EnvelopeSyn> getFullExtent();

  public MapDocument<T> createView( ServiceSource<T> ref );

  LengthUnit getUnits();

  List<ISpatialReference> getSpatialReferences();
}
