package com.tormerel.functions.impl.userqueries.layers;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.ROUTELAYER_Config;
import com.tormerel.core.config.project.VIDEOLAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.LayerIdentifierResolver;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.List;

/**
 * abstraction of a layer represented in the configuration for which a query can
 * be placed.
 */
public abstract class UserQueryLayer extends AUserLayer<LAYER_Config>
{
	private UserQuery userQuery;
	private final boolean dynsegEnabled;

	public UserQueryLayer(final LAYER_Config configLayer, final ServiceSource<?> source, final LayerRights rights, final Layer2<?> layer,
			final MapViewNode node)
	{
		super(configLayer, source, rights, layer, node);
		// Query and distinct-value support is prepared on the service layer here, so it is ready
		// before any query is placed; it runs after the super constructor because the capability
		// checks depend on the state that constructor sets up.
		if (isIdentifiable() || isSelectable() || isFindable()) layer.prepareToAcceptQueries();
		if (supportsDistinctValues()) layer.prepareToQueryDistinctValues();

		// Computed once at construction; isFeatureBased returns this cached value, so later
		// changes to the configuration are not picked up.
		this.dynsegEnabled = usesDynamicSegmentation(configLayer);
	}

	/**
	 * Configuration classes that can refer to a layer to show a route or a video; a layer
	 * referenced by any of them gets dynamic segmentation.
	 */
	protected static List<Class<?>> getMediaLayerClasses()
	{
		List res = new ArrayList<Class<?>>();
		res.add(VIDEOLAYER_Config.class);
		res.add(ROUTELAYER_Config.class);
		return res;
	}

	/**
	 * Checks whether the given layer has an show route or video configured.
	 */
	protected static boolean hasMediaLayerData(final LAYER_Config configLayer)
	{
		LayerMapping map = LayerMappingFactory.createMapping(configLayer);
		for (Class c : getMediaLayerClasses())
		{
			// One referer of any media class is enough; the remaining classes are not checked.
			if (!map.getReferers(c).isEmpty())
				return true;
		}
		return false;
	}

	/**
	 * Subclasses that are based on a configuration layer LAYER_Configs may
	 * omit/set{@code null} the first the argument.
	 */
	private boolean usesDynamicSegmentation(final LAYER_Config configLayer)
	{
		// ThematicUserLayer passes a null configuration, so its layers never use dynamic
		// segmentation.
		if (configLayer == null || getFeatureLayer() == null)
		{
			// if we don't have a feature layer or no configuration per
			// se, then there is not chance at all.
			return false;
		}
		// Both conditions are required: a polyline geometry, and measure values present on every
		// feature; partial measures are rejected.
		if (getFeatureLayer().getGeometryType() != SymbolKind.POLYLINE || getFeatureLayer().getMStatus() != IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES)
		{
			// we can only use the dynamic segmentation if we have a geometry
			// that supports measures.
			return false;
		}
		// The explicit flag and a media reference are alternatives; either one enables dynamic
		// segmentation on a measured polyline.
		return (configLayer.isUse_Dynseg() || hasMediaLayerData(configLayer));
	}

	public abstract ThematicMapping<?> parseQueryFilter();

	@Override
	public boolean isFeatureBased()
	{
		return dynsegEnabled;
	}

	/**
	 * @return the feature layer the query runs on, null if the layer is no feature layer
	 */
	public MapLayer<?> getMapLayer()
	{
		return getFeatureLayer();
	}

	/**
	 * @return the service that serves the layer
	 */
	public ServiceSource<?> getServiceSource()
	{
		return getSource();
	}

	/**
	 * @return the configuration of the layer, null for a layer without configuration
	 */
	public LAYER_Config getLayerConfig()
	{
		return getConfig4();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final UserQuery getUserQuery()
	{
		return this.userQuery;
	}

	/**
	 * No resource bundle is used for query layers; callers receive null.
	 */
	@Override
	protected RESOURCE_BUNDLE getResourceBundle()
	{
		return null;
	}

	@Override
	public final String getTitle()
	{
		LAYER_CATEGORY_Config layer_Category = getLayerCategory();
		if (layer_Category == null) return null;
		return layer_Category.getIdentifier();
	}

	@Override
	public final String getDescription2()
	{
		LAYER_CATEGORY_Config layer_Category = getLayerCategory();
		if (layer_Category == null) return null;
		return TextUtil2.toText(layer_Category.getLayer_Category_Alias());
	}

	/**
	 * returns the {@link UserQueryLayer} within the specified list that
	 * represents the selected layer.
	 */
	public static UserQueryLayer findMatchingLayer(final LayerMapping config, final List<? extends UserQueryLayer> layers)
	{
		for (UserQueryLayer candidate : layers)
		{
			// Both the map service and the configured layer identifier have to match; the service
			// lookup is repeated for each candidate.
			if (candidate.getSource().equals(MapServiceLookup.fromProjectConfig(config)) && candidate.getLayerObject().getConfigID().equals(config.getLayerIdentifier())) { return candidate; }
		}
		// Returns null when no candidate matches, including for an empty list.
		return null;
	}

	public static UserQueryLayer findLayerForClient(final SELECTION_Client client, final EAuthorizableAction action)
	{
		TextIdentifier identifier = LayerIdentifierResolver.fromSelectionClient(client);
		return getAllowedLayer(identifier, action);
	}

	public static UserQueryLayer getAllowedLayer(TextIdentifier identifier, EAuthorizableAction forAction)
	{
		LAYER_Config searchConfig = ProjectSession.getCurrent().getProject().findLayerConfig(identifier);
		List<UserQueryLayer> allowed = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, forAction);
		UserQueryLayer layer = null;
		// The loop does not stop at the first match, so if several allowed layers share the
		// configuration the last one wins.
		for (UserQueryLayer l : allowed)
		{
			// searchConfig is dereferenced here, so an identifier unknown to the project fails at
			// this point instead of reaching the permission error below.
			if (searchConfig.equals(l.getConfig4()))
			{
				layer = l;
			}
		}
		// Any layer the user is not allowed to act on ends up here, so the caller never receives
		// null.
		if (layer == null) { throw ThrowableUtil.create("user is not allowed to perform action (" + forAction + ") on layer (" + identifier + ")", null); }
		return layer;
	}

	public void setUserQuery(final UserQuery userQuery)
	{
		this.userQuery = userQuery;
	}

	public final OBJECT_ASSIGNMENT_Config getObjectAssignment()
	{
		if (getQueryConfig() != null) { return getQueryConfig().getOBJECT_ASSIGNMENT(); }
		return null;
	}

	/**
	 * Returns the {@link QUERYRESULT_Config} with the specified identifier or
	 * {@code null} if it can not be found.
	 */
	public QUERYRESULT_Config findQueryResult(String identifier)
	{
		if (getQueryConfig() == null || getQueryConfig().getQUERYRESULTS() == null) { return null; }

		for (QUERYRESULT_Config r : getQueryConfig().getQUERYRESULTS().getQUERYRESULTS())
		{
			if (r.getId_Queryresult().equals(identifier)) { return r; }
		}
		return null;
	}

	public boolean hasFtsLayerName()
	{
		if (getQueryConfig() == null || getQueryConfig().getQUERYRESULTS() == null) { return false; }
		for (QUERYRESULT_Config config : getQueryConfig().getQUERYRESULTS().getQUERYRESULTS())
		{
			if (config.isFts_Show_Layername()) return true;
		}
		return false;
	}

	public abstract boolean supportsDistinctValues();

	private LAYER_CATEGORY_Config getLayerCategory()
	{
		if (getConfig4() == null) return null;
		LAYER_CATEGORY_Config layer_Category_config = (LAYER_CATEGORY_Config) getConfig4().getRef_Layer_Category();
		return layer_Category_config;
	}

	/**
	 * Checks whether or not the current user input has any layer of the
	 * {@link UserQueryLayer} type for which the user is allowed to perform the
	 * given action.
	 */
	public static boolean hasAllowedLayerForAction(EAuthorizableAction action)
	{
		List<UserQueryLayer> layers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, action);
		for (UserQueryLayer l : layers)
		{
			// Null TOC session and display skip the map-scale visibility check, so only
			// configuration and capabilities count.
			if (l.isAvailableFor(null, null, action))
			{
				// A layer counts only if its source is secure as well, even when it is otherwise
				// available.
				if (l.getSource().isSecure2()) return true;
			}
		}
		return false;
	}

	/**
	 * Specifies whether or not a given layer is available for the specified
	 * action.
	 * <p>
	 * If additional information is specified, they can also be used to check
	 * whether a
	 * layer is in or out of range for the current map scale.
	 * </p>
	 */
	public boolean isAvailableFor(final UserTocSession tocSession, final DisplayManager display, final EAuthorizableAction action)
	{
		// a configured or service layer counts if it is a feature layer; a secured source always counts
		boolean isAvailable = (getConfig4() != null | getLayerObject() instanceof ServiceLayer2) & getLayerObject().isFeatureLayer() | getSource().isSecure2();
		// Only spatial selection and identify are tied to a layer capability; other actions keep
		// the base result.
		if (action == EAuthorizableAction.SELECT_SPATIAL)
		{
			isAvailable &= getLayerObject().isEnabledFor(Layer2.Capability.SELECT);
		} else if (action == EAuthorizableAction.IDENTIFY)
		{
			isAvailable &= getLayerObject().isEnabledFor(Layer2.Capability.IDENTIFY);
		}
		if (display != null && tocSession != null)
		{
			boolean visible = tocSession.isVisible(getSource(), getLayerObject(), display.getCurrentCenter().getScale());

			// Falls back to the parent TOC session only when the layer is hidden in the current
			// one.
			if (!visible && tocSession.getParent() != null)
			{
				visible = tocSession.getParent().isVisible(getSource(), getLayerObject(), display.getCurrentCenter().getScale());
			}
			isAvailable &= visible;
		}
		return isAvailable;
	}
}
