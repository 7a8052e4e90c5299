/*
 * Lists the GUI client kinds, each with a human-readable description; name() serves as both the
 * identifier and the toString value. Static factories turn project configuration values or request
 * strings into a constant. fromClientList rejects values it does not map, while fromDesktopConfig
 * falls back to core. fromString also accepts "tibco" as another name for html.
 */
package com.tormerel.core.gui.client;

import com.tormerel.core.config.project.Client_List;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.reference.Resource2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;

public enum GuiClient implements Resource2 {
	flexflash("WebOffice flexible Adobe Flash client"),
	flexjs("WebOffice flexible Javascript client"),
	html("WebOffice TIBCO HTML client"),
	mobile("WebOffice mobile client"),
	core("WebOffice core HTML5 client"),
	umwebadmin("UserManagement Administration"),
	webauthor("WebOffice author"),
	adminbatch("WebOffice admin batch"),
	customxml("Custom XML request"),
	mapwidget("WebOffice map widget client"),
	synservice("WebOffice synservice API"),
	backend("WebOffice application server"),
	synadmin("WebOffice Administration"),
	unknown("Unknown");

	private final String description;

	GuiClient(String description) {
		this.description = description;
	}

	@Override
	public String getIdentifier() {
		return name();
	}

	/**
	 * The message is concatenated only when trace logging is enabled.
	 */
	public void trace(String string) {
		if (Logs.GUI.isTraceEnabled()) {
			Logs.GUI.trace("GUI " + getDescription() + ": " + string);
		}
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return name();
	}

	/**
	 * Throws IllegalArgumentException on null, and an exception built by ThrowableUtil for any
	 * Client_List value outside the five handled cases.
	 */
	public static GuiClient fromClientList(Client_List client) {
		if (client == null) {
			throw new IllegalArgumentException("Client_List argument is missing!");
		}
		switch (client) {
			case HTML:
				return GuiClient.html;
			case FLEX:
				return GuiClient.flexflash;
			case FLEXJS:
				return GuiClient.flexjs;
			case MOBILE:
				return GuiClient.mobile;
			case CORE:
				return GuiClient.core;
			default:
				throw ThrowableUtil.createException("Unsupported client (configured in the project): " + client.name());
		}
	}

	/**
	 * Unlike fromClientList, CORE and any unlisted value both map to core, so this never throws
	 * for a non-null configured value.
	 */
	public static GuiClient fromDesktopConfig(SYNXML_Config config) {
		var cfg = config.getDefault_Desktop_Client();
		switch (cfg) {
			case HTML:
				return GuiClient.html;
			case FLEX:
				return GuiClient.flexflash;
			case FLEXJS:
				return GuiClient.flexjs;
			case MOBILE:
				return GuiClient.mobile;
			case CORE:
			default:
				return GuiClient.core;
		}
	}

	/**
	 * Blank input throws. "Tibco" in any case gives html, and other input is lower-cased before
	 * valueOf, so "CORE" gives core. A name matching no constant makes valueOf throw
	 * IllegalArgumentException.
	 */
	public static GuiClient fromString(String client) {
		if (StringUtils.isBlank(client)) {
			throw new IllegalArgumentException("GUI argument is missing!");
		}
		if ("tibco".equalsIgnoreCase(client)) {
			return GuiClient.html;
		}
		return GuiClient.valueOf(client.toLowerCase());
	}
}
