/*
 * Decides which net-trace button has focus, defaulting to BARRIER unless the configuration's GUI
 * settings name one.
 */
package com.tormerel.functions.impl.nettrace.ui;

import com.tormerel.core.config.project.ANALYSIS_USECASE_NETTRACE_Config;

public class ButtonSelection {

	private NettraceButtonType buttonType;

	public ButtonSelection(ANALYSIS_USECASE_NETTRACE_Config config) {
		this.buttonType = NettraceButtonType.BARRIER;

		applySettings(config);
	}

	private void applySettings(ANALYSIS_USECASE_NETTRACE_Config config) {
		if (config == null) {
			return;
		}
		if (config.getNETTRACE_GUI_SETTINGS() == null) {
			return;
		}

		// If the settings exist but name no button, ButtonTypeMapper throws, so construction fails
		// rather than falling back to the default.
		this.buttonType = ButtonTypeMapper.toButtonType(config.getNETTRACE_GUI_SETTINGS().getButton_With_Focus());
	}

	public NettraceButtonType getButtonType() {
		return buttonType;
	}

}
