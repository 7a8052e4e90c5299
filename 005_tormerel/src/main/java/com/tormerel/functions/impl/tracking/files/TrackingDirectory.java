/*
 * Keeps the process-wide list of tracking CSV files found in the workspace and its statistics
 * folders, and owns the file-backed TrackingSource built over that list. The single instance lives
 * in a Guava cache under one fixed key. It expires 60 minutes after its last access and is rebuilt
 * on the next getInstance, starting with no files and no cached rows. Each getFiles call rescans
 * disk through refresh, keeping existing TrackingFile objects so their cached data survives, and
 * returns a sorted snapshot.
 */
package com.tormerel.functions.impl.tracking.files;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.TimeZoneConstants;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class TrackingDirectory
{

    private static final String LEGACY_FILE_PATTERN = "WebOffice[0-9]?.csv";
    private static final String SINGLETON_KEY = "TRACKING DIRECTORY SINGLETON";
    private static final Cache<String, TrackingDirectory> INSTANCES = CacheBuilder.newBuilder().expireAfterAccess(60, TimeUnit.MINUTES)
            .build();
    /**
     * Plain HashMap guarded by the class lock in getCachedDate, and it is never bounded except by clearCaches.
     */
    private static final Map<String, Date> parsedDates = new HashMap<>();
    private final List<TrackingFile> files = new ArrayList<>();
    private final TrackingSource source;

    private TrackingDirectory()
    {
        this.source = new FileTrackingSource(this);
    }

    public synchronized static void clearCaches()
    {
        // Clears both the date memo and the instance, so the next getInstance builds a fresh
        // directory with no cached file data.
        parsedDates.clear();
        INSTANCES.invalidateAll();
    }

    public synchronized static TrackingDirectory getInstance()
    {
        try
        {
            return INSTANCES.get(SINGLETON_KEY, TrackingDirectory::new);
        }
        catch (ExecutionException ex)
        {
            ErrorLogger.log(ex);
            throw ThrowableUtil.createException("The Tracking directory could not be loaded.");
        }
    }

    public synchronized static Date getCachedDate(String flatDate)
    {
        // Equal strings share one Date instance. A string that fails to parse throws and leaves
        // nothing stored, so it is parsed again on the next call.
        return parsedDates.computeIfAbsent(flatDate, key ->
        {
            return TimeZoneConstants.normalize(TrackingColumn.parseDate(flatDate));
        });
    }

    public static File getWorkspaceDirectory()
    {
        return FileUtil.FileLocation.WORKSPACE.getDirectory();
    }

    public static String getTrackingFilePath()
    {
        return FileUtil.getFile(getWorkspaceDirectory(), getFileName(), false).getAbsolutePath();
    }

    public static String getFileName()
    {
        // This name matches LEGACY_FILE_PATTERN, so the live file is tracked as a current file.
        return "WebOffice.csv";
    }

    private static List<File> listCurrentFiles()
    {
        return Arrays.asList(FileUtil.listFiles(getWorkspaceDirectory(), LEGACY_FILE_PATTERN));
    }

    public TrackingSource getSource()
    {
        return this.source;
    }

    public synchronized void refresh()
    {
        // Missing files are dropped first, then archived files are added as non-current and
        // workspace files as current. A file already listed keeps its existing entry and flag, and
        // the final sort places current files after archived ones.
        removeMissingFiles();
        addFiles(TrackingFiles.listAllFiles(), false);
        addFiles(listCurrentFiles(), true);
        Collections.sort(this.files);
    }

    private synchronized void removeMissingFiles()
    {
        Iterator<TrackingFile> iterator = this.files.iterator();
        while (iterator.hasNext())
        {
            final TrackingFile file = iterator.next();
            if (!file.getFile().exists())
            {
                iterator.remove();
            }
        }
    }

    private synchronized void addFiles(List<File> list, boolean current)
    {
        for (File file : list)
        {
            boolean contains = false;
            for (TrackingFile item : this.files)
            {
                if (item.getFile().equals(file))
                {
                    contains = true;
                    break;
                }
            }
            if (!contains)
            {
                this.files.add(new TrackingFile(file, current));
            }
        }
    }

    public synchronized List<TrackingFile> getFiles()
    {
        refresh();
        // The copy is taken under the lock, so callers can iterate it while a later refresh
        // changes the list.
        return Collections.unmodifiableList(new ArrayList<>(this.files));
    }

    @Override
    public synchronized String toString()
    {
        return "TrackingDirectory [" + (!Objects.isVoid(listCurrentFiles()) ? "currentFiles=" + listCurrentFiles() + ", " : "")
                + (!Objects.isVoid(this.files) ? "files=" + this.files.size() : "") + "]";
    }

}
