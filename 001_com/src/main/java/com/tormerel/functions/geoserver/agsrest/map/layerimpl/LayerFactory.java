/*
 * Turns an uploaded layer description into the matching map layer object. A description with child
 * layers becomes a GroupLayer tree built recursively, where each child inherits the parent's
 * dynamic layers, thematic styles, legends, TOC position and label. A leaf becomes a
 * DynamicFeatureLayer for table data or a RasterLayer for raster data, but only when one of its
 * dynamic layers matches a map-server candidate by id. Every other case falls back to
 * UntypedLayer. buildThematicEntries turns the dynamic layers of one layer id into thematic
 * styles, which decide both the source type and the feature layer's styles.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Enum_Layer_Source;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Layer_Source;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Enum_Thematic_Style_Id;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.thematic.ThematicStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class LayerFactory
{

	/**
	 * Holds only static factory methods, so no instances are made.
	 */
	private LayerFactory()
	{
		super();
	}

	/**
	 * @param uploadLayerProperties
	 *                 container for all data required for layer creation
	 * @param candidates
	 *                 list of all candidates for finding a certain layer
	 */
	public static AbstractMapLayer createLayer(LayerDescriptor uploadLayerProperties, List<Layer_Mapserver> candidates)
	{
		if (uploadLayerProperties == null) throw new NullPointerException("uploadLayerProperties");

		Type_Layer_Info_Syn synLayer = uploadLayerProperties.getLayerInfo();
		if (CollectionUtils.isNotEmpty(synLayer.getLayers()))
		{
			// GROUP LAYER (no direct binding)
			GroupLayer group = new GroupLayer(uploadLayerProperties);
			for (Type_Layer_Info_Syn lyr : synLayer.getLayers())
			{
				LayerDescriptor subProperties = new LayerDescriptor(lyr, uploadLayerProperties.getMapServiceConfig());
				subProperties.setDynamicLayers(uploadLayerProperties.getDynamicLayers());
				subProperties.setThematics(uploadLayerProperties.getThematics());
				subProperties.setLegends(uploadLayerProperties.getLegends());
				subProperties.setTocPosition(uploadLayerProperties.getTocPosition());
				subProperties.setLabel(uploadLayerProperties.getLabel());
				// Every level of the recursion matches against the same candidate list.
				AbstractMapLayer sublayer = createLayer(subProperties, candidates);
				group.addSublayer(sublayer);
			}
			return group;
		}

		// LAYER
		String syn_id = synLayer.getSyn_Id();
		List<Type_Dynamic_Layer_Syn> dynamicLayers = uploadLayerProperties.getDynamicLayers();
		Map<Integer, Type_Layer_Legend> legends = uploadLayerProperties.getLegends();
		List<ThematicStyle<LocalServiceType>> thematics = uploadLayerProperties.getThematics();

		List<Type_Dynamic_Layer_Syn> rightDynamicLayers = new ArrayList<Type_Dynamic_Layer_Syn>();
		// Keeps only the dynamic layers whose syn id equals this layer's, in list order.
		for (Type_Dynamic_Layer_Syn dl : dynamicLayers)
		{
			if (dl.getSyn_Id().equals(syn_id)) rightDynamicLayers.add(dl);
		}// end for

		List<ThematicStyle<LocalServiceType>> templateList = buildThematicEntries(syn_id, dynamicLayers,
				legends, thematics);

		// FEATURE
		Layer_Mapserver layer = null;
		// The first dynamic layer, in list order, whose id equals a candidate's id decides the
		// map-server layer; the labelled break stops both loops at that first hit.
		outerCandidateLoop: for (Type_Dynamic_Layer_Syn dl_1 : rightDynamicLayers)
		{
			for (Layer_Mapserver candidate : candidates)
				if (candidate.getId().equals(dl_1.getId()))
				{
					layer = candidate;
					break outerCandidateLoop;
				}
		}// end for
		// A layer with no matching candidate or an empty style list skips typing and ends as an
		// UntypedLayer.
		if ((layer != null) && CollectionUtils.isNotEmpty(templateList))
		{
			ThematicStyle<LocalServiceType> firstNativeStyle = null;
			Type_Dynamic_Layer_Syn lyr = null;
			// take the first NATIVE or RANDOM style, otherwise the last one
			for (ThematicStyle<LocalServiceType> ts : templateList)
			{
				// Example: styles with ids X, RANDOM and NATIVE stop at RANDOM, while styles X and
				// Y leave lyr at Y; a null style id is chosen only when it is the last entry.
				lyr = ((DynamicLayerWithLegend) ts.getLayerSource()).getDynamicLayerInfo();
				if (lyr.getStyle_Id() != null)
				{
					if (lyr.getStyle_Id().equals(Enum_Thematic_Style_Id.NATIVE___STYLE.value())
							|| lyr.getStyle_Id().equals(Enum_Thematic_Style_Id.RANDOM___STYLE.value()))
					{
						break;
					}
				}
			}// end for
			// Only the chosen style's source decides the layer kind; DynamicFeatureLayer still
			// takes its own dynamic info from the first entry of templateList.
			Type_Layer_Source source = lyr.getSource();
			if (source.getType() == Enum_Layer_Source.DATA_LAYER)
			{
				Type_Layer_Source_Data payload = (Type_Layer_Source_Data) (Object) source;
				if (payload.getDataSource().getType() == Enum_Data_Source.TABLE)
				{
					LayerDescriptor layerDescriptor = new LayerDescriptor(synLayer, uploadLayerProperties.getMapServiceConfig());
					// The table layer gets all matching dynamic layers and their styles, so styles
					// after the first become its thematic mappings.
					layerDescriptor.setDynamicLayers(rightDynamicLayers);
					layerDescriptor.setThematics(templateList);
					layerDescriptor.setLegends(legends);
					layerDescriptor.setTocPosition(uploadLayerProperties.getTocPosition());
					layerDescriptor.setLabel(uploadLayerProperties.getLabel());
					return new DynamicFeatureLayer(layerDescriptor, layer);
				}
				else if (payload.getDataSource().getType() == Enum_Data_Source.RASTER)
				{
					// NEVER use the full set of dynamic layers here
					LayerDescriptor layerDescriptor = new LayerDescriptor(synLayer, uploadLayerProperties.getMapServiceConfig());
					// Exactly one dynamic layer is passed so that RasterLayer keeps it as its
					// dynamic info; no thematic styles are set.
					List<Type_Dynamic_Layer_Syn> dyn = new ArrayList<Type_Dynamic_Layer_Syn>(1);
					dyn.add(lyr);
					layerDescriptor.setDynamicLayers(dyn);
					layerDescriptor.setTocPosition(uploadLayerProperties.getTocPosition());
					layerDescriptor.setLabel(uploadLayerProperties.getLabel());
					return new RasterLayer(layerDescriptor, layer);
				}
			}
		}// end if

		// UNTYPED (fallback)
		return new UntypedLayer(uploadLayerProperties);

	}// end createLayer

	/**
	 * Builds one thematic style for each dynamic layer belonging to the given
	 * layer id, using the configuration of the matching thematic style if any.
	 */
	public static List<ThematicStyle<LocalServiceType>> buildThematicEntries(String synLayer_Id, List<Type_Dynamic_Layer_Syn> dynamicLayers,
			Map<Integer, Type_Layer_Legend> legends, List<ThematicStyle<LocalServiceType>> thematicStyles)
	{
		// Capacity is sized to all dynamic layers, an upper bound on the entries kept.
		List<ThematicStyle<LocalServiceType>> templateList = new ArrayList<ThematicStyle<LocalServiceType>>(dynamicLayers.size());

		for (Type_Dynamic_Layer_Syn dl : dynamicLayers)
		{
			// Example: dynamic layers A with syn id 1, B with syn id 2 and C with syn id 1, asked
			// for id 1, give two entries, for A then C.
			if (dl.getSyn_Id().equals(synLayer_Id))
			{
				ANALYSIS_STYLE_Config cfg = new ANALYSIS_STYLE_Config();
				for (ThematicStyle<LocalServiceType> ts : thematicStyles)
				{
					// On a match the style's config is used and labels are switched off on the
					// dynamic layer's own drawing info, which changes the input object; without a
					// match the fresh default config stays.
					if (ts.getIdentifier().equals(dl.getStyle_Id()))
					{
						cfg = ts.getConfig();
						if (dl.getDrawingInfo() != null)
							dl.getDrawingInfo().setShowLabels(false);
						break;
					}
				}
				// The legend is looked up by the dynamic layer's id and is null when the map holds
				// none under that id.
				DynamicLayerWithLegend layerSource = new DynamicLayerWithLegend(dl, legends.get(dl.getId()));
				ThematicStyle<LocalServiceType> dynamicThematic = new ThematicStyle<LocalServiceType>(cfg, layerSource);
				templateList.add(dynamicThematic);
			}
		}
		return templateList;
	}

}
