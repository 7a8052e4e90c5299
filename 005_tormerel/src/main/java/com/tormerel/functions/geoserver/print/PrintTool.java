/*
 * Turns a print settings source into a configured template tool over print fields. The config and
 * layer source go to AbstractTemplateTool, while version, service type and templates are forwarded
 * to the delegate on each call without caching.
 */
package com.tormerel.functions.geoserver.print;

import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.template.PrintTemplateRegistry;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.functions.impl.plot.AbstractTemplateTool;
import com.tormerel.functions.impl.plot.print.field.PrintField;
import com.tormerel.util.version.VersionNumberMisc;

public class PrintTool extends AbstractTemplateTool<PrintField, PrintSettings, TOOL_PRINT_Config>
		implements PrintSettingsSource<PrintSettings> {

	/**
	 * Source of every provider answer; each getter dereferences it, so it must not be null.
	 */
	private final PrintSettingsSource<? extends PrintSettings> delegate;

	public PrintTool(TOOL_PRINT_Config config,
					 PrintSettingsSource<? extends PrintSettings> delegate,
					 LayerSource<?> layerSource) {
		super(config, layerSource);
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
	public PrintTemplateRegistry<? extends PrintSettings> getTemplates() {
		return this.delegate.getTemplates();
	}


}
