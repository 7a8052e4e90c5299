/*
 * Serves the resources a session may use for a given resource class and action, and adjusts such
 * lists with user query layers. getAuthorized tests the requested class against a fixed chain of
 * branches and takes the first that matches. Each branch first calls checkResource, which only
 * writes a trace entry for the current user, then fetches its list from the ProjectSession and
 * casts it unchecked to List<T>. restrictList works on a list the caller already holds: for
 * non-DISPLAY LayerContract lists it drops layers without a configuration, and when the current
 * project can store queries it appends layers from the temporary registry. addAllowed applies the
 * optional identifier filter to those layers.
 */
package com.tormerel.core.authorization.resources;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.layers.UserQueryCollector;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.results.GpParamTypeConverter;
import com.tormerel.functions.impl.toc.basemap.node.BasemapNode;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.tool.CustomToolEntry;
import com.tormerel.functions.impl.userqueries.QueryResultContainer;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.attributive.AttributiveTable;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Query API for fetching the authorized resources of a project, based on the checks of
 * {@link ProjectSession}.
 */
public class AuthorizedResources implements UserTocServiceAccess {

	/**
	 * Shared authorization logger; traceCheck writes only when its TRACE level is enabled.
	 */
	private final static Logger log = Logs.AUTHORIZATION;

	/**
	 * Fetches the authorized resources of the given type, optionally filtered.
	 *
	 * @param projectSession session to look up authorization
	 * @param resourceType   type of authorized resource, selects which resources are returned
	 * @param action         authorized action (what the user wants to do with the resource)
	 * @param filters        values for identifying a specific resource
	 * @return list of allowed resources
	 */
	public static <T extends AuthorizationContext> List<T> getAuthorized(ProjectSession projectSession,
																		 Class<T> resourceType,
																		 EAuthorizableAction action,
																		 Object... filters) {

		// Filled by the branches that end at the common cast below; branches that build their own
		// list return directly instead.
		List<? extends AuthorizationContext> list = null;

		// Each test asks whether resourceType is the named class or a subtype of it. A type that
		// passes several tests takes the first one, so reordering the branches can change which
		// lookup runs.
		if (AttributiveTable.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Table", filters);
			list = getTableRows(projectSession, action, filters);

		} else if (UserQueryLayer.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Layer(Query)", filters);
			list = projectSession.getLayers(action, filters);

		} else if (EditLayer.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Layer(Edit)", filters);
			list = projectSession.getEditLayers(action, filters);

		} else if (GeolocatorFeatureQuery.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Geolocator", filters);
			// A session without a geolocator registry yields a new empty list; the raw cast hides
			// the element type.
			return (List) projectSession.getGeolocators().map(registry -> registry.findGeolocators
					(filters))
					                                              .orElse(new ArrayList<>());
		} else if (LayerContract.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Layer and WFS feature type", filters);
			list = projectSession.getAllLayers(action, filters);

		} else if (UserQueryContainer.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Table, layer and WFS feature type", filters);
			list = new UserQueryCollector(projectSession).collectQueries(action, filters);
		} else if (UserQuery.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Query", filters);
			list = projectSession.findQueries(filters);

		} else if (UserStoredQuery.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Stored Query", filters);
			list = projectSession.findStoredQueries(filters);

		} else if (QueryResultContainer.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Query result", filters);
			list = projectSession.findUserQueries(filters);

		} else if (ServiceSource.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Map Service", filters);
			// Here the filters only reach the trace; the whole map service list is returned
			// unfiltered, as in the network service, bookmark and geoprocessing branches.
			list = projectSession.getMapServices();

		} else if (NetworkService.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Network Service", filters);
			list = projectSession.getNetworkAnalysisServices();

		} else if (MapViewNode.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Map views", filters);

			// The map's values are copied into a new ArrayList, so callers can change the returned
			// list without touching the map. The double cast through raw List is needed because
			// the value type is not T.
			return (List<T>) (List) new ArrayList<>(projectSession.getMapViews().getMapViews().values());

		} else if (BasemapNode.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Base map views", filters);
			return (List<T>) (List) new ArrayList<>(projectSession.getBasemaps().getBasemapViews().values());

		} else if (BookmarkEntry.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Geobookmarks", filters);
			list = projectSession.getGeobookmarks();

		} else if (CustomToolEntry.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Custom tools - web integration", filters);

			// With no toolbar the result is a new empty list instead of a null dereference; the
			// toolbar getter is called again in the else branch.
			if (projectSession.getFirstToolbar() == null) {
				return new ArrayList<>();
			} else {
				return (List<T>) (List) projectSession.getFirstToolbar().getCurrentClientTools();
			}

		} else if (GpParamTypeConverter.class.isAssignableFrom(resourceType)) {
			checkResource(action, "Geoprocessing tools", filters);
			list = projectSession.getGeoprocessingTools();
		} else {
			// The assert fires only when assertions are enabled (-ea); otherwise an unknown type
			// silently gets an empty list.
			assert false : "No authorization informations found for resource type " + resourceType;
			return new ArrayList<>();
		}
		// Unchecked cast: nothing verifies that the elements are really of type T, so a mismatch
		// surfaces later as a ClassCastException at the caller.
		return (List<T>) list;
	}

	/**
	 * Only DISPLAY and QUERY_ATTRIBUTIVE return table rows. Every other action is logged at debug
	 * and gets the immutable Collections.emptyList().
	 */
	private static List<AttributiveTable> getTableRows(ProjectSession projectSession,
													   EAuthorizableAction action,
													   Object... filters) {

		if (action == EAuthorizableAction.DISPLAY) {
			return projectSession.getDisplayResources(filters);
		} else if (action == EAuthorizableAction.QUERY_ATTRIBUTIVE) {
			return projectSession.getAttributiveResources(filters);
		} else {
			log.debug(String.format("Authorizable action '%s' not supported for the tables. Only " +
					"DISPLAY and QUERY.", action));
			return Collections.emptyList();
		}
	}

	/**
	 * Only resolves the current user and hands it to traceCheck. Nothing is returned, so this has
	 * no effect on which resources getAuthorized returns.
	 */
	private static void checkResource(EAuthorizableAction action, String resource,
									  Object[] filter) {
		User sessionUser = SessionUserResolver.getCurrentUser();
		traceCheck(sessionUser, action, resource, filter);
	}

	/**
	 * Traces information, so that it can be read in the application log
	 */
	public static void traceCheck(User sessionUser, EAuthorizableAction action,
								  String resourceName, Object[] filter) {
		// Returns before building the buffer when tracing is off, and also when no user is bound
		// to the current thread or session.
		if (!log.isTraceEnabled() || sessionUser == null) {
			return;
		}

		LogBuffer logBuffer = new LogBuffer("Authorization check")
				.append("user", sessionUser.toString())
				.append("action", action)
				.append("resource", resourceName);

		// The filter entry is left out when Objects.isVoid reports the array empty, so unfiltered
		// calls log only user, action and resource.
		if (!Objects.isVoid(filter)) {
			logBuffer.append("filter", filter);
		}

		log.trace(logBuffer.toString());
	}

	/**
	 * Adjusts a list of authorized resources: for {@link LayerContract} and actions other than DISPLAY,
	 * layers without a configuration are removed; the user query layers allowed for the action are added.
	 *
	 * @param list         the current list of {@link AuthorizationContext} to adjust
	 * @param resourceType the type of resources in the list
	 * @param action       the action to be performed on the resources
	 * @param filter       optional identifier; if given, only layers with that identifier are added
	 */
	public <T extends AuthorizationContext> void restrictList(List<T> list, Class<T> resourceType,
															  EAuthorizableAction action,
															  Object... filter) {
		// Uses the current ProjectSession rather than a parameter, so a session must be current
		// when this is called.
		Project project = ProjectSession.getCurrent().getProject();
		TemporaryLayerRegistry userQueryLayers = null;

		// The registry is looked up only for projects that can store queries; a null registry
		// skips the whole adding step below.
		if (project.canStoreQueries()) {
			userQueryLayers = TemporaryLayerRegistry.getInstance(LocalServiceType.class);
		}

		// Asserts that UserQueryLayer is a LayerContract, which the unchecked cast in addAllowed
		// and the class test below rely on.
		assert LayerContract.class.isAssignableFrom(UserQueryLayer.class);

		// The type is compared with ==, so pruning applies only when the requested class is
		// exactly LayerContract, not a subtype. Iterator.remove lets elements be dropped while
		// looping; the list must support removal if it holds any layer whose getConfig4() is null.
		if (resourceType == LayerContract.class && action != EAuthorizableAction.DISPLAY) {
			Iterator<T> iterator = list.iterator();
			while (iterator.hasNext()) {
				LayerContract layer = (LayerContract) iterator.next();
				if (layer.getConfig4() == null) {
					iterator.remove();
				}
			}
		}

		// The test runs in the reverse direction to getAuthorized: resourceType must be
		// UserQueryLayer or a supertype of it, such as LayerContract, for query layers to be
		// added.
		if (userQueryLayers != null && resourceType.isAssignableFrom(UserQueryLayer.class)) {
			if (project.canStoreQueries()) {
				// add the user query layers allowed for the action, for IDENTIFY also the identify layers
				List<? extends LayerContract<?>> allowedLayers =
						userQueryLayers.getQueriesByAction(action);
				addAllowed(list, allowedLayers, filter);
				if (action == EAuthorizableAction.IDENTIFY) {
					addAllowed(list, getTocService()
							.getUserToc()
							.getIdentifyLayers(), filter);
				}
			}
		}
	}

	/**
	 * Appends the given layers to the list without checking for duplicates, so a layer already
	 * present, or supplied by both sources in restrictList, appears twice.
	 */
	private static <T extends AuthorizationContext> void addAllowed(List<T> list,
																	List<? extends LayerContract<?>> userQueryLayers,
																	Object... filter) {

		for (LayerContract layer : userQueryLayers) {

			// With no filter every layer is added. Otherwise only filter[0] is compared and any
			// further values are ignored; for example, a filter of ("roads") adds only the layer
			// whose identifier equals "roads".
			if (Objects.isVoid(filter) ||
					filter[0].equals(layer.getLayerIdentifier())) {
				// Unchecked cast: the caller's T must accept LayerContract instances.
				list.add((T) layer);
			}
		}
	}
}
