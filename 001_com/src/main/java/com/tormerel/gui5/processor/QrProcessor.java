package com.tormerel.gui5.processor;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.List;
import java.util.Set;

/**
 * Service component for dynamic computation of page contents.
 *
 * @param <Q>
 *            the page request type accepted by this page (see:
 *            {@linkplain #execute(Gui5Page, Type_Gui5_Qr, List)}).
 * @param <R>
 *            the root type of the response object serverside computation
 *            produces
 */
public interface QrProcessor<Q extends Type_Gui5_Qr, R extends Type_Gui5_Qr> {

    /**
     * Lists named beans dependencies for the given page request <code>qr</code>.
     *
     * @param qr
     *            the page request
     * @return the named bean names found
     */
    Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr);

    /**
     * Prepares the first processing step.
     *
     * @param page
     *            the target page
     * @param qr
     *            the request
     * @param namedBeans
     *            the named bean inventory
     * @return descriptor of service call.
     */
    Q prepare(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans);

    /**
     * Executes the page call.
     *
     * @param page
     *            the target page
     * @param qr
     *            the request
     * @param namedBeans
     *            the named bean inventory
     * @return the Object that will be sent to the gui. <code>null</code> is also allowed.
     */
    R execute(Gui5Page page, Q qr, List<Type_Gui5_Named_Bean> namedBeans);

}
