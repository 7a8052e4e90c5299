/*
 * Produces the key/value metadata list returned to clients. buildMetaInfos creates one container
 * and appends two entries built by buildMetaInfo: the full build version under VERSION_KEY and the
 * map widget license under LICENSE_KEY.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.METAINFOS_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFO_Client;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.authorization.licensing.LicenseChecker;

/**
 * Class for building MetaInfo instances.
 * 
 * 
 */
public class MetaInfoBuilder {

	// KEYS
	/**
	 * Key for version information
	 */
	public static final String VERSION_KEY = "version";

	/**
	 * Key for license
	 */
	public static final String LICENSE_KEY = "mw_lic";

	/**
	 * Private constructor, because the class is only used through its static methods.
	 */
	private MetaInfoBuilder() {
	}

	/**
	 * Builds the Meta-Infos for Synservice.
	 * 
	 * @return {@link METAINFOS_Client}
	 */
	public static METAINFOS_Client buildMetaInfos() {
		METAINFOS_Client metaInfos = new METAINFOS_Client();

		// Entries are appended in a fixed order, version first and license second.
		metaInfos.getMETAINFOS().add(buildMetaInfo(VERSION_KEY, BuildInfo.fullVersion.toString()));
		// String.valueOf turns the license value, whatever its type, into the text sent as the
		// entry's value.
		metaInfos.getMETAINFOS().add(buildMetaInfo(LICENSE_KEY, String.valueOf(LicenseChecker.getMapWidgetLicense())));

		return metaInfos;
	}

	/**
	 * Wraps one key and its string value in a new METAINFO_Client, with no checks on either
	 * argument.
	 */
	private static METAINFO_Client buildMetaInfo(String key, String value) {
		METAINFO_Client metainfo = new METAINFO_Client();
		metainfo.setKey(key);
		metainfo.setValue(value);
		return metainfo;
	}

}
