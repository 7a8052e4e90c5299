package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;

/**
 * Enumeration providing IDs for property page properties.
 *
 */
@ClassInfo(uid = "7B3D3230-D9B8-4359-9971-2A9283A8E5B3", version = "105.0.2.201901250918", callback = false)
public enum ESoeProperty {
	/* wildcard for complete json configuration */
	CONFIG,
	/* dispatcher arcobjects settings */
	COMIP, COMPORT,
	/* dispatcher plot settings */
	PLOTLAYOUTPATH, PLOTRESAMPLINGRATIO, PLOTCLEANUPINTERVAL,
	/* dispatcher epaper settings */
	EPAPERLAYOUTPATH, EPAPERRESAMPLINGRATIO, EPAPERJPGQUALITY, EPAPERCLEANUPINTERVAL,
	/* dispatcher extract settings */
	EXTRACTCONFIGPATH, EXTRACTEXPORTPATH, EXTRACTEXPORTURL, EXTRACTARCHIVEPATH, EXTRACTDATAFETCHPATH,
	/**
	 * Declaration order defines each constant's ordinal, so reordering changes ordinal-based
	 * lookups or persisted ordinals.
	 */
	EXTRACTCLEANUPINTERVAL, EXTRACTMAXAREA, EXTRACTDEBUG, EXTRACTSSO,
	/* umweltamt extract settings */
	EXTRACTUMDRIVER, EXTRACTUMHOST, EXTRACTUMDATABASE, EXTRACTUMUSER, EXTRACTUMPASS;

	/**
	 * @return True, if property contains a password
	 */
	public boolean isPasswordProperty() {
		// Only the one password entry is reported as secret; any new secret property must be added
		// to this check.
		return this == EXTRACTUMPASS;
	}
}
