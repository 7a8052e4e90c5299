/*
 * Contract for a spatial service of kind T: its name, optional extents, scale limits, length unit
 * and supported spatial references. It validates itself against a map extent, renders a layer to
 * an image for a map view, and creates draw plans for printing. Layers are looked up by their
 * LayerSource, and every rendering or printing call takes the Layer2 it concerns.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.RenderResult;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.map.model.DrawItem;
import com.tormerel.functions.map.model.MapExtent;
import com.tormerel.functions.map.model.MapView;
import com.tormerel.functions.map.output.MapExportOptions;
import com.tormerel.functions.data.selection.SelectionDescriptor;
import com.tormerel.functions.geoserver.draw.DrawPlan;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.print.PlotOptions;
import com.tormerel.functions.impl.plot.PrintServiceType;

import java.util.List;
import java.util.Optional;

public interface SpatialLayer<T extends ServiceMarker> extends ISpatialReferenceAware, Service2<T> {

    String getServiceName();

    /**
     * Both extents are returned as Optional, so callers check whether a value is present instead
     * of testing for null.
     */
    Optional<EnvelopeSyn> getExtent();

    Optional<EnvelopeSyn> getFullExtent();

    /**
     * Both scale defaults return null, not 0, so unboxing the Integer without a null check throws
     * NullPointerException unless the implementer overrides the method.
     */
    default Integer getMinScale() {
        return null;
    }

    default Integer getMaxScale() {
        return null;
    }

    Layer2<T> findLayer(LayerSource<T> source);

    LengthUnit getLengthUnit();

    /**
     * Returns a single LayerValidity.ValidityState; any state other than VALID carries the client
     * error code to report.
     */
    LayerValidity.ValidityState validate(MapExtent mapExtent);

    List<ISpatialReference> getSpatialReferences();

    RenderResult renderImage(MapView mapView, Layer2<T> layer, MapExportOptions exportOptions, EImageFormat imgFormat);

    /**
     * Builds a list of draw plans for one layer from the print service type, plot options, draw
     * order and selection descriptors, and reports progress to the given log.
     */
    List<DrawPlan<?>> createDrawPlans(PrintServiceType printService,
                                      PlotOptions plotOptions,
                                      List<DrawItem> drawZorder,
                                      Layer2<T> layer,
                                      List<SelectionDescriptor> selection,
                                      ProgressLog progressLog);

}
