/*
 * Publishes the quick tools section, taken from the session's named beans, onto the client
 * response. publishQuicktools logs start and end and returns null, so the bean is read from the
 * response.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Quicktools;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.namedbeans.NamedBeans;

public class QuicktoolsBuilder extends BaseHandler<Type_Gui5_Quicktools> {

    public QuicktoolsBuilder(ControllerContext authorization) {
        super(authorization);
    }

    public Type_Gui5_Quicktools publishQuicktools() {
        logStart();
        try {
            getAuthorization().getClientResponse().setQUICKTOOLS(buildQuicktools());
            return null;
        } finally {
            logEnd();
        }
    }

    private Type_Gui5_Quicktools buildQuicktools() {
        // The lookup passes null as its last argument and casts the result. The QUICKTOOLS named
        // bean must therefore be a Type_Gui5_Quicktools, or a ClassCastException follows.
        return (Type_Gui5_Quicktools) NamedBeans.getBean(getAuthorization().getSessionContext(), NamedBeanId.QUICKTOOLS, null);
    }

    @Override
    public AGui5Bean createResponse() {
        return publishQuicktools();
    }

}
