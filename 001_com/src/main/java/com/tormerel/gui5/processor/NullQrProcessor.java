/*
 * Processor that needs no named beans, passes the request through prepare unchanged and answers
 * execute with null, which the QrProcessor contract allows, so no response object is produced.
 */
package com.tormerel.gui5.processor;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A {@link QrProcessor processor} whose execution step produces no response.
 */
public class NullQrProcessor implements QrProcessor<Type_Gui5_Qr, Type_Gui5_Qr> {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        return new HashSet<>();
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        // No preparation step is required.
        return qr;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        // Returns null even for a non-null request, so callers of execute must accept a null
        // response.
        return null;
    }

}
