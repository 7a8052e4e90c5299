/*
 * Acts as the ServiceInterface for a KmlService and answers most of that interface with fixed
 * values. It reports itself as initialized, available and not disposed, accepts every extent, and
 * takes its identifier from the owning service. It returns null or an empty Optional for the data
 * source, spatial reference, units, renderers, rendered images and extents. The real work is in
 * createView, which wraps a description source in a KmlMapDescription, and an error can be stored
 * with setError and read back through getError.
 */
package com.tormerel.rest.api.agol.kml;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.ConfigRef;
import com.tormerel.core.util.MapImageResult;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.api.param.FunctionParameter;
import com.tormerel.functions.api.param.ImageExtent;
import com.tormerel.functions.api.param.RequestParameter;
import com.tormerel.functions.api.render.RenderOptions;
import com.tormerel.functions.data.source.DataSourceItem;
import com.tormerel.functions.geoserver.DescriptionSource;
import com.tormerel.functions.geoserver.EAvailability;
import com.tormerel.functions.geoserver.ExtentValidation;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.ServiceDataSource;
import com.tormerel.functions.geoserver.ServiceInterface;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayer;
import com.tormerel.functions.geoserver.model.map.MapLayer;
import com.tormerel.functions.geoserver.render.Renderer;
import com.tormerel.functions.impl.service.ServiceParams;
import com.tormerel.functions.impl.service.ServiceSettings;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.ILengthUnit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class KmlLayer implements ServiceInterface<MapLayer> {

    private static final String apiName = "JsApi";

    /**
     * Private with no setter, so getAvailability always answers AVAILABLE.
     */
    private EAvailability status = EAvailability.AVAILABLE;

    private ConfigRef config;
    /**
     * Null until setError is called; getPendingError does not read it and always returns null.
     */
    private UncheckedException error;
    
    /**
     * An insertion-ordered map that getLayers hands out directly, so callers see and change this
     * same instance.
     */
    private final Map<String, AResourceLayer<MapLayer>> layers;
    
    private EnvelopeSyn extent;
    
    private KmlService owner;

    /**
     * Starts with an empty ConfigRef and an empty layer map. The owner is kept because
     * getIdentifier delegates to it.
     */
    public KmlLayer(KmlService kmlService) {
        this.owner = kmlService;
        this.config = new ConfigRef();
        this.layers = new LinkedHashMap<>();
    }

    @Override
    public final Resource_Status getResourceStatus() {
        return Resource_Status.INITIALIZED;
    }

    @Override
    public final void initialize() {

    }

    @Override
    public final void fail() {
        // Records no failure: every call throws the exception built by UncheckedException.ni().
        throw UncheckedException.ni();
    }

    @Override
    public final boolean isDisposed() {
        return false;
    }

    public void setError(UncheckedException error) {
        this.error = error;
    }

    @Override
    public final UncheckedException getError() {
        return this.error;
    }

    @Override
    public UncheckedException getPendingError() {
        return null;
    }

    @Override
    public final EAvailability getAvailability() {
        return this.status;
    }

    @Override
    public final ConfigRef getConfigRef() {
        return this.config;
    }

    protected Map<String, AResourceLayer<MapLayer>> getLayers() {
        return this.layers;
    }

    @Override
    public String toString() {
        // The text lists only the error, availability and config; the layers and the owner are
        // left out.
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("error", this.error);
        builder.append("availability", this.status);
        builder.append("configRef", this.config);
        return builder.toString();
    }

    @Override
    public String getIdentifier() {
        // A layer shares its identifier with its KmlService, e.g. a service created with
        // identifier "kml1" gives "kml1" here.
        return this.owner.getIdentifier();
    }

    @Override
    public ServiceDataSource<MapLayer> getDataSource() {
        return null;
    }
    
    /**
     * A static factory that gives the same result as the constructor, typed as the interface.
     */
    public static ServiceInterface<MapLayer> create(KmlService kmlService) {
        return new KmlLayer(kmlService);
    }

    @Override
    public ISpatialReference getSpatialReference() {
        return null;
    }

    @Override
    public List<Renderer<?>> createRenderers(ServiceParams agsServiceParams, ServiceSettings serviceSettings, List<RequestParameter> parameters, MapDescription<MapLayer> sourceView, List<DataSourceItem> overlayItems, LogScope scope) {
        return null;
    }

    @Override
    public ExtentValidation.Result validate(ImageExtent sourceView) {
        // Accepts any extent, so callers never reject a view for this layer.
        return ExtentValidation.Result.VALID;
    }

    @Override
    public MapImageResult renderImage(FunctionParameter functionParameter, MapDescription<MapLayer> sourceView,  RenderOptions opt, EImageFormat imgFormat) {
        // nothing to do here
        return null;
    }

    /**
     * Returns an empty Optional for both extents.
     */
    @Override
    public Optional<EnvelopeSyn> getExtent() {
        return Optional.empty();
    }

    @Override
    public Optional<EnvelopeSyn> getFullExtent() {
        return Optional.empty();
    }

    @Override
    public ILengthUnit getUnits() {
        return null;
    }

    @Override
    public MapDescription<MapLayer> createView(DescriptionSource<MapLayer> source) {
        // Each call wraps the given source in a new KmlMapDescription, and nothing is cached.
        MapDescription<MapLayer> view = new KmlMapDescription(source);
        return view;
    }

}
