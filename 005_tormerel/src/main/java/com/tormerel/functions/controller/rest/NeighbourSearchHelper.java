/*
 * Runs a neighbourhood search in three stages. It locates the features named by the request's
 * search parameters, then asks for neighbouring features of that selection within a distance and
 * up to a result count. Finally it returns the centre of the resulting selection for a zoom image
 * of the requested size. mapSearchParams turns connectivity parameters into the name-keyed map
 * that executeNeighbourSearch and hasNeighbourLayer read. Both search stages leave their results
 * in session state, which is read back after each call: the ClientSessionHolder selection manager,
 * or MultiLayerSession when that has no matches. The locate step therefore has to run before the
 * neighbour step.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.ExtcallRequestBuilder;
import com.tormerel.core.connectivity.NameValuePair;
import com.tormerel.core.connectivity.getresults.ExtcallResultsFactory;
import com.tormerel.core.controller.PARAM;
import com.tormerel.functions.common.distance.DistanceParser;
import com.tormerel.functions.common.image.ImageSize;
import com.tormerel.functions.controller.handler.extcall.ExtCallResultsHandler;
import com.tormerel.functions.controller.analysis.neighbour.NeighbourResults;
import com.tormerel.functions.controller.featurelocation.FeatureLocationMapper;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.data.selection.SelectionContainer;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NeighbourSearchHelper {

  private NeighbourSearchHelper() {
  }

  /**
   * Returns null when the locate step yields no usable selection. Otherwise it also writes feature
   * locations into parameters and returns the centre computed for the zoom request.
   */
  static Center executeNeighbourSearch(final Map<String, NameValuePair> searchParams,
      final ImageSize imageSize, final REST_Client parameters,
      final RES_Client request) {
    Center result = null;

    // 1.) GetResults (get selection set / current selection)
    // @formatter:off
    final GET_EXTCALL_RESULTS_Client getExtCallRequest1 = ExtcallResultsFactory.populate(
                                                            ExtcallRequestBuilder.build(searchParams.values()),
                                              new GET_EXTCALL_RESULTS_Client());
    getExtCallRequest1.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);
    new ExtCallResultsHandler().process(getExtCallRequest1, request);

    
    // Session-wide selection manager filled by the handler above; all of its record sets are
    // activated before the match check so none is overlooked.
    final RecordSetSelectionManager selSet = ClientSessionHolder.getInstance();
    selSet.setAllActive(true);
    
    SelectionContainer selectionContainer = null;
    if(selSet.hasMatches()){
      selectionContainer = selSet.collectSelectionIds();
    } else {
      //TODO what happens, if the project supports multiple layers? (collect all possible selections for a better neighborhood search?)
      MultiLayerSession store = MultiLayerSession.groupByLayer();
      store.setAllActive(true);
      selectionContainer = store.getSelectionContainer();
      
      //only the selectionContainer being  really active can be used for neighborhood search
      if(selectionContainer.isActive() == false){
        // An inactive multi-layer container cannot seed the search, so result stays null and no
        // neighbour query is sent.
        selectionContainer = null;
      }
    }
    
    if(selectionContainer != null){
      // 2.) GetNeighbourResults (get neighbour result set)
      final GET_NEIGHBOUR_RESULTS_Client neighbourClient = new GET_NEIGHBOUR_RESULTS_Client();
      // DEFAULT CONFIG
      ConfigurableUserLayer currentLayer = null;
      // Finds the authorized layer whose query extcall id equals the neighborlayerid parameter
      // value; that layer's configuration supplies the default distance and count.
      for (final ConfigurableUserLayer configurableLayer : GroupProjectSession.requireGroupProject()
          .getLayerManager().getAuthorized(EAuthorizableAction.QUERY_ATTRIBUTIVE)) {
        if (searchParams.get(PARAM.neighborlayerid.name()).getValue()
            .equals(configurableLayer.getQueryConfig().getExtcallid())) {
          currentLayer = configurableLayer;
          break;
        }
      }

      // read neighbour defaults from the layer's query result configuration
      if (currentLayer != null && currentLayer.getDescriptor().getConfig().getQUERYRESULTS() != null) {
        for (final QUERYRESULT_Config queryResultConfig : currentLayer.getDescriptor().getConfig()
            .getQUERYRESULTS().getQUERYRESULTS()) {
          // Every query result config with a NEIGHBOURS block overwrites both values, so the last
          // such entry wins; only the numeric value of the parsed distance is kept.
          if (queryResultConfig.getNEIGHBOURS() != null) {
            neighbourClient.setMax_Distance(
                DistanceParser
                    .parse(queryResultConfig.getNEIGHBOURS().getMax_Distance()).getValue());
            neighbourClient.setResult_Count(queryResultConfig.getNEIGHBOURS().getResult_Count());
          }
        }
      }

      // CONFIG OVERRIDES
      if (searchParams.containsKey(PARAM.neighbormaxdist.name())) {
        // Request parameters take precedence over the layer defaults because they are applied
        // after them.
        neighbourClient.setMax_Distance(DistanceParser
            .fromParam(getSearchParam(searchParams, PARAM.neighbormaxdist)).getValue());
      }
      if (searchParams.containsKey(PARAM.neighborresultcount.name())) {
        // The count must be a decimal long; anything else makes Long.parseLong throw
        // NumberFormatException.
        neighbourClient.setResult_Count(
            Long.parseLong(getSearchParam(searchParams, PARAM.neighborresultcount).getValue()));
      }

      final SELECTION_Client selection = new SELECTION_Client();
      String fidset = null;
      
      
      // Each fid is followed by a semicolon, so fids 12 and 34 give "12;34;" in the set's
      // iteration order; with no records the fidset stays null.
      final Set<DataItem> items = selectionContainer.getAllRecords();
      if (items != null && !items.isEmpty()) {
        final StringBuilder currentFidSet = new StringBuilder();
        for (final DataItem item : items) {
          currentFidSet.append(item.getFid());
          currentFidSet.append(";");
        }
        fidset = currentFidSet.toString();
      }
      selection.setFidset(fidset);
      String layerId = null;
      if (searchParams.containsKey(PARAM.neighborlayerid.name())) {
        layerId = searchParams.get(PARAM.neighborlayerid.name()).getValue();

        if (layerId != null) {
          ConfigurableUserLayer targetLayer = null;
          // Repeats the layer lookup to translate the extcall id into a mapped layer id. When no
          // authorized layer matches, the selection has no layer id, and so neither does the
          // neighbour request.
          for (final ConfigurableUserLayer configurableLayer : GroupProjectSession.requireGroupProject()
              .getLayerManager().getAuthorized(EAuthorizableAction.QUERY_ATTRIBUTIVE)) {
            if (layerId.equals(configurableLayer.getQueryConfig().getExtcallid())) {
              targetLayer = configurableLayer;
              break;
            }
          }
          if (targetLayer != null) {
            final LAYERID_MAPPING_Config mapping = (LAYERID_MAPPING_Config) targetLayer.getLayerConfig()
                .getRef_Layerid_Mapping();
            selection.setLayerid((String) mapping.getId_Layerid_Mapping());
          }
        }
      }

      neighbourClient.setSELECTION(selection);
      neighbourClient.setNeighbour_Layerid(selection.getLayerid());
      // Runs the neighbour query; its results are read back from the same session objects as after
      // the first step.
      new NeighbourResults().fetchNeighbours(neighbourClient, request);
      selSet.setAllActive(true);
      SelectionContainer nSelectionContainer = null;

      // Feature locations come from whichever store holds matches, the same choice as after the
      // first step; here the multi-layer container is not checked for being active.
      if (selSet.hasMatches()) {
        nSelectionContainer = selSet.collectSelectionIds();
        parameters.setFEATURE_LOCATIONS(FeatureLocationMapper.convertContainer(selSet, true));
      } else {
        final MultiLayerSession store = MultiLayerSession.groupByLayer();
        store.setAllActive(true);
        nSelectionContainer = store.getSelectionContainer();
        parameters
            .setFEATURE_LOCATIONS(FeatureLocationMapper.convertContainer(store, true));
      }

      if (layerId != null) {
        // With a neighbour layer given, the return keys are reduced to one entry named after its
        // extcall id.
        parameters.getFEATURE_LOCATIONS().getQUERY_RETURNKEIES().clear();
        final QUERY_RETURNKEY_Client qrk = new QUERY_RETURNKEY_Client();
        qrk.setName(layerId);
        parameters.getFEATURE_LOCATIONS().getQUERY_RETURNKEIES().add(qrk);
      }

      // 3.) executeSelection (execute GEOMETRY at server)
      final GET_IMAGE_Client selectionGeometry = new GET_IMAGE_Client();
      // The requested image size and the select-zoom subaction are what the container uses to
      // compute the centre.
      selectionGeometry.setWidth_Px(BigInteger.valueOf(imageSize.getWidth()));
      selectionGeometry.setHeight_Px(BigInteger.valueOf(imageSize.getHeight()));
      selectionGeometry.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);
      result = nSelectionContainer.getCenter(selectionGeometry);
    }
    return result;
  }


  /**
   * Maps connectivity parameters to its name. <br/>
   * <br/>
   * Presently only search parameters are mapped for execution of neighbourhood-search. <br/>
   * <br/>
   * Also: if only one set of search parameters is allowed, only the last that is mapped is used.
   */
  static Map<String, NameValuePair> mapSearchParams(final ConnectivityParams params) {
    final Map<String, NameValuePair> searchParams = new HashMap<>();

    // Prefix matches keep the full parameter name as key, so names that differ after the prefix
    // stay distinct; the three neighbour parameters are matched by exact name.
    for (final NameValuePair pair : params) {
      if (pair.getName().startsWith(PARAM.query.name())) {
        searchParams.put(pair.getName(), pair);
      }
      if (pair.getName().startsWith(PARAM.keyname.name())) {
        searchParams.put(pair.getName(), pair);
      }
      if (pair.getName().startsWith(PARAM.keyvalue.name())) {
        searchParams.put(pair.getName(), pair);
      }

      // special treatment for some parameters
      if (PARAM.neighborlayerid.name().equals(pair.getName())) {
        searchParams.put(PARAM.neighborlayerid.name(), pair);
      }
      if (PARAM.neighbormaxdist.name().equals(pair.getName())) {
        searchParams.put(PARAM.neighbormaxdist.name(), pair);
      }
      if (PARAM.neighborresultcount.name().equals(pair.getName())) {
        searchParams.put(PARAM.neighborresultcount.name(), pair);
      }
    }

    return searchParams;
  }

  /**
   * True when the neighbour layer parameter is present, even if its value is null.
   */
  static boolean hasNeighbourLayer(final Map<String, NameValuePair> searchParams) {
    return searchParams.containsKey(PARAM.neighborlayerid.name());
  }

  /**
   * Returns null for a missing parameter, which is why callers check containsKey first.
   */
  private static NameValuePair getSearchParam(final Map<String, NameValuePair> searchParams,
      final PARAM param) {
    return searchParams.get(param.name());
  }

}
