package com.tormerel.core.connectivity.request.edit;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SubactionMapper;

import java.util.List;

/**
 * The parts that the edit requests take from their URL parameters: the selection, the key/value
 * parameters, the feature id and the subactions. The parsing is the one of
 * {@link com.tormerel.core.connectivity.request.param.EditSelectionRequests}.
 */
public final class EditSelectionRequests {

    /**
     * This class holds static delegates only and is never instantiated.
     */
    private EditSelectionRequests() {
    }

    /**
     * The selection of the parameters, with the geometry type set where the geometry has none.
     *
     * @param geometryType the type of the selection geometry, or null to keep the given one
     * @return the selection, or null if the parameters select nothing
     */
    public static SELECTION_Client buildSelection(final ParameterList parameters, final Geometry_Type_List geometryType) {
        // The call is fully qualified because the param class has the same simple name as this
        // class. Importing it would clash with this declaration.
        return com.tormerel.core.connectivity.request.param.EditSelectionRequests.applySelectionGeometryType(parameters, geometryType);
    }

    /** Same as {@link #buildSelection(ParameterList, Geometry_Type_List)}. */
    public static SELECTION_Client createSelection(final ParameterList parameters, final Geometry_Type_List geometryType) {
        // This is an alias. Both names must keep giving the same result, so changes belong in
        // buildSelection only.
        return buildSelection(parameters, geometryType);
    }

    /** The keyname/keyvalue pairs of the parameters as edit parameters. */
    public static List<PARAMETER_Client> buildParameters(final ParameterList parameters) {
        return com.tormerel.core.connectivity.request.param.EditSelectionRequests.parseParameters(parameters);
    }

    /** Same as {@link #buildParameters(ParameterList)}. */
    public static List<PARAMETER_Client> collectParameters(final ParameterList parameters) {
        // This is an alias of buildParameters in the same way.
        return buildParameters(parameters);
    }

    /** The values of a list separated by ";", each URL-decoded; a trailing empty value is kept. */
    public static List<String> splitValues(final String list) {
        return com.tormerel.core.connectivity.request.param.EditSelectionRequests.splitUrlList(list);
    }

    /** Sets the feature id of the parameters (featureid) as the feature set of the request's selection. */
    public static void applyEditParameters(final ParameterList parameters, final Edit_Request request) {
        com.tormerel.core.connectivity.request.param.EditSelectionRequests.applyFeatureIds(parameters, request);
    }

    /** Maps the subaction parameters onto the request. */
    public static void applySubactions(final ParameterList parameters, final Request request) {
        // Unlike the other methods, this one goes to SubactionMapper rather than the param class.
        // It also accepts any Request, not only an Edit_Request.
        SubactionMapper.applyParameters(parameters, request);
    }
}
