/*
 * Answers a K5 label tool request by asking for the K5 label layer bean and returning a tool bean
 * that carries whatever named beans the caller resolved. No project configuration is read, so the
 * result depends only on the list passed to execute.
 */
package com.tormerel.gui5.tool.label;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_K5_Label;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class K5LabelToolHandler implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> result = new HashSet<>();
        result.add(NamedBeanId.LAYERS_K5LABEL);
        return result;
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        // The prepared query is a fresh empty bean; the page, incoming query and beans are not
        // consulted.
        return new Type_Gui5_Qr();
    }

    public Type_Gui5_Tool_K5_Label createK5Label(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        Type_Gui5_Tool_K5_Label result = new Type_Gui5_Tool_K5_Label();
        result.getNamed_Beans().addAll(namedBeans);

        return result;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return createK5Label(page, qr, namedBeans);
    }
}
