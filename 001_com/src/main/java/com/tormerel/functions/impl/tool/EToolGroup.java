/*
 * Constants name the groups a TOOL may belong to; TOOL.fromGroup lists each group's tools.
 */
package com.tormerel.functions.impl.tool;

public enum EToolGroup {

    ADDSERVICE,

    COORD,

    DESKTOP_INTEGRATION,

    EXPORT,

    GEOPROCESSING,

    IDENTIFY,

    MEASURE,

    NAVIGATION,

    SELECT,

    WEB_INTEGRATION,

    UT_SERVER,

    WEB_CODI,

}
