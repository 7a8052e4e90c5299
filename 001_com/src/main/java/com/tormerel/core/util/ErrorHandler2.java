package com.tormerel.core.util;

// Throwable helper class
public class ErrorHandler2 {

    private ErrorHandler2() {
        
    }

    /**
     * Reset the record of an UncheckedException.
     * 
     * @param t the Throwable to handle
     */
    public static void handleThrowable(final Throwable t) {

        if (t instanceof UncheckedException) {
            final UncheckedException uncheckedException = (UncheckedException) t;
            uncheckedException.resetRecord();
        }

        // Has no effect, with or without assertions enabled.
        assert true;
    }

    /**
     * Log UncheckedException if not null.
     * 
     * @param ex exception to be logged.
     */
    public static void logException(final UncheckedException ex) {

       if (ex != null) {
           ex.log();
       }
    }

}
