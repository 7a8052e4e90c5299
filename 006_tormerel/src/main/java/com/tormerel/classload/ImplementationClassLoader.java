package com.tormerel.classload;

import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;
import com.tormerel.soe.config.SOEConfig;
import com.tormerel.util.StringUtil;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * IMPLEMENTATION CLASS LOADER
 * <p/>
 * Notes:
 *  This implementation class loader orchestrates multiple jar files to load
 *  java classes per jar. Each jar file has its own class loader, which checks
 *  if the class is already loaded or not.
 *  If not the requested jar is used, otherwise the pre-loaded one is reused.
 */
public class ImplementationClassLoader extends URLClassLoader {

	// ========================================================================
	//	Definitions
	// ========================================================================
	/** Logging format. */
	private static final String OUT_FORMAT = "ImplementationClassLoader (jarFiles: %s)";


	// ========================================================================
	//	Fields: private
	// ========================================================================
	private final List<JarFileClassLoader> jarFileClassLoaders;
	
	private final String concatJarFiles;


	// ========================================================================
	//	Constructors
	// ========================================================================
	public ImplementationClassLoader(final String[] jarFilePaths, final ClassLoader parent) {
		// Holds no URLs of its own; classes come from the per-jar loaders, and super calls go to
		// the parent.
		super(new URL[] {}, parent);

		this.concatJarFiles = StringUtil.concatCommaWithBrackets(jarFilePaths);

		// create multiple jar file classloaders
		this.jarFileClassLoaders = new ArrayList<>();
		// Only paths that resolve to existing files get a loader; the others are logged and
		// skipped.
		for (final URL jarFileURL : getJarURLs(jarFilePaths)) {
			// Each jar loader has this loader as its parent, so their loadClass calls come back
			// here.
			this.jarFileClassLoaders.add(new JarFileClassLoader(jarFileURL, this));
		}
	}

	// ========================================================================
	//	Methods
	// ========================================================================
	@Override
	public Class<?> findClass(final String name) throws ClassNotFoundException {

		// search in original jar files
		for (final JarFileClassLoader cl : this.jarFileClassLoaders) {
			// Jar loaders are tried in the order of jarFilePaths, so the first jar holding a name
			// wins.
			try {
				final Class<?> clazz = cl.findClass(name);
				debug(clazz, this, "found local class");
				return clazz;
			} catch (final ClassNotFoundException ignore) {
				// neglect, for loop should continue
			}
		}

		// fall delegate to parent up the runtime stack
		final Class<?> clazz = super.findClass(name);
		debug(clazz, this, "found delegate class");
		return clazz;
	}

	@Override
	public Class<?> loadClass(final String name) throws ClassNotFoundException {

		// search in original jar files
		for (final JarFileClassLoader cl : this.jarFileClassLoaders) {
			// This checks the jars before the parent, unlike the usual parent-first order, so jar
			// classes shadow parent classes of the same name.
			try {
				final Class<?> clazz = cl.findClass(name);
				debug(clazz, this, "loaded local class");
				return clazz;
			} catch (final Throwable t) {
				// neglect, for loop should continue
			}
		}

		// fall delegate to parent up the runtime stack
		final Class<?> clazz = super.loadClass(name);
		debug(clazz, this, "loaded delegate class");
		return clazz;
	}

	public static void debug(final Class<?> clazz, final ClassLoader l, final String msg) {
		// A null class loader means the bootstrap loader, shown as "none".
		final String parent = clazz.getClassLoader() != null ? String.valueOf(clazz.getClassLoader()) : "none";
		ARootLog.getInstance().debug(ELogCategory.CLASSLOAD, "%-24s | %-80s | %-100s | delegated by: %s", msg, clazz.getName(), parent, String.valueOf(l));
	}

	/**
	 * Determine and return the URL's of all existing jar files, passed as paths to the jar files.
	 *
	 * @param jarFilePaths the jar file paths
	 *
	 * @return the jar URLs
	 */
	private static URL[] getJarURLs(final String[] jarFilePaths) {
		final ILog log = ARootLog.getInstance();
		final List<URL> jarURLs = new ArrayList<>();
		try {
			for (final String dPath : jarFilePaths) {

				// check existence and correctness
				final String jarFilePath = SOEConfig.resolveSoeImplPath(dPath);
				final File jarFile = new File(jarFilePath);
				if (jarFile.exists()) {
					if (jarFile.isFile()) {
						log.debug(ELogCategory.CLASSLOAD, "checking file (%s)", jarFile.getAbsolutePath());
						final URL jarFileURL = jarFile.toURI().toURL();
						log.verbose(ELogCategory.CLASSLOAD, "adding file URL to jarURLs (%s)", String.valueOf(jarFileURL));
						jarURLs.add(jarFileURL);
					} else {
						log.warn(ELogCategory.CLASSLOAD, ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD,
								"jarFilePath exists, but target is not a file (%s), please check you configuration for correct path entries.", jarFilePath));
					}
				} else {
					log.warn(ELogCategory.CLASSLOAD, ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD,
							"jarFilePath points to a non-existing file (%s), please check you configuration for correct path entries.", jarFilePath));
				}
			}

			// An empty array is valid; every class then comes from the parent.
			return jarURLs.toArray(new URL[jarURLs.size()]);
		} catch (final Throwable t) {
			// Any failure while building the URLs aborts construction; the original throwable is
			// not attached.
			throw ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD, "failed to setup jar URL's");
		}
	}
	
	@Override
	public String toString() {
		return StringUtil.getMessage(OUT_FORMAT, this.concatJarFiles);
	}

}
