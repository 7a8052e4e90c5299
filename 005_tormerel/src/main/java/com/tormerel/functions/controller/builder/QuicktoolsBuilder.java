/*
 * Stores a quicktools bean in the client response for every client type. Gui5BeanFactory creates
 * it for the current client session with the QUICKTOOLS type and a null third argument.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Quicktools;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.gui5.beans.Gui5BeanFactory;
import com.tormerel.gui5.beans.Gui5BeanType;

public class QuicktoolsBuilder extends AbstractClientController<Type_Gui5_Quicktools> {

    public QuicktoolsBuilder(ControllerContext context) {
        super(context);
    }

    public Type_Gui5_Quicktools buildQuicktools() {
        beginBuild();
        try {
            getContext().getResponse().setQUICKTOOLS(createQuicktools());
        } finally {
            endBuild();
        }
        // The bean goes into the response, and callers get null.
        return null;
    }
    
    private Type_Gui5_Quicktools createQuicktools() {
        Type_Gui5_Quicktools quicktools = (Type_Gui5_Quicktools) Gui5BeanFactory.create(getContext().getClientSession(), Gui5BeanType.QUICKTOOLS, null);
        return quicktools;
    }

    @Override
    public AGui5Bean build() {
        return buildQuicktools();
    }

}
