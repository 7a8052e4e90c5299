/*
 * Defines the closed set of request kinds that the SSC handlers report about, each paired with a
 * short human-readable phrase. Handlers return one constant from getRequestType, and
 * getDescription gives back the phrase that was fixed when the constant was created.
 */
package com.tormerel.handler;

/**
 * Constants are declared in loose groups. values() and ordinal() follow this declaration order, so
 * inserting a constant in the middle shifts the ordinal of every later one, while appending at the
 * end leaves existing ordinals unchanged.
 */
public enum SscRequestType {
    WO_EXT_PLOT_EXPORT("exporting a plot"),
    WO_EXT_PLOT_PRINTABLE_EXTENT("determining printable plot extent"),
    WO_EXT_PLOT_LAYOUTS("listing plot layouts"),
    WO_EXT_PLOT_VERSION("checking plot extension version"),
    WO_EXT_EPAPER_VERSION("checking ePaper extension version"),
    WO_EXT_EPAPER_LAYOUTS("listing ePaper layouts"),
    WO_EXT_EPAPER_EXTENTS("determining ePaper extents"),
    /**
     * Each description is a lowercase phrase that starts with an -ing verb, for example "exporting
     * a plot", and it carries no leading capital or trailing punctuation. New constants should
     * keep that form so their text matches the rest.
     */
    WO_EXT_EPAPER_EXPORT("exporting ePaper"),
    WO_EXT_EXTRACT_VERSION("checking extract extension version"),
    WO_EXT_EXTRACT_PROFILES("determining extract profiles"),
    WO_EXT_EXTRACT_EXPORT("exporting an extract"),
    DEV_TEST("running a developer test"),

    GEOTRANSFORMATION_INFO("reading geotransformation info"),
    GEOTRANSFORMATION_PREDEFINED("reading predefined geotransformations"),
    GEOTRANSFORMATION_DEFAULTS("reading default geotransformations"),

    MAP_ASSEMBLE("assembling the map"),
    MAP_SERIALIZE("serializing the map"),
    VALIDATE_SHARE("validating a share"),
    CLEANUP_SETUP("cleaning up setup"),
    MARKUP("processing markup"),
    RASTER("processing raster data"),
    UPLOAD("processing an upload"),
    UPLOAD_PROTOCOL_LINK("linking an upload protocol"),
    UPLOAD_PROTOCOL_QUERY("querying an upload protocol"),
    UPLOAD_PROTOCOL_UNLINK("unlinking an upload protocol"),
    VALIDATE_UPLOAD("validating an upload"),
    ADMIN_DIRECTORY_SERVICE("querying ArcGIS Server administrator directory service"),
    ADMIN_DIRECTORY_SERVICE_EDIT("editing ArcGIS Server administrator directory service"),
    STATIC_THEMATIC_STYLE("reading static thematic style"),
    EXTRACT_EXPORT_RASTER("exporting extract raster data"),
    EXTRACT_DOWNLOAD_RASTER("downloading extract raster data"),
    SPATIALREFERENCE_INFO("reading spatial reference info"),
    SPATIALREFERENCE_PREDEFINED("reading predefined spatial references"),
    EDIT_CHECK_LAYERS_EDITABILITY("checking layer editability"),
    EDIT_CREATE_FEATURES("creating features"),
    EDIT_COPY_FEATURES("copying features"),
    EDIT_UPDATE_FEATURES("updating features"),
    EDIT_DELETE_FEATURES("deleting features"),
    /**
     * Two constants, APPLY_EDITS and RASTER_LAYER_DATA, are declared on this one line.
     */
    APPLY_EDITS("applying edits"), RASTER_LAYER_DATA("reading raster layer data"),
    MEASURE_TERRAIN_INTERPOLATE("interpolating terrain measurement"),
    MEASURE_TERRAIN_STATISTICS("calculating terrain measurement statistics"),
    RASTER_INFO("reading raster info"),
    MPK_EXPORT("exporting a map package"),
    MAPSERVER_SYN("reading map/layer structure"),
    SSC_STATUS("checking SSC status"),
    NETTRACE_RUN_ANALYSIS("running network trace analysis"),
    NOT_SUPPORTED_SSC_REQUES("handling an unsupported SSC request"),

    /**
     * ADMIN_DIRECTORY_HOME and ADMIN_DIRECTORY_MACHINES are the types returned by
     * AdminDirectoryHomeHandler and AdminDirectoryMachinesHandler.
     */
    ADMIN_DIRECTORY_HOME("querying ArcGIS Server administrator directory home"),
    ADMIN_DIRECTORY_MACHINES("querying ArcGIS Server administrator directory machines");

    /**
     * Set once by the constructor and never changed afterwards, so each constant always returns
     * the same phrase.
     */
    private final String description;

    /**
     * Enum constructors are implicitly private, so only the constant declarations above can supply
     * a description.
     */
    private SscRequestType(final String requestDescription) {
        this.description = requestDescription;
    }

    public final String getDescription() {
        return this.description;
    }
}
