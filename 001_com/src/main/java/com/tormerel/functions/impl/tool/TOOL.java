package com.tormerel.functions.impl.tool;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.util.Reflect;
import com.tormerel.core.config.project.DEFAULT_PRIO_TOOLS_Config;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.xml.bind.JaxbAnnotations;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * Enumeration of all toolbar functions. The order follows the "tool_" properties of {@link TOOLS_Config}.
 * 
 */
public enum TOOL implements IFunctionality {

    /**
     * Service Explorer (Add AGS SOAP service)
     */
    ADD_AGS_SOAP(EToolGroup.ADDSERVICE),

    /**
     * Add WMS service
     */
    ADD_WMS(EToolGroup.ADDSERVICE),

    /**
     * Add AGS REST service
     */
    ADD_AGS_REST(EToolGroup.ADDSERVICE),

    /**
     * Bufferwizard.aspx
     */
    BUFFER(null),

    /**
     * Panel.aspx
     */
    COORDSEARCH(EToolGroup.COORD),

    /**
     * Copyrightinfo.aspx
     */
    COPYRIGHTINFO(null),

    /**
     * Check DKM online
     */
    DESKTOP_DKMONLINE(EToolGroup.DESKTOP_INTEGRATION),

    /**
     * Check GDB online
     */
    DESKTOP_GDBONLINE(EToolGroup.DESKTOP_INTEGRATION),

    /**
     * Verify Desktop Integration
     */
    DESKTOP_INTEGRATOR(EToolGroup.DESKTOP_INTEGRATION),

    /**
     * Start editing
     */
    EDIT(null),

    /**
     * Export to PDF
     */
    EPAPER(EToolGroup.EXPORT),

    /**
     * Extract.aspx
     */
    EXTRACT(EToolGroup.EXPORT),

    /**
     * Store favorite
     */
    FAVORITES(null),

    /**
     * Send map as email
     */
    EMAILMAP(null),

    /**
     * Automatic detection of the current location
     */
    GEOLOCATION(null),

    /**
     * Output in next interpreter
     */
    GEONIS_NETTRACE(null),

    /**
     * Geoprocessing
     */
    GEOPROCESSING(EToolGroup.GEOPROCESSING),

    /**
     * Userguide.aspx
     */
    HELP(null),

    /**
     * Identify Layer
     */
    IDENTIFY_LAYER(EToolGroup.IDENTIFY),

    /**
     * Map Tips
     */
    IDENTIFY_MAPTIP(EToolGroup.IDENTIFY),

    /**
     * Label service objects (geotools)
     */
    LABEL(EToolGroup.MEASURE),

    /**
     * Multifeature_Label.aspx (geotools and mytools)
     */
    MULTIFEATURE_LABEL(EToolGroup.MEASURE),

    /**
     * K5Label.aspx
     */
    K5_LABEL(EToolGroup.MEASURE),

    /**
     * Language selection
     */
    LANGUAGE(null),

    /**
     * Logout.aspx
     */
    LOGOUT(null),

    /**
     * Zoom on magnifier (steady zoom circle)
     */
    MAGNIFY(null),

    /**
     * Mapexport.aspx (geotools/mytools)
     */
    MAPEXPORT(EToolGroup.EXPORT),

    /**
     * Map Overlay
     */
    MAPOVERLAY(null),

    /**
     * Markup
     */
    MARKUP(EToolGroup.MEASURE),

    /**
     * Measure area
     */
    MEASURE_AREA(EToolGroup.MEASURE),

    /**
     * Measure line
     */
    MEASURE_LINE(EToolGroup.MEASURE),

    /**
     * Measure distance and height of a line
     */
    MEASURE_LINE_3D(EToolGroup.MEASURE),

    /**
     * Measure Perpendicular
     */
    MEASURE_PERPENDICULAR(EToolGroup.MEASURE),

    /**
     * Measure length of arc
     */
    MEASURE_ARCLENGTH(EToolGroup.MEASURE),

    /**
     * Measure Point (Get Location)
     */
    MEASURE_POINT(EToolGroup.MEASURE),

    /**
     * Meetingpoint (Locate Meeting Point)
     */
    MEETINGPOINT(EToolGroup.MEASURE),

    /**
     * Nettrace product panel Marketing
     */
    NETTRACE_MARKETING(null),

    /**
     * Nettrace product panel Operations
     */
    NETTRACE_OPERATIONS(null),

    /**
     * Pan
     */
    PAN(EToolGroup.NAVIGATION),

    /**
     * Passwordchange.aspx
     */
    PASSWORDCHANGE(null),

    /**
     * Export to TIFF
     */
    PRINT(EToolGroup.EXPORT),

    /**
     * Raster info
     */
    RASTERINFO(EToolGroup.IDENTIFY),

    /**
     * Clear selection
     */
    SELECT_CLEAR(EToolGroup.SELECT),

    /**
     * Select line
     */
    SELECT_LINE(EToolGroup.SELECT),

    /**
     * Select periphery
     */
    SELECT_PERIPHERY(EToolGroup.SELECT),

    /**
     * Select polygon
     */
    SELECT_POLYGON(EToolGroup.SELECT),

    /**
     * Select rectangle
     */
    SELECT_RECTANGLE(EToolGroup.SELECT),

    UPLOAD_GEODATA(null),

    UPLOAD_GEOTAGGED_IMAGES(null),

    /**
     * Server Identify Object Information.aspx (utdial)
     */
    UT_SERVER_OBJECTINFO(EToolGroup.UT_SERVER),

    /**
     * Common (Selection rectangle)
     */
    UT_SERVER_SELECTION_RECTANGLE(EToolGroup.UT_SERVER),

    /**
     * Object Management.aspx (utdial)
     */
    UT_SERVER_OBJECTMGMR(EToolGroup.UT_SERVER),

    /**
     * Object Lists.aspx (utdial)
     */
    UT_SERVER_OBJECTLISTS(EToolGroup.UT_SERVER),

    /**
     * Object Query.aspx (utdial)
     */
    UT_SERVER_OBJECTQUERY(EToolGroup.UT_SERVER),

    /**
     * Nettrace.aspx (utserver)
     */
    UT_SERVER_NETTRACE(EToolGroup.UT_SERVER),

    /**
     * AddressQuery.aspx (utdial)
     */
    UT_SERVER_ADDRESSQUERY(EToolGroup.UT_SERVER),

    /**
     * Parcelquery.aspx (utdial)
     */
    UT_SERVER_PARCELQUERY(EToolGroup.UT_SERVER),

    /**
     * UtServer.aspx (Selection control utlite)
     */
    UT_SERVER(EToolGroup.UT_SERVER),

    WEB_CODI_OPTIONS(EToolGroup.WEB_CODI),

    WEB_CODI_IDENTIFY(EToolGroup.WEB_CODI),

    WEB_CODI_SELECT(EToolGroup.WEB_CODI),

    WEB_CODI_DESELECT(EToolGroup.WEB_CODI),

    WEB_CODI_CREATE_SYMBOL(EToolGroup.WEB_CODI),

    WEB_CODI_CREATE_LINE(EToolGroup.WEB_CODI),

    WEB_CODI_CREATE_AREA(EToolGroup.WEB_CODI),

    WEB_CODI_CREATE_RECTANGLE(EToolGroup.WEB_CODI),

    WEB_CODI_CREATE_TEXT(EToolGroup.WEB_CODI),

    WEB_CODI_CREATE_CIRCLE(EToolGroup.WEB_CODI),

    WEB_CODI_DELETE_CODI_OBJECTS(EToolGroup.WEB_CODI),

    WEB_CODI_ZOOM_CODI_OBJECTS(EToolGroup.WEB_CODI),

    WEB_CODI_CONSTRUCTION_LINE(EToolGroup.WEB_CODI),

    WEB_CODI_CONSTRUCTION_LINE_PARALLEL_THROUGH_POINTS(EToolGroup.WEB_CODI),

    WEB_CODI_CONSTRUCTION_LINE_PARALLEL_DISTANCE(EToolGroup.WEB_CODI),

    WEB_CODI_CONSTRUCTION_LINE_NORMAL_THROUGH_POINTS(EToolGroup.WEB_CODI),

    WEB_CODI_CONSTRUCTION_CIRCLE(EToolGroup.WEB_CODI),

    WEB_CODI_CONSTRUCTION_CIRCLE_THROUGH_3_POINTS(EToolGroup.WEB_CODI),

    WEB_CODI_DELETE_HELP_OBJECTS(EToolGroup.WEB_CODI),

    WEB_CODI_DIMENSION_POINT_TO_POINT(EToolGroup.WEB_CODI),

    WEB_CODI_CALCULATE_AREA(EToolGroup.WEB_CODI),

    WEB_CODI_CALCULATE_LENGTH(EToolGroup.WEB_CODI),

    WEB_CODI_LOAD_SKETCH(EToolGroup.WEB_CODI),

    WEB_CODI_SAVE_SKETCH(EToolGroup.WEB_CODI),

    WEB_CODI(EToolGroup.WEB_CODI),

    CUSTOM_WEB_INTEGRATION_1(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_2(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_3(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_4(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_5(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_6(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_7(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_8(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_9(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_10(EToolGroup.WEB_INTEGRATION),

    CUSTOM_NAVIGATION_1(EToolGroup.NAVIGATION),

    CUSTOM_NAVIGATION_2(EToolGroup.NAVIGATION),

    CUSTOM_SELECT_1(EToolGroup.SELECT),

    CUSTOM_SELECT_2(EToolGroup.SELECT),

    CUSTOM_IDENTIFY_1(EToolGroup.IDENTIFY),

    CUSTOM_IDENTIFY_2(EToolGroup.IDENTIFY),

    CUSTOM_MEASURE_1(EToolGroup.MEASURE),

    CUSTOM_MEASURE_2(EToolGroup.MEASURE),

    CUSTOM_EXPORT_1(EToolGroup.EXPORT),

    CUSTOM_EXPORT_2(EToolGroup.EXPORT),

    CUSTOM_ADDSERVICE_1(EToolGroup.ADDSERVICE),

    CUSTOM_ADDSERVICE_2(EToolGroup.ADDSERVICE),

    CUSTOM_DESKTOP_INTEGRATION_1(EToolGroup.DESKTOP_INTEGRATION),

    CUSTOM_DESKTOP_INTEGRATION_2(EToolGroup.DESKTOP_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_1(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_2(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_3(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_4(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_5(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_6(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_7(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_8(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_9(EToolGroup.WEB_INTEGRATION),

    CUSTOM_WEB_INTEGRATION_UNGROUPED_10(EToolGroup.WEB_INTEGRATION),

    CUSTOM_NAVIGATION_UNGROUPED_1(EToolGroup.NAVIGATION),

    CUSTOM_NAVIGATION_UNGROUPED_2(EToolGroup.NAVIGATION),

    CUSTOM_SELECT_UNGROUPED_1(EToolGroup.SELECT),

    CUSTOM_SELECT_UNGROUPED_2(EToolGroup.SELECT),

    CUSTOM_IDENTIFY_UNGROUPED_1(EToolGroup.IDENTIFY),

    CUSTOM_IDENTIFY_UNGROUPED_2(EToolGroup.IDENTIFY),

    CUSTOM_MEASURE_UNGROUPED_1(EToolGroup.MEASURE),

    CUSTOM_MEASURE_UNGROUPED_2(EToolGroup.MEASURE),

    CUSTOM_EXPORT_UNGROUPED_1(EToolGroup.EXPORT),

    CUSTOM_EXPORT_UNGROUPED_2(EToolGroup.EXPORT),

    CUSTOM_ADDSERVICE_UNGROUPED_1(EToolGroup.ADDSERVICE),

    CUSTOM_ADDSERVICE_UNGROUPED_2(EToolGroup.ADDSERVICE),

    CUSTOM_DESKTOP_INTEGRATION_UNGROUPED_1(EToolGroup.DESKTOP_INTEGRATION),

    CUSTOM_DESKTOP_INTEGRATION_UNGROUPED_2(EToolGroup.DESKTOP_INTEGRATION),

    /**
     * Continuous zooming
     */
    ZOOMCONTINUOUS(EToolGroup.NAVIGATION),

    /**
     * Zoom to full view
     */
    ZOOMFULL(EToolGroup.NAVIGATION),

    /**
     * Zoom in
     */
    ZOOMIN(EToolGroup.NAVIGATION),

    /**
     * Zoom to last view
     */
    ZOOMLAST(EToolGroup.NAVIGATION),

    /**
     * Zoom out
     */
    ZOOMOUT(EToolGroup.NAVIGATION),

    ESRI_PRINT(EToolGroup.EXPORT),

    SPATIAL_ANALYSIS(null),

    ;

    /**
     * order of properties
     */
    final int order;

    /**
     * Group of this tool, may be null.
     */
    private final EToolGroup group;

    /**
     * Get DEFAULT_PRIO_TOOLs.
     */
    private static List<TOOL> defaultPrioTools;
    static {
        // Runs after every constant has been constructed, so valueOf can resolve each getter name
        // here.
        final List<TOOL> tools = new ArrayList<TOOL>();
        // getter names have the form "getTOOL_<name>"
        for (final Method m : Reflect.getGettersByType(Tool_Base.class, DEFAULT_PRIO_TOOLS_Config.class)) {
            final String name = m.getName();
            // Example: "getTOOL_Pan" has "TOOL_" after "get", so the substring from index 8 is
            // "Pan", uppercased to PAN; a getter without a matching constant makes valueOf throw
            // and fails class initialisation.
            final int TLength = "getTOOL_".length();
            tools.add(TOOL.valueOf(name.substring(TLength).toUpperCase()));
        }
        defaultPrioTools = Collections.unmodifiableList(tools);
    }

    // tools that are hideable besides the custom ones
    private static final EnumSet<TOOL> hideableTools = EnumSet.of(EDIT, SELECT_LINE, SELECT_POLYGON,
        SELECT_RECTANGLE, SELECT_PERIPHERY, SPATIAL_ANALYSIS, GEOPROCESSING);

    /**
     * 
     * @param tg EToolGroup
     */
    TOOL(final EToolGroup tg) {
        // Each constant scans the prop order once while the class is being initialised, so this
        // runs once per constant.
        group = tg;
        int index = 0;
        final String TLower = "tool_" + name();
        final String[] toolOrder = JaxbAnnotations.getPropOrder(TOOLS_Config.class);
        for (final String s : toolOrder) {
            if (s.equals(TLower)) {
                break;
            }
            index++;
        }
        // If "tool_" plus the name is not in the prop order, index ends equal to the array length,
        // so such tools sort after all listed ones and tie with each other.
        order = index;
    }

    /**
     * Indicates whether this tool may be hidden from UI.
     * 
     * @return true if hideable
     */
    public boolean isHideable() {
        // this is hideable for all name starting with "CUSTOM"
        // and for the enum elements listed above
        return hideableTools.contains(this) || name().startsWith("CUSTOM");
    }

    /**
     * Get EToolGroup of this instance.
     * 
     * @return EToolGroup
     */
    public EToolGroup getGroup() {
        return group;
    }

    /**
     * Indicates whether this tool has web integration.
     * 
     * @return true if web integration
     */
    public boolean isWebIntegration() {
        // Prefix test on the constant name, so any new CUSTOM_, UT_SERVER or WEB_CODI constant
        // counts without further change.
        return name().startsWith("CUSTOM_") || name().startsWith("UT_SERVER") || name().startsWith("WEB_CODI");
    }

    /**
     * Returns a TOOL for specified String.
     * 
     * @param s name of the tool
     * @return TOOL or null
     */
    public static TOOL fromString(final String s) {
        // Null or void input gives null; any other string that names no constant after uppercasing
        // makes valueOf throw IllegalArgumentException.
        if (!Objects.isVoid(s)) {
            return TOOL.valueOf(s.toUpperCase());
        } else {
            return null;
        }
    }

    /**
     * Get defaultPriorities.
     * 
     * @return the unmodifiable default list
     */
    public static List<TOOL> getDefaultPrioList() {
        return defaultPrioTools;
    }

    /**
     * Get all {@link TOOL} which are assigned to the given {@link EToolGroup}.
     * 
     * @param g EToolGroup of searched {@link TOOL}
     * @return List containing all {@link TOOL} which are assigned to the given {@link EToolGroup} (can be empty)
     */
    public static List<TOOL> fromGroup(final EToolGroup g) {
        // A null group yields an empty list, so the TOOLs with a null group are never returned
        // here.
        final List<TOOL> tools = new ArrayList<TOOL>();
        if (g == null) {
            return tools;
        }
        for (final TOOL e : TOOL.values()) {
            if (e.getGroup() == g) {
                tools.add(e);
            }
        }
        return tools;
    }

    /**
     * Get a {@link Comparator} for the {@link TOOL} order defined by the properties of {@link TOOLS_Config}.
     * 
     * @return Comparator for {@link TOOL}
     */
    public static Comparator<TOOL> getComparator() {
        return new Comparator<TOOL>() {

            @Override
            public int compare(final TOOL a, final TOOL b) {
                // Subtraction cannot overflow, since both orders lie between zero and the
                // prop-order length.
                return a.order - b.order;
            }
        };
    }
}
