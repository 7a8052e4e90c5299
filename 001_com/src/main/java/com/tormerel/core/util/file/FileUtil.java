/*
 * Static file helpers: extracting extensions and last path segments, opening and reading files,
 * listing files by regex, resolving paths against the web application root or configured base
 * directories, and loading XML and properties files. Failures are rethrown through
 * ThrowableUtil.create, often with a LOG_ERROR_CODE attached. BaseDirectory resolves each
 * directory from AppContext on first use and caches it, so later lookups reuse that same File.
 */
package com.tormerel.core.util.file;

import com.tormerel.core.controller.AppContext;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.BytesResource;
import com.tormerel.core.util.xml.ElementCallback;
import com.tormerel.core.util.xml.XmlParserUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Pattern;

public final class FileUtil {

    /**
     * Both separators are read once, when the class is initialised.
     */
    public static final String LINE_SEPARATOR = GarbageCollector.getProperty(GarbageCollector.SslProperty.OS_NEW_LINE);
    public static final String TAB = "\t";
    public static final String INDENT = "   ";
    public static final String FILE_SEPARATOR = GarbageCollector.getProperty(GarbageCollector.SslProperty.OS_FILE_SEP);
    public static final char EXTENSION_SEPARATOR = '.';

    /**
     * These are regular expressions for split; the second escapes a single backslash.
     */
    private static final String[] PATH_SEPARATORS = new String[]{"/", "\\\\"};

    private FileUtil() {
        // The constructor is private...
    }

    /**
     * Get the extension of a file.
     */
    public static String getExtension(final String uri) {

        // Returns the text after the last dot, without lowercasing it. The whole string is split,
        // so "dir.v2/file" yields "v2/file", and "file." yields "" because trailing empty tokens
        // are dropped.
        String ext = "";
        if (uri != null) {
            final String[] tokens = uri.split("\\.");
            if (tokens.length > 1) {
                ext = tokens[(tokens.length - 1)];
            }
        }

        return ext;
    }

    /**
     * The caller owns the returned stream and must close it. A missing file maps to
     * FILE_NOT_FOUND; any other failure maps to CAN_NOT_READ_FILE.
     */
    public static InputStream openStream(final File file) {
        try {
            return new BufferedInputStream(new FileInputStream(file));
        } catch (final FileNotFoundException e) {
            throw ThrowableUtil.create(null, e, LOG_ERROR_CODE.FILE_NOT_FOUND);
        } catch (final Exception e) {
            throw ThrowableUtil.create("Can not read the file " + file, e, LOG_ERROR_CODE.CAN_NOT_READ_FILE);
        }
    }

    public static byte[] readBytes(final File file) {
        FileInputStream fileInputStream = null;

        try {
            // The buffer is sized from file.length(), which is 0 for a missing file. The
            // FileInputStream constructor then throws FileNotFoundException, so that case still
            // reports FILE_NOT_FOUND.
            final byte[] bytesArray = new byte[(int) file.length()];
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytesArray);
            return bytesArray;
        } catch (final FileNotFoundException e) {
            throw ThrowableUtil.create(null, e, LOG_ERROR_CODE.FILE_NOT_FOUND);
        } catch (final Exception e) {
            throw ThrowableUtil.create("Can not read the file " + file, e, LOG_ERROR_CODE.CAN_NOT_READ_FILE);
        } finally {
            // The stream is closed only if it was opened, including when reading throws.
            if (fileInputStream != null) {
                FileOps.closeQuietly(fileInputStream);
            }
        }
    }

    /**
     * Returns readable regular files whose whole name matches the regex. Directories are skipped,
     * and an invalid pattern throws before the folder is listed.
     */
    public static File[] listMatchingFiles(final File folder,
                                           final String fileNamePattern) {

        // Compile the file filter.
        final Pattern pattern = Pattern.compile(fileNamePattern);

        // List the files matching the specified regex.
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(final File file) {
                return file.isFile() && file.canRead() && pattern.matcher(file.getName()).matches();
            }
        });
        // listFiles returns null when the folder is not a directory or cannot be listed; an empty
        // array lets callers iterate without a null check.
        if (files == null) files = new File[0];

        return files;
    }

    /**
     * Resolves uri against folder. With checkExists false the File is returned even if nothing
     * exists there.
     */
    public static File resolveFile(final File folder,
                                   final String uri,
                                   final boolean checkExists) {
        Exception cause = null;
        try {
            final File file = new File(folder, uri);
            if (!checkExists || file.exists()) return file;
        } catch (final Exception e) {
            cause = e;
        }
        // Reached when the file is missing (cause is null) or when building the File failed (cause
        // holds the exception).
        throw ThrowableUtil.create("Can not resolve the relative file path (" + uri + ")", cause, LOG_ERROR_CODE.FILE_NOT_FOUND);
    }

    /**
     * First tries the path as given, relative to the process working directory. Otherwise it joins
     * the path to the web application root without checking that the result exists.
     */
    public static File resolveRelative(final String relativePath) {
        try {
            final File file = new File(relativePath);
            if (file.exists()) return file;
        } catch (final Exception e) {
            throw ThrowableUtil.create(e);
        }

        return new File(AppContext.getWebAppRoot() + FILE_SEPARATOR + relativePath);
    }

    /**
     * Null input gives null.
     */
    public static String getLastSegment(String ref) {

        if (ref == null) {
            return null;
        }
        String[] segments = null;
        // Slash is tried first, and backslash only when slash produced a single piece. So "a/b\\c"
        // gives "b\\c", and "dir/" gives "dir" because split drops the trailing empty string.
        for (final String sepRegex : PATH_SEPARATORS) {
            segments = ref.split(sepRegex);
            if (segments.length > 1) {
                break;
            }
        }
        if (segments != null) {
            return segments[(segments.length - 1)];
        }
        return null;
    }

    public static boolean exists2(final String fullPath) {
        try {
            final File file = new File(fullPath);
            return file.exists();
        } catch (final Exception e) {
            throw ThrowableUtil.create(e);
        }
    }

    /**
     * The folder's directory is resolved, and cached, on the first call for that constant.
     */
    public static boolean existsIn(final BaseDirectory folder, final String fileName) {
        try {
            final File file = new File(folder.getDirectory(), fileName);
            return file.exists();
        } catch (final Exception e) {
            throw ThrowableUtil.create(e);
        }
    }

    /**
     * The stream is closed in finally even when parsing fails; an open failure is wrapped a second
     * time with the parse message.
     */
    public static void parseXmlFile(final File file, final ElementCallback callback) {
        InputStream stream = null;
        try {
            stream = FileUtil.openStream(file);
            XmlParserUtil.parse3(callback, stream);
        } catch (final Exception e) {
            throw ThrowableUtil.create("Failed to parse the XML file " + file, e);
        } finally {
            FileOps.closeQuietly(stream);
        }
    }

    public static void saveFile(final byte[] content, final String baseDir, final String uri) {
        final BytesResource bytesResource = new BytesResource(content, baseDir, uri);
        bytesResource.persist();
    }

    /**
     * The path is taken relative to the CONFIGURATION directory. file is declared outside the try
     * so the error message can name it; it stays null if resolving the directory itself fails.
     */
    public static Properties loadProperties(final String filePath) {
        InputStream stream = null;
        File file = null;
        try {
            file = new File(BaseDirectory.CONFIGURATION.getDirectory(), filePath);
            stream = FileUtil.openStream(file);
            final Properties properties = new Properties();
            properties.load(stream);
            return properties;
        } catch (final Exception e) {
            throw ThrowableUtil.create("Failed to read the configuration file " + file, e);
        } finally {
            FileOps.closeQuietly(stream);
        }
    }

    /**
     * Each constant lazily computes its directory on the first getDirectory call and caches it in
     * the constant.
     */
    public enum BaseDirectory {

        ROOT, CONFIGURATION, WORKSPACE, CLASSES;

        private File directory;

        /**
         * After the first call the cached File is returned, even if AppContext values change
         * later.
         */
        public File getDirectory() {
            if (directory == null) {
                final String root = AppContext.getWebAppRoot();
                switch (this) {
                    case ROOT:
                        directory = new File(root);
                        break;
                    case CONFIGURATION:
                        directory = resolvePath(root, AppContext.ContextParam.configuration_path);
                        break;
                    case WORKSPACE:
                        directory = resolvePath(root, AppContext.ContextParam.workspace);
                        break;
                    case CLASSES:
                        // checkExists is false, so a missing classes folder still yields a File
                        // instead of an exception.
                        directory = resolveFile(new File(root), "/WEB-INF/classes", false);
                        break;
                    default:
                        assert false;
                        break;
                }
            }
            return directory;
        }

        /**
         * An absolute configured path is used as is. A relative one is joined to the root, so
         * "conf" under root "/srv/app" becomes "/srv/app/conf".
         */
        private static File resolvePath(final String root, final AppContext.ContextParam param) {
            final String pathString = AppContext.getConfigValue(param);
            File file = new File(pathString);
            if (!file.isAbsolute()) {
                file = new File(root, pathString); // Relative to the web application root.
            }
            return file;
        }
    }
}
