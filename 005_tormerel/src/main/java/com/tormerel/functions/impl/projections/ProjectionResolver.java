/*
 * Turns the project's tool configurations (print, coordinate search, upload, extract, raster
 * extract, map widget, edit) into lists of resolved projection definitions, and resolves
 * geotransformations between configured spatial references and the map's spatial reference. Each
 * tool getter reads its config from the current group project session, sends all configured
 * spatial references in one query to the operation service behind the map context's global
 * service, and caches the resulting list on the instance the first time the config is present.
 * Geotransformation searches use a static list loaded once from the operation service, while
 * transformations accepted by queryGeotransformations are kept per instance, with the first one
 * for each pair of geographic coordinate systems winning. The deprecated methods build GeometryRef
 * entries that pair the map spatial reference with a configured one and the transformation, if
 * any, needed between them.
 */
package com.tormerel.functions.impl.projections;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.MAPELEMENTS_Config;
import com.tormerel.core.config.project.MAPWIDGET_Config;
import com.tormerel.core.config.project.Main_Projection_Name_Config;
import com.tormerel.core.config.project.PROJECTIONLIST_Config;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.TOOL_COORDSEARCH_Config;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.core.config.project.TOOL_EXTRACT_Config;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEODATA_Config;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.caption.CaptionTextUtil;
import com.tormerel.core.util.format.ErrorMessages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Geotransformation;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.SynGeotransformation;
import com.tormerel.functions.geoserver.agsrest.UnknownSpatialReference;
import com.tormerel.functions.geoserver.agsrest.service.AgsService;
import com.tormerel.functions.geoserver.agsrest.service.AgsServiceDescription;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.operation.OperationService;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import lombok.val;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * One instance per map context; the type parameter only flows through to the MapContext and
 * OperationService it works with, and instance fields act as lazy caches, so a resolver reflects
 * the project config as it was on the first call of each getter.
 */
public final class ProjectionResolver<T extends ServiceMarker> {
  
  // all geotransformations known to the operation service, loaded once and shared by all instances
  private static final List<Geotransformation> cachedGeotransformations = new ArrayList<Geotransformation>();
  
  /**
   * Cache for getContextGeotransformation; despite the name it is not read or written by
   * getDefaultGeotransformation, which recomputes on every call.
   */
  @Deprecated
  private GeometryRef defaultGeotransformation;
  

  /**
   * Lazily filled by getExtractGeotransformations; null means not computed yet, while an empty
   * list is a computed result and is kept.
   */
  @Deprecated
  private List<GeometryRef> extractGeotransformations;
  


  /**
   * Lazily filled by getRasterExtractGeotransformations with the same null-versus-empty rule as
   * the extract cache.
   */
  @Deprecated
  private List<GeometryRef> rasterExtractGeotransformations;
  


  /**
   * Geotransformations accepted by queryGeotransformations, in the order they were accepted;
   * findGeotransformationPair searches only this list, so a transformation added first shadows
   * later ones for the same pair of geographic coordinate systems.
   */
  private final List<Geotransformation> unmatchedGeotransformations;
  


  /**
   * Each list below stays null until its getter runs with the tool config present; after that the
   * computed list, possibly empty, is returned without re-reading the config.
   */
  private List<ProjectionDefinition> printProjections;
  

  private List<ProjectionDefinition> coordSearchProjections;
  

  private List<ProjectionDefinition> uploadProjections;
  

  private List<ProjectionDefinition> extractProjections;
  

  private List<ProjectionDefinition> rasterExtractProjections;
  

  private List<ProjectionDefinition> mapWidgetProjections;
  

  private List<ProjectionDefinition> editProjections;
  

  /**
   * Set from outside via setProjectionNameConfigs; only its first element is used by
   * getProjectionName.
   */
  private Collection<Main_Projection_Name_Config> projectionNameConfigs;
  

  /**
   * Only assigned together with coordSearchProjections, so it stays null until
   * getCoordSearchProjections has run with a coordinate search config present.
   */
  private String coordSearchProjectionId;
  

  /**
   * Only assigned together with printProjections, so getPrintProjectionId returns null until
   * getPrintProjections has run with a print config present.
   */
  private String printProjectionId;
  
  
  /**
   * Source of the map spatial reference, the global service that yields the operation service, and
   * the services used by the deprecated context lookup.
   */
  private final MapContext<T> spatialReferenceContext;
  
  
  public ProjectionResolver(MapContext<T> mapCtx) {
    spatialReferenceContext = mapCtx;
    // Starts empty and is only ever appended to by queryGeotransformations.
    unmatchedGeotransformations = new ArrayList<Geotransformation>();
  }
  
  
  public List<ProjectionDefinition> getPrintProjections() {
    
    // requireGroupProject is called on every invocation, even when the list is already cached, so
    // a session must be available for each call.
    val _print = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_PRINT_Config.class);
    
    
    // Both the list and the id are computed only on the first call with a config present; a
    // missing config leaves both null and the next call tries again.
    if (_print != null && this.printProjections == null) {
      this.printProjections = this.toProjectionsFromList(_print.getPROJECTIONLIST());
      // The id is checked against the resolved list, so a referenced projection that failed to
      // resolve also yields the fallback id.
      this.printProjectionId = resolveProjectionId((PROJECTION_Config) _print.getRef_Projection(), this.printProjections);
    }
    
    return printProjections;
  }
  
  
  public List<ProjectionDefinition> getCoordSearchProjections() {
    
    val _coord = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_COORDSEARCH_Config.class);
    
    
    if (_coord != null && this.coordSearchProjections == null) {
      this.coordSearchProjections = this.toProjectionsFromList(_coord.getPROJECTIONLIST());
      this.coordSearchProjectionId = resolveProjectionId((PROJECTION_Config) _coord.getRef_Projection(), this.coordSearchProjections);
    }
    
    return coordSearchProjections;
  }
  
  
  public List<ProjectionDefinition> getUploadProjections() {
    
    val _upload = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_UPLOAD_GEODATA_Config.class);
    
    
    // Unlike print and coordinate search, no default projection id is derived for upload.
    if (_upload != null && this.uploadProjections == null) {
      this.uploadProjections = this.toProjectionsFromList(_upload.getPROJECTIONLIST());
    }
    
    return uploadProjections;
  }
  
  
  public List<ProjectionDefinition> getExtractProjections() {
    val _extract = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_EXTRACT_Config.class);
    
    if (_extract != null && this.extractProjections == null) {
      this.extractProjections = toProjectionsFromList(_extract.getPROJECTIONLIST());
    }
    
    return extractProjections;
  }

  
  public List<ProjectionDefinition> getRasterExtractProjections() {
    val _extract = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_EXTRACT_Config.class);
    
    // A missing raster extract profile or a missing projection list in it leaves the field null,
    // so later calls re-read the config instead of caching an empty result.
    if (_extract != null && _extract.getEXTRACTPROFILE_RASTER() != null) {
      val target = _extract.getEXTRACTPROFILE_RASTER().getPROJECTIONLIST();
      if (target != null && this.rasterExtractProjections == null) {
        this.rasterExtractProjections = toProjectionsFromList(target);
      }
    }
    
    return rasterExtractProjections;
  }
  
  
  public List<ProjectionDefinition> getMapWidgetProjections() {
    
    val _mapwidget = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(MAPWIDGET_Config.class);
    if (_mapwidget != null && this.mapWidgetProjections == null) {
      this.mapWidgetProjections = toProjectionsFromList(_mapwidget.getPROJECTIONLIST());
    }
    
    return mapWidgetProjections;
  }
  
  
  public List<ProjectionDefinition> getEditProjections() {
    
    val _edit = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_EDIT_Config.class);
    
    
    // A null projection list is not cached here, whereas the other getters cache an empty list for
    // it through toProjectionsFromList.
    if (_edit != null && _edit.getPROJECTIONLIST() != null && this.editProjections == null) {
      this.editProjections = toProjectionsFromList(_edit.getPROJECTIONLIST());
    }
    
    return editProjections;
  }
  
  
  private List<ProjectionDefinition> toProjectionsFromList(final PROJECTIONLIST_Config lst) {
    // A null list or an empty PROJECTIONS collection gives an immutable empty list without
    // contacting the operation service.
    if (lst != null && CollectionUtils.isNotEmpty(lst.getPROJECTIONS())) {
      return this.toProjections(lst.getPROJECTIONS());
    } else {
      return Collections.emptyList();
    }
  }
  
  
  /**
   * Resolves all configured projections with a single operation service query and keeps only those
   * the service recognised, in configuration order. An unresolved entry is logged and skipped; any
   * exception, including a missing global service, is logged and whatever was added before the
   * failure is returned, so callers always get a non-null list.
   */
  public List<ProjectionDefinition> toProjections(List<PROJECTION_Config> projectionDefs) {
    final List<ProjectionDefinition> projections = new ArrayList<ProjectionDefinition>();
    try {
      if (CollectionUtils.isNotEmpty(projectionDefs)) {
        
        // LinkedHashMap keeps the configured order for the result list; the same config object
        // listed twice collapses into one entry.
        final Map<PROJECTION_Config, ISpatialReference> srDefs = new LinkedHashMap<PROJECTION_Config, ISpatialReference>();
        final List<ISpatialReference> additionalSRs = new ArrayList<ISpatialReference>();
        for (PROJECTION_Config projectionDef : projectionDefs) {
          srDefs.put(projectionDef, SpatialReferences.fromProjection(projectionDef));
        }
        additionalSRs.addAll(srDefs.values());
        
        // The returned map is keyed by the spatial references built from the configs, which is why
        // the lookup below goes config, then built reference, then resolved reference.
        final Map<ISpatialReference, ISpatialReference> qSrs = queryCoordinateSystems(additionalSRs);
        for (PROJECTION_Config projectionDef : srDefs.keySet()) {
          final ISpatialReference qSr = qSrs.get(srDefs.get(projectionDef));
          if (qSr != null) {
            projections.add(new ProjectionEntry(projectionDef, qSr));
          } else {
            final String msg = "ignoring a configured projection (configured name:" + CaptionTextUtil.getCaption(projectionDef.getProjection_Name()) 
                             + "), because the configuration (" + projectionDef.getProjection_String() 
                             + ") did not resolve to an actual spatial reference";
            ThrowableUtil.logMessage(Logs.CONFIG, msg, null);
          }
        }
      }
    } catch (Exception e) {
      ThrowableUtil.logMessage(Logs.GEOSERVER, "failed to evaluate projection definition(s)", e);
    }
    return projections;
  }
  
  /**
   * Returns the referenced projection's id only if some entry in the list has an equal id; for
   * example a reference to "p2" against list ids "p1" and "p2" gives "p2", while a null reference,
   * a null id, a null list or a reference to "p3" gives the fallback.
   */
  private static String resolveProjectionId(final PROJECTION_Config mainProjection, final List<ProjectionDefinition> projections) {
    if (mainProjection != null && projections != null) {
      final String id = (String) mainProjection.getId_Projection();
      if (id != null) {
      
        for (val pPrj : projections) {
          if (id.equals( (String) pPrj.getProjectionConfig().getId_Projection() ) ) {
            return id;
          }
        }
      }
    }
    // fallback when the referenced projection is not part of the configured list
    return "trtooprj";
  }
  
  
  
  
  // the operation service is provided by the global service of the map context
  private OperationService<T> getOperationService() {
    // The cast to ServiceConfig assumes the context's global service is one; a null service is
    // reported through the error recorded for the GLOBAL functionality.
    val i_globalService = (ServiceConfig) this.spatialReferenceContext.getGlobalService();
    if (i_globalService != null) {
      return (OperationService<T>) ServiceResolver.INSTANCE.resolveOperationService(i_globalService);
    } else {
      final UncheckedException uncaughtError = spatialReferenceContext.getToolError(Functionality.GLOBAL);
      // "NA" marks that the context recorded no error for the global functionality.
      val id = (uncaughtError != null) ? uncaughtError.getId() : "NA" ;
      throw ThrowableUtil.newUncheckedException("spatial reference context failed to provide operation service (errorID: " + id + ")");
    }
  }
  
  
  public String getCoordSearchProjectionId() {
    return this.coordSearchProjectionId;
  }
  
  
  
  public String getPrintProjectionId() {
    return this.printProjectionId;
  }
  
  
  
  
  /**
   * Looks up the unit through the geometry service of the current thread's MapContext rather than
   * this instance's context, so it works without a resolver. If the lookup fails or does not
   * contain the reference, the unit falls back to decimal degrees for a reference the
   * compatibility util treats as geographic Mercator and to meters otherwise.
   */
  public static LengthUnit getLengthUnit(ISpatialReference spatialRef) {
    try {
      val spatialRefs = Collections.singletonList(spatialRef);
      val xSRs = MapContext.current().getGeometryService().lookupSpatialReferences(spatialRefs);
      if (xSRs.containsKey(spatialRef)) {
        val eSR = xSRs.get(spatialRef);
        return eSR.getLengthUnit();
      }
    } catch (Exception e) {
      ThrowableUtil.logMessage(Logs.GEOSERVER, String.format("failed to get lengthUnit for spatial reference (sr: %s)", spatialRef), e);
    }
    if (SpatialReferenceCompatibilityUtil.isGeographicMercator(spatialRef)) {
      return LengthUnit.DECIMAL_DEGREE;
    } else {
      
      return LengthUnit.METER;
    }
  }
  
  /**
   * Uses the same lookup as getLengthUnit but has no fallback: a failed lookup or a missing entry
   * gives null, so callers must handle null.
   */
  public static IGeographicCoordinateSystem getGeographicCoordinateSystem(final ISpatialReference spatialRef) {
    try {
      val spatialRefs = Collections.singletonList(spatialRef);
      val xSRs = MapContext.current().getGeometryService().lookupSpatialReferences(spatialRefs);
      if (xSRs.containsKey(spatialRef)) {
        val eSR = xSRs.get(spatialRef);
        return eSR.getGeographicCoordinateSystem();
      }
    } catch (Exception e) {
      ThrowableUtil.logMessage(Logs.GEOSERVER, String.format("failed to get geographic coordinate system for spatial reference (sr: %s)", spatialRef) , e);
    }
    return null;
  }
  
  /**
   * Any failure, including the unchecked exception from getOperationService when the context has
   * no global service, is rethrown wrapped, so unlike toProjections this method propagates errors.
   */
  public Map<ISpatialReference, ISpatialReference> queryCoordinateSystems(final List<ISpatialReference> spatialRefs) {
    try {
      final OperationService<T> operationService = getOperationService();
      return operationService.resolveSpatialReferences(spatialRefs);
      
    } catch (Exception e) {
      throw ThrowableUtil.wrapException("FAILED :: query output service for spatial reference(s)", e);
    }
  }
  
  
  /**
   * Passes null for the project name and the config node map, which are only used to enrich the
   * log message for ignored transformations.
   */
  public Map<Geotransformation, Geotransformation> queryGeotransformationMap(final List<Geotransformation> transformations) {
    return queryGeotransformations(transformations, null, null);
  }
  
  
  // remembers the first geotransformation per pair of geographic coordinate systems and logs any further ones as ignored
  public Map<Geotransformation, Geotransformation> queryGeotransformations(final List<Geotransformation> transformations, final String mapProjectionCorrelation, final Map<String, Set<String>> transformationNodes) {
    // The result map from the operation service is returned unchanged; ignoring a transformation
    // here only means it is not added to unmatchedGeotransformations and is logged, it still stays
    // in the returned map.
    try {
      val operationService = this.getOperationService();
      val result = operationService.resolveGeotransformations(transformations);
      
      for (val transformation : result.values()) {
        // Checks the forward source and target against transformations accepted earlier, including
        // those from previous calls on this instance; when the two geographic coordinate systems
        // are compatible the search returns null, so such a transformation is always accepted.
        final Pair<Geotransformation, Geotransformation.OperationOptions>  existingDefinition = this.findGeotransformationPair(
            transformation.getSource(Geotransformation.OperationOptions.FORWARD), transformation.getTarget(Geotransformation.OperationOptions.FORWARD));
        if (existingDefinition == null) {
          unmatchedGeotransformations.add(transformation);
        } else {
          final StringBuilder err = new StringBuilder();
          if (!Objects.isVoid(mapProjectionCorrelation)) {
            err.append("Project \"" + mapProjectionCorrelation + "\": ");
          }
          err.append("ignoring geotransformation (" + transformation + ")");
          if (!Objects.isVoid(transformationNodes)) {
            // Node sets are keyed by the string form of the transformation key, so the map passed
            // in must use String.valueOf of the same keys.
            final String key = String.valueOf( transformation.getKey() );
            err.append(" defined in config node(s): " + formatConfigNodes(transformationNodes.get(key)));
          }
          err.append(ErrorMessages.LINE_BREAK)
               .append("since another geotransformation (" + existingDefinition.getLeft() + ") has already been defined for the same geographic transformation");
          if (!Objects.isVoid(transformationNodes)) {
            final String key = String.valueOf( existingDefinition.getLeft().getKey() );
            err.append(" in config node(s): " + formatConfigNodes(transformationNodes.get(key)));
          }
          ThrowableUtil.logMessage(Logs.GEOSERVER, err.toString(), null);
        }
      }
      return result;
    } catch (Exception e) {
      throw ThrowableUtil.wrapException("failed to query output service for geotransformations(s)", e);
    }
  }
  
  
  /**
   * Joins the node names into a bracketed block with one node per line, each indented by two
   * spaces and separated by a comma; a null set gives only the opening and closing brackets. A
   * node such as "A(PROJECTIONLIST B)" is split so that its "(PROJECTIONLIST" part starts on its
   * own line indented by four spaces.
   */
  private static String formatConfigNodes(final Set<String> configNodes) {
    final StringJoiner joiner = new StringJoiner("," + ErrorMessages.LINE_BREAK + "  ", ErrorMessages.LINE_BREAK + "[" + ErrorMessages.LINE_BREAK + "  ", ErrorMessages.LINE_BREAK + "]");
    if (configNodes != null) {
      for(final String node : configNodes ) {
        val n = node.replace("(PROJECTIONLIST", ErrorMessages.LINE_BREAK + "    (PROJECTIONLIST");
        joiner.add(n);
      }
    }
    return joiner.toString();
  }
  
  
  public void setProjectionNameConfigs(final Collection<Main_Projection_Name_Config> projectionNameConfigs) {
    this.projectionNameConfigs = projectionNameConfigs;
  }
  
  
  public String getProjectionName() {
    // Null and empty collections both give null.
    if (CollectionUtils.isEmpty(this.projectionNameConfigs)) {
      return null;
    } else {
      
      // With several configs only the one that comes first in iteration order is used; the cast
      // requires that element to also be a RESOURCE_BUNDLE.
      val nameConfig = this.projectionNameConfigs.iterator().next();
      return CaptionTextUtil.getCaption((RESOURCE_BUNDLE) nameConfig);
    }
  }
  
  
  
  
  
  
  // a numeric value is taken as wkid, anything else as wkt
  public static Geotransformation parseGeotransformation(final String geoTransformation) {
    
    final Type_Geotransformation_Syn syn = new Type_Geotransformation_Syn();
    try {
      // Integer.valueOf accepts an optional sign but no spaces, so "+12" becomes wkid 12 while "
      // 12" and a null input go to the wkt branch.
      val wkid = Integer.valueOf(geoTransformation);
      syn.setWkid(wkid);
      
    } catch (NumberFormatException e) {
      // Every non-numeric input, which is the normal wkt case, is still passed to the error
      // logger.
      ErrorLogger.logException(e);
      // For a null input the wkt is set to null, since escapeQuotes passes null through.
      syn.setWkt(escapeQuotes(geoTransformation));
    }
    return new SynGeotransformation(syn);
  }
  
  private static String escapeQuotes(final String input) {
    if (input != null && input.contains("\"")) {
      // The regex matches a literal double quote, so each one is replaced; for example a"b"c
      // becomes a&quot;b&quot;c.
      return input.replaceAll("\\\"", "&quot;");
    }
    return input;
  }
  
  

  
  /**
   * Returns every known geotransformation that can convert from the source's geographic coordinate
   * system to the target's, mapped to the operation option under which it fits. The result is
   * empty when the two systems are already compatible, and the shared static list is loaded on the
   * first call that finds it empty.
   */
  public Map<Geotransformation, Geotransformation.OperationOptions> findGeotransformations(final ISpatialReference source, final ISpatialReference target) {
    final Map<Geotransformation, Geotransformation.OperationOptions> compatibleGeotransformations = new HashMap<Geotransformation, Geotransformation.OperationOptions>();
    // The lock on the static list covers both the lazy load and the search, so concurrent
    // resolvers never iterate a list that is still being filled.
    synchronized (cachedGeotransformations) {
      if (cachedGeotransformations.isEmpty()) {
        // If the service returns no transformations the list stays empty and the service is asked
        // again on the next call.
        cachedGeotransformations.addAll( this.getOperationService().getGeotransformations() );
      }
      final IGeographicCoordinateSystem sourceGcs = source.getGeographicCoordinateSystem();
      final IGeographicCoordinateSystem targetGcs = target.getGeographicCoordinateSystem();
      if (!SpatialReferences.isCompatible(sourceGcs, targetGcs)) {
        for (final Geotransformation gt : cachedGeotransformations) {
          for (final Geotransformation.OperationOptions op : Geotransformation.OperationOptions.values()) {
            if ( SpatialReferences.isCompatible(gt.getSource(op), sourceGcs) ) {
              if ( SpatialReferences.isCompatible(gt.getTarget(op), targetGcs) ) {
                // When a transformation fits under more than one option, put overwrites the
                // earlier one, so the option that comes last in values() order is the one kept.
                compatibleGeotransformations.put(gt, op);
              }
            }
          }
        }
      }
    }
    return compatibleGeotransformations;
  }
  
  
  /**
   * Unlike findGeotransformations, this searches only this instance's accepted transformations,
   * returns the first fit in list order and then option order, and takes no lock.
   */
  public Pair<Geotransformation, Geotransformation.OperationOptions> findGeotransformationPair(final ISpatialReference source, final ISpatialReference target) {

    final IGeographicCoordinateSystem sourceGcs = source.getGeographicCoordinateSystem();
    final IGeographicCoordinateSystem targetGcs = target.getGeographicCoordinateSystem();
    if (!SpatialReferences.isCompatible(sourceGcs, targetGcs)) {
      for (final Geotransformation gt : this.unmatchedGeotransformations) {
        for (final Geotransformation.OperationOptions op : Geotransformation.OperationOptions.values()) {
          if ( SpatialReferences.isCompatible(gt.getSource(op), sourceGcs) ) {
            if ( SpatialReferences.isCompatible(gt.getTarget(op), targetGcs) ) {
              return Pair.of(gt, op);
            }
          }
        }
      }
    }
    return null;
  }
  
  public List<Geotransformation> getUnmatchedGeotransformations() {
    // Returns the internal list itself, so changes made by callers affect later
    // findGeotransformationPair and queryGeotransformations results.
    return this.unmatchedGeotransformations;
  }
  

  
  
  
  @Deprecated
  public GeometryRef getDefaultGeotransformation() {
    // Not cached: the project config is read and the operation service queried on every call.
    val _mapel = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(MAPELEMENTS_Config.class);
    if (_mapel != null && _mapel.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null && _mapel.getAGS_ONPREMISE_DYNAMIC_SERVICE().getDatum_String() != null) {
      // The fixed wkid 3857 is paired with the datum string from the dynamic service config when
      // one is set.
      return this.resolveWkidGeotransformation(3857, _mapel.getAGS_ONPREMISE_DYNAMIC_SERVICE().getDatum_String());
    } else {
      return this.resolveWkidGeotransformation(3857, null);
    }
  }
  
  
  
  
  @Deprecated
  public GeometryRef getContextGeotransformation() {
    // A null result from resolveGeotransformation is not remembered, so a failed resolution is
    // retried on the next call.
    if (defaultGeotransformation == null) {
      // The cast requires the extract operations to carry an AgsServiceDescription and the network
      // service to be an AgsService; a failed cast is not caught here.
      final ISpatialReference localSpatialRef = ((AgsServiceDescription) spatialReferenceContext.getExtractOperations().getServiceDescription()).getSpatialReference();
      final AgsService networkService = (AgsService) spatialReferenceContext.getNetworkService();
      this.defaultGeotransformation = resolveGeotransformation(localSpatialRef, networkService.getDatumString());
    }
    return defaultGeotransformation;
  }
  
  
  @Deprecated
  public List<GeometryRef> getExtractGeotransformations() {
    if (this.extractGeotransformations == null) {
      // The empty list is assigned before the config is read, so a missing extract config or
      // projection list is cached as an empty result and never re-read.
      this.extractGeotransformations = new ArrayList<GeometryRef>();
      val extractConfig = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_EXTRACT_Config.class);
      if (extractConfig != null) {
        final PROJECTIONLIST_Config target = extractConfig.getPROJECTIONLIST();
        if (target != null) {
          this.extractGeotransformations.addAll(toGeotransformations(target));
        }
      }
    }
    return this.extractGeotransformations;
  }
  
  
  @Deprecated
  public List<GeometryRef> getRasterExtractGeotransformations() {
    if (this.rasterExtractGeotransformations == null) {
      // Assigned before reading the config, so a missing config, raster profile or projection list
      // is cached as an empty list.
      this.rasterExtractGeotransformations = new ArrayList<GeometryRef>();
      final TOOL_EXTRACT_Config extractConfig = GroupProjectSession.requireGroupProject().getProjectConfig().getConfig(TOOL_EXTRACT_Config.class);
      if (extractConfig != null) {
        if (extractConfig.getEXTRACTPROFILE_RASTER() != null) {
          val target = extractConfig.getEXTRACTPROFILE_RASTER().getPROJECTIONLIST();
          if (target != null) {
            final List<GeometryRef> refs = toGeotransformations(target);
            this.rasterExtractGeotransformations.addAll(refs);
          }
        }
      }
    }
    return this.rasterExtractGeotransformations;
  }
  
  
  /**
   * Builds one GeometryRef between the map spatial reference and primaryRef. Equal references give
   * an IdentityTransformation; otherwise primaryRef is resolved by the operation service and
   * wrapped in a synthetic projection config. Compatible geographic systems need no
   * transformation, and incompatible ones use the datum if the service resolves it, otherwise no
   * transformation and a logged message. Any exception is logged and leaves the result null.
   */
  @Deprecated
  public GeometryRef resolveGeotransformation(final ISpatialReference primaryRef, final String datumTransformation) {

    // The literal string "null" is treated like a missing datum.
    final String datum = (datumTransformation != null && !datumTransformation.equals("null")) ? datumTransformation : null;

    ISpatialReference scondaryRef = null, targetRef = null;
    GeometryRef result = null;
    
    try {
      targetRef = this.spatialReferenceContext.getMapSpatialReference();
      if (targetRef.equals(primaryRef)) {
        result = new IdentityTransformation(targetRef);
      } else {
        
        final List<ISpatialReference> candidates = new ArrayList<ISpatialReference>();
        candidates.add(primaryRef);
        
        final Map<ISpatialReference, ISpatialReference> qSrs = queryCoordinateSystems(candidates);
        // If the service does not resolve primaryRef, scondaryRef is null and the calls below
        // throw, ending in the catch block with a null result.
        scondaryRef = qSrs.get(primaryRef);
        final PROJECTION_Config config = new PROJECTION_Config();
        config.setProjection_String(String.valueOf(SpatialReferences.keyOf(scondaryRef)));
        config.setDatum_String(datum);
        if (scondaryRef instanceof IGeographicCoordinateSystem) {
          // Only geographic resolved references get a result precision, here 8.
          config.setResultprecision(BigInteger.valueOf(8));
        }
        
        if (SpatialReferences.isCompatible(targetRef.getGeographicCoordinateSystem(), scondaryRef.getGeographicCoordinateSystem())) {
          if (datum != null) {
            Logs.CONFIG.info("ignoring a configured geo transformation (datum_string: " + datum + "), because no geo transformation needs to applied for the respective coordinate systems (" + SpatialReferences.keyOf(targetRef) + "," + SpatialReferences.keyOf(scondaryRef) + ")");
          }
          // Note the argument order: the map reference comes before the resolved one, matching the
          // other GeometryRef constructions in this method.
          result = new GeometryRef(config, targetRef, scondaryRef, null /*no transformation required*/);
        } else if (datum != null) {
          
          final Map<String, ISpatialReference> projectionDefs = new HashMap<String, ISpatialReference>();
          projectionDefs.put(datum, scondaryRef);
          
          final Geotransformation geotransformation = parseGeotransformation(datum);
          final List<Geotransformation> transformations = new ArrayList<Geotransformation>();
          transformations.add(geotransformation);
          // The datum is resolved alone; only a transformation present as a key in the service's
          // answer is used, and the mapped value rather than the parsed one goes into the result.
          final Map<Geotransformation, Geotransformation> noTransformationProjectionDefs = this.getOperationService().resolveGeotransformations(transformations);
          if (noTransformationProjectionDefs.containsKey(geotransformation)) {
            result = new GeometryRef(config, targetRef, scondaryRef, noTransformationProjectionDefs.get(geotransformation));
          } else { 
            final String msg = "no valid geotransformation was provided (source projection: " + SpatialReferences.keyOf(targetRef) + "/" + SpatialReferences.keyOf(targetRef.getGeographicCoordinateSystem()) 
                               + ", target projection: " + scondaryRef + "/" + scondaryRef.getGeographicCoordinateSystem() + ")";
            ThrowableUtil.logMessage(Logs.CONFIG, msg, null);
            // An unresolvable datum still yields a result, without transformation, so callers
            // cannot tell it apart from the compatible case except through the log.
            result = new GeometryRef(config, targetRef, scondaryRef, null /*no transformation required*/);
          }
        } else {
          
          final String msg = "no geotransformation was configured even though required for precise transformation (source projection: " + SpatialReferences.keyOf(targetRef) + "/" + SpatialReferences.keyOf(targetRef.getGeographicCoordinateSystem()) 
              + ", target projection: " + SpatialReferences.keyOf(scondaryRef) + "/" + SpatialReferences.keyOf(scondaryRef.getGeographicCoordinateSystem()) 
              + "), continuing without geotransformation which can lead to unprecise results. Please check 'ArcGIS Server Service (REST) Output Service', 'ArcGIS Server ePaper-Service (REST)' and 'ArcGIS Server PRINT-Service (REST)' service definitions "
              + ", the tool 'Geolocation' or explicitly defined 'Projection' elements if a valid spatial transformation code was configured";
          ThrowableUtil.logMessage(Logs.CONFIG, msg ,null);
          result = new GeometryRef(config, targetRef, scondaryRef, null /*no transformation required*/);
        }
      }
    } catch (Exception e) {
      final String msg = "failed to evaluate projection definition (primary spatial reference: " + SpatialReferences.keyOf(targetRef) + ", scondary spatial reference: " + SpatialReferences.keyOf(primaryRef) + ", datumTransformation: " + datum + ")";
      ThrowableUtil.logMessage(Logs.GEOSERVER, msg, e);
    }
    return result;
  }
  
  
  
  
  
  
  
  /**
   * Wraps the wkid in an unresolved spatial reference so that resolveGeotransformation asks the
   * operation service for the actual one.
   */
  @Deprecated
  private GeometryRef resolveWkidGeotransformation(final int wkid, final String datumTransformation) {
    final Type_Spatial_Reference secondarySrDef = new Type_Spatial_Reference();
    secondarySrDef.setWkid(wkid);
    final ISpatialReference secondarySr = new UnknownSpatialReference(secondarySrDef);
    return resolveGeotransformation(secondarySr, datumTransformation);
  }

  
  
  @Deprecated
  private List<GeometryRef> toGeotransformations(PROJECTIONLIST_Config projectionDefsCfg) {
    final List<GeometryRef> resultPairs = new ArrayList<GeometryRef>();
    try {
      if (projectionDefsCfg != null && CollectionUtils.isNotEmpty(projectionDefsCfg.getPROJECTIONS())) {
        final Map<PROJECTION_Config, ISpatialReference> srDefs = new LinkedHashMap<PROJECTION_Config, ISpatialReference>();
        for (PROJECTION_Config projectionDef : projectionDefsCfg.getPROJECTIONS()) {
          srDefs.put(projectionDef, SpatialReferences.fromProjection(projectionDef));
        }
        
        final List<ISpatialReference> qSrDefs = new ArrayList<ISpatialReference>();
        qSrDefs.addAll(srDefs.values());
        
        final Map<ISpatialReference, ISpatialReference> qSrs = queryCoordinateSystems(qSrDefs);
        
        // Holds, in configuration order, each projection that reached the second phase; every
        // member is put into exactly one of the two maps below, which the assert in the final loop
        // relies on.
        final Set<PROJECTION_Config> coordinateSystemsNeedingGeoTransformationMetaInfo = new LinkedHashSet<PROJECTION_Config>();
        final Map<PROJECTION_Config, Geotransformation> coordinateSystemsNeedingGeoTransformation = new LinkedHashMap<PROJECTION_Config, Geotransformation>();
        final Map<PROJECTION_Config, GeometryRef> noTransformationProjectionDefs = new LinkedHashMap<PROJECTION_Config, GeometryRef>();
        
        final ISpatialReference primarySr = this.spatialReferenceContext.getMapSpatialReference();
        for (PROJECTION_Config projectionDef : srDefs.keySet()) {
          final ISpatialReference qSr = qSrs.get(srDefs.get(projectionDef));
          if (qSr != null) {
            
            
            if (qSr.getGeographicCoordinateSystem() != null) {
              coordinateSystemsNeedingGeoTransformationMetaInfo.add(projectionDef);
              if (SpatialReferences.isCompatible(primarySr.getGeographicCoordinateSystem(), qSr.getGeographicCoordinateSystem())) {
                if (projectionDef.getDatum_String() != null) {
                  final String msg = "ignoring a configured geo transformation (datum_string: " +projectionDef.getDatum_String() + "), because no geo transformation needs to applied for the respective coordinate systems (" + primarySr + "," + qSr + ")";
                  Logs.CONFIG.info(msg);
                }
                noTransformationProjectionDefs.put(projectionDef, new GeometryRef(projectionDef, primarySr, qSr, null));
              } else {
                // A null datum string still produces a parsed transformation, with a null wkt,
                // which is then usually absent from the service result and logged as ignored.
                final Geotransformation geotransformation = parseGeotransformation(projectionDef.getDatum_String());
                coordinateSystemsNeedingGeoTransformation.put(projectionDef, geotransformation);
              }
            } else {
              final String msg = "ignoring a configured projection (configured name:" + CaptionTextUtil.getCaption(projectionDef.getProjection_Name()) +"), because the necessity for geotransformation could not evaluated";
              ThrowableUtil.logMessage(Logs.CONFIG, msg, null);
            }
          } else {
            final String msg = "ignoring a configured projection (configured name:" + CaptionTextUtil.getCaption(projectionDef.getProjection_Name()) +"), because the target projection could not be evaluated";
            ThrowableUtil.logMessage(Logs.CONFIG, msg, null);
          }
        }
        
        final Map<Geotransformation, Geotransformation> transformationDefs = new HashMap<Geotransformation, Geotransformation>();
        if (MapUtils.isNotEmpty(coordinateSystemsNeedingGeoTransformation)) {
          // One batched call covers all datum strings; a transformation missing from the answer is
          // handled per projection below.
          final ArrayList<Geotransformation> transformations = new ArrayList<Geotransformation>(coordinateSystemsNeedingGeoTransformation.values());
          transformationDefs.putAll(this.getOperationService().resolveGeotransformations(transformations));
        }
        
        
        for (PROJECTION_Config metaInfo : coordinateSystemsNeedingGeoTransformationMetaInfo) {
          if (noTransformationProjectionDefs.containsKey(metaInfo)) {
            resultPairs.add(noTransformationProjectionDefs.get(metaInfo));
          } else if (coordinateSystemsNeedingGeoTransformation.containsKey(metaInfo)) {
            final Geotransformation geoTransformationDef = transformationDefs.get(coordinateSystemsNeedingGeoTransformation.get(metaInfo));
            // primarySR with upper-case letters is the resolved configured reference, while
            // primarySr is the map reference; the two are easily confused.
            final ISpatialReference primarySR = (ISpatialReference) qSrs.get(srDefs.get(metaInfo));
            if (geoTransformationDef != null) {
              // the direction decides which side is source and which is target
              final Geotransformation.OperationOptions operation = geoTransformationDef.resolveDirection(primarySr, Geotransformation.OperationOptions.FORWARD);
              if (operation == Geotransformation.OperationOptions.FORWARD) {
                // FORWARD keeps the map reference first and the configured reference second, and
                // BACKWARD swaps them, so the first reference of a GeometryRef is always where the
                // transformation starts.
                resultPairs.add(new GeometryRef(metaInfo, primarySr, primarySR, geoTransformationDef));
              } else if (operation == Geotransformation.OperationOptions.BACKWARD) {
                resultPairs.add(new GeometryRef(metaInfo, primarySR, primarySr, geoTransformationDef));
              } else {
                // Any other direction, such as null, aborts the whole loop through the outer
                // catch, keeping only the entries already added.
                throw ThrowableUtil.wrapException("invalid direction: " + operation, null);
              }
            } else {
              final String stacktrace = String.format("Ignoring configured Projection :: name: %s :: id: %s, since no valid geotransformation was provided...%nsource: %s%ntarget: %s",
                  CaptionTextUtil.getCaption(metaInfo.getProjection_Name()), metaInfo.getId_Projection(), primarySr, primarySR);
              ThrowableUtil.logMessage(Logs.CONFIG, stacktrace, null);
            }
          } else {
            // Only active when assertions are enabled; otherwise such an entry is silently
            // skipped.
            assert false : "projection config must be a key either in noTransformProjectionDefs or coordinateSystemsNeedingGeoTransformation";
          }
        }
      }
    } catch (Exception e) {
      // The list is returned rather than an exception, so callers see partial or empty results
      // instead of a failure.
      ThrowableUtil.logMessage(Logs.GEOSERVER, "failed to evaluate projection definition(s)", e);
    }
    return resultPairs;
  }
  
}
