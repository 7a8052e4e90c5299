package com.tormerel.comm.geometry;

import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Type;

/**
 * The kinds of point collections, with the geometry type the client knows them by.
 */
public enum EPointCollType
{
    /**
     * MULTIPOINT shares POINT's client type, and MULTIPATCH and CIRCLE share POLYGON's, so
     * getCommType alone does not identify the constant.
     */
    POINT(Geometry_Type_List.POINT),
    MULTIPOINT(Geometry_Type_List.POINT),
    POLYLINE(Geometry_Type_List.LINE),
    POLYGON(Geometry_Type_List.POLYGON),
    MULTIPATCH(Geometry_Type_List.POLYGON),
    /** A rectangle drawn on the map, a polygon of four corners. */
    RECTANGLE(Geometry_Type_List.RECTANGLE),
    /** A circle drawn on the map, a polygon around the center. */
    CIRCLE(Geometry_Type_List.POLYGON),
    /** A shape type that none of the above stands for; no client geometry type. */
    UNKNOWN(null);

    private final Geometry_Type_List commType;

    EPointCollType(final Geometry_Type_List commType)
    {
        this.commType = commType;
    }

    /** @return the geometry type of the client messages */
    public Geometry_Type_List getCommType()
    {
        return commType;
    }

    /**
     * @return the gui5 shape type the client draws this kind with (multipoint as point, multipatch
     *         as polygon)
     */
    public Enum_Gui5_Shape_Type getCoreType()
    {
        switch (this)
        {
            case POINT:
            case MULTIPOINT:
                return Enum_Gui5_Shape_Type.POINT;
            case POLYLINE:
                return Enum_Gui5_Shape_Type.POLYLINE;
            // Also covers RECTANGLE, CIRCLE and UNKNOWN, which all draw as polygons.
            default:
                return Enum_Gui5_Shape_Type.POLYGON;
        }
    }

    /**
     * @return the type of the client geometry type (LINE = polyline, POLYGON and RECTANGLE =
     *         polygon), null for null
     */
    public static EPointCollType fromCommType(final Geometry_Type_List commType)
    {
        if (commType == null)
        {
            return null;
        }
        switch (commType)
        {
            case POINT:
                return POINT;
            case LINE:
                return POLYLINE;
            // RECTANGLE and every other type map to POLYGON, so
            // fromCommType(RECTANGLE.getCommType()) gives POLYGON, not RECTANGLE.
            default:
                return POLYGON;
        }
    }
}
