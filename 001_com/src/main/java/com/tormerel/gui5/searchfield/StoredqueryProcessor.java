package com.tormerel.gui5.searchfield;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Storedquery;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.processor.QrProcessor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Service component for dynamic computation of page contents.
 *
 */
public class StoredqueryProcessor implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        return new HashSet<>();
    }

    /**
     * Preparation step.
     *
     * <p>Use prepare for advanced consistency and syntax checks of the <code>qr</code> request.
     *
     * @param page
     *            <i>(optional)</i> Initiator of request
     * @param qr
     *            <i>(optional)</i> Possibly edited request object
     * @param namedBeans
     *            <i>(optional)</i> List of named bean requested via
     *            {@linkplain #getDependencies(Type_Gui5_Qr)} and served by the
     *            framework.
     * @return Service call object
     */
    public Type_Gui5_Get_Storedquery createRequest(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        Type_Gui5_Get_Storedquery request = new Type_Gui5_Get_Storedquery();
        request.setId_Query(qr.getPropertyValueByName("id_query", true));
        return request;
    }

    /**
     * Page Computation.
     * 
     * <p>Use the fields of the parameter <code>request</code> to retrieve the required data for computing the response.
     *
     * @param page
     *            <i>(optional)</i> Initiator of request
     * @param request
     *            Possibly edited {@linkplain #createRequest(Gui5Page, Type_Gui5_Qr, List) service request}
     * @param namedBeans
     *            <i>(optional)</i> List of {@linkplain #getDependencies(Type_Gui5_Qr) named beans} requested for the {@link #createRequest(Gui5Page, Type_Gui5_Qr, List) service request}
     * @return Service call object
     */
    public Type_Gui5_Storedquery buildStoredquery(Gui5Page page, Type_Gui5_Get_Storedquery request,
            List<Type_Gui5_Named_Bean> namedBeans) {
        // All conversion logic is left to StoredQueryConverter; this method only passes the
        // request in.
        Type_Gui5_Storedquery response = new StoredQueryConverter().setRequest(request).convert();
        return response;
    }

    /**
     * Extract a pair of flags from a stored query configuration.
     *
     * @param sqc
     *            the stored query to check
     * @return a pair of both flags
     */
    public static Pair<Boolean, Boolean> getExtentFilterFlags(STOREDQUERY_Config sqc) {
        // Left: whether extent filtering is offered, which requires it to be enabled and the query
        // to have a layer ancestor. Right: the default checked state, reported even when filtering
        // is not offered.
        boolean ancestor = sqc.getAncestor(LAYER_Config.class) != null;
        var isExtentFilter = sqc.isCurrentext_Filter_Enable() && ancestor;
        var isExtent = sqc.isCurrentext_Filter_Default();
        return Pair.of(isExtentFilter, isExtent);
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return buildStoredquery(page, (Type_Gui5_Get_Storedquery) qr, namedBeans);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return createRequest(page, qr, namedBeans);
    }

}
