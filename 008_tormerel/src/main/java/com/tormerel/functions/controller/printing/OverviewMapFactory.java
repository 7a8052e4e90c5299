/*
 * Builds the overview map layer for a print. createOverviewMap checks that the session's overview
 * settings are enabled and that the template has an overview map, then picks an envelope and
 * builds a view spec for it. The view spec takes its display size, resolution and length unit from
 * the handler's current map view.
 */
package com.tormerel.functions.controller.printing;

import com.tormerel.core.authorization.SessionContext;
import com.tormerel.core.util.logging.block.TextTruncator;
import com.tormerel.functions.map.view.LayerSpec;
import com.tormerel.functions.map.view.MapView2;
import com.tormerel.functions.map.view.MapViewSpec;
import com.tormerel.functions.map.geometry.GeometryUtil;
import com.tormerel.functions.controller.state.project.ProjectState;
import com.tormerel.functions.impl.output.Engine;
import com.tormerel.functions.impl.output.OverviewLayer;
import com.tormerel.functions.impl.output.Template;
import com.tormerel.functions.impl.output.ViewType;
import com.tormerel.functions.impl.settings.OverviewSettings;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.unit.angle.Angles;

import java.util.List;

public class OverviewMapFactory
{
	/**
	 * Used only for its provider and request when the view spec is built.
	 */
	private final AbstractOutputHandler<?, ?, ?> handler;
	private Engine mapEngine;
	private final TextTruncator logger;

	public OverviewMapFactory(AbstractOutputHandler<?, ?, ?> handler, Engine mapEngine,
		TextTruncator logger)
	{
		this.handler = handler;
		this.mapEngine = mapEngine;
		this.logger = logger;
	}

	public OverviewLayer createOverviewMap(Template<?, ?> template, List<LayerSpec> layers,
		ISpatialReference sr)
	{
		OverviewSettings overviewSettings = SessionContext.current().getOverviewSettings();
		boolean enableOverviewMap = overviewSettings != null && overviewSettings.isEnabled();
		boolean overviewMapLayerExists;
		overviewMapLayerExists = template.hasOverviewMap();

		// Creation continues only when both conditions hold; if exactly one holds, the mismatch is
		// logged, and if neither holds, null is returned without logging.
		if (enableOverviewMap || overviewMapLayerExists)
		{
			if (!enableOverviewMap)
			{
				logger.log(String.format("No Overview configured in Project, the Print Template's (%s) :: "
					+ "Overview Map will not be used.", template.getName()));
				return null;
			}
			if (!overviewMapLayerExists)
			{
				logger.log(String.format("The Print Template (%s) does not have an Overview Map :: "
					+ "Overview Printing will be skipped.", template.getName()));
				return null;
			}
		}
		else // if template has no overview and no configuration exists, skip creating the overview map
		{
			return null;
		}

		EnvelopeSyn env;
		// With margin 1.2 the layers' envelope is expanded by 0.2; margins below 1.0, or disabled
		// expansion, use the configured envelope instead.
		if (overviewSettings.isExpandByMargin()
			&& overviewSettings.getMargin() >= 1.0)
		{
			env = GeometryUtil.createEnvelope(layers, null);
			env.expandByMargin(overviewSettings.getMargin() - 1);
		}
		else
			env = overviewSettings.getEnvelope();

		MapViewSpec view = buildOverviewView(env);
		return new OverviewLayer(mapEngine, ViewType.OVERVIEW, overviewSettings.getLayerName(), view, env, sr, logger);
	}

	private MapViewSpec buildOverviewView(EnvelopeSyn env)
	{
		ProjectState currentProject = ProjectState.current();
		// Without a current project state no view spec is built, and the overview layer receives
		// null.
		if (currentProject == null)
			return null;

		MapView2 view = handler.getProvider().createView(handler.getRequest());
		int displayWidth = view.getDisplayWidth();
		int displayHeight = view.getDisplayHeight();
		// The envelope is projected to display coordinates with no rotation, and its centre
		// becomes the centre of the overview view.
		Center center = GeometryUtil.toCenter(
			GeometryUtil.toDisplay(env, Angles.zero(), view.getResolution(),
				view.getLengthUnit(), displayWidth, displayHeight));
		return new MapViewSpec(center, displayWidth, displayHeight, view.getResolution(), view.getLengthUnit());
	}
}
