/*
 * Maps a trace selection onto one Esri net trace run-analysis subrequest. The analysis type,
 * maximum feature count and timeout are copied from the selection's source. Graphic entries become
 * flags and style entries become barriers. Each is sorted by geometry into junction lists (point
 * or multipoint) or edge lists (everything else). Every list holds a single
 * Array_Of_Nettrace_Flags container, created on first use. Each flag carries an object id parsed
 * from the feature description and a layer id parsed from the feature name, plus the service and
 * map name of the source's map service. Edge flags also get a relative position on their polyline,
 * and junction barriers get their envelope's minimum corner.
 */
package com.tormerel.functions.geoserver.agsrest.map.nettrace;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.ssc.Array_Of_Nettrace_Flags;
import com.tormerel.comm.beans.ssc.Enum_Nettrace_Analysis_Type;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Nettrace_Flag;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Nettrace_Run_Analysis;
import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.agsrest.map.polyline.PathLengthCollector;
import com.tormerel.functions.geoserver.agsrest.map.polyline.PolylineNearest;
import com.tormerel.functions.impl.nettrace.analysis2.FeatureGraphic;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;

/**
 * Converter for an analysis definition assembled for use with the REST API.
 */
class NettraceAnalysisBuilder {

    /**
     * May be null; build then returns a blank analysis with no type, limits or flags.
     */
    private TraceSelection source;

    /**
     * Creates converter for a source definition of the analysis.
     *
     * @param source Source definition of an analysis.
     */
    public NettraceAnalysisBuilder(TraceSelection source) {
        this.source = source;
    }

    /**
     * Creates REST-API representation of the previously passed object.
     *
     * @return Analysis definition for use with Esri server.
     */
    Type_Subrequest_Nettrace_Run_Analysis build() {
        if (null == source) {
            return new Type_Subrequest_Nettrace_Run_Analysis();
        }

        // Type and limits are set first; flags and then barriers are appended to lists that start
        // empty on this new object.
        Type_Subrequest_Nettrace_Run_Analysis analysis = new Type_Subrequest_Nettrace_Run_Analysis();
        setAnalysisType(analysis);
        setMaxFeatures(analysis);
        setTimeout(analysis);

        addFlags(analysis);
        addBarrierFlags(analysis);

        return analysis;
    }

    private void setAnalysisType(Type_Subrequest_Nettrace_Run_Analysis analysis) {
        switch (source.getSource().getType()) {
            case FIND___CONNECTED:
                analysis.setType_Analysis(Enum_Nettrace_Analysis_Type.FIND___CONNECTED);
                break;
            case FIND___DISCONNECTED:
                analysis.setType_Analysis(Enum_Nettrace_Analysis_Type.FIND___DISCONNECTED);
                break;
            // Any type other than FIND___CONNECTED or FIND___DISCONNECTED is logged as a warning
            // and sent as FIND___CONNECTED instead of failing.
            default:
                Logs.FUNCTIONS_NETTRACE.warn(
                    String.format("Unsupported kind of nettrace analysis: %s. Setting %s as default one.",
                        source.getSource().getType(),
                        Enum_Nettrace_Analysis_Type.FIND___CONNECTED)
                );
                analysis.setType_Analysis(Enum_Nettrace_Analysis_Type.FIND___CONNECTED);
                break;
        }
    }

    private void setMaxFeatures(Type_Subrequest_Nettrace_Run_Analysis analysis) {
        analysis.setMax_Features_Returned(source.getSource().getMaxFeatures());
    }

    private void setTimeout(Type_Subrequest_Nettrace_Run_Analysis analysis) {
        analysis.setTimeout_In_Milliseconds(source.getSource().getTimeoutMillis());
    }

    private void addFlags(Type_Subrequest_Nettrace_Run_Analysis analysis) {
        for (FeatureGraphic entry : source.getGraphicEntries()) {
            if (isPointFeature(entry)) {
                addJunctionFlag(entry, analysis);
            } else {
                addEdgeFlag(entry, analysis);
            }
        }
    }

    private void addJunctionFlag(FeatureGraphic entry, Type_Subrequest_Nettrace_Run_Analysis analysis) {
        Type_Nettrace_Flag flag = createFlag(entry);
        // Every junction flag goes into the one container at index 0; the container is added only
        // the first time.
        if (analysis.getJunction_Flags().isEmpty()) {
            analysis.getJunction_Flags().add(new Array_Of_Nettrace_Flags());
        }

        // Junction flags get no selection point, unlike edge flags and junction barriers.
        analysis.getJunction_Flags().get(0).getNettrace_Flags().add(flag);
    }

    private void addEdgeFlag(FeatureGraphic entry, Type_Subrequest_Nettrace_Run_Analysis analysis) {
        Type_Nettrace_Flag flag = createFlag(entry);
        if (analysis.getEdge_Flags().isEmpty()) {
            analysis.getEdge_Flags().add(new Array_Of_Nettrace_Flags());
        }

        // Edge flags also carry where on the edge the graphic sits, as a fraction of the line's
        // length.
        flag.setSelection_Point(measurePoint(entry));
        analysis.getEdge_Flags().get(0).getNettrace_Flags().add(flag);
    }

    private Type_Nettrace_Flag createFlag(FeatureGraphic entry) {
        Type_Nettrace_Flag flag = new Type_Nettrace_Flag();
        // The description must hold a plain integer; anything else throws NumberFormatException
        // and aborts the whole build.
        flag.setObjectId(Integer.parseInt(entry.getFeature().getDescription()));
        Type_Layer_Info_Remote layerInfo = createLayerInfo(entry);
        flag.setLayer_Info_Remote(layerInfo);
        return flag;
    }

    private Type_Layer_Info_Remote createLayerInfo(FeatureGraphic entry) {
        Type_Layer_Info_Remote layerInfo;
        layerInfo = new Type_Layer_Info_Remote();
        layerInfo.setService_Name(getServiceName());
        layerInfo.setMap_Name(getMapName());
        // The feature name is parsed the same way, as an integer layer id.
        layerInfo.setLayerId(Integer.parseInt(entry.getFeature().getName()));
        return layerInfo;
    }

    private String getServiceName() {
        // Both names are read again for every flag and barrier; they come from the selection's one
        // map service.
        return ServiceHelper.getServiceName(this.source.getSource().getMapService());
    }

    private String getMapName() {
        return this.source.getSource().getMapService().getTypeName();
    }

    private void addBarrierFlags(Type_Subrequest_Nettrace_Run_Analysis analysis) {
        // Style entries become barriers, with the same point-versus-edge split as the flags.
        for (FeatureGraphic entry : source.getStyleEntries()) {
            if (isPointFeature(entry)) {
                addJunctionBarrier(entry, analysis);
            } else {
                addEdgeBarrier(entry, analysis);
            }
        }
    }

    private static boolean isPointFeature(FeatureGraphic entry) {
        // Only POINT and MULTIPOINT count as junctions; polylines and every other collection type
        // are treated as edges.
        switch (entry.getFeature().getPoints().getPointCollType()) {
            case POINT:
            case MULTIPOINT:
                return true;

            default:
                return false;
        }
    }

    private void addJunctionBarrier(FeatureGraphic entry, Type_Subrequest_Nettrace_Run_Analysis analysis) {
        Type_Nettrace_Flag flag = createFlag(entry);
        // A junction barrier carries its envelope's minimum x and minimum y as the selection
        // point.
        flag.setSelection_Point(minCornerPoint(entry));

        if (analysis.getJunction_Barriers().isEmpty()) {
            analysis.getJunction_Barriers().add(new Array_Of_Nettrace_Flags());
        }

        analysis.getJunction_Barriers().get(0).getNettrace_Flags().add(flag);
    }

    private static Type_Point minCornerPoint(FeatureGraphic entry) {
        Type_Point junctionPoint = new Type_Point();
        // For a multipoint this is the lower-left corner of all its points, which need not be one
        // of them.
        junctionPoint.setX(entry.getFeature().getPoints().getEnvelope().getMin().getX());
        junctionPoint.setY(entry.getFeature().getPoints().getEnvelope().getMin().getY());
        return junctionPoint;
    }

    private static Type_Point measurePoint(FeatureGraphic entry) {
        Type_Point point = new Type_Point();
        // The x field carries the relative measure, not a coordinate, and y is fixed at 0.0.
        point.setX(relativeMeasure(entry));
        point.setY(0.0d);
        return point;
    }

    /**
     * Measure of the graphic's label point on the polyline, relative to the polyline's total length.
     */
    private static double relativeMeasure(FeatureGraphic entry) {
        ICoordinate labelPoint = entry.getGraphic().getCollection().getLabelpoint();
        // The total length is the sum of the path lengths of the point collection.
        double totalLength = entry.getFeature().getPoints().getPointColl().stream()
            .collect(PathLengthCollector.INSTANCE);
        // The M value of the polyline point nearest the label point; the cast requires edge
        // features to be polylines, otherwise it throws ClassCastException.
        double absoluteMeasure = (Double) PolylineNearest.nearestPoint(
            (IPointCollPolyline) entry.getFeature().getPoints(), labelPoint)
            .getValue(EAxis.M);
        // Example: a total length of 200 and a nearest M of 50 give 0.25.
        return absoluteMeasure / totalLength;
    }

    private void addEdgeBarrier(FeatureGraphic entry, Type_Subrequest_Nettrace_Run_Analysis analysis) {
        Type_Nettrace_Flag flag = createFlag(entry);
        if (analysis.getEdge_Barriers().isEmpty()) {
            analysis.getEdge_Barriers().add(new Array_Of_Nettrace_Flags());
        }

        // Edge barriers get no selection point; only the object id and layer info identify them.
        analysis.getEdge_Barriers().get(0).getNettrace_Flags().add(flag);
    }
}
