package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.xml.TypedXmlBinder;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.impl.fts.admin.log.FtsAdmin_Overview_FTS;
import com.tormerel.functions.impl.fts.admin.log.Subindex_FTS;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrUrl;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;

/**
 * Convenience methods to read and update the logfile {@value FtsAdminHelper#LOG_FILE_NAME}.
 */
public class FtsAdminLog
{
    /** This comparator is used to compare two subindices by their names */
    public static final SubindexNameComparator SUBINDEX_COMPARATOR = new SubindexNameComparator();

    /** the lock used to restrict the read-write access to the log file */
    private static Lock logLock = new ReentrantLock();

    /**
     * Default private constructor to prevent instantiation.
     *
     */
    private FtsAdminLog()
    {
        // Empty by design
    }

    /**
     * Reads the logfile to memory.<br>
     * If the file cannot be found or parsed, then it is replaced by an empty one.
     *
     * @param aTa
     *            an active TimedAction to write messages on
     * @return an instance representing a complete logfile
     */
    public static FtsAdmin_Overview_FTS readLog( TimedAction aTa )
    {
        // The lock is reentrant, so callers that already hold it can call readLog, and removeEntry
        // can be called from addEntry, without deadlock.
        logLock.lock();
        try
        {
            TypedXmlBinder<FtsAdmin_Overview_FTS> binder = new TypedXmlBinder<>( FtsAdminHelper.SCHEMA_PATH, FtsAdmin_Overview_FTS.class );

            File f = null;
            FtsAdmin_Overview_FTS result = null;
            try
            {
                f = FileUtil.resolveFile( OutputFolder.FTS.getDirectory(), FtsAdminHelper.LOG_FILE_NAME, true );
            }
            catch ( Exception e )
            {
                aTa.record( "Warning: The logfile could not be found. A new logfile has been created." );
                ThrowableUtil.create( "The full-text search index administration logfile could not be found. A new (empty) logfile has been created. " + e.getMessage(), e,
                        LOG_ERROR_CODE.FTS_DEBUG ).log();
                // A missing file is replaced by an empty log, so the parse below always has a file
                // to read.
                f = resetLogFile();
            }
            try
            {
                result = binder.unmarshalFile( f.getPath() );
            }
            catch ( Exception e )
            {
                aTa.record( "Warning: The logfile could not be parsed. A new (empty) logfile has been created." );
                ThrowableUtil
                        .create( "The full-text search index administration logfile could not be parsed. A new (empty) logfile has been created instead. " + e.getMessage(), e )
                        .log();
                // A file that cannot be parsed is overwritten, which drops all of its entries. If
                // the fresh empty file also fails to parse, that error propagates.
                f = resetLogFile();
                result = binder.unmarshalFile( f.getPath() );
            }

            // print table
            aTa.record( "History of subindex creation (full-text search index administration logfile):" );
            aTa.toggleTab();

            aTa.recordMasked( "subindex", "indexed objects", "created at", "creation duration", "searchFields", "resultFields" );
            try
            {
                for ( Subindex_FTS idx : result.getSubindices() )
                {
                    aTa.record( idx.getName(), String.valueOf( idx.getIndexedObjects() ), idx.getCreatedAt(), idx.getCreateDuration(), idx.getSearchFields(),
                            idx.getResultFields() );
                }
            }
            finally
            {
                // The table is closed in finally, so the indentation is restored even if printing
                // an entry fails.
                aTa.toggleTab();
                aTa.record( "--- end of table" );
            }

            return result;
        }
        finally
        {
            logLock.unlock();
        }
    }

    /**
     * Removes the entries from the fts admin log which match the passed name ({@link Subindex_FTS#getName()}).
     *
     * @param aSubindexName
     *            name of the subindices which entry is to be removed from the log
     */
    public static void removeEntry( String aSubindexName )
    {
        logLock.lock();
        try
        {
            try (TimedAction aTa = new TimedAction( "Removing entry from " + FtsAdminHelper.LOG_FILE_NAME, Logs.FTS_INDEX ))
            {
                // A null name does nothing and leaves the file untouched.
                if ( aSubindexName != null )
                {
                    FtsAdmin_Overview_FTS log = readLog( aTa );
                    Iterator<Subindex_FTS> it = log.getSubindices().iterator();
                    while ( it.hasNext() )
                    {
                        Subindex_FTS logEntry = it.next();
                        if ( aSubindexName.equals( logEntry.getName() ) )
                        {
                            it.remove();
                        }
                    }
                    writeLog( log );
                }
            }
        }
        finally
        {
            logLock.unlock();
        }
    }

    /**
     * Adds a new Subindex administration entry to the logfile.
     *
     * @param aIndex
     *            the subindex to be logged
     * @param aIndexedLanguages
     *            the indexed languages
     * @param aIndexedObjects
     *            the number of objects that have been indexed successfully
     * @param aCreatedAt
     *            the timestamp when this index has been created the last time
     * @param aCreateDuration
     *            the time it took to create this index as a human readable string.
     * @param aErrorMessage
     *            the cause for the failure of indexing attempt
     * @param aErrorId
     *            an ID for the error given
     * @param aErrorTime
     *            timestamp of the failed index attempt
     */
    public static void addEntry( FtsSubindex aIndex, String aIndexedLanguages, String aIndexedObjects, String aCreatedAt, String aCreateDuration, String aErrorMessage,
            String aErrorId, String aErrorTime )
    {
        logLock.lock();
        try
        {
            try (TimedAction aTa = new TimedAction( "Adding entry to " + FtsAdminHelper.LOG_FILE_NAME, Logs.FTS_INDEX ))
            {
                // Every older entry with the same name is removed first, so the log keeps at most
                // one entry per subindex after this.
                removeEntry( aIndex.getSubindexName() );
                // The log is read again after the removal, because removeEntry has already written
                // the file.
                FtsAdmin_Overview_FTS log = readLog( aTa );
                Subindex_FTS logEntry = new Subindex_FTS();
                logEntry.setWeighting( aIndex.getMaxVersion() );
                logEntry.setName( aIndex.getSubindexName() );
                logEntry.setIndexedLanguages( aIndexedLanguages );
                logEntry.setIndexedObjects( aIndexedObjects );
                logEntry.setCreatedAt( aCreatedAt );
                logEntry.setCreateDuration( aCreateDuration );
                logEntry.setErrorMessage( aErrorMessage );
                logEntry.setErrorId( aErrorId );
                logEntry.setErrorTime( aErrorTime );
                logEntry.setDateFormat( FtsSettings.getDateFormat() );
                logEntry.setSearchFields( aIndex.getSearchFieldNames() );
                logEntry.setResultFields( aIndex.getResultFieldNames() );
                logEntry.setFilterFields( aIndex.getFilterFieldNamesJoined() );
                logEntry.setDefinitionQuery( aIndex.getFirstPartValue() );
                logEntry.setObjectnameConcatenator( aIndex.getFirstPartLabel() );
                logEntry.setWordDelimiters( String.valueOf( FtsSettings.getWordDelimiters() ) );
                logEntry.setFtsSynonyms( FtsSettings.getSynonymsString() );
                logEntry.setPhoneticLocale( FtsSettings.getPhoneticLocaleNames() );
                logEntry.setPhoneticAlignment( FtsSettings.getPhoneticAlignments() );
                log.getSubindices().add( logEntry );
                writeLog( log );
            }
        }
        finally
        {
            logLock.unlock();
        }
    }

    /**
     * Marks the subindex with the given name as having missed delta changes (out of date).
     *
     * @param aSubindexName
     *            the name of the subindex which is flagged out-of-date
     */
    public static void markMissedDeltaChanges( String aSubindexName )
    {
        // The name is trimmed, and null becomes empty, so the equals check below cannot fail on
        // null.
        String name = StringUtils.trimToEmpty( aSubindexName );
        updateSubindexFlags( name, true, false );
    }

    /**
     * Marks the subindex with the given name as having missed external changes (out of date).
     *
     * @param aSubindexName
     *            the name of the subindex which is flagged out-of-date
     */
    public static void markMissedExternalChanges( String aSubindexName )
    {
        String name = StringUtils.trimToEmpty( aSubindexName );
        updateSubindexFlags( name, false, true );
    }

    /**
     * Modifies the given subindex with respect to the out-of-date related flags.
     *
     * @param aSubindexName
     *            the name of the subindex which is flagged out-of-date
     * @param aMissedDeltaChanges
     *            {@code true} if the respective flag is to be set
     * @param aMissedExternalChanges
     *            {@code true} if the respective flag is to be set
     */
    private static void updateSubindexFlags( String aSubindexName, boolean aMissedDeltaChanges, boolean aMissedExternalChanges )
    {
        logLock.lock();
        try
        {
            try (TimedAction aTa = new TimedAction( "Reading " + FtsAdminHelper.LOG_FILE_NAME, Logs.FTS_INDEX ))
            {
                FtsAdmin_Overview_FTS log = null;
                Subindex_FTS subindex = null;

                log = readLog( aTa );
                Iterator<Subindex_FTS> it = log.getSubindices().iterator();

                while ( it.hasNext() )
                {
                    Subindex_FTS entry = it.next();
                    if ( aSubindexName.equals( entry.getName() ) )
                    {
                        subindex = entry;
                        // remove the subindex so that it again can be added at the end of the log
                        it.remove();
                        break;
                    }
                }

                // An unknown name gets a new entry carrying only its name and the flag.
                if ( subindex == null )
                {
                    subindex = new Subindex_FTS();
                    subindex.setName( aSubindexName );
                }

                // Flags are only ever set here, never cleared; an existing flag stays true.
                if ( aMissedDeltaChanges )
                {
                    subindex.setMissedDeltaChanges( true );
                }
                if ( aMissedExternalChanges )
                {
                    subindex.setMissedExternalChanges( true );
                }

                // add the subindex in the log
                log.getSubindices().add( subindex );

                // write the log
                writeLog( log );
            }
        }
        finally
        {
            logLock.unlock();
        }
    }

    /**
     * Returns the logfile as file after overwriting it by an empty one.
     *
     * @return logfile
     */
    public static File getLogFile()
    {
        // Despite the name, this empties the log file on disk before returning it.
        return resetLogFile();
    }

    /**
     * Overwrites the logfile by an empty one.<br>
     * The method returns the empty logfile as file.
     *
     * @return logfile
     */
    public static File resetLogFile()
    {
        // create empty logfile and overwrite the old one if existing
        writeLog( new FtsAdmin_Overview_FTS() );
        return FileUtil.resolveFile( OutputFolder.FTS.getDirectory(), FtsAdminHelper.LOG_FILE_NAME, true );
    }

    /**
     * Convenience method to write the given log to the {@link FtsAdminHelper#LOG_FILE_NAME}.
     *
     * @param aLogEntries
     *            an instance holding all subindex administration entries which is to be written to the log
     */
    private static synchronized void writeLog( FtsAdmin_Overview_FTS aLogEntries )
    {
        // The entries are sorted by name on each write, so the order in which entries are removed
        // and re-added does not affect the file.
        aLogEntries.setFtsIndexUrl( FtsSettings.getUrl( SolrUrl.WEB_ADMIN_URL ) );
        // make sure that the entries are always sorted by the index name
        Collections.sort( aLogEntries.getSubindices(), SUBINDEX_COMPARATOR );

        OutputManager.createStreamFile( XmlMarshaller.marshalWithNamespaces( aLogEntries, new QName[0] ), OutputFolder.FTS, FtsAdminHelper.LOG_FILE_NAME,
                TextEncoding.UTF_8 );
    }

}
