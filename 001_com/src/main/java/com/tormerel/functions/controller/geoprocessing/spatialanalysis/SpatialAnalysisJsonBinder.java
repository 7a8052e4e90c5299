/*
 * Converts between analysis objects and the JSON the geoprocessing service uses. Gson handles
 * feature service URLs, number arrays and map extents, and the context's JSON binder handles
 * result feature collections. The private Context, Extent and SpatialReference classes exist only
 * to give Gson the nested shape of an extent parameter.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.geop.Spatial_Analysis_Feature_Collection;
import com.tormerel.comm.beans.geop.Type_Feature_Service_Url;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.json.JSONBinder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;

import java.util.Optional;

public class SpatialAnalysisJsonBinder {
    
    private final Gson gson = new GsonBuilder().create();
    private final IContext context;

    public SpatialAnalysisJsonBinder(IContext context) {
        this.context = context;
    }

    public String toJson(Type_Feature_Service_Url url){
        return gson.toJson(url);
    }

    /**
     * Shaped as an object whose extent member holds type, xmin, ymin, xmax, ymax and a
     * spatialReference object with a wkid.
     */
    private static class Context {
        public Extent extent;
    }

    private static class Extent {
        public String type;
        public double xmin;
        public double ymin;
        public double xmax;
        public double ymax;
        public SpatialReference spatialReference;
    }

    private static class SpatialReference {
        /**
         * Filled from the envelope's EPSG code.
         */
        public int wkid;
    }

    /**
     * Tries to parse Type_Feature_Service_Url from string.
     * @param input input string expected to contain Type_Feature_Service_Url object
     * @return parsed object if possible or <code>Optional.empty()</code> in case of failure.
     */
    public static Optional<Type_Feature_Service_Url> parseFeatureServiceUrl(String input){
        // Being static, this method builds its own Gson instead of using the instance field.
        try{
            Gson gson = new GsonBuilder().create();
            // Gson returns null for empty input, and an object without a url is also rejected, so
            // both give empty.
            return Optional.ofNullable(gson.fromJson(input, Type_Feature_Service_Url.class))
                    .filter((url) -> url.getUrl() != null);
        } catch (JsonSyntaxException e) {
            return Optional.empty();
        }
    }
    
    /**
     * For example, "[1.5, 2]" gives {1.5, 2.0}; malformed input throws with the input in the
     * message.
     */
    public double[] parseDoubleArray(String input) {
        try {
            return gson.fromJson(input, double[].class);
        } catch (JsonSyntaxException e) {
            throw ThrowableUtil.wrap("Failed to parse value as double array, input: \"" + input + "\"", e);
        }
    }
    
    protected Optional<Spatial_Analysis_Feature_Collection> bindFeatureCollection(String input) {
        try {
            JSONBinder<Spatial_Analysis_Feature_Collection> binder = new JSONBinder<>(context, Spatial_Analysis_Feature_Collection.class);
            // The input is wrapped as the value of a spatial_analysis_feature_collection key, so
            // the binder finds the object it is bound to.
            final String jsonInput = "{spatial_analysis_feature_collection:" + input + "}";
            Spatial_Analysis_Feature_Collection obj = binder.bindType(context, new BindEventHandler(), jsonInput);
            return Optional.of(obj);
        } catch (RuntimeException e) {
            context.getLog().warn(ELogCategory.BINDER, e);
        }
        return Optional.empty();
    }
    
    protected String toJsonEnvelope(EnvelopeSyn envelope) {
        // The local Context here is the private JSON shape, not the IContext field.
        Context context = toContext(envelope);
        return gson.toJson(context);
    }
    
    private static Context toContext(EnvelopeSyn envelope) {
        Context context = new Context();
        context.extent = toExtent(envelope);
        return context;
    }
    
    private static Extent toExtent(EnvelopeSyn envelope) {
        SpatialReference spatialReference = toSpatialReference(envelope.getSpatialReference());
        Extent extent = new Extent();
        // Fixed type tag that marks the object as an extent.
        extent.type = "extent";
        extent.spatialReference = spatialReference;
        extent.xmin = envelope.getMin().getX();
        extent.ymin = envelope.getMin().getY();
        extent.xmax = envelope.getMax().getX();
        extent.ymax = envelope.getMax().getY();
        return extent;
    }

    private static SpatialReference toSpatialReference(ISpatialReference spatialReference) {
        SpatialReference spatialReference2 = new SpatialReference();
        spatialReference2.wkid = spatialReference.getEPSGCode();
        return spatialReference2;
    }
}
