/*
 * Lists the XML template files behind dialogs, edit forms, tool tabs and search panels, giving
 * each constant exactly one file name that getFileName() returns. The entries fall into groups:
 * error and field editors, the editing flow, printing, map tips, geoprocessing fields, tool tabs,
 * and search and snapping. Several tools have a mobile entry beside the desktop one, for example
 * TOOL_PRINT_MOBILE next to TOOL_PRINT.
 */
package com.tormerel.core.connectivity;

public enum DialogTemplate {

	ERROR						("error.xml"),

	/**
	 * There is one editor template per field kind: the unsuffixed EDITFIELD plus file, checkbox
	 * and slider variants.
	 */
	EDITFIELD					("editfield.xml"),
	EDITFIELD_FILE				("editfield_file.xml"),
	EDITFIELD_CHECKBOX			("editfield_checkbox.xml"),
	EDITFIELD_SLIDER			("editfield_slider.xml"),
	
	// editing dialog window templates
	EDIT_NOFEATURE				("edit_nofeature.xml"),
	/**
	 * Single-feature and multi-feature editing each have their own template, separate from the
	 * no-feature case above and the success page below.
	 */
	EDIT_SINGLEFEATURE			("edit_singlefeature.xml"),
	EDIT_MULTIFEATURES			("edit_multifeatures.xml"),
	EDIT_SUCCESS				("edit_success.xml"),

	PRINTFIELD					("printfield.xml"),
	PRINTFIELDS					("printfields.xml"),

	MAPTIPMENU					("maptipmenu.xml"),

	// tool geoprocessing tab window templates
	TOOL_GEOPROCESSING			("toolgeoprocessing.xml"),
	/**
	 * Geoprocessing parameter fields get one template per value kind. The multivalue checkbox
	 * entry maps to a shortened file name ending in _cb.
	 */
	TOOL_GEOPROCESSING_FIELD		("toolgeoprocessing_field.xml"),
	TOOL_GEOPROCESSING_FIELD_MULTIVALUE		("toolgeoprocessing_field_multivalue.xml"),
	TOOL_GEOPROCESSING_FIELD_FILE	("toolgeoprocessing_field_file.xml"),
	TOOL_GEOPROCESSING_FIELD_BOOLEAN ("toolgeoprocessing_field_boolean.xml"),
 	TOOL_GEOPROCESSING_FIELD_DATE	("toolgeoprocessing_field_date.xml"),
 	TOOL_GEOPROCESSING_FIELD_MULTIVALUE_CHECKBOX		("toolgeoprocessing_field_multivalue_cb.xml"),

	// tool esri print
	TOOL_ESRIPRINT				("toolesriprint.xml"),

	// tool tabs window templates
	TOOL_EDIT					("tooledit.xml"),
	TOOL_EDIT_MOBILE			("tooledit_mobile.xml"),
	TOOL_IDENTIFY_THEMES		("toolidentify_themes.xml"),
	TOOL_IDENTIFY				("toolidentify.xml"),
	TOOL_BUFFER					("toolbuffer.xml"),
	TOOL_ADDAGSREST				("tooladdagsrest.xml"),
	TOOL_COORDSEARCH			("toolcoordsearch.xml"),
	TOOL_COORDSEARCH_MULTIMODE	("toolcoordsearch_multimode.xml"),

	TOOL_PRINT					("toolprint.xml"),
	TOOL_PRINT_MOBILE			("toolprint_mobile.xml"),
	TOOL_SELECT_THEMES			("toolselect_themes.xml"),
	TOOL_SELECT					("toolselect.xml"),
	TOOL_ADDWMS					("tooladdwms.xml"),
	TOOL_EXTRACT				("toolextract.xml"),
	TOOL_LABEL					("toollabel.xml"),
	TOOL_MULTIFEATURE_LABEL		("toolmultifeaturelabel.xml"),
	TOOL_K5_LABEL				("toolk5label.xml"),
	TOOL_MAPOVERLAY				("toolmapoverlay.xml"),
	TOOL_MARKUP					("toolmarkup.xml"),
	TOOL_MARKUP_MOBILE			("toolmarkup_mobile.xml"),
	TOOL_MEASURE				("toolmeasure.xml"),
	TOOL_MEASURE_ARCLENGTH		("toolmeasurearclength.xml"),
	TOOL_MEASURE_PERPENDICULAR	("toolmeasureperpendicular.xml"),
	TOOL_PASSWORDCHANGE			("toolpasswordchange.xml"),
	TOOL_RASTERINFO				("toolrasterinfo.xml"),
	TOOL_ROUTING				("toolrouting.xml"),
	TOOL_UPLOAD_GEODATA			("tooluploadgeodata.xml"),
	TOOL_GEOTAGGEDIMAGES		("toolgeotaggedimages.xml"),
	TOOL_GEOTAGGEDIMAGES_FIELD	("toolgeotaggedimages_field.xml"),
	
	// geonis nettrace
	TOOL_GEONISNETTRACE			("toolgeonisnettrace.xml"),

	// search templates
	QUERYBUILDER				("querybuilder.xml"),
	QUERYSELECT_HTML			("queryselect_html.xml"),
	/**
	 * These file names use mixed case (searchField, storedQueries, searchButton), unlike the
	 * all-lowercase names elsewhere, and the string is returned exactly as written here.
	 */
	SEARCHFIELD					("searchField.xml"),
	SEARCHFIELD_BETWEEN			("searchField_between.xml"),
	SNAPGUI						("snapgui.xml"),
	SNAP						("snap.xml"),
	SNAP_THEMES					("snap_themes.xml"),
	SNAP_MOBILE					("snap_mobile.xml"),
	STOREDQUERIES				("storedQueries.xml"),
	STOREDQUERIES_MOBILE		("storedQueries_mobile.xml"),
	SEARCHBUTTON				("searchButton.xml"),

	CUSTOMINFO_MAPCENTRIC		("custominfo_mapcentric.xml"),

	/**
	 * This is the last constant, and the semicolon after it ends the list, so a new entry goes
	 * before it with a trailing comma.
	 */
	TOOL_NETTRACE				("toolnettrace.xml");

	DialogTemplate(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Assigned once in the constructor, it holds only the file name with its extension and no
	 * directory part.
	 */
	private final String fileName;

}
