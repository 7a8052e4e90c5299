/*
 * Turns the projection lists in the current project's tool configs into resolved projection
 * descriptors and transformations, using the global spatial reference service of the map service
 * context. Each per-tool getter reads its config from the current ProjectSession, resolves the
 * list through resolveProjections and caches it in a field of this instance. The print and
 * coordinate search getters also record a default projection id. Geotransformations registered
 * through resolveGeotransformations go into a shared list that findGeotransformation searches, so
 * they must be registered before a lookup can find them. The deprecated methods build
 * TransformProjection objects that pair the context's primary spatial reference with a secondary
 * one and an optional geotransformation.
 */
package com.tormerel.functions.impl.crs;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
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
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.CoordinateTransform.Direction;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.GeoTransformation;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.SpatialReferenceService;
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

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds per-instance caches that the lazy getters check and fill without any locking.
 */
public final class ProjectionResolver<T extends ServiceType> {

	/**
	 * Cache for getDefaultTransform2, filled on its first non-null result and never reset.
	 */
	@Deprecated
	private TransformProjection defaultTransform;

	/**
	 * Caches for getExtractTransforms and getExtractRasterTransforms. Each is set to a list on the
	 * first call, even an empty one, so later calls never read the config again.
	 */
	@Deprecated
	private List<TransformProjection> extractTransforms;
	@Deprecated
	private List<TransformProjection> extractRasterTransforms;

	/**
	 * Geotransformations accepted by resolveGeotransformations, in the order they were accepted.
	 * findGeotransformation scans this list, so the first accepted transformation for a pair of
	 * geographic systems wins.
	 */
	private final List<CoordinateTransform> unresolvedGeotransformations;

	/**
	 * Lazily resolved per-tool lists. Null means not resolved yet or the tool config was absent;
	 * an empty list means the config had no projections or none of them resolved.
	 */
	private List<ProjectionDescriptor> printProjections;

	private List<ProjectionDescriptor> coordSearchProjections;

	private List<ProjectionDescriptor> uploadProjections;

	private List<ProjectionDescriptor> extractProjections;

	/**
	 * Filled only when the raster profile and its PROJECTIONLIST both exist, so it stays null
	 * rather than empty when either is missing.
	 */
	private List<ProjectionDescriptor> extractRasterProjections;

	private List<ProjectionDescriptor> mapWidgetProjections;

	/**
	 * Filled only when TOOL_EDIT_Config has a PROJECTIONLIST, so it stays null when that element
	 * is missing. The print list, by contrast, becomes empty in that case.
	 */
	private List<ProjectionDescriptor> editProjections;

	/**
	 * Set from outside through setProjectionNames; getProjectionName reads only its first element.
	 */
	private Collection<Main_Projection_Name_Config> projectionNames;

	/**
	 * Set together with coordSearchProjections, so it stays null until getCoordSearchProjections
	 * has run while its config was present.
	 */
	private String coordSearchDefaultId;

	/**
	 * Set together with printProjections, so it stays null until getPrintProjections has run while
	 * its config was present.
	 */
	private String printDefaultId;

	/**
	 * Supplies the global spatial reference service, the tool errors and the primary spatial
	 * reference that the instance methods use.
	 */
	private final MapServiceContext<T> context;

	/**
	 * Only the geotransformation list is created here; all projection lists start as null and are
	 * filled lazily.
	 */
	public ProjectionResolver(MapServiceContext<T> context) {
		this.context = context;
		unresolvedGeotransformations = new ArrayList<CoordinateTransform>();
	}

	/**
	 * @return null if no TOOL_PRINT_Config was found,
	 *         an empty List if no PROJECTIONLIST_Config.projections is
	 *         configured
	 *         or a List of ProjectionDescriptors
	 */
	public List<ProjectionDescriptor> getPrintProjections() {

		// The config is looked up on every call, but the list and the default id are computed only
		// while printProjections is null. Once the list is cached, a later missing config still
		// returns the cached list.
		final TOOL_PRINT_Config printConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_PRINT_Config.class);
		if (printConfig != null && printProjections == null) {
			printProjections = resolveProjectionList(printConfig.getPROJECTIONLIST());
			// Derived from the freshly resolved list, so the default id is either one that
			// survived resolution or the fallback.
			printDefaultId = findDefaultId((PROJECTION_Config) printConfig.getRef_Projection(), printProjections);
		}
		return printProjections;
	}

	/**
	 * @return null if no TOOL_COORDSEARCH_Config was found,
	 *         an empty List if no PROJECTIONLIST_Config.projections is
	 *         configured
	 *         or a List of ProjectionDescriptors
	 */
	public List<ProjectionDescriptor> getCoordSearchProjections() {

		final TOOL_COORDSEARCH_Config coordSearchConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_COORDSEARCH_Config.class);
		if (coordSearchConfig != null && coordSearchProjections == null) {
			coordSearchProjections = resolveProjectionList(coordSearchConfig.getPROJECTIONLIST());
			// The default id is derived only here, so getCoordSearchDefaultId returns null until
			// this getter has run with a config present.
			coordSearchDefaultId = findDefaultId((PROJECTION_Config) coordSearchConfig.getRef_Projection(), coordSearchProjections);
		}
		return coordSearchProjections;
	}

	/**
	 * @return null if no TOOL_UPLOAD_GEODATA_Config was found,
	 *         an empty List if no PROJECTIONLIST_Config.projections is
	 *         configured
	 *         or a List of ProjectionDescriptors
	 */
	public List<ProjectionDescriptor> getUploadProjections() {

		final TOOL_UPLOAD_GEODATA_Config uploadConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_UPLOAD_GEODATA_Config.class);
		if (uploadConfig != null && uploadProjections == null) {
			uploadProjections = resolveProjectionList(uploadConfig.getPROJECTIONLIST());
		}
		return uploadProjections;
	}

	/**
	 * @return null if no TOOL_EXTRACT_Config was found,
	 *         an empty List if no PROJECTIONLIST_Config.projections is
	 *         configured
	 *         or a List of ProjectionDescriptors
	 */
	public List<ProjectionDescriptor> getExtractProjections() {

		final TOOL_EXTRACT_Config extractConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_EXTRACT_Config.class);
		if (extractConfig != null && extractProjections == null) {
			extractProjections = resolveProjectionList(extractConfig.getPROJECTIONLIST());
		}
		return extractProjections;
	}

	/**
	 * @return null if no EXTRACTPROFILE_RASTER.PROJECTIONLIST was found,
	 *         an empty List if no PROJECTIONLIST_Config.projections is
	 *         configured
	 *         or a List of ProjectionDescriptors
	 */
	public List<ProjectionDescriptor> getExtractRasterProjections() {

		final TOOL_EXTRACT_Config extractConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_EXTRACT_Config.class);
		// Both the raster profile and its PROJECTIONLIST must be present. Otherwise the field is
		// returned unchanged, which is null unless an earlier call cached it.
		if (extractConfig != null && extractConfig.getEXTRACTPROFILE_RASTER() != null) {
			final PROJECTIONLIST_Config projectionlistConfig = extractConfig.getEXTRACTPROFILE_RASTER().getPROJECTIONLIST();
			if (projectionlistConfig != null && extractRasterProjections == null) {
				extractRasterProjections = resolveProjectionList(projectionlistConfig);
			}
		}
		return extractRasterProjections;
	}

	/**
	 * @return null if no MAPWIDGET_Config was found,
	 *         an empty List if no PROJECTIONLIST_Config.projections is
	 *         configured
	 *         or a List of ProjectionDescriptors
	 */
	public List<ProjectionDescriptor> getMapWidgetProjections() {

		final MAPWIDGET_Config mapWidgetConfig = ProjectSession.getCurrent().getProject().getConfig(MAPWIDGET_Config.class);
		if (mapWidgetConfig != null && mapWidgetProjections == null) {
			mapWidgetProjections = resolveProjectionList(mapWidgetConfig.getPROJECTIONLIST());
		}
		return mapWidgetProjections;
	}

	/**
	 * @return null if no TOOL_EDIT_Config.PROJECTIONLIST was found,
	 *         an empty List if no PROJECTIONLIST_Config.projections is
	 *         configured
	 *         or a List of ProjectionDescriptors
	 */
	public List<ProjectionDescriptor> getEditProjections() {

		final TOOL_EDIT_Config editConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_EDIT_Config.class);

		// Requiring the PROJECTIONLIST here keeps the field null, not empty, when the edit tool
		// has no list element.
		if (editConfig != null && editConfig.getPROJECTIONLIST() != null && editProjections == null) {

			editProjections = resolveProjectionList(editConfig.getPROJECTIONLIST());
		}

		return editProjections;
	}

	/**
	 * @return empty List if no PROJECTIONLIST_Config.projections is configured
	 *         or a List of ProjectionDescriptors
	 */
	private List<ProjectionDescriptor> resolveProjectionList(final PROJECTIONLIST_Config projectionlist) {

		// A null list and an empty PROJECTIONS both give an immutable empty list, so callers must
		// not add to the result.
		if (projectionlist != null && CollectionUtils.isNotEmpty(projectionlist.getPROJECTIONS())) {
			return resolveProjections(projectionlist.getPROJECTIONS());
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Builds descriptors in config order. Each config is turned into a spatial reference, all of
	 * them are resolved in one service call, and only configs whose reference resolved become
	 * ProjectionSpatialReference descriptors. Null or empty input gives an empty list. Any
	 * exception, including a missing global service, is logged, and the descriptors built so far
	 * are returned instead of throwing.
	 */
	public List<ProjectionDescriptor> resolveProjections(List<PROJECTION_Config> projections) {

		final List<ProjectionDescriptor> result = new ArrayList<ProjectionDescriptor>();

		try {
			if (CollectionUtils.isNotEmpty(projections)) {

				// The LinkedHashMap keeps the configured order for the result. Configs that are
				// equal as keys collapse into one entry that keeps its first position and takes
				// the later value.
				final Map<PROJECTION_Config, ISpatialReference> spatialReferences = new LinkedHashMap<PROJECTION_Config, ISpatialReference>();

				final List<ISpatialReference> projectionSpatialReferences = new ArrayList<ISpatialReference>();

				for (final PROJECTION_Config projectionConfig : projections) {

					spatialReferences.put(projectionConfig, SpatialReferences.fromProjectionConfig(projectionConfig));
				}

				projectionSpatialReferences.addAll(spatialReferences.values());

				// Query the operation service for the resolved spatial references.
				final Map<ISpatialReference, ISpatialReference> resolvedSrs = resolveSpatialReferences(projectionSpatialReferences);

				// build the resulting descriptors from resolved spatial
				// references:
				for (final PROJECTION_Config projection : spatialReferences.keySet()) {

					final ISpatialReference referringSR = spatialReferences.get(projection);
					// The service result is keyed by the unresolved references, so the lookup uses
					// the same reference computed above. A config whose reference is absent from
					// that map is skipped with a warning.
					final ISpatialReference resolvedSR = resolvedSrs.get(referringSR);

					if (resolvedSR != null) {

						final ProjectionSpatialReference descriptor = new ProjectionSpatialReference(projection, resolvedSR);
						result.add(descriptor);
					} else {

						ThrowableUtil.logWarning(Logs.CONFIG, "ignoring a configured projection (configured name:"
								+ TextUtil2.toText(projection.getProjection_Name())
								+ "), because the configuration (" + projection.getProjection_String()
								+ ") did not resolve to an actual spatial reference", null);
					}
				}
			}

		} catch (final Exception e) {

			ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to evaluate projection definition(s)", e);
		}

		return result;
	}

	/**
	 * Returns the referenced projection's id only when a descriptor with the same id is in the
	 * resolved list. For example, a reference id "p2" with descriptors p1 and p2 returns "p2". If
	 * p2 failed to resolve, or the reference, its id or the list is null, the fixed fallback
	 * string below is returned.
	 */
	private static String findDefaultId(final PROJECTION_Config refProjection, final List<ProjectionDescriptor> descriptors) {

		if (refProjection != null && descriptors != null) {
			final String id = refProjection.getId_Projection();
			if (id != null) {
				for (final ProjectionDescriptor projectionDescriptor : descriptors) {

					if (id.equals(projectionDescriptor.getProjectionConfig().getId_Projection())) {
						return id;
					}
				}
			}
		}
		return "trtooprj";
	}

	/**
	 * Looks up the service behind the context's global service definition on every call; nothing
	 * is cached. Without a global service it throws, citing the id of the recorded GLOBAL tool
	 * error, or NA when no such error was recorded.
	 */
	private SpatialReferenceService<T> operationService() {

		if (context.getGlobalService() != null) {
			final SpatialReferenceService<T> operationService = (SpatialReferenceService<T>) ServiceDispatcher.INSTANCE
					.resolveService((ServiceDefinition) context.getGlobalService());

			return operationService;
		}

		final UncheckedException failure = context.getToolError(Functionality.GLOBAL);

		final String errorID = failure != null ? failure.getId() : "NA";

		throw ThrowableUtil.create("spatial reference context failed to provide operation service (errorID: " + errorID + ")");
	}

	public String getCoordSearchDefaultId() {
		return coordSearchDefaultId;
	}

	public String getPrintDefaultId() {
		return printDefaultId;
	}

	/**
	 * Resolves the reference through the context from MapServiceContext.getCurrent() rather than
	 * through this instance, so no resolver is needed. When resolution throws or leaves the
	 * reference out, it falls back: geographic Mercator references give DECIMAL_DEGREE and all
	 * others METER.
	 */
	public static LengthUnit lengthUnitOf(ISpatialReference spatialReference) {

		try {
			MapServiceContext<?> context = MapServiceContext.getCurrent();

			Map<ISpatialReference, ISpatialReference> resolved = context.getSpatialReferenceHelper().resolveSpatialReferences(
					Collections.singletonList(spatialReference));
			if (resolved.containsKey(spatialReference)) {

				// If the resolved reference reports a null unit, null is returned. Only exceptions
				// and missing keys reach the fallback below.
				return resolved.get(spatialReference).getLengthUnit();
			}

		} catch (final Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("failed to get lengthUnit for spatial reference (sr: %s)", spatialReference), e);

		}

		if (SpatialReferenceCompatibilityUtil.isGeographicMercator(spatialReference)) {

			return LengthUnit.DECIMAL_DEGREE;
		}

		return LengthUnit.METER;
	}

	/**
	 * Does the same lookup as lengthUnitOf but without a fallback. It returns null when the
	 * current context cannot resolve the reference or when any step throws.
	 */
	public static IGeographicCoordinateSystem geographicCoordinateSystemOf(ISpatialReference spatialReference) {

		IGeographicCoordinateSystem result = null;

		try {
			MapServiceContext<?> context = MapServiceContext.getCurrent();

			Map<ISpatialReference, ISpatialReference> resolved = context.getSpatialReferenceHelper().resolveSpatialReferences(
					Collections.singletonList(spatialReference));
			if (resolved.containsKey(spatialReference)) {

				result = resolved.get(spatialReference).getGeographicCoordinateSystem();
			}

		} catch (final Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					String.format("failed to get geographic coordinate system for spatial reference (sr: %s)", spatialReference), e);

		}

		return result;
	}

	/**
	 * Delegates to the global service. Any failure, including a missing global service, is
	 * rethrown wrapped by ThrowableUtil.create with the cause attached.
	 */
	public Map<ISpatialReference, ISpatialReference> resolveSpatialReferences(List<ISpatialReference> spatialReferences) {

		try {
			return operationService().mapSpatialReferences(spatialReferences);
		} catch (Exception e) {
			throw ThrowableUtil.create("FAILED :: query output service for spatial reference(s)", e);
		}
	}

	/**
	 * Registers transformations without a project id or config node details, so duplicate warnings
	 * name only the transformations themselves.
	 */
	public Map<CoordinateTransform, ? extends CoordinateTransform> resolveGeotransformationsWithoutNode(
			List<CoordinateTransform> inputTransformations) {
		return resolveGeotransformations(inputTransformations, null, null);
	}

	/**
	 * Resolves the transformations through the global service, then registers each resolved one in
	 * unresolvedGeotransformations, unless findGeotransformation already finds one for the same
	 * source and target geographic systems. Duplicates are only logged, and the returned map still
	 * holds every resolved entry. A transformation whose forward source and target are compatible
	 * is always added, because findGeotransformation returns null for compatible systems.
	 */
	public Map<CoordinateTransform, ? extends CoordinateTransform> resolveGeotransformations(List<CoordinateTransform> inputTransformations,
			String currentProjectId, Map<String, Set<String>> configNodes) {
		try {
			Map<CoordinateTransform, ? extends CoordinateTransform> resolveTransforms = operationService().resolveLocations(inputTransformations);

			// Iteration follows the order of the returned map, and that order decides which of two
			// overlapping transformations is kept.
			for (CoordinateTransform rdeTransform : resolveTransforms.values()) {

				// Only the forward direction describes the new transformation;
				// findGeotransformation itself tries every direction of each stored
				// transformation.
				CoordinateTransform.Direction dir = CoordinateTransform.Direction.FORWARD;
				Pair<CoordinateTransform, Direction> alreadyFound = findGeotransformation(rdeTransform.getSourceSystem(dir),
						rdeTransform.getTargetSystem(dir));
				if (alreadyFound == null) {
					unresolvedGeotransformations.add(rdeTransform);
				} else {
					StringBuilder sb = new StringBuilder();
					if (!Objects.isVoid(currentProjectId)) {
						sb.append("Project \"" + currentProjectId + "\": ");
					}
					sb.append("ignoring geotransformation (" + rdeTransform + ")");
					// configNodes maps a datum code, in String.valueOf form, to the names of the
					// config nodes that define it. A code with no entry prints as null.
					if (!Objects.isVoid(configNodes)) {
						String dataumCode = String.valueOf(rdeTransform.getDatumCode());
						sb.append(" defined in config node(s): " + configNodes.get(dataumCode));
					}
					sb.append("since another geotransformation (" + alreadyFound.getLeft() + ") has already been defined for the same geographic transformation");
					if (!Objects.isVoid(configNodes)) {
						String dataumCode = String.valueOf(alreadyFound.getLeft().getDatumCode());
						sb.append(" in config node(s): " + configNodes.get(dataumCode));
					}
					ThrowableUtil.logWarning(Logs.GEOSERVER, sb.toString(), null);
				}
			}
			return resolveTransforms;
		} catch (Exception e) {
			// Any failure ends the whole registration, and transformations added before it stay in
			// the shared list.
			throw ThrowableUtil.create("failed to query output service for geotransformations(s)", e);
		}
	}

	public void setProjectionNames(Collection<Main_Projection_Name_Config> projectionNames) {

		this.projectionNames = projectionNames;
	}

	/**
	 * Returns the text of the first name in the collection's iteration order, or null when no
	 * names were set or the collection is empty. The element is cast to RESOURCE_BUNDLE before
	 * conversion.
	 */
	public String getProjectionName() {

		if (CollectionUtils.isEmpty(projectionNames)) {
			return null;
		}

		return TextUtil2.toText((RESOURCE_BUNDLE) projectionNames.iterator().next());
	}

	/**
	 * Text that parses as an int becomes a WKID, and anything else becomes a WKT. For example,
	 * "42" sets WKID 42, while " 42" or "4.2" fail parsing and are stored as WKT with their quotes
	 * escaped. Null input also fails parsing and leaves a WKT of null.
	 */
	public static CoordinateTransform geotransformationFromString(String geotransformation) {

		Type_Geotransformation_Syn geotransformationBean = new Type_Geotransformation_Syn();

		try {
			geotransformationBean.setWkid(Integer.valueOf(geotransformation));
		} catch (NumberFormatException nfe) {
			geotransformationBean.setWkt(escapeQuotes(geotransformation));
		}

		return new GeoTransformation(geotransformationBean);
	}

	private static String escapeQuotes(String string) {

		// Returns the input unchanged when it is null or contains no double quote.
		if (string != null && string.contains("\"")) {
			// The regex "\\\"" matches a single double quote, so for example a"b becomes a&quot;b.
			return string.replaceAll("\\\"", "&quot;");
		}

		return string;
	}

	/**
	 * @param sourceSR
	 *            the source spatial reference system.
	 * @param targetSR
	 *            the target spatial reference system.
	 * @return a valid geotransformation if exists for these source and target spatial reference.
	 */
	public Pair<CoordinateTransform, CoordinateTransform.Direction> findGeotransformation(ISpatialReference sourceSR, ISpatialReference targetSR) {

		// When the two geographic systems are compatible, no transformation is needed and null is
		// returned. Otherwise the stored transformations are tried in list order, each in the
		// order of Direction.values(). The first one whose source and target match is returned
		// with the direction that matched, and null means none fits.
		IGeographicCoordinateSystem sourceGcsNcc = sourceSR.getGeographicCoordinateSystem();
		IGeographicCoordinateSystem targetGcsNcc = targetSR.getGeographicCoordinateSystem();
		boolean areCompatible = SpatialReferences.isCompatible(sourceGcsNcc, targetGcsNcc);
		if (!areCompatible) {

			for (CoordinateTransform knownTransformation : unresolvedGeotransformations) {
				for (Direction dir : CoordinateTransform.Direction.values()) {

					if (SpatialReferences.isCompatible(knownTransformation.getSourceSystem(dir), sourceGcsNcc)
							&& SpatialReferences.isCompatible(knownTransformation.getTargetSystem(dir), targetGcsNcc)) {

						return Pair.of(knownTransformation, dir);
					}
				}
			}
		}

		return null;
	}

	public List<CoordinateTransform> getUnresolvedGeotransformations() {

		// Returns the live field, so changes made by a caller affect later findGeotransformation
		// lookups.
		return unresolvedGeotransformations;
	}

	/**
	 * Not cached: each call reads MAPELEMENTS_Config again and resolves again. The datum string
	 * comes from the on-premise dynamic service and is null when any link in that chain is
	 * missing; the secondary reference is the fixed WKID 3857.
	 */
	@Deprecated
	public TransformProjection getDefaultTransform() {

		final String datumTransformation;
		final MAPELEMENTS_Config projectModuleConfig = ProjectSession.getCurrent().getProject().getConfig(MAPELEMENTS_Config.class);
		if (projectModuleConfig == null || projectModuleConfig.getAGS_ONPREMISE_DYNAMIC_SERVICE() == null
				|| projectModuleConfig.getAGS_ONPREMISE_DYNAMIC_SERVICE().getDatum_String() == null) {
			datumTransformation = null;
		} else {
			datumTransformation = projectModuleConfig.getAGS_ONPREMISE_DYNAMIC_SERVICE().getDatum_String();
		}
		return resolveWkidTransform(3857, datumTransformation);
	}

	@Deprecated
	public TransformProjection getDefaultTransform2() {

		// A null result from resolveTransform is not cached, so the next call tries again. The
		// casts of the raster tool and the network service run outside resolveTransform's error
		// handling, so a failure there propagates to the caller.
		if (defaultTransform == null) {
			defaultTransform = resolveTransform(((RestrictionResultParser) context.getRasterService().resolveTool()).getSpatialReference(),
					((NetworkService) context.getNetworkService()).getDatumString());
		}
		return defaultTransform;
	}

	/**
	 * @return List of calculated Extract transformations.
	 */
	@Deprecated
	public List<TransformProjection> getExtractTransforms() {

		// The list is created before the config is read, so a missing extract config or list
		// leaves an empty list cached for good.
		if (extractTransforms == null) {
			extractTransforms = new ArrayList<TransformProjection>();

			final TOOL_EXTRACT_Config extractProfile = ProjectSession.getCurrent().getProject().getConfig(TOOL_EXTRACT_Config.class);

			if (extractProfile != null) {
				final PROJECTIONLIST_Config projectionlistConfig = extractProfile.getPROJECTIONLIST();
				if (projectionlistConfig != null) {
					extractTransforms.addAll(resolveProjectionTransforms(projectionlistConfig));
				}
			}
		}

		return extractTransforms;
	}

	/**
	 * @return List of calculated Extract Raster transformations.
	 */
	@Deprecated
	public List<TransformProjection> getExtractRasterTransforms() {

		// Uses the same one-time caching as getExtractTransforms but reads the raster profile's
		// list.
		if (extractRasterTransforms == null) {
			extractRasterTransforms = new ArrayList<TransformProjection>();

			final TOOL_EXTRACT_Config extractProfile = ProjectSession.getCurrent().getProject().getConfig(TOOL_EXTRACT_Config.class);

			if (extractProfile != null && extractProfile.getEXTRACTPROFILE_RASTER() != null) {
				final PROJECTIONLIST_Config projectionlistConfig = extractProfile.getEXTRACTPROFILE_RASTER().getPROJECTIONLIST();
				if (projectionlistConfig != null) {
					extractRasterTransforms.addAll(resolveProjectionTransforms(projectionlistConfig));
				}
			}
		}

		return extractRasterTransforms;
	}

	/**
	 * Pairs the context's primary reference with secondarySR, and equal references give a
	 * SingleReferenceProjection. Otherwise the secondary reference is resolved, a
	 * PROJECTION_Config is built for it, and the geographic systems decide the outcome. Compatible
	 * systems get no transformation, incompatible ones with a datum string have it resolved
	 * through the service, and incompatible ones without it log a warning. Each such path returns
	 * a TransformProjection, with a null transformation when none resolved. Exceptions are logged
	 * and give null.
	 */
	@Deprecated
	public TransformProjection resolveTransform(ISpatialReference secondarySR, final String datumTransformationStr) {

		final String datumTransformation;
		// The literal text "null" counts as absent, just like a null reference, so "null" leads to
		// the branches without a datum.
		if (datumTransformationStr != null && !datumTransformationStr.equals("null")) {
			datumTransformation = datumTransformationStr;
		} else {
			datumTransformation = null;
		}
		ISpatialReference primarySR = null;
		TransformProjection result = null;

		try {

			primarySR = context.getPrimarySpatialReference();

			if (primarySR.equals(secondarySR)) {
				result = new SingleReferenceProjection(primarySR);
			} else {

				final List<ISpatialReference> projectionSpatialReferences = new ArrayList<ISpatialReference>();
				projectionSpatialReferences.add(secondarySR);

				// Query the operation service for the resolved spatial reference.
				final Map<ISpatialReference, ISpatialReference> resolvedSrs = resolveSpatialReferences(projectionSpatialReferences);

				final ISpatialReference resolvedSR = resolvedSrs.get(secondarySR);

				final PROJECTION_Config projection = new PROJECTION_Config();
				// The projection string is the cache key of the resolved reference, so the built
				// config points at the resolved form rather than the caller's input.
				projection.setProjection_String(String.valueOf(SpatialReferences.cacheKey(resolvedSR)));
				projection.setDatum_String(datumTransformation);

				if (resolvedSR instanceof IGeographicCoordinateSystem) {
					// Only geographic results get a result precision, fixed at 8; projected
					// results leave it unset.
					projection.setResultprecision(BigInteger.valueOf(8L));
				}

				IGeographicCoordinateSystem primarySR_GCS = primarySR.getGeographicCoordinateSystem();
				IGeographicCoordinateSystem resolvedSR_GCS = resolvedSR.getGeographicCoordinateSystem();

				if (SpatialReferences.isCompatible(primarySR_GCS, resolvedSR_GCS)) {

					if (datumTransformation != null) {
						Logs.CONFIG.info("ignoring a configured geo transformation (datum_string: " + datumTransformation
								+ "), because no geo transformation needs to applied for the respective coordinate systems ("
								+ SpatialReferences.cacheKey(primarySR) + "," + SpatialReferences.cacheKey(resolvedSR) + ")");
					}
					result = new TransformProjection(projection, primarySR, resolvedSR, null);
				} else if (datumTransformation != null) {

					Map<String, ISpatialReference> geotransformations = new HashMap<String, ISpatialReference>();
					geotransformations.put(datumTransformation, resolvedSR);

					CoordinateTransform geotransformation = geotransformationFromString(datumTransformation);

					List<CoordinateTransform> list = new ArrayList<CoordinateTransform>();
					list.add(geotransformation);

					// The resolved map is keyed by the unresolved transformation object. If the
					// service leaves it out, the projection is still built, without a
					// transformation, after a warning.
					Map<CoordinateTransform, ? extends CoordinateTransform> resolvedGeotransformations = operationService().resolveLocations(list);
					if (resolvedGeotransformations.containsKey(geotransformation)) {
						geotransformation = resolvedGeotransformations.get(geotransformation);

						result = new TransformProjection(projection, primarySR, resolvedSR, geotransformation);
					} else {

						ThrowableUtil.logWarning(Logs.CONFIG, "no valid geotransformation was provided (source projection: "
								+ SpatialReferences.cacheKey(primarySR) + "/" + SpatialReferences.cacheKey(primarySR.getGeographicCoordinateSystem())
								+ ", target projection: " + resolvedSR + "/" + resolvedSR.getGeographicCoordinateSystem() + ")", null);
						result = new TransformProjection(projection, primarySR, resolvedSR, null);
					}
				} else {

					ThrowableUtil.logWarning(Logs.CONFIG, "no geotransformation was configured even though required for precise transformation (source projection: "
							+ SpatialReferences.cacheKey(primarySR) + "/" + SpatialReferences.cacheKey(primarySR.getGeographicCoordinateSystem())
							+ ", target projection: " + SpatialReferences.cacheKey(resolvedSR) + "/" + SpatialReferences.cacheKey(resolvedSR.getGeographicCoordinateSystem())
							+ "), continuing without geotransformation which can lead to unprecise results. Please check 'ArcGIS for Server Service (REST) Output Service', '"
							+ "ArcGIS for Server ePaper-Service (REST)' and 'ArcGIS for Server PRINT-Service (REST)' service definitions , the tool 'Geolocation' or explicitly defined "
							+ "'Projection' elements if a valid spatial transformation code was configured",
							null);
					result = new TransformProjection(projection, primarySR, resolvedSR, null);
				}
			}
		} catch (final Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to evaluate projection definition (primary spatial reference: "
					+ SpatialReferences.cacheKey(primarySR) + ", scondary spatial reference: " + SpatialReferences.cacheKey(secondarySR) + ", datumTransformation: "
					+ datumTransformation + ")", e);

		}

		return result;
	}

	/**
	 *
	 * @param wkid
	 *            the WKID of the secondary spatial reference.
	 * @param datumString
	 *            the configured geotransformation.
	 */
	@Deprecated
	private TransformProjection resolveWkidTransform(final int wkid, final String datumString) {
		// Wraps the WKID in a spatial reference bean so that resolveTransform can resolve it like
		// any other secondary reference.
		final Type_Spatial_Reference bean = new Type_Spatial_Reference();
		bean.setWkid(wkid);
		return resolveTransform(new RestUnknownSystem(bean), datumString);
	}

	/**
	 * @param projectionList
	 *            The list of configured projections.
	 * @return List of calculated transformations.
	 */
	@Deprecated
	private List<TransformProjection> resolveProjectionTransforms(PROJECTIONLIST_Config projectionList) {

		// Builds transformations for the list in config order, in three passes. First it resolves
		// all spatial references in one call. Then it sorts configs whose resolved reference has a
		// geographic system into those needing no transformation and those needing one. Finally it
		// resolves every needed geotransformation in one call and builds the results. Configs that
		// fail to resolve or lack a geographic system are dropped with a warning. Any exception
		// stops processing; it is logged and the results built so far are returned.
		final List<TransformProjection> result = new ArrayList<TransformProjection>();

		try {

			if (projectionList != null && CollectionUtils.isNotEmpty(projectionList.getPROJECTIONS())) {
				final Map<PROJECTION_Config, ISpatialReference> spatialReferences = new LinkedHashMap<PROJECTION_Config, ISpatialReference>();

				for (final PROJECTION_Config projectionConfig : projectionList.getPROJECTIONS()) {

					spatialReferences.put(projectionConfig, SpatialReferences.fromProjectionConfig(projectionConfig));
				}

				final List<ISpatialReference> projectionSpatialReferences = new ArrayList<ISpatialReference>();
				projectionSpatialReferences.addAll(spatialReferences.values());

				// Query the operation service for the resolved spatial references.
				final Map<ISpatialReference, ISpatialReference> resolvedSrs = resolveSpatialReferences(projectionSpatialReferences);
				// geographicProjections fixes the output order, while the two maps below decide
				// how each entry is built.
				final Set<PROJECTION_Config> geographicProjections = new LinkedHashSet<PROJECTION_Config>();
				final Map<PROJECTION_Config, CoordinateTransform> projToGeoTransMapping = new LinkedHashMap<PROJECTION_Config, CoordinateTransform>();
				final Map<PROJECTION_Config, TransformProjection> uniqueResultProjs = new LinkedHashMap<PROJECTION_Config, TransformProjection>();
				final ISpatialReference primarySpatialReference = context.getPrimarySpatialReference();

				// build the resulting descriptors from resolved spatial references:
				for (final PROJECTION_Config projection : spatialReferences.keySet()) {

					final ISpatialReference resolvedSpatialReference = resolvedSrs.get(spatialReferences.get(projection));
					if (resolvedSpatialReference != null) {

						IGeographicCoordinateSystem resolvedGeographicCoordSystem = resolvedSpatialReference.getGeographicCoordinateSystem();

						if (resolvedGeographicCoordSystem != null) {

							geographicProjections.add(projection);

							// Compatible systems need no transformation, so a configured datum
							// string is only logged and then dropped.
							if (SpatialReferences.isCompatible(primarySpatialReference.getGeographicCoordinateSystem(), resolvedGeographicCoordSystem)) {

								if (projection.getDatum_String() != null) {
									Logs.CONFIG.info("ignoring a configured geo transformation (datum_string: " + projection.getDatum_String()
											+ "), because no geo transformation needs to applied for the respective coordinate systems (" + primarySpatialReference + ","
											+ resolvedSpatialReference + ")");
								}
								uniqueResultProjs.put(projection, new TransformProjection(projection, primarySpatialReference, resolvedSpatialReference, null));
							} else {

								// A null datum string still yields a transformation object here,
								// one with no WKID and a null WKT.
								final CoordinateTransform geoTransformation = geotransformationFromString(projection.getDatum_String());
								projToGeoTransMapping.put(projection, geoTransformation);
							}
						} else {

							ThrowableUtil.logWarning(Logs.CONFIG, "ignoring a configured projection (configured name:"
									+ TextUtil2.toText(projection.getProjection_Name())
									+ "), because the necessity for geotransformation could not evaluated", null);

						}
					} else {

						ThrowableUtil.logWarning(Logs.CONFIG, "ignoring a configured projection (configured name:"
								+ TextUtil2.toText(projection.getProjection_Name())
								+ "), because the target projection could not be evaluated", null);

					}
				}

				final Map<CoordinateTransform, CoordinateTransform> resolvedGeotrans = new HashMap<CoordinateTransform, CoordinateTransform>();
				if (MapUtils.isNotEmpty(projToGeoTransMapping)) {

					final List<CoordinateTransform> input = new ArrayList<CoordinateTransform>(projToGeoTransMapping.values());
					// One service call covers all pending transformations. The later HashMap
					// lookup relies on the transformation objects' equality, so equal
					// transformations from several configs share one resolved entry.
					resolvedGeotrans.putAll(operationService().resolveLocations(input));
				}

				for (final PROJECTION_Config geoProj : geographicProjections) {
					if (uniqueResultProjs.containsKey(geoProj)) {
						result.add(uniqueResultProjs.get(geoProj));
					} else if (projToGeoTransMapping.containsKey(geoProj)) {

						CoordinateTransform transformation = resolvedGeotrans.get(projToGeoTransMapping.get(geoProj));

						final ISpatialReference secondarySpatialReference = resolvedSrs.get(spatialReferences.get(geoProj));
						if (transformation != null) {
							// The direction is judged against the primary reference. FORWARD keeps
							// the primary reference as the source, and BACKWARD swaps source and
							// target. Any other value throws, and the outer catch turns that into
							// a logged warning that skips the remaining configs.
							final Direction dir = transformation.resolveDirection(primarySpatialReference, Direction.FORWARD);
							if (dir == Direction.FORWARD) {
								result.add(new TransformProjection(geoProj, primarySpatialReference, secondarySpatialReference, transformation));
							} else if (dir == Direction.BACKWARD) {
								result.add(new TransformProjection(geoProj, secondarySpatialReference, primarySpatialReference, transformation));
							} else {

								throw ThrowableUtil.create("invalid direction: " + dir, null);
							}
						} else {

							// The skipped config is reported with its name and id, and with the
							// source and target references on their own lines.
							final String reason = String.format(
									"Ignoring configured Projection :: name: %s :: id: %s, since no valid geotransformation was provided...%nsource: %s%ntarget: %s",
									TextUtil2.toText(geoProj.getProjection_Name()), geoProj.getId_Projection(),
									primarySpatialReference, secondarySpatialReference);
							ThrowableUtil.logWarning(Logs.CONFIG, reason, null);
						}
					} else {

						assert false : "projection config must be a key either in noTransformProjectionDefs or coordinateSystemsNeedingGeoTransformation";
					}
				}
			}

		} catch (final Exception e) {

			ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to evaluate projection definition(s)", e);
		}

		return result;
	}
}
