/*
 * Builds the RESULTS_Client answer for a maptip request from a MaptipContext, and takes one of two
 * paths. With a single query point, it picks the feature the point most plausibly refers to,
 * registers a query relate for it on the controller, and writes maptip info into the request bean.
 * With only feature ids, it applies the first relate and fills the results directly. Both paths
 * then run the subclass hooks fillResults and fillMaptipResults and set the shared fields: routing
 * use, display name, neighbour layers, optional e-paper reports and relate data.
 */
package com.tormerel.gui5.maptip;

import com.tormerel.comm.beans.wocomm_cs.EPAPER_REPORTS_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.geometry.algorithm.PointToPointDistance;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.FilterableCursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.MaptipController;
import com.tormerel.functions.controller.RelateMaptipHandler;
import com.tormerel.functions.data.MaptipRecord;
import com.tormerel.functions.data.RelateResult;
import com.tormerel.functions.data.query.MaptipRecordset;
import com.tormerel.functions.data.relate.RecordsetRefParser;
import com.tormerel.functions.data.relate.ResultKind;
import com.tormerel.functions.display.map.MapExtent;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.agsrest.map.HostedRestMapService;
import com.tormerel.functions.impl.ScaleUtil;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.request.RequestParams;
import com.tormerel.gui.client.EpaperReportsBuilder;
import com.tormerel.gui.client.RelateDataBuilder;
import com.tormerel.gui.client.ValueFormatter;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.apache.log4j.Logger;

/**
 * Abstract class to get the MAPTIP_Client bean
 * for displaying maptip INFO/QUERY results.
 */
public abstract class AbstractMaptipHandler implements MaptipHandler {

    /**
     * Used only to gate the progress messages and their flush at debug level.
     */
    private static final Logger log = Logs.GEOSERVER;

    /**
     * Subclass hook that writes the record set's data into res; both paths of createResults call
     * it before fillMaptipResults.
     */
    public abstract void fillResults(RESULTS_Client res, MaptipRecordset recordSet);

    /**
     * Second subclass hook, called once per createResults after fillResults, with the layer's
     * maptip config.
     */
    public abstract void fillMaptipResults(RESULTS_Client res, MaptipRecordset recordSet, MAPTIP_Config mtConfig);

    @Override
    public RESULTS_Client createResults(MaptipController.MaptipContext ctxt) {
        RESULTS_Client res = new RESULTS_Client();
        DataIdentifier source = ctxt.getSource();
        String queryLayerId = ctxt.getId();
        String recordId = ctxt.getLayerKey();
        MaptipRecordset recordset = ctxt.getRecordSet();
        MaptipController controller = ctxt.getController();
        Cursor cursor = ctxt.getResult();
        RequestParams rP = ctxt.getQueryDesc();
        IPointCollSinglepoint singlePnt = ctxt.getSinglePoint();
        List<String> ids = ctxt.getIds();
        MAPTIP_Client req = ctxt.getClient();

        // Stays null on the relate path, so there the recordset name is always the display name.
        String objectName = null;
        // The point is checked first, so when both a point and ids are present the point path
        // wins.
        if (singlePnt != null) {
            // INFO (query) scenario
            Row importantRecord = findLabelRecord(cursor, singlePnt.getLabelpoint());
            if (importantRecord != null) {
                // record is null when we are querying with empty area
                controller.setRelate(RecordsetRefParser.create(ResultKind.QUERY, queryLayerId, source,
                        recordId, String.valueOf(importantRecord.getIdentifier())), recordset);
            }
            // fillMaptipInfo throws when the recordset has no selected record, so the point path
            // fails instead of returning a partial bean.
            objectName = fillMaptipInfo(ctxt.getProgress(), rP, recordset, objectName, req, res,
                    controller.getMapDisplay());
        } else if (Objects.isVoid(ids)) {
            // Reached only without a point; with no ids either, nothing can be evaluated, so the
            // request fails.
            throw ThrowableUtil.newException("neither geometry nor fIDs set, can not evaluate maptip results", null);
        } else {
            // RELATE scenario
            controller.applyFirstRelate(recordset);
            fillResults(res, recordset);
        }
        // rP is this same query description, so this is the layer config that fillMaptipInfo read;
        // mtConfig is dereferenced without a null check.
        LAYER_Config layerConfig = ctxt.getQueryDesc().getLayerConfig();
        MAPTIP_Config mtConfig = layerConfig.getMAPTIP();
        fillMaptipResults(res, recordset, mtConfig);
        // Example: with show-object-name on and a selected record named "Main St 4", the name is
        // "Main St 4"; with the option off, or on the relate path, the recordset name stays.
        String name = recordset.getDescriptor().getRecordsetName();
        if (mtConfig.isMaptip_Showobjectname() && objectName != null) {
            name = objectName;
        }
        res.setShow_Null_Values(layerConfig.isShow_Null_Values());
        res.setUse_For_Routing(isUseForRouting(recordset));
        res.setDatacontainer_Name(name);
        // orElse(null) leaves the field empty when the descriptor yields no neighbour layers.
        res.setNEIGHBOUR_LAYERS(ValueFormatter.getNeighbourLayers(recordset.getDescriptor()).orElse(null));
        if (recordset.getService() instanceof HostedRestMapService) {
            res.setEPAPER_REPORTS(createEpaperReports(recordset, (HostedRestMapService) recordset.getService()));
        }
        //just show relates if they should be shown and there is a selection
        if (mtConfig.isShow_Relates() && recordset.hasSelection()) {
            addRelateData(rP, recordset, res);
        }
        return res;
    }

    /**
     * The cast assumes the descriptor's layer is a DynamicLayer whenever the service is a
     * HostedRestMapService; reports are built from the service and that layer's config id.
     */
    private static EPAPER_REPORTS_Client createEpaperReports(MaptipRecordset recordSet, HostedRestMapService svc) {
        DynamicLayer layer = ((DynamicLayer) recordSet.getDescriptor().getLayer());
        return EpaperReportsBuilder.build(svc, layer.getConfigID());
    }

    /**
     * The relate list from the descriptor is always set; relate data is added only when
     * findFirstRelate finds one, and it is built for the current group project's name.
     */
    private static void addRelateData(final RequestParams rP, final MaptipRecordset recset, final RESULTS_Client ret) {
        ret.setRESULT_RELATES(ValueFormatter.getRelates(recset.getDescriptor()));

        final RelateResult relateResult = RelateMaptipHandler.findFirstRelate(recset, rP.getQueryLayer());

        if (relateResult != null) {
            ret.setRELATE_DATA_MAPTIP(RelateDataBuilder.build(relateResult, GroupProjectSession.requireGroupProject().getProjectName()));
        }
    }

    /**
     * A missing query-result config falls back to a new default QUERYRESULT_Config, so the flag
     * takes that default instead of failing on null.
     */
    private static boolean isUseForRouting(MaptipRecordset recordSet) {
        QUERYRESULT_Config qrc = recordSet.getDescriptor().getQueryResultConfig();
        if (qrc == null) {
            qrc = new QUERYRESULT_Config();
        }
        return qrc.isUse_For_Routing();
    }

    /**
     * @return (possibly updated) object name
     */
    private String fillMaptipInfo(ProgressLog progress, RequestParams rP, MaptipRecordset recordset, String objectName,
                              MAPTIP_Client req, RESULTS_Client res, MapExtent mapExtent) {
        if (log.isDebugEnabled()) {
            progress.log("handler_maptip, got recordset, fetching record...");
        }
        // The selected record drives the whole INFO answer; without one, the debug progress is
        // flushed to the log and an exception naming the selection is thrown.
        MaptipRecord mapRec  = recordset.getSelectedRecord().orElse(null);
        if (mapRec != null) {
            if (log.isDebugEnabled()) {
                progress.log("handler_maptip, image exported, creating response...");
            }
            fillResults(res, recordset);

            MAPTIP_Config mtConfig =  rP.getLayerConfig().getMAPTIP();
            // When the option is off, the incoming objectName is returned unchanged; createResults
            // always passes null.
            if (mtConfig.isMaptip_Showobjectname()) {
                objectName = mapRec.getObjectName();
            }
            // Maptip info goes onto the request bean req, while fillResults above filled res.
            req.setMAPTIP_INFO(MaptipController.buildMaptipInfo(mapRec, rP.getLayer().getGeometryType(),
                    rP.getLayer().getName(), mtConfig, mapExtent, MapContext.getCurrent()));
            //for mobile clients,  the timeout of maptip-popups should correspond to the scale
            //dependency of their visibility
            req.setRemove_Timeout(ScaleUtil.getRemoveTimeout((QueryLayer) rP.getQueryLayer()));
        } else {
            if (log.isDebugEnabled()) {
                progress.log("handler_maptip, failed to get record, aborting with error...");
                progress.writeTo(log);
            }
            throw ThrowableUtil.newException("failed to get maptip record from maptip record set (" + recordset.getSelected() + ")", null);
        }
        return objectName;
    }
    /**
     * Rewinds first so that size and next start at the beginning. With several records, it prefers
     * the smallest polygon and otherwise the nearest label point. Example: polygons of area 50 and
     * 200 plus a point feature give 50, 200 and null, so the area-50 polygon wins.
     */
    private static Row findLabelRecord(Cursor records, ICoordinate<Double> point) {
        records.rewind();
        // A lone record is returned without looking at its geometry or its distance.
        if (records.size() == 1) {
            return records.next();
        }
        // With more than one record, the cursor is assumed to be a FilterableCursor of
        // GeometryFeature.
        FilterableCursor<GeometryFeature> poly = (FilterableCursor<GeometryFeature>) records;
        if (poly.hasMatch(AbstractMaptipHandler::hasPolygon)) { //polygon features -> select by polygon area
            // nullsLast puts non-polygon features, whose area is null, after every polygon, so
            // in a mixed set min() picks the smallest polygon. get() is safe because hasMatch found at
            // least one element.
            return poly.min(Comparator.comparing(AbstractMaptipHandler::getPolygonArea,
                    Comparator.nullsLast(Comparator.naturalOrder()))).get();
        } else {
            // No feature is a polygon, so distance to the query point decides.
            return findClosestRecord(poly, point);
        }
    }

    /**
     * Linear scan for the smallest XY distance between the point and each label point. Records
     * without a label point are skipped, and null is returned if none has one. Because the
     * comparison is strict, the first of equal distances wins: distances 3.0, 1.5 and 1.5 select
     * the second record.
     */
    private static Row findClosestRecord(FilterableCursor<GeometryFeature> records, ICoordinate<Double> point) {
        GeometryFeature imprtntRec = null;
        double min = Double.MAX_VALUE;
        records.rewind();
        do {
            GeometryFeature record = records.next();
            ICoordinate<Double> labelpoint = record.getFeatureDescription().getGeometryColl().getLabelpoint();
            if (labelpoint != null) {
                double dist = PointToPointDistance.compute(point, labelpoint, ECoordRefSystem.XY);
                if (dist < min) {
                    imprtntRec = record;
                    min = dist;
                }
            }
        } while (records.hasNext());
        return imprtntRec;
    }

    /**
     * Null for a feature without polygon geometry; that null is what nullsLast in findLabelRecord
     * orders after all polygons.
     */
    private static Double getPolygonArea(GeometryFeature mapInfo) {
        return findPolygonColl(mapInfo).map(IPointCollPolygon::getUnsignedArea).orElse(null);
    }

    private static boolean hasPolygon(GeometryFeature mapInfo) {
        return findPolygonColl(mapInfo).isPresent();
    }

    /**
     * A null feature, a null description or geometry, or a non-polygon geometry all yield an empty
     * Optional.
     */
    private static Optional<IPointCollPolygon> findPolygonColl(GeometryFeature mapInfo) {
        return Optional.ofNullable(mapInfo)
                .map(GeometryFeature::getFeatureDescription)
                .map(BufferSource::getGeometryColl)
                .filter(pc -> pc instanceof IPointCollPolygon)
                .map(pc -> (IPointCollPolygon) pc);
    }

}
