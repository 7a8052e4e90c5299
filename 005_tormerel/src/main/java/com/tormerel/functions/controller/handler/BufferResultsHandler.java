/*
 * Answers a buffer-results request by choosing a parent selection, buffering its geometry records
 * by the requested distance, and querying the target layer with that buffer as the spatial filter.
 * fillBufferResults picks the parent selection and its record keys. buildBufferResults then
 * resolves the layer through findSelectLayer, copies return-key postfixes into the query through
 * applyReturnKeys, runs the query and hands the cursor to the session holder to build the result
 * set. Both steps share the ClientSessionHolder instance, and MapContext supplies the spatial
 * reference and the point union.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.EmptyPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.source.cursor.CursorBuilder;
import com.tormerel.functions.data.record.RecordKey;
import com.tormerel.functions.data.record.SelectionItem;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.query.BufferRecordset;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.map.proximity.BufferQuery;
import com.tormerel.functions.impl.ExactGeometryQueryDesc;
import com.tormerel.functions.impl.wfs.WfsFeatureType;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.functions.impl.querying.request.QueryCollection;
import com.tormerel.functions.impl.querying.request.QueryFactory;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class BufferResultsHandler extends AbstractRequestController {

    private static final long SERIAL_VERSION = -716808416034213267L;

    /**
     * There are three branches. For a BUFFER___BASE subaction with a stored buffer result that has
     * no geo layer, the buffer itself becomes the parent. If it has a geo layer, that layer is the
     * parent. In both cases the keys come from hideTocLayer and the parent is made fully visible.
     * Any other subaction, or a missing stored buffer, uses the selection the client sent.
     */
    public void fillBufferResults(GET_BUFFER_RESULTS_Client pContext, RES_Client pRESULT) {
        AbstractSelection sel;
        RecordSetSelectionManager sessionHolder = ClientSessionHolder.getInstance();
        Set<RecordKey> keys;
        // May be null, which makes both BUFFER___BASE branches fail and falls through to the
        // client selection path.
        BufferRecordset buffer = sessionHolder.findBufferResult();
        if (pContext.getSubaction() == Subaction_List.BUFFER___BASE && buffer != null && buffer.findGeoLayer() == null) {
            keys = buffer.hideTocLayer();
            sel = buffer;
            sel.setAllVisible(true);
        } else if (pContext.getSubaction() == Subaction_List.BUFFER___BASE && buffer != null && buffer.findGeoLayer() != null) {
            keys = buffer.hideTocLayer();
            sel = buffer.findGeoLayer();
            sel.setAllVisible(true);
        } else {
            // The client selection is applied to the session first, so the lookup by key below
            // runs against the updated session state.
            sessionHolder.applySelection(pContext.getSELECTION());
            keys = RecordKey.fromSelection(pContext.getSELECTION());
            // The first key of the set picks the parent; with several keys, which one comes first
            // depends on the set's iteration order.
            sel = sessionHolder.findSelection((SelectionItem) keys.iterator().next());
            if (sel instanceof BufferRecordset) {
                ((BufferRecordset)sel).setListener(null);
            }
        }
        // CollectionUtils.isEmpty treats null as empty, so either case throws here before any
        // query runs.
        if (CollectionUtils.isEmpty(keys)) {
            throw ThrowableUtil.a("the selection did not contain any FID's", null);
        }
        // pRESULT is only set when building succeeds; an exception from the query leaves it
        // unchanged.
        RESULTS_Client results = buildBufferResults(sel, keys, pContext);
        pRESULT.setRESULTS(results);
    }
    
    private static RESULTS_Client buildBufferResults(AbstractSelection pParentSelection, Set<RecordKey> pRecordKeys, GET_BUFFER_RESULTS_Client pContext) {
        final ConfigurableUserLayer layer = findSelectLayer(pContext.getSELECTION().getLayerid());
        final LAYER_Config config = layer.getConfig();
        RecordSetSelectionManager sessionHolder = ClientSessionHolder.getInstance();

        // The distance is read in the length unit of the current map's spatial reference, so a
        // request of 50 means 50 of that unit.
        ISpatialReference sr = MapContext.current().getSpatialReference2();
        double distance = pContext.getBufferdistance().doubleValue();
        Distance distance1 = new Distance(distance, sr.getLengthUnit());
        // recreate the selection from the geometry
        SelectionBuilder builder = new SelectionBuilder();
        // The selection is rebuilt from the client's SELECTION so its records can be buffered; the
        // casts further down treat these records as IPointColl.
        List points = builder.setSelection(pContext.getSELECTION(), sessionHolder).build().getRecords();
        BufferSource bufferSource = BufferQuery.buffer(points, distance1);
        // perform the search
        LayerResultQueryDesc qd = new ExactGeometryQueryDesc(layer, Selection_Type_List.NEW, QueryKind.RESULTS);
        // Postfixes are written onto qd's result fields, and those same fields are later passed to
        // createRecordSetClient.
        applyReturnKeys(pContext, qd);
        LayerSource layerSource = qd.getLayerSource();
        QueryableLayer<?> service = (QueryableLayer<?>)ServiceResolver.INSTANCE.getAvailableService(layerSource);
        QueryCollection queries = QueryFactory.create(qd);
        // The buffer geometry becomes the query's filter, combined with the spatial relation the
        // client asked for.
        queries.setGeometry(bufferSource.getGeometry());
        queries.setSpatialRel(pContext.getSpatial_Rel());
        queries.setKeepSource(false);

        // executeQuery returns a mapping keyed by query description, so the cursor is fetched with
        // the same qd.
        Cursor cursor = (Cursor)service.executeQuery(queries).get(qd);
        cursor = CursorBuilder.build(cursor, qd);
        // This compares by identity against the shared empty instance. When buffering produced no
        // geometry, the source geometry is replaced after the query has already run. A single
        // record is used as is, and several records are unioned into one point collection.
        if (bufferSource.getGeometry() == EmptyPointColl.getInstance()) {
            IPointColl geometry;
            if (points.size() == 1) {
                geometry = (IPointColl)points.get(0);
            } else {
                geometry = MapContext.current().getPrintOperations().unionPoints(points);
            }
            bufferSource.setGeometry(geometry, GeometryOptions.GENERALIZABLE_GEOMETRY);
        }
        RESULTS_Client results = sessionHolder.createRecordSetClient(layerSource, qd.getResultFields(), config, cursor, bufferSource, pContext.isShow_Buffer().booleanValue(), pParentSelection, pRecordKeys);
        // The service logged is the parent selection's own service when it has one; otherwise it
        // is the service that ran the buffer query.
        if (pParentSelection.getService() != null) {
            LogContext.register(LockType.SERVICE, ServiceNames.of(resolveService(pParentSelection)));
        } else {
            LogContext.register(LockType.SERVICE, ServiceNames.of(service));
        }
        LogContext.register(LockType.RESOURCE, qd.getLayer().toString());
        results.setIs_Layer(true);
        // Scale is looked up in the current group project's configuration for this layer's config.
        results.setScale(GroupProjectSession.requireGroupProject().getProjectConfig().getScale(config));
        results.setCan_Visualize(true);
        return results;
    }
    
    /**
     * Each client return key sets the postfix on the result column of the same name. Failures are
     * caught per key, so one unresolvable name does not stop the remaining keys from being
     * applied.
     */
    private static void applyReturnKeys(GET_BUFFER_RESULTS_Client pContext, LayerResultQueryDesc pQd) {
        if (!pContext.getJSON_RETURNKEIES().isEmpty()) {
            for (Json_Returnkey key : (List<Json_Returnkey>) (List) pContext.getJSON_RETURNKEIES()) {
                try {
                    pQd.getResultFields().getColumn(key.getName()).setPostfix(key.getPostfix());
                } catch (Exception x) {
                    ThrowableUtil.a("ignoring returnkey (" + key.getName() + "), because it could not be resolved from query container", x);
                }
            }
        }
    }
    
    /**
     * Resolves the service the parent selection was built from, cast to a queryable layer.
     */
    private static QueryableLayer<?> resolveService(AbstractSelection pSelectionContext) {
        return (QueryableLayer<?>)ServiceResolver.INSTANCE.getAvailableService(pSelectionContext.getService());
    }

    /**
     * Only the first authorized container that the current user may spatially select for this id
     * is examined. An AbstractQueryLayer is returned directly and a ConfigurableLayer yields its
     * query settings. A WFS feature type is rejected with the WFS error code, and any other type
     * or no match throws BUFFER_LAYER_NOT_FOUND carrying the id.
     */
    private static ConfigurableUserLayer findSelectLayer(String layerID) {
        final List<?> selectable = SessionUserResolver.getCurrentUserOrThrow().getAuthorizedLayers(ConfigurableContainer.class, EAuthorizableAction.SELECT_SPATIAL, layerID);
        if (!selectable.isEmpty()) {
            final ConfigurableContainer<?> container = (ConfigurableContainer<?>)selectable.get(0);
            if (container instanceof AbstractQueryLayer) {
                return (ConfigurableUserLayer)container;
            }
            if (container instanceof ConfigurableLayer) {
                return ((ConfigurableLayer<?>)container).getQuerySettings();
            }
            if (container instanceof WfsFeatureType) {
                throw new UncheckedException("Buffer search on WFS not implemented", null, CLIENT_ERROR_CODE.WFS_SPATIAL_SEARCH_NOT_IMPLEMENTED);
            }
        }
        throw ThrowableUtil.a("Buffering is not possible, because no layer with layerid '" + layerID + "' can be found.", null, CLIENT_ERROR_CODE.BUFFER_LAYER_NOT_FOUND, layerID);
    }

    /**
     * A request of any other type than GET_BUFFER_RESULTS_Client fails here with a
     * ClassCastException.
     */
    @Override
    public void process(Request pContext, RES_Client pRESULT) {
        fillBufferResults((GET_BUFFER_RESULTS_Client)pContext, pRESULT);
    }
}
