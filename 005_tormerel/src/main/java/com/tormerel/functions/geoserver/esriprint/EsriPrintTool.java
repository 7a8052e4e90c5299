/*
 * Turns an Esri print template provider into a configured template tool. The config and the
 * geoprocessing descriptor go to AbstractTemplateTool. Version, service type and template registry
 * are each forwarded to the delegate on every call and are not cached here, so the results follow
 * whatever the delegate currently returns.
 */
package com.tormerel.functions.geoserver.esriprint;

import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.template.PrintTemplateRegistry;
import com.tormerel.functions.impl.plot.AbstractTemplateTool;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.util.version.VersionNumberMisc;

public class EsriPrintTool extends AbstractTemplateTool<EsriPrintOptions, EsriPrintTemplate, TOOL_ESRI_PRINT_Config>
		implements EsriPrintTemplateProvider<EsriPrintTemplate> {

	/**
	 * Source of every provider answer this class gives; each getter dereferences it, so it must
	 * not be null.
	 */
	private final EsriPrintTemplateProvider<? extends EsriPrintTemplate> delegate;

	public EsriPrintTool(
			TOOL_ESRI_PRINT_Config config,
						 EsriPrintTemplateProvider<? extends EsriPrintTemplate> delegate,
						 GeoprocessingDescriptor<?> descriptor) {
		super(config, descriptor);
		this.delegate = delegate;
	}


	@Override
	public VersionNumberMisc getVersion() {
		return this.delegate.getVersion();
	}

	@Override
	public PrintServiceType getServiceType() {
		return this.delegate.getServiceType();
	}

	@Override
	public PrintTemplateRegistry<? extends EsriPrintTemplate> getTemplates() {
		return this.delegate.getTemplates();
	}


}
