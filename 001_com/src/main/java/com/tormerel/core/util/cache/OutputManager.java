package com.tormerel.core.util.cache;

import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.comm.beans.woupload_container.UPLOAD_CONTAINER;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileName;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.LayerGroup;

import java.io.IOException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * OutputManager is the facility by which {@link OutputResource} instances are registered with
 * the cleanup thread.
 */
public final class OutputManager
{
    /** Time frame: a quarter of an hour in milliseconds. */
    public static final long QUARTER_HOUR_MILLIS = 15L * 60L * 1000L;

    /** Time frame: an hour in milliseconds. */
    public static final long HOUR_MILLIS = 60L * 60L * 1000L;

    /** Time frame: a day in milliseconds. */
    public static final long DAY_MILLIS = 24L * HOUR_MILLIS;

    /** Timeout for cache entries: one hour in milliseconds. */
    public static final long ONE_HOUR_LIFETIME_MILLIS = HOUR_MILLIS;

    /** Timeout for exports: one hour in milliseconds. */
    public static final long ONE_HOUR_EXPORT_MILLIS = HOUR_MILLIS;

    /** Timeout for images: one hour in milliseconds. */
    public static final long ONE_HOUR_IMAGE_MILLIS = HOUR_MILLIS;

    /** Timeout: two hours in milliseconds. */
    public static final long TWO_HOUR_MILLIS = 2L * HOUR_MILLIS;

    /** Timeout for resources: one hour in milliseconds. */
    public static final long ONE_HOUR_RESOURCE_MILLIS = HOUR_MILLIS;

    /** Large timeout in milliseconds. */
    public static final long LONG_LIFETIME_MILLIS = 300000000000L;

    /** Timeout for saved states: one hour in milliseconds. */
    public static final long ONE_HOUR_SAVED_STATE_MILLIS = HOUR_MILLIS;

    /** Timeout for client uploads: one hour in milliseconds. */
    public static final long ONE_HOUR_UPLOAD_MILLIS = HOUR_MILLIS;

    /** A quarter of an hour in milliseconds. */
    public static final long CLEANUP_INTERVAL_MILLIS = QUARTER_HOUR_MILLIS;

    /** Output file pattern for client verification file. */
    public static final String WO_VERIFY_FILE_PATTERN = "wo_verify_[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}.txt";

    /**
     * Every access is guarded by synchronizing on this list. cleanup updates the list in place, so
     * all threads always synchronize on and add to the same list.
     */
    private ArrayList<OutputResource2> outputs = new ArrayList<>();

    private static final String DEFAULT_SUFFIX = "w";

    /**
     * One millisecond.
     */
    public static final long ONE_MILLI = 1L;

    private static OutputManager instance;


    private OutputManager()
    {
        // The cleaner is scheduled with a period of one millisecond rather than
        // CLEANUP_INTERVAL_MILLIS.
        ThreadManager.resolveUserMessage().scheduleAtFixedRate(new OutputCleaner(this), ONE_MILLI);
    }





    /**
     * Register the (timeout sensitive) outputs
     *
     * @param <R> the {@link OutputResource} type, anything that extends it works
     * @param res the resource to register
     */

    public static <R extends OutputResource> void register(R res)
    {
        // Only resources in the OUTPUT folder are tracked; resources of any other type are never
        // deleted by the cleaner. init must run first, because instance is dereferenced here.
        if (res.getType() == OutputFolder.OUTPUT)
        {
            synchronized (instance.outputs)
            {
                instance.outputs.add(new CacheEntry(res));
            }
        }
    }

    public static void registerResource(OutputResource2 res)
    {
        if (res.getType() == OutputFolder.OUTPUT)
        {
            synchronized (instance.outputs)
            {
                instance.outputs.add(res);
            }
        }
    }

    /**
     * Invoked by the {@link OutputCleaner}, iterates the known output resources and
     * deletes expired ones.
     *
     * @param currentTime the current time, used to match expiration time
     */
    public void cleanup(long currentTime)
    {
        ArrayList<OutputResource2> removed = new ArrayList<>();
        ArrayList<OutputResource2> updated = new ArrayList<>();
        synchronized (this.outputs)
        {
            for (OutputResource2 res : this.outputs)
            {
                // A resource expires only when the current time is strictly greater than its
                // timeout, so it survives at the exact timeout millisecond.
                if (currentTime > res.getTimeoutMillis())
                {
                    removed.add(res);
                }
                else
                {
                    updated.add(res);
                }
            }
            this.outputs.clear();
            this.outputs.addAll(updated);
        }

        // files are deleted outside the synchronized block
        for (OutputResource2 res : removed)
        {
            // Deletion happens outside the lock, so slow file operations do not block new
            // registrations.
            FileOps.deleteResource(res.getFile());
        }
    }

    /**
     * Initializes the OutputManager and empties the output directory.
     */
    public static void init() {
            // Calling init twice schedules a second cleaner, while the first one keeps the old
            // instance alive.
            instance = new OutputManager();
        FileOps.cleanFolder(OutputFolder.OUTPUT.getDirectory());
    }

    public static void shutdown()
	{
		if (instance == null) {
			return;
		}
        // The folder is emptied but the scheduled cleaner is not cancelled here.
        FileOps.cleanFolder(OutputFolder.OUTPUT.getDirectory());
        instance = null;
    }

    /**
     * Get the URL to an already existing and registered resource. If the resource was not registered or
     * if it expired/will expire this will return a bogus/dangling URL.
     *
     * @param res resource to get the URL for
     * @return resource URL, as text
     */

    public static String getUrl(OutputResource2 res)
    {
        // Only the file name is used, so the URL is valid only for files that sit directly in the
        // folder's base directory.
        String name = res.getFile().getName();
        try
        {
            return new URL(res.getType().getBaseDir() + name).toString();
        }
        catch (MalformedURLException e)
        {
            throw ThrowableUtil.logError(Logs.NET, "invalid URL for output folder", e);
        }
    }

    /**
     * Create and register an output image.
     *
     * @param canvas the image to save
     * @param format the format of the external image
     * @param quality quality setting to use for JPEG
     * @param maxAge the maximum age of the file in the future, in milliseconds from now
     * @param type the location type of the image, for example OUTPUT
     *
     * @return the output image (a) saved to disk and (b) added to the output registry
     */

    public static ImageResource createImage(
        ImageCanvas canvas,
        EImageFormat format,
        float quality,
        long maxAge,
        OutputFolder type
    )
    {
        return createNamedImage(canvas, format, quality, maxAge, type, type.getPrefix());
    }


    /**
     * Create and register an output image.
     *
     * @param canvas the image to save
     * @param format the format of the external image
     * @param quality quality setting to use for JPEG
     * @param maxAge the maximum age of the file in the future, in milliseconds from now
     * @param type the location type of the image, for example OUTPUT
     * @param prefix the file name prefix
     *
     * @return the output image (a) saved to disk and (b) added to the output registry
     */

    public static ImageResource createNamedImage(
        ImageCanvas canvas,
        EImageFormat format,
        float quality,
        long maxAge,
        OutputFolder type,
        String prefix)
    {
        String filename = FileOps.generateFileName(prefix, null, format.getFileFormat());
        long currenttime = System.currentTimeMillis();
        // maxAge is turned from a relative duration into an absolute expiry time before it is
        // passed on.
        maxAge += currenttime;
        ImageResource ret = new ImageResource(type, filename, maxAge, canvas, format, quality);
        ret.persist();
        register(ret);
        return ret;
    }

    /**
     * Create and register CSV export.
     *
     * @param fields The columns of the result
     * @param data Result data
     * @param precision precision of numeric values
     * @param outputFolder The output folder
     * @param prefix the file name prefix
     * @return A CSV export resource
     */
    public static CsvResource createCsv( ParameterColumn<?> fields,
                                         Cursor data,
                                         FieldPrecision precision,
                                         OutputFolder outputFolder,
                                         String prefix )
    {
        String filename = FileOps.generateFileName( prefix, null, "csv" );
        long currenttime = System.currentTimeMillis();
        // Exports expire one hour after creation, for example 10:00 plus 3,600,000 ms gives 11:00.
        long maxAge = ONE_HOUR_EXPORT_MILLIS + currenttime;
        CsvResource ret = new CsvResource( outputFolder, filename, maxAge, fields, data, precision );
        ret.persist();
        register( ret );
        return ret;
    }

    public static ExcelExport createExcel(AbstractQueryResult results,
                    LayerGroup<AbstractQueryResult, ClientRecordSet> pager,
                    FieldPrecision precision,
                    OutputFolder outputFolder, String prefix) {
        String filename = FileOps.generateFileName(prefix, null, "xlsx");
        long currenttime = System.currentTimeMillis();
        long maxAge = ONE_HOUR_EXPORT_MILLIS + currenttime;
        ExcelExport ret = new ExcelExport(outputFolder, filename, maxAge, //
                        results, pager, precision);
        // The file is persisted before it is registered, so a failure while writing leaves nothing
        // registered for cleanup.
        ret.persist();
        register(ret);
        return ret;
    }

    /**
     * Create and register a world file for the given image.
     *
     * @param image the image the world file belongs to
     * @param pixelSize the resolution of the image
     * @param outputFolder the output folder
     * @return the world file resource
     */
    public static WorldFile createWorldFile(ImageResource image, double pixelSize,
                    ICoordinate<Double> origin, OutputFolder outputFolder)
    {
        String worldFilename = buildShortName(image);
        WorldFile ret = new WorldFile(outputFolder, worldFilename, System.currentTimeMillis() + ONE_HOUR_LIFETIME_MILLIS, pixelSize, origin);
        ret.persist();
        register(ret);
        return ret;
    }

    /**
     *
     * @param wocommCs
     *            the saved state to store
     * @return the saved state resource
     */
    public static SavedStateCache createSavedState(SAVED_STATE_Client wocommCs)
    {
        SavedStateCache ret = new SavedStateCache(wocommCs);
        ret.persist();
        register(ret);
        return ret;
    }

    /**
     * Creates and registers an upload container.
     *
     * @param upload
     *            describes the upload container to create
     * @return the resulting upload container
     */
    public static UploadContainerCache createUpload(UPLOAD_CONTAINER upload)
    {
        UploadContainerCache ret = new UploadContainerCache(upload);
        ret.persist();
        register(ret);
        return ret;
    }

    /**
     * Stores the client profile of the given id (see {@link ProfileStore}).
     *
     * @param profileId the id of the profile, e.g. the user's identifier
     * @param content the profile as the client sent it
     */
    public static void storeProfile(String profileId, String content)
    {
        ProfileStore.store(profileId, content);
    }

    /**
     * Creates and registers a web link resource.
     *
     * @param url
     *            the url
     * @param description
     *            the description of the link
     * @return the web link resource
     */
    public static LinkResource createLink(String url, String description)
    {
        LinkResource ret = new LinkResource(url, description);
        ret.persist();
        register(ret);
        return ret;
    }

    /**
     * Creates a Text file.
     *
     * @param content content of the file
     * @param outputFolder output folder for the file
     * @param fileName name of the file
     * @param encoding the text encoding
     * @return a text file output resource
     */
    public static TextOutputResource createStreamFile(final String content,
                                                      OutputFolder outputFolder, String fileName,
                                                      final TextEncoding encoding)
    {
        long currenttime = System.currentTimeMillis();
        long maxAge = ONE_HOUR_LIFETIME_MILLIS + currenttime;

        TextOutputResource ret = new TextOutputResource(outputFolder, fileName, maxAge) {

            @Override
            protected void writeContent(Writer writer) throws IOException {
                writer.write(content);
            }

            @Override
            protected TextEncoding getEncoding() {
                return encoding;
            }
        };
        ret.persist();
        register(ret);
        return ret;
    }

    /**
     * Create a File that lives in outputFolder for ONE_HOUR_LIFETIME_MILLIS.
     *
     * @param content The text to write.
     * @param outputFolder
     *            the output folder
     * @param prefix
     *            used for file name
     * @param suffix
     *            used for file name
     * @param generateUniqueName
     * @return the resource which will contain the text
     */
    public static TextOutputResource createFile(final String content,
                                                OutputFolder outputFolder, String prefix,
                                                String suffix, boolean generateUniqueName)
    {
        String filename;
        if (generateUniqueName)
        {
            filename = FileOps.generateFileName(prefix, null, suffix);
        }
        else
        {
            filename = prefix + suffix;
        }
        return createStreamFile(content, outputFolder, filename, TextEncoding.SYSTEM_DEFAULT);
    }

    /**
     * Creates, persists and registers a file that expires after the given time.
     *
     * @param bytes
     *            content of the file
     * @param outputdir
     *            Directory where the file shall be stored on the server
     * @param fileName
     *            Filename including extension
     * @param timeoutMillis
     *            Time after which the file gets cleared
     * @return a file reference.
     */
    public static BytesResource createBytesFile(byte[] bytes, OutputFolder outputdir,
                                                String fileName, long timeoutMillis)
    {
        // timeoutMillis is relative and is added to the current time here.
        BytesResource ret = new BytesResource(bytes, outputdir, fileName, System.currentTimeMillis()
                + timeoutMillis);

        ret.persist();
        register(ret);

        return ret;
    }

    /**
     * Creates and persists a file with the given name in the specified folder. The file is
     * not registered for cleanup.
     *
     * @param bytes
     *            content of the file
     * @param folder
     *            Directory where the file shall be stored on the server
     * @param fileName
     *            Filename including extension
     * @return a file reference.
     */
    public static BytesResource createNamedBytesFile(byte[] bytes, String folder, String fileName)
    {
        // This resource is never registered, so the cleaner never deletes it.
        BytesResource ret = new BytesResource(bytes, folder, fileName);

        ret.persist();

        return ret;
    }

    /**
     * Build a shortened world file name from the image file name: the base name followed by
     * the first and last letters of the original extension and the world file suffix.
     *
     * @param image
     * @return
     */

    private static String buildShortName(ImageResource image)
    {
        FileName fileName = new FileName(image.getFile().getName());

        StringBuilder shortName = new StringBuilder();

        // For "map.png" this gives "map.pgw": the first and last letters of the extension followed
        // by "w". An empty extension would make charAt throw.
        if (fileName.getExtension() != null)
        {
            shortName.append(fileName.getBaseName());
            shortName.append('.');
            shortName.append(fileName.getExtension().charAt(0));
            shortName.append(fileName.getExtension().charAt(fileName.getExtension().length() - 1));
            shortName.append(DEFAULT_SUFFIX);
        }
        else
        {
            shortName.append(fileName.getBaseName());
            shortName.append('.');
            shortName.append(DEFAULT_SUFFIX);
        }

        return shortName.toString();
    }

    /**
     * Returns a translated name of {@code RESOURCE_BUNDLE}, prefixed with the project name if configured.
     * @param bundle
     * @return
     */
    public static String getBundleFileName(RESOURCE_BUNDLE bundle) {
        String name = TextUtil2.translate(bundle);
        name = prefixWithProjectName(name);
        return name;
    }

    /**
     * Needs a current project session. The translated project title and an underscore are
     * prepended only when the project configuration enables it.
     */
    public static String prefixWithProjectName(String s) {
        Project project = ProjectSession.getCurrent().getProject();

        StringBuilder builder = new StringBuilder();
        if (project.getConfig( DEFAULTS_COMMON_Config.class ).isExport_Filename_Projectname()) {
            builder.append(TextUtil2.translate(project.getProjectName()));
            builder.append("_");
        }
        builder.append(s);
        return builder.toString();
    }

    /**
     * Read without the lock; it is only a hint for stopping the cleaner.
     */
    boolean isIdle() {
        return this.outputs.isEmpty();
    }
}
