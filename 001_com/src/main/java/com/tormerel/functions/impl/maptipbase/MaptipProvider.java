/*
 * Default methods describe an object with no result processing and no values; implementers
 * override getProcessing, and hasProcessing compares it with NONE.
 */
package com.tormerel.functions.impl.maptipbase;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.M_Values;

public interface MaptipProvider {

    /**
     * Answers true for any value other than NONE, including null.
     */
    default boolean hasProcessing() {
        return getProcessing() != M_Processing.NONE;
    }

    default M_Processing getProcessing() {
        return M_Processing.NONE;
    }

    default M_Values getValues() {
        return null;
    }

}
