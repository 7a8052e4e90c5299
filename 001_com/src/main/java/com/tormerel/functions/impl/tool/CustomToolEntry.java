package com.tormerel.functions.impl.tool;

import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.Custom_Tool_Client_List;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.connectivity.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * Describes the {@link TOOL} and its configuration
 */
public class CustomToolEntry extends ToolEntry implements AuthorizationContext, Named {

	/**
	 * @param tool
	 *            mandatory, the function
	 * @param config
	 *            mandatory, its configuration
	 * @param visibleInToolbar set to {@code false} to prevent the tool from showing in the toolbar during runtime
	 */
	CustomToolEntry(TOOL tool, Tool_Base config, boolean visibleInToolbar) {
		super(tool, config, visibleInToolbar);
	}

	@Override
	public String getIdentifier() {

		String toolKey = this.getName();

		if (StringUtils.isNotBlank(toolKey)) {
			return toolKey;
		}
		if (this.getConfig() != null) {
			Tool_Base config = this.getConfig();

			// Fall back to toString() only when the configuration has no identifier either.
			String configIdentifier = config.getIdentifier();
			if (StringUtils.isNotBlank(configIdentifier)) {
				return configIdentifier;
			}
		}
		return super.toString();
	}

	/**
	 * @return {@link Custom_Tool_Client_List} where the tool should be shown
	 */
	public Custom_Tool_Client_List getShowInGui() {
		if (this.getConfig() instanceof Tool_Web_Integration_Customtool_) {
			return ((Tool_Web_Integration_Customtool_) this.getConfig()).getShow_In_Gui();
		}

		// Baral tools have no client list of their own and get the default of a new custom-tool
		// configuration.
		return (new Tool_Web_Integration_Customtool_()).getShow_In_Gui();
	}

	@Override
	public String getName() {
		if (this.getConfig() == null) {
			return null;
		}

		if (this.getConfig() instanceof Tool_Web_Integration_Customtool_) {
			Tool_Web_Integration_Customtool_ base = (Tool_Web_Integration_Customtool_) this.getConfig();
			return base.getExtcallid();
		}

		// if its not a custom tool we return the standard function key as
		// identifier
		return this.getTool().name().toUpperCase();
	}
}
