/*
 * Enumerates the named beans the GUI can request and binds each one to the provider class that
 * produces it. NamedBeans instantiates the bound class through its no-argument constructor and
 * caches one instance per constant. BeanIdsGenerator reports the constant names in lower case, and
 * findIgnoreCase maps such a name back to its constant.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.gui5.editlayers.EditLayersFactory;
import com.tormerel.gui5.editlayers.ExternalAppFactory;
import com.tormerel.gui5.namedbeans.layers.DefaultMaptipLayers;
import com.tormerel.gui5.namedbeans.layers.DefaultSpatialsearchLayers;
import com.tormerel.gui5.namedbeans.layers.GlobalSpatialsearchLayers;
import com.tormerel.gui5.namedbeans.layers.LabelQueryResults;
import com.tormerel.gui5.namedbeans.layers.MaptipLayers;
import com.tormerel.gui5.namedbeans.layers.SecondUserSpatialsearchLayers;
import com.tormerel.gui5.namedbeans.layers.UserSpatialsearchLayers;
import com.tormerel.gui5.namedbeans.nettrace.NettraceDefinitionsQuery;
import com.tormerel.gui5.c.network.NetworkDefinitionsQuery;

public enum NamedBeanId {

	NAMED_BEAN_IDS(BeanIdsGenerator.class),

	LAYERS_MAPTIP(MaptipLayers.class),
	LAYERS_MAPTIP_FILTERED(DefaultMaptipLayers.class),
	LAYERS_SELECT(GlobalSpatialsearchLayers.class),
	LAYERS_IDENTIFY(DefaultSpatialsearchLayers.class),
	LAYERS_EDIT(EditLayersFactory.class),
	LAYERS_FREELABEL(UserSpatialsearchLayers.class),
	LAYERS_MULTIFEATURELABEL(SecondUserSpatialsearchLayers.class),

	LAYERS_K5LABEL(LabelQueryResults.class),
	PROFILES_SNAP(SnapProfilesGenerator.class),

	TEMPLATES_PRINT(PrintTemplatesProvider.class),
	TEMPLATES_ESRI_PRINT(EsriPrintTemplatesProvider.class),
	TEMPLATES_EXTRACT(ExtractTemplatesProvider.class),
	QUICKTOOLS(QuicktoolsProvider.class),
	MARKUP_STYLES(MarkupStylesGenerator.class),
	FREELABEL_STYLES(LabelStylesGenerator.class),
	
	PREDEFINED_AGS_SERVICES(PredefinedAgsServicesGenerator.class),
	PREDEFINED_WMS_SERVICES(PredefinedWmsServicesGenerator.class),
	
	GEONIS_NETWORK_DEFINITIONS(NetworkDefinitionsQuery.class),
	NETTRACE_ANALYSES(NettraceDefinitionsQuery.class),
	
	/**
	 * Both external-app constants bind the same class, but NamedBeans caches per constant, so each
	 * constant gets its own instance.
	 */
	EXTERNAL_APP(ExternalAppFactory.class),
	EXTERNAL_APP_EDIT(ExternalAppFactory.class)
	;

	/**
	 * Must name a class with an accessible no-argument constructor, because NamedBeans creates it
	 * by reflection.
	 */
	private final Class<? extends NamedBeanProvider> generatorClass;

	private NamedBeanId(Class<? extends NamedBeanProvider> generatorClass) {
		this.generatorClass = generatorClass;
	}

	public Class<? extends NamedBeanProvider> getGeneratorClass() {
		return this.generatorClass;
	}

	/**
	 * Does a linear case-insensitive match on the constant name, so "markup_styles" yields
	 * MARKUP_STYLES. An unknown name, including null, throws IllegalArgumentException carrying
	 * that name.
	 */
	public static NamedBeanId findIgnoreCase(String name) {
		for (NamedBeanId namedBeanId : NamedBeanId.values()) {
			if (namedBeanId.name().equalsIgnoreCase(name)) {
				return namedBeanId;
			}
		}
		throw new IllegalArgumentException(name);
	}

}
