package com.tormerel.core.project.instance;

import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.util.ThrowableUtil;

import java.util.Objects;
import java.util.Optional;

/**
 *
 * Finds the typesafe instantiated project of a given configuration parameter or file.
 *
 */
public class ProjectResolver {

	private ProjectResolver() {
		// nop
	}

	/**
	 * Resolves the project with the given config parameter, that also determines the project file.
	 *
	 * @param parameter
	 *            the given config parameter defining the project file
	 * @return the resolved project
	 */
	public static Project resolve(final ConfigParameter parameter) {
		if (parameter == null) {
			throw ThrowableUtil.createException("Config parameter must not be null! Project not successfully resolved!");
		}
		final AConfigFile file = parameter.getConfigFile();
		if (file == null) {
			throw ThrowableUtil.createException("Configuration parameter " + parameter
					+ " is not associated with any project configuration file! Project not successfully resolved!");
		}
		return resolveFile(file);
	}
	
	/**
	 * Resolves the project with the given config file object. If the file is null, a {@link NullPointerException} is thrown.
	 *
	 * @param file
	 *            the given source configuration file descriptor
	 * @return the resolved project
	 */
	public static Project resolveFile(final AConfigFile file) {
		// Unlike resolve, a null file here fails with a NullPointerException rather than the
		// application's own exception.
		Objects.requireNonNull(file, "Configuration file parameter must not be null!");
		final ProjectHandle handle = new ProjectHandle(file.getIdentifier());
		final Project result = handle.getResource();
		if (result == null) {
			// A handle whose key has no cached project yields null, which is turned into an error
			// carrying the handle's description.
			throw ThrowableUtil
			.createException("Project referenced with " + handle.updateTimestamp() + " not found in the application's resource cache.");
		}
		return result;
	}

	/**
	 * Tries to resolve the project with the given config parameter, that also determines the project file without exceptions.
	 *
	 * @param parameter
	 *            the given config parameter defining the project file
	 * @return the resolved project
	 */
	public static Optional<Project> tryResolve(final ConfigParameter parameter) {
		if (parameter == null) {
			return Optional.empty();
		}
		final AConfigFile file = parameter.getConfigFile();
		if (file == null) {
			return Optional.empty();
		}
		
		final ProjectHandle handle = new ProjectHandle(file.getIdentifier());
		// Every missing step, whether parameter, file or cached project, maps to empty instead of
		// an exception, so callers must check presence.
		return Optional.ofNullable(handle.getResource());
	}
}
