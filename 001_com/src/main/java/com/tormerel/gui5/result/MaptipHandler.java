/*
 * Builds the RESULTS_Client for a maptip request from a MaptipContext. When the context has a
 * clicked point, fetch picks one record from the cursor, registers it as the best query on the
 * controller and builds maptip info. Otherwise it needs feature ids and applies the controller's
 * best query to the record set. Both paths then let the subclass's two fill methods add results
 * and set the data container name, routing flag, neighbour layers, ePaper reports and, if
 * configured, relate data. pickLabelRecord chooses among several rows by smallest polygon area or
 * nearest label point.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wocomm_cs.MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.geometry.algorithm.PointToPointDistance;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.controller.MaptipHandler.MaptipContext;
import com.tormerel.functions.controller.MaptipRelateHandler;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.impl.TimeoutAndScaleUtils;
import com.tormerel.functions.impl.maptipmodel.Maptip;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.lookup.MapTipResult;
import com.tormerel.functions.lookup.QueryContext;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.selection.MapTipRecordSet;
import com.tormerel.gui.results.EPaperReportsBuilder;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.gui.results.RelateDataBuilder;
import com.tormerel.gui5.ResultProvider;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.apache.log4j.Logger;

public abstract class MaptipHandler implements ResultProvider {

  
  private static final Logger log = Logs.GEOSERVER;

  
  /**
   * Called on both fetch paths, either directly or through buildMaptipInfo, before
   * fillResultsWithMaptip.
   */
  public abstract void fillResults(RESULTS_Client resultsClient, MapTipRecordSet recordsSet);

  
  /**
   * Always called once per fetch, after the common results are filled.
   */
  public abstract void fillResultsWithMaptip(RESULTS_Client resultsClient, MapTipRecordSet recordsSet, MAPTIP_Config maptipConfig);


  
  /**
   * Either a single point or a non-empty feature id list is required; without both the call
   * throws. The two paths differ only in how the best query is set and whether maptip info is
   * built.
   */
  @Override
  public RESULTS_Client fetch(MaptipContext context) {
    RESULTS_Client results = new RESULTS_Client();
    ViewId viewID = context.getViewId();
    String layerConfigID = context.getServiceId();
    String queryId = context.getLayerKey();
    MapTipRecordSet recordSet = context.getRecordSet();
    com.tormerel.functions.controller.MaptipHandler handler = context.getController();
    Cursor rows = context.getCursor();
    Maptip maptipModel = context.getQueryDesc();
    IPointCollSinglepoint pointColl = context.getSinglepoint();
    List fIds = context.getFeatureIds();
    MAPTIP_Client maptipClient = context.getClient();

    LAYER_Config layerConfig = context.getQueryDesc().getLayer();
    MAPTIP_Config maptipConfig = layerConfig.getMAPTIP();

    String dataContainerName = null;
    if (pointColl != null) {
      //
      // pick the record the maptip refers to
      //
      DataRow maptipLabelRecord = pickLabelRecord(rows, pointColl.getLabelpoint());

      //
      // set as best query
      //
      handler.setQuery(CompositeKeys.createFeatureKey(KeyType.QUERY, layerConfigID, viewID, queryId, String.valueOf(maptipLabelRecord.getIdentifier())), recordSet);

      // Returns the incoming name (null here) unless object names are shown, in which case it
      // returns the maptip label.
      dataContainerName = buildMaptipInfo(context.getTimer(), maptipModel, maptipConfig, recordSet, dataContainerName, maptipClient, results, handler.getDisplayParams());

    } else {
      if (Objects.isVoid(fIds)) {
        throw ThrowableUtil.create("neither geometry nor fIDs set, can not evaluate maptip results", null);
      }

      //
      // apply best query
      //
      handler.applyBestQuery(recordSet);

      //
      // fill results from record set
      //
      fillResults(results, recordSet);
    }

    //
    // add layer specific result
    //
    fillResultsWithMaptip(results, recordSet, maptipConfig);

    //
    // set default name for datacontainer
    //
    String newDataContainerName = recordSet.getRecordset().getConfigDataset().getName();
    // By default the container is named after the record set's config dataset; only the point path
    // with object names enabled replaces it with the label.
    if (maptipConfig.isMaptip_Showobjectname() && dataContainerName != null) {
      newDataContainerName = dataContainerName;
    }

    //
    // general info
    //
    results.setShow_Null_Values(layerConfig.isShow_Null_Values());
    applyRoutingFlag(recordSet, results);
    results.setDatacontainer_Name(newDataContainerName);
    results.setNEIGHBOUR_LAYERS(GuiResultsBuilder.findNeighbourLayers(recordSet.getRecordset()).orElse(null));
    // Assumes the record set's config dataset is a MapLayer; its config id keys the ePaper
    // reports, which are added only for ConfiguredRestService record sets.
    MapLayer layer = (MapLayer) recordSet.getRecordset().getConfigDataset();

    if (recordSet.getService() instanceof ConfiguredRestService) {
      results.setEPAPER_REPORTS(EPaperReportsBuilder.buildEPaperReports((ConfiguredRestService) recordSet.getService(),
              layer.getConfigID()));
    }

    //
    // relate data
    //
    if (maptipConfig.isShow_Relates() && recordSet.hasSelection()) {
      addRelateData(maptipModel, recordSet, results);
    }

    return results;
  }

  
  /**
   * Relates are always set here, while relate data is added only when a related query result is
   * found for the maptip's user query.
   */
  private static void addRelateData(Maptip maptipModel, MapTipRecordSet recordSet, RESULTS_Client results) {
    //
    // result relates
    //
    results.setRESULT_RELATES(GuiResultsBuilder.buildRelates(recordSet.getRecordset()));

    //
    // relate data
    //
    QueryContext layerResult = MaptipRelateHandler.findRelatedResults(recordSet, maptipModel.getUserQuery());
    if (layerResult != null) {
      results.setRELATE_DATA_MAPTIP(RelateDataBuilder.buildRelateData(layerResult, ProjectSession.getCurrent().getProject()));
    }
  }

  
  /**
   * A record set without a query result config gets a default QUERYRESULT_Config, so the routing
   * flag takes that class's default value.
   */
  private static void applyRoutingFlag(MapTipRecordSet recordSet, RESULTS_Client results) {
    QUERYRESULT_Config queryResultConfig = recordSet.getRecordset().getQueryResultConfig();
    if (queryResultConfig == null) {
      queryResultConfig = new QUERYRESULT_Config();
    }
    results.setUse_For_Routing(queryResultConfig.isUse_For_Routing());
  }

  
  /**
   * Timer entries are recorded only when debug logging is on. A record set without a formatted
   * value aborts the whole fetch with the selection in the message. The remove timeout is read
   * from the user query, which must be a ConfiguredQueryLayer.
   */
  private String buildMaptipInfo(TimedAction timer, Maptip maptipModel, MAPTIP_Config maptipConfig, MapTipRecordSet recordSet, String dataContainerName, MAPTIP_Client maptipClient, RESULTS_Client results, MapExtent displayParams) {
    if (log.isDebugEnabled()) {
      timer.record("handler_maptip, got recordset, fetching record...");
    }
    MapTipResult maptipResult = recordSet.getFormattedValue().orElse(null);
    if (maptipResult != null) {
      if (log.isDebugEnabled()) {
        timer.record("handler_maptip, image exported, creating response...");
      }
      fillResults(results, recordSet);

      //
      // build maptip info
      //
      boolean showObjectname = maptipConfig.isMaptip_Showobjectname();
      if (showObjectname) {
        dataContainerName = maptipResult.getLabel();
      }
      maptipClient.setMAPTIP_INFO(com.tormerel.functions.controller.MaptipHandler.buildMaptipInfo(maptipResult, maptipModel.getFeatureSource().getGeometryType(), maptipModel.getFeatureSource().getName(), maptipConfig, displayParams));

      maptipClient.setRemove_Timeout(TimeoutAndScaleUtils.removeTimeout((ConfiguredQueryLayer) maptipModel.getUserQuery()));

    } else {
      if (log.isDebugEnabled()) {
        timer.record("handler_maptip, failed to get record, aborting with error...");
        timer.reportTo(log);
      }
      throw ThrowableUtil.create("failed to get maptip record from maptip record set (" + recordSet.getSelection() + ")", null);
    }
    return dataContainerName;
  }




  
  /**
   * Resets the cursor first, because the size check and the single-row read both start from the
   * first row. With more than one row the cursor must be a RowGroupIterator. If every row has a
   * polygon, the one with the smallest unsigned area wins: areas 200 and 50 give the 50 row, and a
   * null area sorts first. Otherwise the row whose label point is nearest the clicked point wins.
   */
  private static DataRow pickLabelRecord(Cursor rows, ICoordinate<Double> maptipLabelPoint) {
    rows.reset();
    if (rows.size2() == 1) {
      return rows.getCurrent();
    } else {
      RowGroupIterator<FeatureGeometryProvider> rgIt = (RowGroupIterator<FeatureGeometryProvider>) rows;
      boolean isPolygon = rgIt.allMatch(MaptipHandler::hasPolygon);
      if (isPolygon) {
        //all polygons: pick by area
        return rgIt.min(Comparator.comparing(MaptipHandler::getPolygonArea, Comparator.nullsFirst(Comparator.naturalOrder()))).get();
      } else {
        return nearestRecord(rgIt, maptipLabelPoint);
      }
    }
  }

  
  /**
   * The do/while reads the current row before advancing, so the cursor must hold at least one row.
   * Rows without a label point are skipped, and the result is null if no row has one. The strict
   * less-than keeps the first of equal distances, so 3.0, 1.5, 1.5 picks the second row. Distances
   * are measured as plain XY.
   */
  private static DataRow nearestRecord(RowGroupIterator<FeatureGeometryProvider> rows, ICoordinate<Double> labelPoint) {
    double minDistance = Double.MAX_VALUE;
    FeatureGeometryProvider minRecord = null;

    rows.reset();
    do {
      FeatureGeometryProvider dataRow = rows.getCurrent();

      //
      // compute distance
      //
      IPointColl points = dataRow.fetchFeatureDescription().getPoints();
      ICoordinate<Double> currentLabelPoint = points.getLabelpoint();
      if (currentLabelPoint != null) {
        double currentDistance = PointToPointDistance.compute(labelPoint, currentLabelPoint, ECoordRefSystem.XY);
        if (currentDistance < minDistance) {
          minDistance = currentDistance;
          minRecord = dataRow;
        }
      }
    } while (rows.next2());

    return minRecord;
  }

  
  /**
   * Null when the row has no polygon; the comparator in pickLabelRecord orders such rows first.
   */
  private static Double getPolygonArea(FeatureGeometryProvider row) {
    return findPolygon(row).map(IPointCollPolygon::getUnsignedArea).orElse(null);
  }

  
  private static boolean hasPolygon(FeatureGeometryProvider row) {
    return findPolygon(row).isPresent();
  }

  
  /**
   * Empty when the row, its feature description or its points are null, or when the points are not
   * a polygon.
   */
  private static Optional<IPointCollPolygon> findPolygon(FeatureGeometryProvider dataRow) {
    return Optional.ofNullable(dataRow)
            .map(FeatureGeometryProvider::fetchFeatureDescription)
            .map(FeatureDescription::getPoints)
            .filter(p -> p instanceof IPointCollPolygon)
            .map(p -> (IPointCollPolygon) p);
  }
}
