/*
 * Builds a Get_Label_Styles request whose only content is the selection that SelectionBuilder
 * derives from the parameters in MODE_ALL; no other parameter is read and no default geometry type
 * is applied.
 */
package com.tormerel.core.connectivity.e.labels;

import com.tormerel.comm.beans.wocomm_cs.Get_Label_Styles;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;

/**
 * Builder class for {@link Get_Label_Styles}
 *
 */
public class LabelStylesBuilder {

    private LabelStylesBuilder() {
    }

    public static Get_Label_Styles build(final ParameterList parameters) {
        final Get_Label_Styles ws = new Get_Label_Styles();
        ws.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));
        return ws;
    }

}
