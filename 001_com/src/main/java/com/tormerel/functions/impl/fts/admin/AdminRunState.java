package com.tormerel.functions.impl.fts.admin;

public enum AdminRunState
{
    /** Administration finished all its work */
    FINISHED,
    /** Administration finished its work partially */
    FINISHED_PARTIAL,
    /** Administration finished without any Project using the full-text search */
    FINISHED_NO_FTS_PROJECT,
    /** Administration finished with an invalid configuration */
    FINISHED_CONFIG_INVALID,
    /** Administration has not yet started work on all Projects */
    PENDING_PROJECTS,
    /** Administration has not yet started work on all indices */
    PENDING_ANALYSIS;

    /**
     * Only the four FINISHED states count as finished; both PENDING states return false.
     */
    public static boolean isFinished( AdminRunState state )
    {
        switch ( state )
        {
            case FINISHED:
            case FINISHED_PARTIAL:
            case FINISHED_NO_FTS_PROJECT:
            case FINISHED_CONFIG_INVALID:
                return true;

            default:
                return false;
        }
    }

}
