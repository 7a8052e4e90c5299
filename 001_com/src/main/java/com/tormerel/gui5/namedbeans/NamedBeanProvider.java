/*
 * Contract that builds one named bean of type B from a project session and the client request.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;

@FunctionalInterface
public interface NamedBeanProvider<B extends Type_Gui5_Named_Bean> {
    B provide(final ProjectSession projectSession, final Type_Gui5_Qr qr);
}
