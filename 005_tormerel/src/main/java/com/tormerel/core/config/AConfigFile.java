/*
 * Base for a configuration file backed by an XML file and its array of ConfigParameters. The
 * constructor indexes parameters by concrete class and identifier and picks the root; getParameter
 * reads that index, while getParameters and getAllParameters build class-filtered arrays on first
 * request and cache them separately. Parameters added later through registerParameter receive
 * negative indices and are kept in a separate list, so they never appear in the cached arrays.
 * Equality and hash code depend only on the file path, and lastException holds the most recent
 * error for this file.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.files.ErrorMessages;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public abstract class AConfigFile {
	/**
	 * Extension without the dot; stripExtension removes it plus one more character.
	 */
	public static final String FILE_EXTENSION = "xml";

	private final File file;
	private final ConfigParameter[] parameters;
	private final ArrayList<ConfigParameter> registeredParameters;
	private final ConfigParameter rootParameter;

	/**
	 * Keyed by each parameter's exact runtime class, then by its identifier, so a lookup by a
	 * superclass finds nothing.
	 */
	private final Hashtable<Class<?>, Hashtable<Object, ConfigParameter>> parameterIndex =
			new Hashtable<Class<?>, Hashtable<Object, ConfigParameter>>();
	/**
	 * Holds one array per requested class with disabled parameters left out.
	 */
	private final Hashtable<Class<?>, Object> parameterArrayCache = new Hashtable<Class<?>, Object>(); /* should be T[] */
	/**
	 * Holds one array per requested class, including disabled parameters, built on first request.
	 */
	private final Hashtable<Class<?>, Object> allParameterArrayCache = new Hashtable<Class<?>, Object>(); /* should be T[] */
	private UncheckedException lastException;

	/**
	 * Leaves file, parameters and root null; getParameters and getAllParameters then return null
	 * and there is no root to prune.
	 */
	protected AConfigFile() {
		this.file = null;
		this.parameters = null;
		this.registeredParameters = null;
		this.rootParameter = null;
	}

	protected AConfigFile(File file, ConfigParameter[] parameters) {
		this.file = file;
		// The clone keeps later changes to the caller's array out, but the parameter objects
		// themselves are shared.
		this.parameters = parameters != null ? parameters.clone() : null;
		this.registeredParameters = new ArrayList<>();
		this.rootParameter = indexParameters(parameters);
	}

	/**
	 * Walks from last to first, so for duplicate identifiers in one class and for several root
	 * entries, the earliest entry in the array is the one that remains. E.g. [A(id "x"), B(id
	 * "x")] leaves A in the index.
	 */
	private ConfigParameter indexParameters(ConfigParameter[] configParameters) {
		if (null == configParameters || configParameters.length == 0) {
			return null;
		}
		int i = configParameters.length;
		ConfigParameter configParameter;
		ConfigParameter root = null;
		while (i > 0) {
			configParameter = configParameters[i - 1];
			indexParameter(configParameter);
			if (configParameter.isRoot()) {
				root = configParameter;
				root.setConfigFile(this);
			}
			i--;
		}
		return root;
	}

	public void removeUnlicensedParameters() {
		if (getRootParameter() == null) {
			return;
		}
		getRootParameter().removeAllParametersIfNotLicensed();
	}

	public void removeDisabledParameters() {
		if (getRootParameter() == null) {
			return;
		}
		getRootParameter().removeAllParametersIfDefinitelyDisabled();
	}

	/**
	 * Parameters without an identifier are not indexed and can be reached only through the class
	 * arrays.
	 */
	private void indexParameter(ConfigParameter parameter) {
		String primaryKey = parameter.getIdentifier();
		if (primaryKey == null) {
			return;
		}
		Class<?> parameterClass = parameter.getClass();
		Hashtable<Object, ConfigParameter> parameterMap = parameterIndex.get(parameterClass);
		if (parameterMap == null) {
			parameterMap = new Hashtable<Object, ConfigParameter>();
			parameterIndex.put(parameterClass, parameterMap);
		}
		parameterMap.put(primaryKey, parameter);
	}

	private String getFilePath() {
		return getFile().getPath();
	}

	protected static File[] listConfigFiles(ConfigFileType type) {
		return ErrorMessages.listFiles(getConfigDirectory(type), ".+." + FILE_EXTENSION);
	}

	private static File getConfigDirectory(ConfigFileType type) {
		return ErrorMessages.getDirectory(ErrorMessages.FileLocation.CONFIGURATION.getPath(), type.getDirectory(), true);
	}

	@SuppressWarnings("unchecked")
	public <T extends ConfigParameter> T getParameter(Class<T> parameterClass, Object primaryKey) {
		Hashtable<Object, ConfigParameter> parameterMap = parameterIndex.get(parameterClass);
		if (parameterMap == null) {
			return null;
		}
		return (T) parameterClass.cast(parameterMap.get(primaryKey));
	}

	public <T extends ConfigParameter> T[] getParameters(Class<T> parameterClass) {
		return getCachedParameters(parameterClass, false);
	}

	public <T extends ConfigParameter> T[] getAllParameters(Class<T> parameterClass) {
		return getCachedParameters(parameterClass, true);
	}

	public <T extends ConfigParameter> List<T> findParametersByAttribute(Class<T> parameterClass, String attributeConstant,
																		String attributeValue) {
		// A blank attribute name or null value returns an empty list; only enabled parameters are
		// searched, since getParameters is used.
		if (StringUtils.isBlank(attributeConstant) || attributeValue == null) {
			return Collections.emptyList();
		}
		T[] parameters = getParameters(parameterClass);
		if (parameters.length == 0) {
			return Collections.emptyList();
		}
		return Arrays.stream(parameters)
				.filter(p -> attributeValue.equals(p.getAttributeString(attributeConstant)))
				.collect(Collectors.toList());
	}

	ConfigParameter getParameterAt(int index) {
		return parameters[index];
	}

	@SuppressWarnings("unchecked")
	private <T extends ConfigParameter> T[] getCachedParameters(Class<T> parameterClass, boolean includingDisabled) {
		Object parameterArray = (includingDisabled ? allParameterArrayCache : parameterArrayCache).get(parameterClass);
		// getParameters and getAllParameters use separate caches, so each keeps its own handling
		// of disabled entries.
		if (parameterArray != null || parameters == null) {
			// Without a parameter array no cache entry exists, so null is returned here.
			return (T[]) parameterArray;
		}
		return collectParameters(parameterClass, includingDisabled);
	}

	@SuppressWarnings("unchecked")
	private <T extends ConfigParameter> T[] collectParameters(Class<T> parameterClass, boolean includingDisabled) {
		ArrayList<ConfigParameter> parameterList = new ArrayList<>();
		for (ConfigParameter parameter : parameters) {
			if (parameterClass.isAssignableFrom(parameter.getClass())) {
				if (includingDisabled || !parameter.isDisabled()) {
					parameterList.add(parameter);
				}
			}
		}
		T[] parameterArray = (T[]) Array.newInstance(parameterClass, parameterList.size());
		(includingDisabled ? allParameterArrayCache : parameterArrayCache).put(parameterClass, parameterList.toArray(parameterArray));
		return parameterArray;
	}

	<T extends ConfigParameter> void registerParameter(T parameter) {
		// Attaches the parameter, prunes unlicensed children, then appends it and derives index
		// -size: the first registered gets -1, the second -2. The primary key setter receives that
		// index as a string and the parameter is reindexed under its identifier. The parameter is
		// added to the list before the setter runs, so a failure later in this block leaves it
		// registered; any exception is rethrown wrapped.
		try {
			parameter.setConfigFile(this);
			parameter.removeAllParametersIfNotLicensed();

			registeredParameters.add(parameter);
			ConfigParameterKey primaryKey = parameter.getPrimaryKey();
			int index = -registeredParameters.size();
			if (primaryKey != null) {
				primaryKey.getSetter().invoke(parameter, String.valueOf(index));
				indexParameter(parameter);
			}
			parameter.setReferenceCode(getFile().getName(), index);
		} catch (Exception e) {
			throw ThrowableUtil.wrap("Can not register a newly created " + parameter.getClass().getName(), e);
		}
	}

	@SuppressWarnings("unchecked")
	<C extends ConfigParameter> ArrayList<C> getRegisteredParameters(Class<C> parameterClass) {
		ArrayList<C> resultList = new ArrayList<>();
		for (ConfigParameter currentParameter : registeredParameters) {
			if (parameterClass.isAssignableFrom(currentParameter.getClass())) {
				resultList.add((C) currentParameter);
			}
		}
		return resultList;
	}

	public ConfigParameter getRootParameter() {
		return rootParameter;
	}

	/**
	 * Clearing with null calls recover on the previous exception; a non-null one is logged first.
	 * Either way the argument is stored.
	 */
	public void setLastException(UncheckedException ex) {
		if (ex == null) {
			if (lastException != null) {
				lastException.recover();
			}
		} else {
			ex.log();
		}
		this.lastException = ex;
	}

	public UncheckedException getLastException() {
		return lastException;
	}

	/**
	 * The base implementation supplies no default exception.
	 */
	public UncheckedException getDefaultException() {
		return null;
	}

	public String getIdentifier() {
		return stripExtension(getFile());
	}

	/**
	 * Drops the last four characters, e.g. "main.xml" gives "main"; names shorter than that throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String stripExtension(File file) {
		String fileName = file.getName();
		return fileName.substring(0, fileName.length() - FILE_EXTENSION.length() - 1);
	}

	protected File getFile() {
		return file;
	}

	@Override
	public String toString() {
		return getIdentifier();
	}

	@Override
	public int hashCode() {
		// Based on the path alone, so instances of different subclasses for the same path are
		// equal.
		return getFilePath().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AConfigFile &&
				getFilePath().equals(((AConfigFile) o).getFilePath());
	}

	abstract ConfigFileType getType();
}
