/*
 * Reports full-text subindex states and batch-enqueues or deletes subindices by id, all through
 * the shared SubindexManager singleton. Status comes back either as plain text lines or as a
 * Data_Client built by FtsSubindexStatus. Both batch methods go through every id before failing:
 * not-found names are collected and reported together in one error carrying
 * FTS_SUBINDEX_NOT_FOUND, while any other failure stops the loop at once and is rewrapped. A
 * config reload is requested only when the manager has init problems and the search connection
 * works.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.FTS_SUBINDEX_Client;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * Convenience methods for the administration of the full-text search subindices.
 */
public class FtsAdminHelper
{
    /**
     * Matched case-insensitively by getSubindexStatusText to report every name FtsSubindexStatus
     * knows instead of one.
     */
    public static final String ALL_SUBINDICES = "ALL";
    public static final String ALL_OUTDATED_SUBINDICES = "ALL_OUTDATED";

    /** Name of the fts admin log */
    public static final String LOG_FILE_NAME = "fts_admin_log.xml";

    /** Path to xml schema for the fts admin log */
    public static final String SCHEMA_PATH = "schemas/fts/fts_admin.xsd";

    private FtsAdminHelper()
    {
        // avoid instantiation
    }

    /**
     * Builds one "name state" line per subindex; the state is String.valueOf of the enum, so its
     * constant name, not its label. E.g. "ALL" with subindices a (CREATED) and b (FAILED) yields
     * "a CREATED", a line separator, then "b FAILED". Any failure is rethrown wrapped.
     */
    public static String getSubindexStatusText( String subindexName )
    {
        StringBuilder sb = new StringBuilder();

        try
        {
            FtsSubindexStatus ftsSubindexStatus = new FtsSubindexStatus();
            List<String> subindexNames = new ArrayList<>();

            if ( ALL_SUBINDICES.equalsIgnoreCase( subindexName ) )
            {
                subindexNames = ftsSubindexStatus.getSubindexNames();
            }
            else
            {
                subindexNames.add( subindexName );
            }

            for ( String sName : subindexNames )
            {
                SubindexRecord status = ftsSubindexStatus.getStatus( sName );

                // The separator goes only before the second and later lines, so there is none at
                // either end and an empty name list gives "".
                if ( sb.length() > 0 )
                {
                    sb.append( FileUtil.LINE_SEPARATOR );
                }

                String statusText = String.valueOf( status.getState() );

                // A name reported UNNEEDED for which hasIndex is false is shown as
                // UNKNOWN_SUBINDEX_NAME, e.g. "foo UNKNOWN_SUBINDEX_NAME".
                if ( status.getState() == SubindexStatus.UNNEEDED && !ftsSubindexStatus.hasIndex( sName ) )
                {
                    statusText = SubindexStatus.UNKNOWN_NAME;
                }

                sb.append( sName + " " + statusText );
            }
        }
        catch ( Exception ex )
        {
            throw ThrowableUtil.create( "Error while collecting and formatting full-text search administration information: ", ex );
        }

        return sb.toString();
    }

    /**
     * Any failure while building the status data is rethrown with the same message as the text
     * variant.
     */
    public static Data_Client getSubindexData( String subindexName )
    {
        Data_Client dataClient = null;

        try
        {
            dataClient = new FtsSubindexStatus( subindexName ).toDataClient();
        }
        catch ( Exception ex )
        {
            throw ThrowableUtil.create( "Error while collecting and formatting full-text search administration information: ", ex );
        }

        return dataClient;
    }

    /**
     * Ids enqueued before a failure stay enqueued; the error thrown afterwards does not undo them.
     */
    public static void createSubindices( List<FTS_SUBINDEX_Client> subindices )
    {
        StringBuilder sbf = new StringBuilder();

        try
        {
            for ( FTS_SUBINDEX_Client inputIndex : subindices )
            {
                checkSubindexExists( sbf, inputIndex.getId() );
            }
        }
        catch ( Exception ex )
        {
            throw ThrowableUtil.create( "Error while creating FTS subindex", ex );
        }

        // Lies outside the try, so this not-found error is not rewrapped by the catch above.
        if ( sbf.length() > 0 )
        {
            throw ThrowableUtil.create( "Error while creating FTS subindex. The following subindices could not be found: " + sbf.toString(), null,
                    CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND, sbf.toString() );
        }
    }

    /**
     * Enqueues the subindex; only FTS_SUBINDEX_NOT_FOUND is swallowed and its name appended to
     * sbf, every other code propagates to the caller's loop.
     */
    private static void checkSubindexExists( StringBuilder sbf, String subindexName )
    {
        try
        {
            SubindexManager.getInstance().enqueue( subindexName );
        }
        catch ( UncheckedException ex )
        {
            if ( ex.getCode() != CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND )
            {
                throw ex;
            }

            StringUtil.appendToSb( sbf, subindexName );
        }
    }

    /**
     * Follows the same collect-then-throw pattern as createSubindices, so deletions done before
     * the error remain.
     */
    public static void deleteSubindices( List<FTS_SUBINDEX_Client> subindices )
    {
        StringBuilder sbf = new StringBuilder();

        try
        {
            for ( FTS_SUBINDEX_Client subindex : subindices )
            {
                deleteSubindex( sbf, subindex.getId() );
            }
        }
        catch ( Exception ex )
        {
            throw ThrowableUtil.create( "Error while deleting FTS subindex", ex );
        }

        if ( sbf.length() > 0 )
        {
            throw ThrowableUtil.create( "Error while deleting FTS subindex. The following subindices could not be found: " + sbf.toString(), null,
                    CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND, sbf.toString() );
        }
    }

    /**
     * The TimedAction is closed by try-with-resources before the outer catch runs, even when the
     * deletion throws.
     */
    private static void deleteSubindex( StringBuilder sbf, String subindexName )
    {
        try
        {
            // Create a TimedAction for logging purposes
            try ( TimedAction ta = new TimedAction( "Deleting subindex " + StringUtils.quote( subindexName ), Logs.FTS_INDEX ) )
            {
                SubindexManager.getInstance().deleteSubindex( subindexName, true, false, ta );
            }
        }
        catch ( UncheckedException ex )
        {
            if ( ex.getCode() != CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND )
            {
                throw ex;
            }

            StringUtil.appendToSb( sbf, subindexName );
        }
    }

    /**
     * Asks the manager for its names on each call; true when that list is empty.
     */
    public static boolean hasNoSubindices()
    {
        return SubindexManager.getInstance().getSubindexNames().isEmpty();
    }

    public static void recreateAllIfRequired()
    {
        // hasInitProblemsFlag is checked first, so isConnectionOk is only called when the flag is
        // set; otherwise nothing happens.
        if ( SubindexManager.getInstance().hasInitProblemsFlag() && FtsSearchService.getInstance().isConnectionOk() )
        {
            // the connection works again, so do not wait for the next recreation job
            SubindexManager.getInstance().requestConfigReload();
        }
    }

}
