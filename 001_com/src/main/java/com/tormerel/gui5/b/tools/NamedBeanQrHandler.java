/*
 * Serves a generic request whose named beans are chosen by its nbid properties. getDependencies
 * resolves those names, prepare passes the component through, and execute returns a new empty
 * Type_Gui5_Qr that carries only the resolved beans.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NamedBeanQrHandler implements QrProcessor<Type_Gui5_Qr, Type_Gui5_Qr> {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> dependencies = new HashSet<>();
        List<String> val = (List<String>) (List) qr.getPropertyValuesByName("nbid");
        for (String v : val) {
            // Names that fail to resolve are dropped and only logged at debug level, so one bad
            // nbid does not stop the others.
            try {
                dependencies.add(NamedBeanId.findIgnoreCase(v));

            } catch (Throwable e) {
                if (Logs.GUI.isDebugEnabled()) {
                    Logs.GUI.debug(e);
                }
            }
        }
        // With no nbid values, or none that resolve, the request falls back to NAMED_BEAN_IDS.
        if (dependencies.isEmpty()) {
            dependencies.add(NamedBeanId.NAMED_BEAN_IDS);
        }
        return dependencies;
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr component, List<Type_Gui5_Named_Bean> dependencies) {
        return component;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr dependencyQr, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Qr qr = new Type_Gui5_Qr();
        qr.getNamed_Beans().addAll(dependencies);
        return qr;
    }

}
