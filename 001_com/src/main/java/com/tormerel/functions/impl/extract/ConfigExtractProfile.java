/*
 * Builds an extract profile from a project configuration entry on top of a template task info,
 * narrowing the template's output formats to the ones the configuration lists. The format list is
 * fixed at construction. The CRS comes from the template, the display name from the config's
 * profile name bundle, and the client TOC flag from the config.
 */
package com.tormerel.functions.impl.extract;

import com.tormerel.core.config.project.EXTRACTPROFILE_Config;
import com.tormerel.core.config.project.EXTRACT_OUTPUTFORMAT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class ConfigExtractProfile extends AbstractExtractProfile {

	private final String groupName;
	private final EXTRACTPROFILE_Config profileConfig;

	private final List<String> outputFormats;

	public ConfigExtractProfile(String groupName, EXTRACTPROFILE_Config extractProfileConfig, ExtractTaskInfo template) {
		super(template);
		this.groupName = groupName;
		profileConfig = extractProfileConfig;

		outputFormats = new ArrayList<>();

		// This local list holds the formats the template offers and shadows the field, which is
		// filled below with the accepted formats.
		List<String> outputFormats = template.getNames();

		if (profileConfig != null) {
			if (this.profileConfig.getEXTRACT_OUTPUTFORMATS().size() > 0) {
				for (EXTRACT_OUTPUTFORMAT_Config extractOutputformatConfig : this.profileConfig.getEXTRACT_OUTPUTFORMATS()) {
					// Configured formats are kept in config order only if the template offers
					// them. For example, a template with [A, B] and a config with [B, C] yields
					// [B], and C is logged at debug level.
					if (outputFormats.contains(extractOutputformatConfig.getExportoutput().value())) {
						this.outputFormats.add(extractOutputformatConfig.getExportoutput().value());
					}
					else {
						ThrowableUtil.logDebug(Logs.CONFIG, "can not use output format (" + extractOutputformatConfig.getExportoutput() +") because that format is not offered by the export profile (" + template.getDescription() +")", null);
					}
				}
			} else {
				// An empty configured list, like a missing config, means every template format is
				// accepted.
				this.outputFormats.addAll(outputFormats);
			}
		} else {
			this.outputFormats.addAll(outputFormats);
		}
	}

	@Override
	public String getGroupName() {
		return groupName;
	}

	@Override
	public long getCrs() {
		return getTemplate().getCrs();
	}

	@Override
	public List<String> getNames() {
		return outputFormats;
	}

	@Override
	protected RESOURCE_BUNDLE getBundle() {
		return profileConfig != null ? profileConfig.getExtractprofile_Profilename() : null;
	}

	/**
	 * Without a config, the flag is false.
	 */
	public boolean isConsiderClientToc() {
		return profileConfig != null ? profileConfig.isConsider_Client_Toc() : false;
	}
}
