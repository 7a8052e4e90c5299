package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.ThematicUserLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.List;

/**
 * create a legend for a specific layer type. this class should be implemented
 * in order to support a specific layer type.
 *
 * @param <L> layer type this class handles
 */
public abstract class LayerLegend<T extends ServiceType, L extends Layer2<T>>
{
	private ServiceSource<?> layer;
	private final L layerDef;
	private final String maxTrimPercent;

	protected LayerLegend(ServiceSource<T> layer, L layerDef, String maxTrimPercent)
	{
		this.layer = layer;
		this.layerDef = layerDef;
		this.maxTrimPercent = maxTrimPercent;
	}

	protected UserQueryLayer findAllowedQuery()
	{
		// Returns the first query layer the current user may display that wraps this layer
		// definition; it throws when there is no current user.
		for (UserQueryLayer candidate : SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class,
				EAuthorizableAction.DISPLAY))
		{
			if (candidate.getLayerObject().equals(getLayerDef()))
			{
				return candidate;
			}
		}
		return null;
	}

	protected String buildTitle(UserTocSession session, UserQueryLayer userQuery)
	{
		String layerTitle;
		if (userQuery instanceof ThematicUserLayer)
		{
			// Thematic layers take their title from the session's table-of-contents node, not from
			// the query.
			layerTitle = session.findNode(getLayer().getIdentifier(), getLayerDef().getIdentifier()).getTitle();
		}
		else if (userQuery == null)
		{
			layerTitle = getLayerDef().getName();
		}
		else
		{
			layerTitle = userQuery.getTitle();
		}

		if (DisplayManager.getInstance().isDebugMode())
		{
			// In debug mode the title is suffixed with the layer index, e.g. "Roads [3]", or
			// "[-1]" when the layer has no node.
			layerTitle += " [" + getLayerIndex(session) + "]";
		}
		return layerTitle;
	}

	/**
	 * determine the relative layer index in the current session.
	 *
	 * @param session the user session
	 * @return the index, or -1 if the layer has no node in the session
	 */
	public int getLayerIndex(UserTocSession session)
	{
		UserTocNode2 node = session.getNodeByKey(TocUtils.joinIds(getLayer().getIdentifier(), getLayerDef().getIdentifier()));
		if (node != null)
		{
			return node.getLevel();
		}
		return -1;
	}

	protected int getMaxTrimValue(LEGEND_DYNAMIC_SETTINGS_Config settings)
	{
		if (this.maxTrimPercent != null)
		{
			// A per-legend trim percentage overrides the settings; both must parse as integers or
			// NumberFormatException is thrown.
			return Integer.parseInt(this.maxTrimPercent);
		}
		return Integer.parseInt(settings.getMax_Trim_Percentage());
	}

	/**
	 * @return true, if this legend object has an entry for given session and one
	 * of the features provided.
	 */
	public boolean isVisibleIn(UserTocSession session, List<? extends PolygonFeature> features)
	{
		// True as soon as the layer is visible at any one feature's scale; an empty feature list
		// gives false.
		for (PolygonFeature feature : features)
		{
			if (session.isVisible(getLayer(), getLayerDef(), feature.getScale2()))
			{
				return true;
			}
		}
		return false;
	}

	public ServiceSource getLayer()
	{
		return layer;
	}

	/**
	 * create a legend for the given context. this method should return a meaningful legend entry (not just
	 * an empty block) if applicable, and return null otherwise.
	 * @param session the user's session, for determining eligible items.
	 * @param areas the areas to include when determining the entry.
	 * @param resolution the resolution of the target image
	 * @return a legend element or null.
	 */
	public abstract LegendElement createLegend(UserTocSession session, List<? extends PolygonFeature> areas,
			Resolution resolution, LEGEND_DYNAMIC_SETTINGS_Config settings);

	/**
	 * The legend element of this layer for a list of areas of unchecked type; the same as
	 * {@link #createLegend}.
	 */
	@SuppressWarnings("unchecked")
	public LegendElement createLegendElement(UserTocSession session, List areas,
			Resolution resolution, LEGEND_DYNAMIC_SETTINGS_Config settings)
	{
		return createLegend(session, areas, resolution, settings);
	}

	public L getLayerDef()
	{
		return layerDef;
	}

	/**
	 * @return the type of legend handled by this object.
	 */
	public abstract SymbolType getSymbolType();
}
