/*
 * Lists the XML namespaces the communication layer knows. Each constant ties together a short
 * prefix, a namespace URI and two Java package names. XMLBinder and NoNamespaceOutput call
 * getNamespaceURI to place unprefixed input into a namespace and to filter output by namespace.
 * Each prefix equals the constant name in lower case, but it is stored explicitly rather than
 * computed.
 */
package com.tormerel.comm.xml;

public enum ENamespace {

	/**
	 * Most constants pair a base package with a second one ending in 101. SGC, SOE and SSC use an
	 * underscore form such as sgc_101, so the second name cannot be built by appending a suffix
	 * and must be read from getPackageName101.
	 */
	ADMN("admn", "http://www.tormerel.com/schemas/ags_rest_adminserver_102",
			"com.tormerel.comm.beans.admn",
			"com.tormerel.comm.beans.admn101"),
	COMM("comm", "http://www.tormerel.com/schemas/ags_rest_common_102",
			"com.tormerel.comm.beans.comm",
			"com.tormerel.comm.beans.comm101"),
	ESRI("esri", "http://www.esri.com/schemas/ArcGIS/10.1",
			"com.tormerel.comm.beans.esri",
			"com.tormerel.comm.beans.esri101"),
	FEAT("feat", "http://www.tormerel.com/schemas/ags_rest_featureserver_102",
			"com.tormerel.comm.beans.feat",
			"com.tormerel.comm.beans.feat101"),
	GEOM("geom", "http://www.tormerel.com/schemas/ags_rest_geomserver_102",
			"com.tormerel.comm.beans.geom",
			"com.tormerel.comm.beans.geom101"),
	GEOP("geop", "http://www.tormerel.com/schemas/ags_rest_gpserver_102",
			"com.tormerel.comm.beans.geop",
			"com.tormerel.comm.beans.geop101"),
	MAPS("maps", "http://www.tormerel.com/schemas/ags_rest_mapserver_102",
			"com.tormerel.comm.beans.maps",
			"com.tormerel.comm.beans.maps101"),
	SERV("serv", "http://www.tormerel.com/schemas/ags_rest_server_102",
			"com.tormerel.comm.beans.serv",
			"com.tormerel.comm.beans.serv101"),
	SGC("sgc", "http://www.tormerel.com/schemas/ags_rest_sgc_102",
			"com.tormerel.comm.beans.sgc",
			"com.tormerel.comm.beans.sgc_101"),
	SOE("soe", "http://www.tormerel.com/schemas/ags_rest_soe_102",
			"com.tormerel.comm.beans.soe",
			"com.tormerel.comm.beans.soe_101"),
	SSC("ssc", "http://www.tormerel.com/schemas/ags_rest_ssc_102",
			"com.tormerel.comm.beans.ssc",
			"com.tormerel.comm.beans.ssc_101"),
	TOKN("tokn", "http://www.tormerel.com/schemas/ags_rest_tokenserver_102",
			"com.tormerel.comm.beans.tokn",
			"com.tormerel.comm.beans.tokn101"),
	/**
	 * For this constant and the three after it, both package names are identical, so
	 * getPackageName and getPackageName101 return the same value; their URIs also carry no
	 * trailing version number.
	 */
	PLOT("plot", "http://www.tormerel.com/schemas/plot_communication",
			"com.tormerel.comm.beans.plot",
			"com.tormerel.comm.beans.plot"),
	EPAPER("epaper", "http://www.tormerel.com/schemas/epaper_communication",
			"com.tormerel.comm.beans.epaper",
			"com.tormerel.comm.beans.epaper"),
	EXTRACT("extract", "http://www.tormerel.com/schemas/extract_communication",
			"com.tormerel.comm.beans.extract",
			"com.tormerel.comm.beans.extract"),
	WOGUI_5("wogui_5", "http://www.tormerel.com/schemas/wogui_5",
			"com.tormerel.comm.beans.wogui_5",
			"com.tormerel.comm.beans.wogui_5");

	private final String prefix;
	private final String namespaceURI;
	private final String packageName;
	private final String packageName101;

	private ENamespace(String prefix, String namespaceURI, String packageName,
			String packageName101) {
		this.prefix = prefix;
		this.namespaceURI = namespaceURI;
		this.packageName = packageName;
		this.packageName101 = packageName101;
	}

	public final String getPrefix() {
		return prefix;
	}

	public final String getNamespaceURI() {
		return namespaceURI;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final String getPackageName101() {
		return packageName101;
	}
}
