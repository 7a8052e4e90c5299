/*
 * Answers a client request for a configured custom tool by collecting the values of one column
 * from features under the client's selection geometry. executeCustomTool looks up the tool
 * configuration by id and turns its advanced settings into a layer mapping and service source.
 * queryColumnValues then runs a results query on that mapping, filtered by the selection, for the
 * configured search field. The values are joined into one string and returned in a
 * CUSTOMTOOL_RESULTS_Client, and in HTTP call mode a URL for the external application carrying
 * them is added. The static helpers read settings from the two supported tool configuration types.
 */
package com.tormerel.functions.controller.customtool;

import com.tormerel.comm.beans.wocomm_cs.CUSTOMTOOL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_CUSTOMTOOL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_ADVANCED_Config;
import com.tormerel.core.config.project.Custom_Tool_Callmode_List;
import com.tormerel.core.config.project.Tool_Baral_;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.callmode.CallMode;
import com.tormerel.functions.impl.querying.query.QueryCollection;
import com.tormerel.functions.impl.querying.query.QueryFactory;
import com.tormerel.gui.toolconfig.WebIntegrationBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomToolController extends AbstractRequestController {

  private static final long serialVersionUID = 554392281613125089L;

  /**
   * Only Tool_Web_Integration_Customtool_ and Tool_Baral_ carry the advanced settings; any other
   * Tool_Base subtype ends in a wrapped exception. The returned config may itself be null, which
   * executeCustomTool treats as an error.
   */
  private static CUSTOMTOOL_LEVEL_ADVANCED_Config getAdvancedConfig(final Tool_Base tc) {
    if (tc instanceof Tool_Web_Integration_Customtool_) {
      return ((Tool_Web_Integration_Customtool_) tc).getCUSTOMTOOL_LEVEL_ADVANCED();
    }

    if (tc instanceof Tool_Baral_) {
      return ((Tool_Baral_) tc).getCUSTOMTOOL_LEVEL_ADVANCED();
    }

    throw ThrowableUtil
        .wrap("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" + tc.getClass().getSimpleName() + ")", null);
  }

  /**
   * Same type dispatch as getAdvancedConfig; the URL is needed only in HTTP call mode, where a
   * null result makes executeCustomTool throw.
   */
  private static String getExternalAppUrl(final Tool_Base tc) {
    if (tc instanceof Tool_Web_Integration_Customtool_) {
      return ((Tool_Web_Integration_Customtool_) tc).getExternappurl_Communication();
    }

    if (tc instanceof Tool_Baral_) {
      return ((Tool_Baral_) tc).getExternappurl_Communication();
    }

    throw ThrowableUtil
        .wrap("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" + tc.getClass().getSimpleName() + ")", null);
  }

  /**
   * Same type dispatch; executeCustomTool converts the returned list with CallMode.fromConfig.
   */
  private static Custom_Tool_Callmode_List getCallMode(final Tool_Base tc) {
    if (tc instanceof Tool_Web_Integration_Customtool_) {
      return ((Tool_Web_Integration_Customtool_) tc).getTool_Callmode();
    }

    if (tc instanceof Tool_Baral_) {
      return ((Tool_Baral_) tc).getTool_Callmode();
    }

    throw ThrowableUtil
        .wrap("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" + tc.getClass().getSimpleName() + ")", null);
  }

  /**
   * Used only to build the error message for a missing external URL: the first type yields its
   * translated caption, Tool_Baral_ just its id as text.
   */
  private static String getToolName(final Tool_Base tc) {
    if (tc instanceof Tool_Web_Integration_Customtool_) {
      return CaptionTextUtil.getText(((Tool_Web_Integration_Customtool_) tc).getCustom_Tool_Name());
    }

    if (tc instanceof Tool_Baral_) {
      return String.valueOf(((Tool_Baral_) tc).getId_Tool_Base());
    }

    throw ThrowableUtil
        .wrap("invalid tool class for retrieving CUSTOMTOOL_LEVEL_ADVANCED_Config (" + tc.getClass().getSimpleName() + ")", null);
  }

  /**
   * Fails on each missing piece in turn (tool id, matching configuration, advanced settings,
   * selection geometry) with a wrapped exception rather than an empty response. On success it sets
   * only the CUSTOMTOOL_RESULTS part of result.
   */
  public void executeCustomTool(final GET_CUSTOMTOOL_RESULTS_Client ctReq, final RES_Client result) {
    final Tool_Base[] toolconfigs = GroupProjectSession.requireGroupProject().getProjectConfig().getAll(Tool_Base.class);

    final String toolId = ctReq.getId_Tool();

    if (toolId == null) {
      throw ThrowableUtil.wrap("no id_tool specified in client request", null);
    }

    Tool_Base config = null;
    // Linear scan over all tool configurations of the project; the first one whose id equals the
    // requested id wins.
    for (final Tool_Base $ : toolconfigs) {
      if ($.getId_Tool_Base().equals(toolId)) {
        config = $;
        break;
      }
    }

    if (config == null) {
      throw ThrowableUtil.wrap("specified id_tool (" + toolId + ") could not be matched to a custom tool configuration", null);
    }

    final CUSTOMTOOL_LEVEL_ADVANCED_Config advConfig = getAdvancedConfig(config);

    if (advConfig != null) {

      if (ctReq.getSELECTION() == null || ctReq.getSELECTION().getGEOMETRY() == null) {
        throw ThrowableUtil.wrap("no geometry specified in client request", null);
      }

      // The client geometry becomes a point collection in the current map's spatial reference,
      // using the default REST settings; this collection is the spatial filter of the query.
      final ISpatialReference companySrs = MapContext.current().getSpatialReference2();
      final IPointColl selPoints = PointColl.parseCommGeometry(ctReq.getSELECTION().getGEOMETRY(), companySrs, AgsRestConfig.getDefault());

      final LayerMapping mapping = LayerMappingFactory.create(advConfig);
      final LayerSource serviceSrc = MapServiceResolver.resolveSource(mapping);

      // Null when no feature matches; the loop below then leaves the buffer empty.
      final List<String> values = queryColumnValues(serviceSrc, mapping, advConfig.getExternappsearchfield(), selPoints);

      // Joins with semicolons and no trailing separator, e.g. ["12", "15", "20"] gives "12;15;20",
      // while a null list gives an empty string.
      final StringBuilder buff = new StringBuilder();
      if (values != null) {
        for (final String v : values) {
          if (buff.length() > 0) {
            buff.append(";");
          }
          buff.append(v);
        }
      }

      final CUSTOMTOOL_RESULTS_Client response = new CUSTOMTOOL_RESULTS_Client();
      response.setExtern_Appkey(advConfig.getExternappkey());
      response.setId_Tool(toolId);
      response.setValues(buff.toString());
      // The response echoes the client's own geometry and carries the externappkey setting as the
      // key that belongs to the joined values.
      response.setGeometry(ctReq.getSELECTION().getGEOMETRY().getGeometry());

      // in HTTP call mode the found values are handed to the external application as URL parameters
      if (CallMode.fromConfig(getCallMode(config)) == CallMode.HTTP) {
        final String externAppUrl = getExternalAppUrl(config);
        if (externAppUrl == null) {
          throw ThrowableUtil.wrap("a custom tool (" + config.getId_Tool_Base() + "/" + getToolName(config)
              + ") configured for call mode HTTP needs to have externappurl_communication configured as well", null);
        }
        // The joined values go under the externappkey name, so key "parcel" with values "12;15"
        // adds parcel=12;15, and the current language is added under the language parameter name.
        final UrlWorker $ = UrlWorkerFactory.INSTANCE.create(externAppUrl);
        $.addParameter(advConfig.getExternappkey(), buff.toString());
        $.addParameter(PARAM.language.name(), FtsErrorLocale.getInstance().getLanguage());
        response.setUrl($.buildUrl());
      }
      result.setCUSTOMTOOL_RESULTS(response);
    } else {
      throw ThrowableUtil.wrap("no CUSTOMTOOL_LEVEL_ADVANCED_Config found on tool (" + toolId + ")", null);
    }
  }

  /**
   * The available service for the source must be a QueryableLayer, and the layer it returns for
   * the mapping is used as a DynamicLayer to find the column by id. A results query on a user
   * layer built from the same mapping is filtered by the selection. Returns null, not an empty
   * list, when the cursor holds no rows.
   */
  private static <T extends ServiceMarker> List<String> queryColumnValues(final LayerSource<T> serviceSrc,
      final LayerMapping mapping, final String columnId, final IPointColl selection) {
    final SpatialLayer spatialLayer = ServiceResolver.INSTANCE.getAvailableService(serviceSrc);

    if (spatialLayer instanceof QueryableLayer) {
      final QueryableLayer featureLayer = (QueryableLayer) spatialLayer;
      final DynamicLayer serviceLayer = (DynamicLayer) featureLayer.getLayer(mapping);
      final Column column = serviceLayer.getColumn(columnId);

      if (column == null) {
        throw ThrowableUtil.wrap("cannot resolve field (" + columnId + ") on layer (" + serviceLayer.getName() + ")", null);
      }

      final ConfigurableUserLayer userLayer = WebIntegrationBuilder.createUserLayer(mapping);

      final LayerResultQueryDesc desc = new LayerResultQueryDesc(userLayer, false, QueryKind.RESULTS, column);

      final QueryCollection qc = QueryFactory.create(desc);
      qc.setSpatialFilter(selection);

      final Map<LayerResultQueryDesc, Cursor> dbResult = featureLayer.executeQueries(qc);

      // The cursor is looked up with the same desc object that was passed to QueryFactory.create.
      final Cursor rs = dbResult.get(desc);

      List<String> result = null;
      if (!rs.isEmpty()) {
        result = new ArrayList<String>();
        rs.moveFirst();
        // The do-while after moveFirst reads the first row before testing moveNext, so each row is
        // visited once; String.valueOf turns a null cell into the text "null".
        do {
          result.add(String.valueOf(rs.getCurrent().getValue(column)));
        } while (rs.moveNext());
      }

      return result;
    }

    throw ThrowableUtil.wrap("trying to get a feature layer from a non feature enabled mapService", null);
  }

  /**
   * The request is cast without a check, so any type other than GET_CUSTOMTOOL_RESULTS_Client
   * fails with a ClassCastException.
   */
  @Override
  public void process(final Request req, final RES_Client res) {
    GET_CUSTOMTOOL_RESULTS_Client request = (GET_CUSTOMTOOL_RESULTS_Client) req;
    executeCustomTool(request, res);
  }

}
