/*
 * Gives the two batch outcomes their text, OK or FAILED.
 */
package com.tormerel.core.batch.result;

import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.StatusTracker;

public enum BatchResultStatus {

    DONE,
    ERROR;

    /*----------------------------*/

    private static final String OK_TEXT = "OK";
    private static final String FAILED_TEXT = "FAILED";

    /*----------------------------*/
    
    public String getText() {
        if(this == DONE) {
            return OK_TEXT;
        }
        
        // Asking an ERROR for its text has a side effect: the session StatusTracker code is put
        // into the STATUS log key, which is skipped when the session has no tracker.
        reportCode();
        return FAILED_TEXT;
    }
    
    private static void reportCode() {
        StatusTracker tracker = StatusTracker.getInstanceFromSession();
        
        if(tracker == null) {
            return;
        }
        
        LogKey.STATUS.put(String.valueOf(tracker.getCode()));
    }
    
}
