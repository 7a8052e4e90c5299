/*
 * Builds the client-side result bean for a layer selection. toClient sets the common flags, links,
 * reports and configuration values through static helpers that read the selection, the current
 * ProjectSession and the session's request, then calls the abstract buildResultClient in the
 * middle so a subclass can add its header and body. toClientWithData sorts the selection before
 * the full build. refreshClient rebuilds only when no client exists yet; otherwise it appends
 * records through the abstract addRecords and leaves every other field as it was.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wocomm_cs.COORD_EXTAPPS_Client;
import com.tormerel.comm.beans.wocomm_cs.COORD_EXTAPP_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_DATA_Client;
import com.tormerel.comm.beans.wocomm_cs.Trackview_Type_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MOBILE_Config;
import com.tormerel.core.config.project.MOBILE_LAYER_LEVEL_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierListCodec;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.RasterCatalogLayerRest;
import com.tormerel.functions.geoserver.bing.BingAddressSearch;
import com.tormerel.functions.geoserver.geolocator2.GeolocatorLayerDescription;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.editing.layers.AssignmentLayerMapper;
import com.tormerel.functions.impl.editing.layerconfig.LayerIdSetter;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalappParameterized;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.trackview.TrackviewRegistry;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.gpresult.GpResultTable;
import com.tormerel.gui.results.CentroidsBuilder;
import com.tormerel.gui.results.EPaperReportsBuilder;
import com.tormerel.gui.results.ExternalAppsBuilder;
import com.tormerel.gui.results.ExtractReportsBuilder;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.gui.results.PrintReportsBuilder;
import com.tormerel.gui.results.SpatialAnalysisBuilder;
import com.tormerel.gui5.ViewFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;

public abstract class ResultClientBuilder implements ViewFactory
{
	/**
	 * Add specific data to the base {@link RESULTS_Client} object.
	 *
	 * @param result the result object on which the data needs to be added
	 * @param query the {@link LayerSelection} object from which the data will be read
	 */
	public abstract void buildResultClient(RESULTS_Client result, LayerSelection query);

	/**
	 * Add the records of the selection to an existing {@link RESULTS_Client} object.
	 *
	 * @param result the result object on which the data needs to be added
	 * @param query the {@link LayerSelection} object from which the data will be read
	 */
	public abstract void addRecords(RESULTS_Client result, LayerSelection query);

	/**
	 * Several values are written twice on purpose: Single_Hit_Show_Map is set by
	 * findSingleHitShowMap and again by setSingleHitShowMap, and both compute it from the same
	 * layer config, so the second write does not change the value.
	 */
	@Override
	public RESULTS_Client toClient(LayerSelection query)
	{
	  final RESULTS_Client result = new RESULTS_Client();

	  // True only when the recordset's config dataset is a REST raster catalog layer.
	  result.setIs_Raster_Catalog(query.getRecordset().getConfigDataset() instanceof RasterCatalogLayerRest);
	  setOids(query, result);
	  AssignmentLayerMapper.applyCanMultiedit(query, result);
	  AssignmentLayerMapper.applyDirectEditLayer(query, result);
	  // The configured layer ID is added only for mobile clients.
	  if (ClientFacade.isMobile())
	  {
	    LayerIdSetter.setConfigLayerId(query, result);
	  }
	  // Only the first matching authorized external app becomes the auto-hit app; see
	  // setAutohitExtapp.
	  setAutohitExtapp(query, result);
	  result.setEXTAPPS(ExternalAppsBuilder.buildExternalApps(query.getRecordset()));
	  result.setQUERYRESULTS(GuiResultsBuilder.buildQueryResults(query.getRecordset()));
	  result.setRESULT_RELATES(GuiResultsBuilder.buildRelates(query.getRecordset()));
	  result.setRECORD_CENTROIDS(CentroidsBuilder.buildCentroids(query));

	  // Report, neighbour, spatial and extract builders run only when the selection is bound to a
	  // service (it has a layer); otherwise those fields stay unset.
	  if (query.getService() != null)
	  {
      result.setPRINT_REPORTS(PrintReportsBuilder.buildPrintReports(query.getRecordset()));
      // An empty Optional is turned into null, so NEIGHBOUR_LAYERS is explicitly cleared when no
      // neighbour layers are found.
      result.setNEIGHBOUR_LAYERS(GuiResultsBuilder.findNeighbourLayers(query.getRecordset()).orElse(null));
      // If the builder returns no tools, the field is left unset rather than set to null.
      SpatialAnalysisBuilder.buildSpatialTools(query.getRecordset()).ifPresent(result::setSPATIAL_ANALYSIS_TOOLS);
      // ePaper reports need a REST layer together with the config ID, so other service types get
      // no ePaper reports.
      if (query.getService() instanceof AbstractRestLayer)
      {
        result.setEPAPER_REPORTS(EPaperReportsBuilder.buildEPaperReports((AbstractRestLayer)query.getService(), query.getConfigId()));
      }
      result.setEXTRACT_REPORTS(ExtractReportsBuilder.buildExtractReports(query.getRecordset()));
    }

	  // Read once and used both in the map view warning of findRepmodelId and as Recordset_Name
	  // further down.
	  final String resultName = query.getRecordset().getDisplayName();
	  final ProjectSession session = ProjectSession.getCurrent();
	  // The branches are exclusive and are tried in order: layer config, then Bing address search,
	  // then geolocator. If none matches, Id_Repmodel and Has_Dynamic_Selection are not set here.
	  if (query.getLayerConfig() != null)
	  {
	    findRepmodelId(query.getLayerConfig(), session, resultName).ifPresent(result::setId_Repmodel);
	    findSingleHitShowMap(query.getLayerConfig(), session).ifPresent(result::setSingle_Hit_Show_Map);
      result.setHas_Dynamic_Selection(ProjectSession.isDynamicSelectionForLayer(query.getLayerConfig()));
	  }
    else if (query.getRecordset().getDataContainer() instanceof BingAddressSearch)
	  {
	    result.setHas_Dynamic_Selection(session.getProject().isDynamicSelectionConfigured());
	  }
    else if (query.getDescriptor() instanceof GeolocatorLayerDescription)
	  {
	    // With a geolocator descriptor the query parameter must be a GEOLOCATOR_Config; any other
	    // type throws ClassCastException and ends toClient.
	    final GEOLOCATOR_Config geolocator = (GEOLOCATOR_Config)query.getParameter();
      result.setHas_Dynamic_Selection(ProjectSession.isDynamicSelectionForGeolocator(geolocator));
	    findGeolocatorRepmodelId(geolocator, session).ifPresent(result::setId_Repmodel);
	  }

	  // This runs even when the layer config is null, in which case isSingleHitShowMap falls back
	  // to the project-wide mobile config.
	  setSingleHitShowMap(query.getLayerConfig(), result, session);
	  setObjectAssignment(query, result);
	  setTrackviewData(query, result);
	  // Coordinate-based external apps are offered only when an identify request found no records,
	  // so the user can still open apps for the clicked point.
	  if (!query.hasRecords())
	  {
	    // The request is taken from the session's status tracker, not from the query, because the
	    // selection geometry is needed from it.
	    final Request request = StatusTracker.getInstanceFromSession().getRequest();
	    if (request.getSubaction() == Subaction_List.GET___RESULTS___IDENTIFY)
	    {
	      buildCoordExtapps(query, request).ifPresent(result::setCOORD_EXTAPPS);
	    }
	  }

	  // The subclass hook runs after the shared flags are set and before the attachment,
	  // null-value, ID and config-driven settings.
	  buildResultClient(result, query);
	  setHasAttachments(query, result);
	  setShowNullValues(query, result);
	  result.setRecordset_Id(query.getLayerName());
	  result.setService_Id(query.getServiceId());

	  setPersistable(result, query);
	  setRelateInfo(query, result);
	  result.setIs_Base(query.isActive());
	  // A missing query-result config is replaced by a default-constructed one, so the getters
	  // below never run on null and take that object's defaults.
	  QUERYRESULT_Config config = query.getRecordset().getQueryResultConfig();
	  if (config == null)
	  {
	    config = new QUERYRESULT_Config();
	  }
	  setExportOptions(config, result);
	  result.setProvide_Stat_Func(config.isProvide_Stat_Func());
	  result.setMinimize_Result(config.isMinimize());
	  result.setUse_For_Routing(config.isUse_For_Routing());
	  result.setShow_Relates_As_Columns(config.isShow_Relates_As_Columns());
	  result.setShow_Filter_Control(query.getRecordset().isSearchable());
	  result.setRecordset_Name(resultName);
	  // A descriptor takes precedence: both flags then just follow isSymbolized(). Without one,
	  // the recordset decides each flag separately.
	  if (query.getDescriptor() != null)
	  {
      if (! query.getDescriptor().isSymbolized())
      {
        result.setIs_Layer(false);
        result.setCan_Visualize(false);
      }
      else
      {
        result.setIs_Layer(true);
        result.setCan_Visualize(true);
      }
	  }
	  else
	  {
      result.setIs_Layer(query.getRecordset().isMapColumn());
      result.setCan_Visualize(query.getRecordset().canVisualize2());
	  }
	  // The layer config may be null here, for example for Bing or geolocator results;
	  // getLayerScale receives it as is.
	  result.setScale(ProjectSession.getCurrent().getProject().getLayerScale(query.getLayerConfig()));

	  // The row count is kept as text in the config. Null leaves the field unset, and text that is
	  // not a number, such as "abc", makes Integer.valueOf throw NumberFormatException.
	  String searchresult_Rowcount = config.getSearchresult_Rowcount();
	  if (null != searchresult_Rowcount)
	  {
	    result.setSearchresult_Rowcount(Integer.valueOf(searchresult_Rowcount));
	  }

  	// An explicit map update is requested only for an empty result that still has selection
  	// overlays to draw.
  	if (!query.hasRecords())
	  {
      if (!query.getSelectionOverlays().isEmpty())
      {
        result.setExplicit_Map_Update(true);
      }
    }

	  return result;
	}

  /**
   * The sort is stored on the query and applied to its records before building, so the query stays
   * sorted after the call returns.
   */
  @Override
  public RESULTS_Client toClientWithData(final LayerSelection query, final SortOrder sortOrder)
  {
    query.setSort(sortOrder);
    query.sortRecords();
    return toClient(query);
  }

  /**
   * When the client is null, the full toClient build runs. Otherwise only records are appended via
   * addRecords, and flags, header and links keep their earlier values.
   */
  @Override
  public RESULTS_Client refreshClient(final RESULTS_Client client, final LayerSelection query)
  {
    if (client == null)
    {
      return toClient(query);
    }

    // Checked only when assertions are enabled: refreshing is not meant for map selections.
    assert( ! query.isMap()) : "Mantis 19761: choose between single and multiple dynamic selection if configured in the project";
    addRecords(client, query);
    return client;
  }

  /**
   * Returns an entry for each selectable result field, with the clicked point passed as
   * xorig/yorig URL parameters, or empty when no field is selectable. The result object and the
   * point are created lazily on the first selectable app, so the geometry is parsed at most once.
   * Any exception, such as a failed cast of the request or the app, is logged and only that app is
   * skipped.
   */
  private static Optional<COORD_EXTAPPS_Client> buildCoordExtapps(LayerSelection query, Request request)
  {
    ICoordinate coord = null;
    COORD_EXTAPPS_Client result = null;
    for (ExternalAppBase<?,?> app : query.getRecordset().getResultFields())
    {
      try
      {
        if (app.isSelectable())
        {
          if (result == null)
          {
            // if the result is still null, we need to initialize some variables
            final ISpatialReference spatialRef =
                MapServiceContext.getCurrent().getPrimarySpatialReference();
            result = new COORD_EXTAPPS_Client();
            // The request must be a GET_RESULTS_Client whose selection geometry parses to a single
            // point in the primary spatial reference.
            final IPointCollSinglepoint selectionPoint = (IPointCollSinglepoint)
                PointColl.parseCommGeometry(((GET_RESULTS_Client)request).getSELECTION().getGEOMETRY(), spatialRef, RestContext.getInstance());
            coord = selectionPoint.getCoordinate();
          }
          // Each app gets its own base URL instance, which the two coordinate parameters are then
          // added to.
          Url url = ((ExternalappParameterized)app).resolveBaseUrl();

          // pass the coordinates of the selection point to the external app
          url.addParam("xorig", String.valueOf(coord.getX()));
          url.addParam("yorig", String.valueOf(coord.getY()));
          final COORD_EXTAPP_Client coordExtapp = new COORD_EXTAPP_Client();
          coordExtapp.setCoordinates_Url(url.toUrlString());
          coordExtapp.setEXTERNALAPP(ExternalAppsBuilder.buildExternalApp(app));
          result.getCOORD_EXTAPPS().add(coordExtapp);
        }
      }
      catch (Exception e)
      {
        ThrowableUtil.create("Failed to attach the external link " + app.getIdentifier() + " to the client result", e).log();
      }
    }
    return Optional.ofNullable(result);
  }

  /**
   * Yields the map view ID only when all four conditions hold: the layer references a map view,
   * the session has map views, the user may use this one, and display_with_result_only is false. A
   * disallowed map view is logged at debug level. A map view suppressed by
   * display_with_result_only produces a config warning that names the result.
   */
  private static Optional<String> findRepmodelId(LAYER_Config layerConfig, ProjectSession session, String resultName)
  {
    Optional<String> repmodelId = Optional.empty();
    if (layerConfig.getRef_Repmodel() != null && ! Objects.isVoid(session.getMapViews()))
    {
      final REPMODEL_Config repmodel = (REPMODEL_Config)layerConfig.getRef_Repmodel();
      if (!isRepmodelAllowed(repmodel, session))
      {
        // map view not allowed for current user
        logRepmodelRestriction(repmodel);
      }
      else
      {
        if (! layerConfig.isDisplay_With_Result_Only())
        {
          repmodelId = Optional.of(String.valueOf(repmodel.getId_Repmodel()));
        }
        else
        {
          ThrowableUtil.logWarning(
              Logs.CONFIG,
              "Map View with external ID \"" + repmodel.getExtcallid() +
                  "\" is ignored because display_with_result_only is set to \"true\" for query \"" +
                  resultName + "\" and overrides the Map View setting", null);
        }
      }
    }
    return repmodelId;
  }

  /**
   * Same rules as findRepmodelId except the display_with_result_only check, which geolocator
   * configs do not have.
   */
  private static Optional<String> findGeolocatorRepmodelId(GEOLOCATOR_Config geolocator, ProjectSession session)
  {
    Optional<String> repmodelId = Optional.empty();
    if (geolocator.getRef_Repmodel() != null && ! Objects.isVoid(session.getMapViews()))
    {
      final REPMODEL_Config repmodel = (REPMODEL_Config)geolocator.getRef_Repmodel();
      if (!isRepmodelAllowed(repmodel, session))
      {
        // map view not allowed for current user
        logRepmodelRestriction(repmodel);
      }
      else
      {
        repmodelId = Optional.of(String.valueOf(repmodel.getId_Repmodel()));
      }
    }
    return repmodelId;
  }

  private static void logRepmodelRestriction(REPMODEL_Config repmodel)
  {
    final UserGroup userGroup = UserGroup.getInstanceFromSession();
    // Logged at debug level only, because falling back to the current map view is expected
    // behaviour for restricted user groups.
    Logs.AUTHORIZATION.debug("Due to User Management restrictions for user group '" + userGroup.toString() + "' the configured representation model (map view) '" + repmodel.getExtcallid() + "' can't be used. The current representation model is used instead.");
  }

  /**
   * A map view counts as allowed exactly when the session's map views can resolve it for this
   * representation model.
   */
  private static boolean isRepmodelAllowed(final REPMODEL_Config repmodel, final ProjectSession session)
  {
    return session.getMapViews().getMapViewByRepmodel(repmodel) != null;
  }

  /**
   * The count starts from all relates and subtracts each relationship layer hidden by the layer's
   * show-relates setting. For example, 3 relates with 2 relationship layers and show-relates off
   * gives 1, so Has_Relate is true. The browser flag and relate name are overwritten on each
   * counted relate, so the last counted one wins.
   */
  private static void setRelateInfo(LayerSelection query, RESULTS_Client result)
	{
		int relates = query.getRecordset().getRelates().size();

		boolean showRelates = true;
		// relationship layers are not counted if show relates is disabled for the layer
		Object param = query.getParameter();
		// Only a LAYER_Config parameter can turn show-relates off; any other parameter keeps every
		// relate counted.
		if (param instanceof LAYER_Config)
		{
			showRelates = ((LAYER_Config)param).isUse_ShowRelates();
		}
		for (QueryContext relate : query.getRecordset().getRelates())
		{
			if (!showRelates && relate instanceof RelationshipLayer)
			{
				relates--;
				continue;
			}
			result.setShow_Relatebrowser(relate.isEditableFlag());
			result.setRelate_Name(relate.getSubtitle());
		}
		result.setHas_Relate(relates > 0);
	}

	/**
	 * Only the first authorized parameterized app marked for external use is processed, because of
	 * the break at the end of the loop. Apps not for external use are skipped, and if none
	 * qualifies AUTOHIT_EXTAPP stays unset.
	 */
	private static void setAutohitExtapp(LayerSelection query, RESULTS_Client result)
	{
	  for (final ExternalappParameterized app : ExternalAppsBuilder.filterByType(ProjectSession.getCurrent().getAuthorizedResultFields(query.getRecordset()), ExternalappParameterized.class)) {
	    // only external apps for external use are opened automatically
      if (!app.isExternalUse()) {
        continue;
      }

      // All records of the selection are collected into a set, so records that are equal to each
      // other appear once in the request.
      Set records = new HashSet<>();
      final Iterator it = query.iterateRecords();
      while (it.hasNext()) {
        records.add(it.next());
      }
      Url url = app.createRequest(query.getRecordset(), records);
      // fall back to the plain URL if no request could be created
      if (null == url) {
        // Falls back to the app's plain URL, which also covers a missing key.
        url = app.getUrlWarnMissingKey();
      }

      // Language and client parameters must be added before the auto-hit app is built from the
      // URL.
      applyExtappActions(app, url);

      result.setAUTOHIT_EXTAPP(ExternalAppsBuilder.buildAutohitExternalApp(app, url));
      break;
    }
	}

  /**
   * Each parameter is added only when the app's own flag asks for it, and both may be added to the
   * same URL.
   */
  private static void applyExtappActions(final ExternalappParameterized extApp, final Url url)
  {
    if (extApp.isAddLanguageParam())
    {
      UrlFactory.addLanguage(url);
    }
    if (extApp.isAddClientParam())
    {
      UrlFactory.addClient(url);
    }
  }

  private static void setObjectAssignment(LayerSelection query, RESULTS_Client result)
	{
		result.setOBJECT_ASSIGNMENT(AssignmentLayerMapper.buildObjectAssignment(query));
	}

	/**
	 * A null key list leaves its field unset. A non-null list, even an empty one, is joined
	 * through IdentifierListCodec.
	 */
	private void setOids(LayerSelection query, RESULTS_Client result)
	{
    // report the objects added or removed on the server side
    if (query.getAddedKeys() != null)
    {
      result.setOids_Added(IdentifierListCodec.join(query.getAddedKeys()));
    }
    if (query.getRemovedKeys() != null)
    {
      result.setOids_Removed(IdentifierListCodec.join(query.getRemovedKeys()));
    }
  }

  /**
   * The value is written unless isMobile() reports false, so a non-mobile client keeps whatever
   * value it had.
   */
  private static void setSingleHitShowMap(LAYER_Config layerConfig, RESULTS_Client result, ProjectSession session)
	{
    if (!Boolean.FALSE.equals(ClientFacade.isMobile()))
		{
			result.setSingle_Hit_Show_Map(isSingleHitShowMap(layerConfig, session));
		}
	}

  /**
   * Empty for non-mobile clients, so the ifPresent call in toClient then sets nothing.
   */
  private static Optional<Boolean> findSingleHitShowMap(LAYER_Config layerConfig, ProjectSession session)
  {
    if (ClientFacade.isMobile())
    {
      return Optional.of(isSingleHitShowMap(layerConfig, session));
    }
    return Optional.empty();
  }

  /**
   * The layer-level setting can only switch the flag on. If it is false or missing, the project's
   * MOBILE_Config decides, and the result is false when both are missing. Example: layer level
   * false and project true gives true.
   */
  private static boolean isSingleHitShowMap(LAYER_Config layerConfig, ProjectSession session)
  {
    final MOBILE_LAYER_LEVEL_Config mobileLayerLevel;
    if (layerConfig != null)
    {
      mobileLayerLevel = layerConfig.getMOBILE_LAYER_LEVEL();
    }
    else
    {
      mobileLayerLevel = null;
    }
    boolean singleHitShowMap = mobileLayerLevel != null && mobileLayerLevel.isSingle_Hit_Show_Map();
    if (!singleHitShowMap)
    {
      final MOBILE_Config mobileConfig = session.getProject().getConfig(MOBILE_Config.class);
      singleHitShowMap = mobileConfig != null && mobileConfig.isSingle_Hit_Show_Map();
    }
    return singleHitShowMap;
  }

  /**
   * Does nothing without a layer config. The track view ID is the layer's mapping ID as text. A
   * configured asset track view takes precedence over the registry's image and video layers, and a
   * disabled asset config yields no track view data.
   */
  private static void setTrackviewData(LayerSelection query, RESULTS_Client result)
	{
		if (query.getLayerConfig() != null)
		{
      TextIdentifier touchedlayerid = IdentifierFactory.ofText(String.valueOf(((LAYERID_MAPPING_Config)query.getLayerConfig().getRef_Layerid_Mapping()).getId_Layerid_Mapping()));
      final TrackviewRegistry trackviewRegistry = ProjectSession.getCurrent().getProject().getTrackviewRegistry();
      boolean haveConfig = trackviewRegistry != null && trackviewRegistry.getFailure() == null; // disable asset trackview if there is no supported config, use a layer trackview if this can be provided

			if (query.getLayerConfig().getTRACKVIEW_ASSET() != null)
			{
				if (!query.getLayerConfig().getTRACKVIEW_ASSET().isDisabled())
				{
					if (haveConfig)
					{
						// The layer is registered with the asset pitch before the client is told
						// about it, so later track view requests can find it.
						trackviewRegistry.addLayer(query.getService(), touchedlayerid, (MapLayer)query.getRecordset().getConfigDataset(), query.getLayerConfig().getTRACKVIEW_ASSET().getPitch());
						TRACKVIEW_DATA_Client trackviewInfo = new TRACKVIEW_DATA_Client();
						trackviewInfo.setLayerid(touchedlayerid.toString());
						trackviewInfo.setTrackview_Type(Trackview_Type_List.ASSET);
						result.setTRACKVIEW_DATA(trackviewInfo);
			    }
          else
          {
            // Without a usable registry the asset config is disabled with this message. The
            // registry's failure is passed as the cause, or null when there is no registry at all.
            String failureMessage = "no valid trackview (panorama images) config retrievable from the project, please check logfile for associated errors";
            Throwable t = trackviewRegistry != null ? trackviewRegistry.getFailure() : null;
            query.getLayerConfig().getTRACKVIEW_ASSET().disable(failureMessage, t, null);
          }
				}
			}
			else
			{
        // Image layers are checked before video layers, so a layer known as both is reported as an
        // image track view.
        if (haveConfig && trackviewRegistry.isImageLayer(touchedlayerid))
        {
					TRACKVIEW_DATA_Client trackviewInfo = new TRACKVIEW_DATA_Client();
					trackviewInfo.setLayerid(touchedlayerid.toString());
					trackviewInfo.setTrackview_Type(Trackview_Type_List.TRACKVIEW___CURRENT);
					result.setTRACKVIEW_DATA(trackviewInfo);
				}
        else if (haveConfig && trackviewRegistry.isVideoLayer(touchedlayerid))
        {
          final TRACKVIEW_DATA_Client trackviewInfo = new TRACKVIEW_DATA_Client();
          trackviewInfo.setLayerid(touchedlayerid.toString());
          trackviewInfo.setTrackview_Type(Trackview_Type_List.VIDEO___CURRENT);
          final IPointColl geometry = query.getPointCollection();
          // Geometry is added only when the selection has a point collection; otherwise the video
          // entry carries just its layer ID and type.
          if (geometry != null)
          {
            trackviewInfo.setGeometry(geometry.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
            trackviewInfo.setGeometry_Type(geometry.getPointCollType().getCommType());
          }
          result.setTRACKVIEW_DATA(trackviewInfo);
        }
			}
		}
	}

	private static void setExportOptions(QUERYRESULT_Config config, RESULTS_Client result)
	{
	  result.setProvide_Csv_Export(config.isProvide_Csv_Export());
	  result.setProvide_Xlsx_Export(config.isProvide_Xlsx_Export());
	}

	private static void setShowNullValues(LayerSelection query, RESULTS_Client result)
	{
		if (query.getLayerConfig() != null)
		{
			result.setShow_Null_Values(query.getLayerConfig().isShow_Null_Values());
		}
		else
		{
			// Without a layer config, null values are not displayed.
			result.setShow_Null_Values(false);
		}
	}

	/**
	 * GP result tables are never persistable. For other datasets, persisting is refused when the
	 * layer name contains the RELATE key type text anywhere, or when the primary column is
	 * generated.
	 */
	private static void setPersistable(RESULTS_Client result, LayerSelection query)
	{
		if (query.getRecordset().getConfigDataset() instanceof GpResultTable)
		{
			result.setIs_Persistable(false);
			return;
		}

		if (query.getLayerName().contains(KeyType.RELATE.toString()) || query.getRecordset().getConfigDataset().getPrimaryColumn().isGenerated() )
		{
			result.setIs_Persistable(false);
		}
		else
		{
			result.setIs_Persistable(true);
		}

	}

	private static void setHasAttachments(LayerSelection query, RESULTS_Client result)
	{
		// Taken directly from the selection's dataset, independent of any layer config.
		result.setHasAttachments(query.datasetHasAttachments());
	}
}
