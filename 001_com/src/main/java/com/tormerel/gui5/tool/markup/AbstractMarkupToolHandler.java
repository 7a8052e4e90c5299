/*
 * Shared base for markup-style tools. prepare builds an empty query of the subclass's request type
 * Q, and execute turns the incoming query into a response of type R that carries the resolved
 * named beans. Subclasses supply only the two factory methods, and unless they override
 * getDependencies they depend on the markup styles and snap profiles.
 */
package com.tormerel.gui5.tool.markup;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolmarkup;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolmarkup;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractMarkupToolHandler<Q extends Type_Gui5_Get_Toolmarkup, R extends Type_Gui5_Toolmarkup> implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        // The dependency set is fixed and ignores the query passed in.
        Set<NamedBeanId> result = new HashSet<>();
        result.add(NamedBeanId.MARKUP_STYLES);
        result.add(NamedBeanId.PROFILES_SNAP);
        return result;
    }

    protected abstract Q newQuery();

    public Q buildQuery(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        Q result = newQuery();
        return result;
    }

    protected abstract R newToolmarkup();

    public R createToolmarkup(Gui5Page page, Q request, List<Type_Gui5_Named_Bean> namedBeans) {
        R result = newToolmarkup();
        // The beans are appended to the list of the freshly created response, so nothing from an
        // earlier call carries over.
        result.getNamed_Beans().addAll(namedBeans);
        return result;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        // Q erases to Type_Gui5_Get_Toolmarkup, so only that bound is checked here; any narrower
        // type is checked only by a subclass that casts further.
        return createToolmarkup(page, (Q) qr, namedBeans);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return buildQuery(page, qr, namedBeans);
    }
}
