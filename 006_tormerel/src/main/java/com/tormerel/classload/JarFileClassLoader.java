package com.tormerel.classload;

import com.tormerel.util.StringUtil;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * JAR FILE CLASS LOADER
 * <p/>
 * Notes:
 *  A jar file class loader has its own URL pointing to a single jar file and delegates loading
 *  to the parent class loader. It holds a list of the classes it has found, so an already
 *  found class is reused.
 */
public class JarFileClassLoader extends URLClassLoader {

	// ========================================================================
	//	Definitions
	// ========================================================================
	/** Logging format. */
	private static final String OUT_FORMAT = "JarFileClassLoader (%s)";
	
	
	// ========================================================================
	//	Fields: private
	// ========================================================================
	private final URL url;
	/**
	 * Holds each class this loader has defined, because defining the same name twice in one loader
	 * throws LinkageError.
	 */
	private final List<Class<?>> loadedClasses;


	// ========================================================================
	//	Constructors
	// ========================================================================
	public JarFileClassLoader(final URL jarFileURL, final ImplementationClassLoader parent) {
		// The parent is the ImplementationClassLoader, which routes loading back through all the
		// jar loaders.
		super(new URL[] { jarFileURL }, parent);

		this.url = jarFileURL;
		this.loadedClasses = new ArrayList<>();
	}

	// ========================================================================
	//	Methods
	// ========================================================================
	@Override
	public synchronized Class<?> findClass(final String name) throws ClassNotFoundException {

		// search whether the class was already loaded
		for (final Class<?> clazz : this.loadedClasses) {
			// Linear search; the cost grows with the number of classes loaded from this jar.
			if (clazz.getName().equals(name)) {
				ImplementationClassLoader.debug(clazz, this, "reuse jar class");
				return clazz;
			}
		}

		// search in own jar file url
		final Class<?> clazz = super.findClass(name);
		// Reached only when super.findClass defined the class; a ClassNotFoundException skips the
		// cache.
		this.loadedClasses.add(clazz);
		ImplementationClassLoader.debug(clazz, this, "found jar class");
		return clazz;
	}

	/**
	 * Dependencies resolved from a class in this jar go through the parent, so they can come from
	 * any jar and not just this one.
	 */
	@Override
	public Class<?> loadClass(final String name) throws ClassNotFoundException {
		// skip this class loader and delegate to parent
		return super.getParent().loadClass(name);
	}

	@Override
	public String toString() {
		return StringUtil.getMessage(OUT_FORMAT, this.url.toString());
	}

}
