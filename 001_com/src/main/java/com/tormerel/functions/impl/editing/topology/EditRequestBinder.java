/*
 * Contract for types that return a counterpart bound to an Edit_Request; it also extends
 * AttributeLookup.
 */
package com.tormerel.functions.impl.editing.topology;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.functions.impl.editing.AttributeLookup;

public interface EditRequestBinder<T extends EditRequestBinder<T>> extends AttributeLookup {
    T withRequest(final Edit_Request request);
}
