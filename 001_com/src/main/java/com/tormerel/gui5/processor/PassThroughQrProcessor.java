/*
 * Processor with no named bean dependencies that leaves the request unchanged in prepare and
 * answers every execute call with a new, empty Type_Gui5_Qr, whatever the page, request or beans.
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
 * Implementation of the page with a predetermined response.
 */
public class PassThroughQrProcessor implements QrProcessor<Type_Gui5_Qr, Type_Gui5_Qr> {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        return new HashSet<>();
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        return qr;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        // A fresh instance on each call, so callers may modify the result without touching other
        // responses.
        return new Type_Gui5_Qr();
    }

}
