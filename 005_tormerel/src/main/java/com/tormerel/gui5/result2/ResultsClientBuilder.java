/*
 * Assembles one RESULTS_Client response from a query selection. It copies flags, formatted values,
 * reports, map-view ids, trackview data and external-app links out of the selection's query
 * result, its layer or geolocator configuration, and the active group project. Callers set the
 * selection and a results handler through the chained setters and then call build, which throws at
 * once if either is missing. build runs a fixed sequence of private apply and resolve steps, each
 * writing its own fields into the same response. The handler is called partway through, so fields
 * written after it override anything it sets for them.
 */
package com.tormerel.gui5.result2;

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
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.usergroup.ActiveGroup;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MOBILE_Config;
import com.tormerel.core.config.project.MOBILE_LAYER_LEVEL_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.functions.data.kind.ResultKind;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.relate.item.ResultItem;
import com.tormerel.functions.data.source.NonPersistableDataSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer2;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierListCodec;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.bing.request.BingRequest;
import com.tormerel.functions.geoserver.geolocator.request.GeolocatorRequest;
import com.tormerel.functions.impl.editing.display.assignment.AssignmentBuilder;
import com.tormerel.functions.impl.editing.display.config.ConfigLayerMapper;
import com.tormerel.functions.impl.extapp.AbstractExternalLayer;
import com.tormerel.functions.impl.extapp.ExternalAppLayer;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.trackview.TrackViewLayerRegistry;
import com.tormerel.gui.convert.EpaperReports;
import com.tormerel.gui.convert.ExternalAppConverter;
import com.tormerel.gui.convert.ExtractReports;
import com.tormerel.gui.convert.PrintReports;
import com.tormerel.gui.convert.RecordCentroids;
import com.tormerel.gui.convert.SpatialAnalysisTools;
import com.tormerel.gui.convert.ValueFormatter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.Validate;

class ResultsClientBuilder {

    /**
     * Selection whose query result, configuration and records supply every value that build
     * writes; it must be set before build.
     */
    private AbstractSelection recordset;
    /**
     * Called once per build to fill the handler-specific part of the response; it must be set
     * before build.
     */
    private AbstractResultsHandler handler;

    /**
     * Returns this so the two setters can be chained before build.
     */
    ResultsClientBuilder setRecordset(AbstractSelection recordset) {
        this.recordset = recordset;
        return this;
    }

    ResultsClientBuilder setHandler(AbstractResultsHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Validation comes first, so a missing selection or handler fails before any configuration is
     * read. Conditional steps (service, layer config, request type, mobile client) leave their
     * fields unset when the condition fails rather than writing a default.
     */
    public RESULTS_Client build() {
        Validate.notNull(recordset, "Recordset argument must not be null");
        Validate.notNull(handler, "Handler argument must not be null");

        RESULTS_Client retval = new RESULTS_Client();

        // The response is marked as a raster catalog whenever the query result carries one.
        retval.setIs_Raster_Catalog(recordset.getQueryResult().getRasterCatalog() != null);
        applyOidChanges(retval);
        applyEditingDefaults(retval);
        // The configured layer id is mapped into the response only for mobile clients.
        if (GuiResolver.isMobile()) {
            ConfigLayerMapper.applyConfigLayerId(recordset, retval);
        }
        applyAutohitExtApp(retval);

        retval.setEXTAPPS(ExternalAppConverter.convert(recordset.getQueryResult()));
        retval.setQUERYRESULTS(ValueFormatter.formatQueryResults(recordset.getQueryResult()));
        retval.setRESULT_RELATES(ValueFormatter.formatRelates(recordset.getQueryResult()));
        retval.setRECORD_CENTROIDS(RecordCentroids.create(recordset));
        // Print, neighbour, spatial-analysis and extract data all depend on a backing service, so
        // a selection without one leaves these fields unset. Epaper reports also need the service
        // to be an AbstractMapService and use the selection's config id.
        if (recordset.getService() != null) {
            retval.setPRINT_REPORTS(PrintReports.create(recordset.getQueryResult()));
            retval.setNEIGHBOUR_LAYERS(ValueFormatter.formatNeighbourLayers(recordset.getQueryResult()).orElse(null));
            SpatialAnalysisTools.create(recordset.getQueryResult()).ifPresent(retval::setSPATIAL_ANALYSIS_TOOLS);
            if (recordset.getService() instanceof AbstractMapService) {
                retval.setEPAPER_REPORTS(EpaperReports.create((AbstractMapService) recordset.getService(), recordset.getConfigId()));
            }
            retval.setEXTRACT_REPORTS(ExtractReports.create(recordset.getQueryResult()));
        }
        String recordsetName = recordset.getQueryResult().getName();
        // The same authorized project is passed to the map-view, single-hit and dynamic-selection
        // lookups below.
        AuthorizedProject mobileProject = GroupProjectSession.requireGroupProject();
        // The source of the dynamic-selection and map-view settings is chosen in priority order: a
        // layer configuration, then a Bing request, then a geolocator request whose config is cast
        // to GEOLOCATOR_Config. Any other selection leaves Has_Dynamic_Selection and Id_Repmodel
        // unset.
        if (recordset.getLayerConfig() != null) {
            resolveLayerRepmodelId(recordset.getLayerConfig(), mobileProject, recordsetName).ifPresent(retval::setId_Repmodel);
            findSingleHitShowMap(recordset.getLayerConfig(), mobileProject).ifPresent(retval::setSingle_Hit_Show_Map);
            retval.setHas_Dynamic_Selection(AuthorizedProject.isDynamicSelectionUsedForLayer(recordset.getLayerConfig()));
        } else if (recordset.getRequest() instanceof BingRequest) {
            retval.setHas_Dynamic_Selection(mobileProject.getProject().isDynamicSelection());
        } else if (recordset.getRequest() instanceof GeolocatorRequest) {
            GEOLOCATOR_Config config = (GEOLOCATOR_Config) recordset.getConfig();
            retval.setHas_Dynamic_Selection(AuthorizedProject.isDynamicSelectionUsedForGeolocator(config));
            // support restriction of mapview
            resolveGeolocatorRepmodelId(config, mobileProject).ifPresent(retval::setId_Repmodel);
        }
        // Runs for every selection, including one without a layer configuration; in that case the
        // project-wide mobile setting decides the value.
        applySingleHitShowMap(recordset.getLayerConfig(), retval, mobileProject);
        applyObjectAssignment(retval);
        applyTrackview(retval);
        // Coordinate-based external apps are attached only to an empty identify result, using the
        // clicked geometry from the session's request.
        if (!recordset.hasRecords()) {
            final Request request = RequestContext.getInstanceFromSession().getRequest();
            if (request.getSubaction() == Subaction_List.GET___RESULTS___IDENTIFY) {
                buildCoordExtApps(request).ifPresent(retval::setCOORD_EXTAPPS);
            }
        }
        // The handler runs after the fields above; anything it writes to the fields set below is
        // overwritten.
        applyHandler(retval);

        applyShowNullValues(retval);

        applyHasAttachments(retval);

        retval.setRecordset_Id(recordset.getRecordsetName());
        retval.setService_Id(recordset.getServiceId());

        applyPersistable(retval);
        applyRelates(retval);
        retval.setIs_Base(recordset.isRestricted());

        // A missing query result configuration is replaced by a newly constructed one, so the
        // export, statistics, minimize, routing and relate-column flags take that object's
        // defaults instead of failing on null.
        QUERYRESULT_Config qcfg = recordset.getQueryResult().getQueryResultConfig();
        if (qcfg == null) {
            qcfg = new QUERYRESULT_Config();
        }
        applyExportFlags(qcfg, retval);
        retval.setProvide_Stat_Func(qcfg.isProvide_Stat_Func());
        retval.setMinimize_Result(qcfg.isMinimize());
        retval.setUse_For_Routing(qcfg.isUse_For_Routing());
        retval.setShow_Relates_As_Columns(qcfg.isShow_Relates_As_Columns());
        retval.setShow_Filter_Control(recordset.getQueryResult().isShowFilterControl());
        retval.setRecordset_Name(recordsetName);
        // When a request is present, its isLayer answer sets Is_Layer and Can_Visualize to the
        // same value. Only without a request are the two read separately from the query result.
        if (recordset.getRequest() != null) {
            if (!recordset.getRequest().isLayer()) {
                retval.setIs_Layer(false);
                retval.setCan_Visualize(false);
            } else {
                retval.setIs_Layer(true);
                retval.setCan_Visualize(true);
            }
        } else {
            retval.setIs_Layer(recordset.getQueryResult().isLayer());
            retval.setCan_Visualize(recordset.getQueryResult().isVisualizable());
        }
        retval.setScale(GroupProjectSession.requireGroupProject().getProject().getScale(recordset.getLayerConfig()));
        // The row count is stored as text. Integer.valueOf parses it, so "50" becomes 50, and a
        // non-numeric value throws NumberFormatException out of build.
        String searchResultRowCount = qcfg.getSearchresult_Rowcount();
        if (null != searchResultRowCount) {
            retval.setSearchresult_Rowcount(Integer.valueOf(searchResultRowCount));
        }

        // Asks the client to refresh the map when selections exist but no records matched; in
        // every other case the flag stays unset.
        if (!recordset.hasRecords() && !recordset.getSelectionsCopy().isEmpty()) {
            retval.setExplicit_Map_Update(true);
        }
        return retval;
    }

    private void applyHandler(RESULTS_Client retval) {
        handler.fillResults(recordset, retval);
    }

    /**
     * Applies the four editing defaults derived from the selection: multi-edit, create container,
     * edit layer and delete container.
     */
    private void applyEditingDefaults(RESULTS_Client retval) {
        AssignmentBuilder.applyMultiedit(recordset, retval);
        AssignmentBuilder.applyCreateContainer(recordset, retval);
        AssignmentBuilder.applyEditLayer(recordset, retval);
        AssignmentBuilder.applyDeleteContainer(recordset, retval);
    }

    /**
     * Collects one link for each external layer flagged for coordinate autohit, passing the
     * identify point's x and y as the xorig and yorig URL parameters. The container, spatial
     * reference and parsed point are created on the first matching layer, so the result is empty
     * when no layer matches. The casts expect the request to be a GET_RESULTS_Client whose
     * selection geometry parses to a single point.
     */
    private Optional<COORD_EXTAPPS_Client> buildCoordExtApps(final Request subrequest) {
        COORD_EXTAPPS_Client retval = null;
        ICoordinate x_orig = null;
        for (AbstractExternalLayer item : ((QueryResult) recordset.getQueryResult()).getExternalLayers()) {
            try {
                if (!item.isAutohitCoordinate()) {
                    continue;
                }
                if (retval == null) {
                    final ISpatialReference sr = MapContext.current().getSpatialReference2();
                    retval = new COORD_EXTAPPS_Client();
                    x_orig = ((IPointCollSinglepoint) PointColl.parseCommGeometry(((GET_RESULTS_Client) subrequest).getSELECTION().getGEOMETRY(), sr, AgsRestConfig.defaultConfig()))
                            .getCoordinate();
                }
                final UrlWorker worker = ((ExternalAppLayer) item).getUrlWorker();
                worker.addParameter("xorig", String.valueOf(x_orig.getX()));
                worker.addParameter("yorig", String.valueOf(x_orig.getY()));
                // Add new coordinate app
                final COORD_EXTAPP_Client cea = new COORD_EXTAPP_Client();
                cea.setCoordinates_Url(worker.buildUrl());
                cea.setEXTERNALAPP(ExternalAppConverter.convert(item));
                retval.getCOORD_EXTAPPS().add(cea);
            } catch (Exception ex) {
                ThrowableUtil.of("Failed to attach the external link " + item.getIdentifier() + " to the client result", ex).log();
            }
        }
        return Optional.ofNullable(retval);
    }

    /**
     * Yields the layer's map-view id only when four conditions hold: the layer references a map
     * view, the project has map views, the group may use this one, and display_with_result_only is
     * off. Each refusal leaves the result empty. A missing authorization gets a debug log, and the
     * display_with_result_only override gets a config log naming the query.
     */
    private static Optional<String> resolveLayerRepmodelId(final LAYER_Config layer,
                                                           final AuthorizedProject authProject, final String queryName) {
        Optional<String> retval = Optional.empty();
        if (layer.getRef_Repmodel() != null && !Objects.isVoid(authProject.getMapViews())) {
            REPMODEL_Config repmodel = (REPMODEL_Config) layer.getRef_Repmodel();
            if (!isRepmodelAuthorized(repmodel, authProject)) {
                logRestrictedRepmodel(repmodel);
            } else {
                if (!layer.isDisplay_With_Result_Only()) {
                    retval = Optional.of(String.valueOf(repmodel.getId_Repmodel()));
                } else {
                    ThrowableUtil.log(Logs.CONFIG, "Map View with external ID \"" + repmodel.getExtcallid()
                            + "\" is ignored because display_with_result_only is set to \"true\" for query \"" + queryName + "\" and overrides the Map View setting", null);
                }
            }
        }
        return retval;
    }

    /**
     * Same rule as for layers but without the display_with_result_only check: an authorized map
     * view referenced by the geolocator yields its id.
     */
    private static Optional<String> resolveGeolocatorRepmodelId(final GEOLOCATOR_Config geolocator,
                                                                final AuthorizedProject authProject) {
        Optional<String> retval = Optional.empty();
        if (geolocator.getRef_Repmodel() != null && !Objects.isVoid(authProject.getMapViews())) {
            REPMODEL_Config repmodel = (REPMODEL_Config) geolocator.getRef_Repmodel();
            if (!isRepmodelAuthorized(repmodel, authProject)) {
                logRestrictedRepmodel(repmodel);
            } else {
                retval = Optional.of(String.valueOf(repmodel.getId_Repmodel()));
            }
        }
        return retval;
    }

    private static void logRestrictedRepmodel(final REPMODEL_Config repmodel) {
        // Checks the debug level first, so the message, including the active group's string form,
        // is built only when it will be written.
        if (Logs.AUTHORIZATION.isDebugEnabled()) {
            Logs.AUTHORIZATION.debug("Due to User Management restrictions for user group '"
                    + ActiveGroup.current().toString()
                    + "' the configured representation model (map view) '" + repmodel.getExtcallid()
                    + "' can't be used. The current representation model is used instead.");
        }
    }

    /**
     * A map view counts as authorized when the project's map views return a non-null lookup for
     * it.
     */
    private static boolean isRepmodelAuthorized(final REPMODEL_Config repmodel, final AuthorizedProject authProject) {
        return authProject.getMapViews().lookup(repmodel) != null;
    }

    /**
     * Counts result items as relates, leaving out RelationshipLayer2 items when the layer config
     * turns show-relates off; configs that are not LAYER_Config keep show-relates on. Each counted
     * item overwrites Show_Relatebrowser and Relate_Name, so the last one wins. Example: three
     * items, two of them relationship layers, with show-relates off, give a count of 1 and
     * Has_Relate true.
     */
    private void applyRelates(RESULTS_Client result) {
        int rcount = ((QueryResult) recordset.getQueryResult()).getResultItems().size();
        boolean useShowRelates = true;
        if (recordset.getConfig() instanceof LAYER_Config) {
            useShowRelates = ((LAYER_Config) recordset.getConfig()).isUse_ShowRelates();
        }
        for (ResultItem item : ((QueryResult) recordset.getQueryResult()).getResultItems()) {
            if (!useShowRelates && (item instanceof RelationshipLayer2)) {
                rcount--;
            } else {
                result.setShow_Relatebrowser(item.isShowRelateBrowser());
                result.setRelate_Name(item.getRelateName());
            }
        }
        result.setHas_Relate(rcount > 0);
    }

    /**
     * Uses only the first ExternalAppLayer result field flagged autohit, because the loop breaks
     * after it. The selection's keys are gathered into a set, which collapses duplicates, to
     * resolve the URL worker. When that yields null, the layer's default worker is used.
     */
    private void applyAutohitExtApp(RESULTS_Client retval) {
        for (ExternalAppLayer item : ExternalAppConverter.filterByType(GroupProjectSession.requireGroupProject()
                .collectResultFields(recordset.getQueryResult()), ExternalAppLayer.class)) {
            if (!item.isAutohit()) {
                continue;
            }
            Set<String> keySet = new HashSet<>();
            for (Iterator<String> it = recordset.iterator3(); it.hasNext(); ) {
                keySet.add(it.next());
            }
            UrlWorker worker = item.resolveUrlWorker(recordset.getQueryResult(), keySet);
            if (worker == null) {
                worker = item.getDefaultUrlWorker();
            }
            applyExtAppFlags(item, worker);
            retval.setAUTOHIT_EXTAPP(ExternalAppConverter.convert(item, worker));
            break;
        }
    }

    /**
     * When both flags are set, encoding is applied before decoding.
     */
    private static void applyExtAppFlags(ExternalAppLayer item, UrlWorker worker) {
        if (item.isEncodeUrl()) {
            UrlWorkerFactory.encode(worker);
        }
        if (item.isDecodeUrl()) {
            UrlWorkerFactory.decode(worker);
        }
    }

    private void applyObjectAssignment(RESULTS_Client retval) {
        retval.setOBJECT_ASSIGNMENT(AssignmentBuilder.buildAssignment(recordset));
    }

    /**
     * A null id list leaves its field unset; a non-null list is joined into a single string by
     * IdentifierListCodec.
     */
    private void applyOidChanges(RESULTS_Client results) {
        if (recordset.getAddedIds() != null) {
            results.setOids_Added(IdentifierListCodec.join(recordset.getAddedIds()));
        }
        if (recordset.getRemovedIds() != null) {
            results.setOids_Removed(IdentifierListCodec.join(recordset.getRemovedIds()));
        }
    }

    private static void applySingleHitShowMap(final LAYER_Config config, final RESULTS_Client result, final AuthorizedProject project) {
        // The value is written unless isMobile reports FALSE, so a null answer still sets it.
        if (!Boolean.FALSE.equals(GuiResolver.isMobile())) {
            result.setSingle_Hit_Show_Map(isSingleHitShowMap(config, project));
        }
    }

    /**
     * Present only for mobile clients; otherwise empty, so the caller leaves the field untouched.
     */
    private static Optional<Boolean> findSingleHitShowMap(final LAYER_Config config, final AuthorizedProject project) {
        return GuiResolver.isMobile() ? Optional.of(isSingleHitShowMap(config, project))
                : Optional.empty();
    }

    /**
     * A layer-level true wins. Otherwise the project's MOBILE_Config decides, and the result is
     * false when neither exists. Example: a layer setting of false with a project setting of true
     * gives true, so a layer cannot turn off a project-wide true.
     */
    private static boolean isSingleHitShowMap(final LAYER_Config config, final AuthorizedProject project) {
        final MOBILE_LAYER_LEVEL_Config lcfg = null != config ? config.getMOBILE_LAYER_LEVEL() : null;
        boolean single_Hit_ShowMap = null != lcfg && lcfg.isSingle_Hit_Show_Map();
        if (!single_Hit_ShowMap) {
            // fall back to the project wide mobile setting
            MOBILE_Config cfg = project.getProject().getConfigParameter(MOBILE_Config.class);
            single_Hit_ShowMap = cfg != null && cfg.isSingle_Hit_Show_Map();
        }
        return single_Hit_ShowMap;
    }

    /**
     * Picks one of three trackview modes for a layer-backed selection. A configured, enabled asset
     * registers the layer and reports ASSET. Otherwise an angle-axis layer reports
     * TRACKVIEW___CURRENT, and an external-app layer reports VIDEO___CURRENT with the selection
     * geometry. Selections without a layer config get no trackview data.
     */
    private void applyTrackview(RESULTS_Client result) {
        if (recordset.getLayerConfig() != null) {
            final TextIdentifier layerid = IdentifierFactory
                    .ofLayerNumber(((LAYERID_MAPPING_Config) recordset.getLayerConfig().getRef_Layerid_Mapping()).getId_Layerid_Mapping());
            TrackViewLayerRegistry registry = GroupProjectSession.requireGroupProject().getProject().getTrackViewLayerRegistry();
            // A missing registry, or one carrying an error, counts as a configuration error. The
            // !config_error checks below also keep a null registry from being dereferenced.
            boolean config_error = (registry == null || registry.getError() != null);
            if (recordset.getLayerConfig().getTRACKVIEW_ASSET() != null) {
                if (!recordset.getLayerConfig().getTRACKVIEW_ASSET().isDisabled()) {
                    if (!config_error) {
                        registry.registerLayer(recordset.getService(), layerid,
                                (DynamicLayer) recordset.getQueryResult().getDataSource(),
                                recordset.getLayerConfig().getTRACKVIEW_ASSET().getPitch());
                        TRACKVIEW_DATA_Client trackviewData_Asset = new TRACKVIEW_DATA_Client();
                        trackviewData_Asset.setLayerid(layerid.toString());
                        trackviewData_Asset.setTrackview_Type(Trackview_Type_List.ASSET);
                        result.setTRACKVIEW_DATA(trackviewData_Asset);
                    } else {
                        String error = "no valid trackview (panorama images) config retrievable from the project, please check logfile for associated errors";
                        // On a configuration error the asset is disabled with the registry's error
                        // attached (null when there is no registry), and no trackview data is
                        // written.
                        recordset.getLayerConfig().getTRACKVIEW_ASSET().disable(error, registry != null ? registry.getError() : null, null);
                    }
                }
            } else if (!config_error && registry.isAngleAxisLayer(layerid)) {
                TRACKVIEW_DATA_Client trackviewData_Asset = new TRACKVIEW_DATA_Client();
                trackviewData_Asset.setLayerid(layerid.toString());
                trackviewData_Asset.setTrackview_Type(Trackview_Type_List.TRACKVIEW___CURRENT);
                result.setTRACKVIEW_DATA(trackviewData_Asset);
            } else if (!config_error && registry.isExternalAppLayer(layerid)) {
                TRACKVIEW_DATA_Client trackviewData_Asset = new TRACKVIEW_DATA_Client();
                trackviewData_Asset.setLayerid(layerid.toString());
                trackviewData_Asset.setTrackview_Type(Trackview_Type_List.VIDEO___CURRENT);
                IPointColl pointColl = recordset.getGeometry();
                // Geometry and its type are sent only when the selection has a geometry; the
                // coordinate string uses the default parameters and the full format.
                if (pointColl != null) {
                    trackviewData_Asset.setGeometry(pointColl.toCoordString(ECoordStringParams.DEFAULT, CoordFormat
                            .full()));
                    trackviewData_Asset.setGeometry_Type(pointColl.getPointCollType().getCommType());
                }
                result.setTRACKVIEW_DATA(trackviewData_Asset);
            }
        }
    }

    private static void applyExportFlags(QUERYRESULT_Config cfg, RESULTS_Client result) {
        result.setProvide_Csv_Export(cfg.isProvide_Csv_Export());
        result.setProvide_Xlsx_Export(cfg.isProvide_Xlsx_Export());
    }

    /**
     * The layer's own show-null-values flag applies when a layer config exists; otherwise the
     * user's access to the selection decides.
     */
    private void applyShowNullValues(final RESULTS_Client retval) {
        if (recordset.getLayerConfig() != null) {
            retval.setShow_Null_Values(recordset.getLayerConfig().isShow_Null_Values());
        } else {
            retval.setShow_Null_Values(recordset.hasUserAccess());
        }
    }

    /**
     * A selection is persistable unless its data source is a NonPersistableDataSource, its
     * recordset name contains the RELATE kind's string, or its primary column is virtual. The
     * instanceof test runs first, so the primary column is read only for other data sources.
     */
    private void applyPersistable(RESULTS_Client results) {
        if (recordset.getQueryResult().getDataSource() instanceof NonPersistableDataSource) {
            results.setIs_Persistable(false);
        } else {
            if (recordset.getRecordsetName().contains(ResultKind.RELATE.toString())
                    || recordset.getQueryResult().getDataSource().getPrimaryColumn().isVirtual()) {
                results.setIs_Persistable(false);
            } else {
                results.setIs_Persistable(true);
            }
        }
    }

    private void applyHasAttachments(final RESULTS_Client retval) {
        retval.setHasAttachments(recordset.hasAttachments());
    }

}
