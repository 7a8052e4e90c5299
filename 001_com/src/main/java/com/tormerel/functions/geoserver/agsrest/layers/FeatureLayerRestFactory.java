/*
 * Builds FeatureLayerRest objects from either a MapServer or a FeatureServer layer description.
 * Each build runs inside a TimedAction, which the new layer also receives so that init details can
 * be added to the same log entry. The MapServer path cleans the layer's definition query and sets
 * a spatial reference from the extent. The FeatureServer path sets no definition query and loads
 * the editing templates. A failure in either optional step is logged and the layer is still
 * returned.
 */
package com.tormerel.functions.geoserver.agsrest.layers;

import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Subtype;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.ResourceLayerType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FeatureLayerRestFactory {

	public static FeatureLayerRest createFromMapServer(final MapServiceRest mapService, final Layer_Mapserver mapserver,
			ResourceLayerType type, Type_Layer_Legend legend) {
		// Try-with-resources closes the timed action when the layer is returned or an exception
		// escapes.
		try (TimedAction timedAction = new TimedAction("REST feature layer init (MapServer end point URL)",
				Logs.GEOSERVER)) {
			final FeatureLayerRest rest = new FeatureLayerRest(mapService, mapserver, type, legend, timedAction);
			String definitionExpression = mapserver.getDefinitionExpression();
			if (!Objects.isVoid(definitionExpression))
			{
				try {
					// If stripping throws, definitionExpression keeps the unstripped text, and
					// that text is still set on the layer below.
					definitionExpression = SqlWhereParser.stripComments(definitionExpression);
				} catch (final Throwable e) {
					ThrowableUtil.create("Failed to check the definition query " + definitionExpression, e,
										 LOG_ERROR_CODE.FAILOVER)
								 .log();
				}
				// Stripping can leave only whitespace, for example when the expression is a single
				// comment. No entry is logged then, but the blank string is still stored.
				if (StringUtils.isNotBlank(definitionExpression)) {
					timedAction.addEntry("Definition query: " + definitionExpression);
				}
			}
			// This runs on every path, so a void expression is passed to the layer unchanged.
			rest.setDefinitionExpression(definitionExpression);
			// Without an extent, the layer's spatial reference is left unset.
			if (mapserver.getExtent() != null) {
				rest.setSpatialReference(new RestUnknownSystem(mapserver.getExtent()
																		.getSpatialReference()));
			}
			return rest;
		}
	}


	public static FeatureLayerRest createFromFeatureServer(final RestFeatureService service, final Layer_Featureserver featureserver,
			ResourceLayerType type) {
		try (TimedAction timedAction = new TimedAction("Rest feature layer init (FeatureServer end point URL)",
				Logs.GEOSERVER)) {
			final FeatureLayerRest rest = new FeatureLayerRest(service, featureserver, type, null, timedAction);
			// FeatureServer layers always start with an empty definition query.
			rest.setDefinitionExpression("");

			try {
				final List<Feature_Template> templates = new ArrayList<>();
				// Layer-level templates come first, followed by each subtype's templates in the
				// order getTypes returns them.
				templates.addAll(featureserver.getTemplates());
				templates.addAll(collectSubtypeTemplates(featureserver));

				rest.initTemplates(templates);
			} catch (final Throwable e) {
				ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING,
										 "Failed to initialize feature templates for layer " + rest.getName(), e);
			}

			return rest;
		}
	}


	private FeatureLayerRestFactory() {
	}


	/**
	 * Flattens the templates of every subtype into one list.
	 */
	private static List<Feature_Template> collectSubtypeTemplates(final Layer_Featureserver layer) {
		final List<Feature_Template> result = new ArrayList<>();
		for (final Type_Subtype subtype : layer.getTypes()) {
			result.addAll(subtype.getTemplates());
		}
		return result;
	}
}
