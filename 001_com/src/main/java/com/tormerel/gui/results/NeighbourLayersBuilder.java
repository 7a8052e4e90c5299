/*
 * Builds the optional neighbour-search menu for a query result. build reads the NEIGHBOURS
 * settings from the result's query result config. For each enabled target layer it resolves the
 * layer and looks up its user query layer. It then adds one record whose text is a localized
 * caption filled with the layer's display name, the result count and the formatted maximum
 * distance. withResults must be called first; without results or settings build yields an empty
 * Optional.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.NEIGHBOUR_LAYERS_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.NEIGHBOURS_Config;
import com.tormerel.core.config.project.TARGET_LAYER_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.distance.LabeledDistance;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

class NeighbourLayersBuilder {

	/**
	 * Set by withResults; while it is null, findNeighbours returns null and build returns
	 * Optional.empty().
	 */
	private AbstractQueryResult results;

	NeighbourLayersBuilder withResults(AbstractQueryResult results)
	{
		this.results = results;

		return this;
	}

	public Optional<NEIGHBOUR_LAYERS_Client> build()
	{
		NEIGHBOURS_Config config = findNeighbours();
		if (config == null)
			return Optional.empty();

		// Both caption arguments are computed once and reused for every target layer record.
		String resolvedDistance = LabeledDistance.of(config.getMax_Distance()).format();
		String num = String.valueOf(config.getResult_Count());

		NEIGHBOUR_LAYERS_Client client = new NEIGHBOUR_LAYERS_Client();
		client.setData(DataClientFactory.create());

		// Becomes true only when a record is added, so a client with no records is never returned.
		boolean hasNeighbours = false;
		List<LAYERID_MAPPING_Config> unsearchable = new ArrayList<>();

		for (TARGET_LAYER_Config tL : config.getTARGET_LAYERS())
			if (!tL.isDisabled())
				try {
					UserQueryLayer userQueryLayer = UserQueryContainer.findForLayer(
							FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(tL)), null);

					// A layer is offered only when its user query layer exists and has a query
					// config. Otherwise it is collected for the debug log, and only while debug
					// logging is on, so the list stays empty in all other cases.
					if (userQueryLayer != null && userQueryLayer.getQueryConfig() != null)
					{
						hasNeighbours = true;

						AnyElement n = new AnyElement("record");
						n.setAttribute("jsxid", String.valueOf(((LAYERID_MAPPING_Config) tL.getRef_Layerid_Mapping())
								.getId_Layerid_Mapping()));
						n.setAttribute("jsxtext", Messages
								.getInstance().getMessage(Language.getCurrent(), captionFor(config), true,
										userQueryLayer.getDisplayName(), num, resolvedDistance));

						client.getData().getAnies().add(n);
					}
					else
					{
						if (Logs.CLIENT.isDebugEnabled())
							unsearchable.add((LAYERID_MAPPING_Config) tL.getRef_Layerid_Mapping());
					}
				}
				catch (UncheckedException e)
				{
					// A disabled target is skipped by the isDisabled check on later builds instead
					// of failing to resolve again.
					tL.disable("Failed resolving the neighbour target layer", e, LOG_ERROR_CODE.LAYER_NOT_FOUND);
				}

		logUnsearchable(unsearchable);

		return hasNeighbours ? Optional.of(client) : Optional.empty();
	}

	private NEIGHBOURS_Config findNeighbours()
	{
		if (results != null && results.getQueryResultConfig() != null)
			return results.getQueryResultConfig().getNEIGHBOURS();

		return null;
	}

	private static void logUnsearchable(List<LAYERID_MAPPING_Config> unsearchable)
	{
		if (Logs.CLIENT.isDebugEnabled() && !Objects.isVoid(unsearchable))
		{
			StringBuilder s = new StringBuilder(
					"Not allowed to search (neighbours) on the configured target layers:");

			for (LAYERID_MAPPING_Config lM : unsearchable)
				s.append(FileUtil.LINE_SEPARATOR).append(" - ").append(lM.getLayer_Identifier()).append(" (")
						.append(lM.toString()).append(")");

			Logs.CLIENT.debug(s.toString());
		}
	}

	/**
	 * A positive maximum distance picks the caption that mentions the distance; zero or a negative
	 * value picks the count-only caption. For example, a max distance of 0 yields MENU_MAX.
	 */
	private static String captionFor(NEIGHBOURS_Config config)
	{
		if (config.getMax_Distance() > 0)
			return "VICINITYSEARCH.CAPTION.MENU_DISTMAX";

		return "VICINITYSEARCH.CAPTION.MENU_MAX";
	}

}
