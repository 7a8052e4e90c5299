/*
 * Builds request beans for field, value and uploaded-geometry queries from ConnectivityParams.
 * Each public builder creates one bean, sets its selection where needed and copies recognised
 * name/value pairs onto it; none of them checks for required values.
 */
package com.tormerel.core.connectivity.fieldquery;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_UPLOADED_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.connectivity.edit.editLayer.SelectionFactory;
import com.tormerel.core.connectivity.edit.SelectionBuilder;
import com.tormerel.core.connectivity.edit.SelectionMode;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.ConnectivityParams;

public class FieldRequests
{
    private FieldRequests()
    {
    }

    public static EDIT_GET_FIELDS_Client buildFieldsRequest(ConnectivityParams params)
    {
        final EDIT_GET_FIELDS_Client request = new EDIT_GET_FIELDS_Client();
        applySelection(params, request);
        applyEditAction(params, request);
        return request;
    }

    private static void applySelection(ConnectivityParams params, final EDIT_GET_FIELDS_Client request)
    {
        request.setSELECTION(SelectionBuilder.build(params, SelectionMode.MODE_BASE));
    }

    /**
     * Stops at the first pair named action, so with action=a followed by action=b the request gets
     * a.
     */
    private static void applyEditAction(ConnectivityParams params, final EDIT_GET_FIELDS_Client request)
    {
        for (final NameValuePair2 nv : params)
        {
            if (isActionParameter(nv))
            {
                request.setEditaction(nv.getValue());
                break;
            }
        }
    }

    private static boolean isActionParameter(final NameValuePair2 nv)
    {
        return "action".equals(nv.getName());
    }

    /**
     * Unlike buildFieldsRequest, this loop does not break, so the last action and the last fieldid
     * win; the selection is made with no geometry type.
     */
    public static EDIT_GET_VALUES_Client buildValuesRequest(ConnectivityParams params)
    {
        final EDIT_GET_VALUES_Client request = new EDIT_GET_VALUES_Client();

        request.setSELECTION(SelectionFactory.createSelection(params, (Geometry_Type_List) null));

        for (final NameValuePair2 nv : params)
        {
            if ("fieldid".equals(nv.getName()))
            {
                request.setFieldid(nv.getValue());
            }

            if (isActionParameter(nv))
            {
                request.setEditaction(nv.getValue());
            }
        }

        // Appends the parameters built by SelectionFactory to the bean's existing list rather than
        // replacing it.
        request.getPARAMETERS().addAll(SelectionFactory.createParameters(params));

        return request;
    }

    public static EDIT_GET_UPLOADED_GEOMETRY_Client buildUploadedGeometryRequest(ConnectivityParams params)
    {
        final EDIT_GET_UPLOADED_GEOMETRY_Client request = new EDIT_GET_UPLOADED_GEOMETRY_Client();

        // CSV is the only allowed MIME type and is added even when params is null.
        request.getALLOWED_MIMES().add(Upload_Mime_List.CSV);

        // A null params yields a request with only the MIME list filled; neither layerid nor
        // id_projection is required.
        if (params != null)
        {
            for (final NameValuePair2 nv : params)
            {
                if ("layerid".equals(nv.getName()))
                {
                    request.setLayerid(nv.getValue());
                }
                else if ("id_projection".equals(nv.getName()))
                {
                    request.setId_Projection(nv.getValue());
                }
            }
        }

        return request;
    }

}
