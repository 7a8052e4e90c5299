package com.tormerel.core.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for configuration files.
 */
public abstract class AConfigFile {
	private static final long serialVersionUID = 668642710227995702L;

	public static final String XML_EXTENSION = "xml";

	/**
	 * file representing this config file, it is defined uniquely as the path of
	 * this file
	 */
	private final File file;

	/** parameters included in this document (either root or individual ones) */
	private final ConfigParameter[] parameters;

	/**
	 * for fast access the individual parameters are cached separately by type
	 */
	private final Hashtable<Class<?>, Object> typeCache = new Hashtable<>();

	/** same as typeCache, but for lookups that include disabled parameters */
	private final Hashtable<Class<?>, Object> allTypeCache = new Hashtable<>();

	/** the root parameter */
	private final ConfigParameter rootParameter;

	private UncheckedException error;

	private final Hashtable<Class<?>, Hashtable<Object, ConfigParameter>> identifierIndex = new Hashtable<>();

	private final ArrayList<ConfigParameter> registered;

	protected AConfigFile() {
		this.file = null;
		this.parameters = null;
		this.registered = null;
		this.rootParameter = null;
	}

	protected AConfigFile(final File file, final ConfigParameter[] parameters) {
		this.file = file;
		this.parameters = parameters;
		this.registered = new ArrayList<>();
		this.rootParameter = linkParameters(parameters);
	}

	/**
	 * Walks backwards so that the lowest index is written to the identifier index last and wins;
	 * when several roots exist, the first one is kept.
	 */
	private ConfigParameter linkParameters(final ConfigParameter[] parameters) {
		if (Objects.isVoid(parameters))
			return null;
		ConfigParameter root = null;
		ConfigParameter p;
		// Example: parameters with ids A, B, A; index 2 is stored first, then index 0 overwrites
		// it.
		for (int index = parameters.length; index > 0; index--) {
			p = parameters[index - 1];
			indexParameter(p);
			if (p.isRoot()) {
				root = p;
				root.setConfigFile(this);
			}
		}
		return root;
	}

	public void removeNotLicensedParameters() {
		if (getRootParameter() == null)
			return;
		getRootParameter().removeAllNotLicensedParameters();
	}

	/**
	 * Forgets the parameters looked up by type, so that later lookups see the parameters that were
	 * disabled or changed since (e.g. tools disabled for missing user rights).
	 */
	public void refresh() {
		typeCache.clear();
		allTypeCache.clear();
	}

	public void removeDisabledParameters() {
		if (getRootParameter() == null)
			return;

		getRootParameter().removeAllDefinitelyDisabledParameters();
	}

	/**
	 * Parameters without an identifier are left out of the lookup; an index is kept per concrete
	 * class, so subclass lookups need the exact class.
	 */
	private void indexParameter(final ConfigParameter parameter) {
		final String id = parameter.getIdentifier();
		if (id == null)
			return;
		Hashtable<Object, ConfigParameter> index = identifierIndex.get(parameter
				.getClass());
		if (index == null) {
			index = new Hashtable<>();
			identifierIndex.put(parameter.getClass(), index);
		}
		index.put(id, parameter);
	}

	/**
	 * Throws NullPointerException for files built with the no-argument constructor, which also
	 * breaks hashCode and equals.
	 */
	private String getPath2() {
		return this.getFile().getPath();
	}

	protected static File[] listConfigFiles(final ConfigFileType fileType) {

		final File baseDir = FileUtil.resolveFile(
				FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), fileType.getDirectory(), true);

		// The pattern has an unescaped dot, so any character may stand before "xml".
		return FileUtil.listMatchingFiles(baseDir, ".+." + XML_EXTENSION);
	}

	/**
	 * Searches for a certain configuration item identified by its identifier.
	 *
	 * @param id an identifier attribute value
	 * @return the first occurrence found (or the one with the lowest index) or
	 *         null
	 */
	public <T extends ConfigParameter> T getParameterByIdentifier(final Class<T> parameterType, final Object id) {
		// Keyed by concrete class: asking for a superclass returns null even when a subclass
		// instance has this id.
		final Hashtable<Object, ConfigParameter> index = identifierIndex
				.get(parameterType);
		if (index == null)
			return null;
		return parameterType.cast(index.get(id));
	}

	/**
	 * Returns the ConfigParameters of the declared (enabled) parameterType
	 * that are contained within this config file.
	 *
	 * @param parameterType class to be checked for
	 * @return all matching parameters
	 */
	public <T extends ConfigParameter> T[] getEnabledParameters(final Class<T> parameterType) {
		return this.getParameters(parameterType, false);
	}

	public <T extends ConfigParameter> T[] getAllParameters(final Class<T> parameterType) {
		return this.getParameters(parameterType, true);
	}

	/**
	 * Finds the enabled parameters whose attribute has a specific value
	 * @param <T> type of the requested parameters
	 * @param parameterType type of the  requested parameters
	 * @param attributeName attribute name
	 * @param attributeValue expected attribute value
	 * @return matching parameters
	 */
	public <T extends ConfigParameter> List<T> findParameters(Class<T> parameterType, String attributeName,
			String attributeValue) {
		// A blank attribute name or a null value gives an empty list, never a match on missing
		// attributes.
		if (StringUtils.isBlank(attributeName) || attributeValue == null) {
			return Collections.emptyList();
		}
		T[] enabledParameters = getEnabledParameters(parameterType);
		if (enabledParameters.length == 0) {
			return Collections.emptyList();
		}
		return Arrays.stream(enabledParameters)
				.filter(parameter -> attributeValue.equals(parameter.getAttributeString(attributeName)))
				.collect(Collectors.toList());
	}

	ConfigParameter getParameterAt(final int index) {
		return parameters[index];
	}

	/**
	 * Returns the ConfigParameters of the declared parameterType that are
	 * contained within this config file, disabled ones only if requested.
	 * The result is cached per parameterType.
	 *
	 * @param parameterType class to be checked for
	 * @param includeDisabledParameters whether disabled parameters are included
	 * @return all matching parameters
	 */
	@SuppressWarnings("unchecked")
	private <T extends ConfigParameter> T[] getParameters(final Class<T> parameterType, final boolean includeDisabledParameters) {
		// Enabled-only and all parameters are cached separately per type. Registered parameters
		// never appear, and a null parameters array gives null.
		T[] pars = (T[]) (includeDisabledParameters ? allTypeCache : typeCache).get(parameterType);

		if (pars == null && parameters != null) {

			final ArrayList<T> collector = new ArrayList<>();
			ConfigParameter p;

			for (int index = 0; index < parameters.length; index++) {
				p = parameters[index];

				if ((includeDisabledParameters || !p.isDisabled()) && parameterType.isAssignableFrom(p.getClass())) {
					collector.add(parameterType.cast(p));
				}
			}

			pars = collector.toArray((T[]) Array.newInstance(parameterType, collector.size()));

			(includeDisabledParameters ? allTypeCache : typeCache).put(parameterType, pars);
		}

		return pars;
	}

	<T extends ConfigParameter> void registerParameter(final T newParameter) {
		try {
			newParameter.setConfigFile(this);
			newParameter.removeAllNotLicensedParameters();

			registered.add(newParameter);

			final ConfigParameterKey key = newParameter.getPrimaryKey();
			// Registered parameters get negative indexes, -1, -2 and so on, keeping them apart
			// from loaded parameters.
			final int index = -registered.size();

			// Writing the index into the primary key before indexing makes it the lookup
			// identifier.
			if (key != null) {
				key.getSetter().invoke(newParameter, String.valueOf(index));
				indexParameter(newParameter);
			}

			// fulfill reference codes requirements
			newParameter.setReferenceCode(getFile().getName(), index);
		} catch (final Exception e) {
			// Any failure, including from licence pruning or the reflective setter, is wrapped;
			// the parameter may already be in registered by then.
			throw ThrowableUtil.create("Can not register a newly created "
					+ newParameter.getClass().getName(), e);
		}
	}

	/**
	 * Returns all members of a given type that are registered for this file.
	 */
	<C extends ConfigParameter> ArrayList<C> collectByType(final Class<C> type) {
		final ArrayList<C> matches = new ArrayList<>();
		ConfigParameter p;
		for (int index = 0; index < this.registered.size(); index++) {
			p = this.registered.get(index);
			if (type.isAssignableFrom(p.getClass())) {
				matches.add(type.cast(p));
			}
		}
		return matches;
	}

	public ConfigParameter getRootParameter() {
		return this.rootParameter;
	}

	/**
	 * Passing null clears the error and recovers the previous one; a new error is logged before it
	 * is stored.
	 */
	public void setError(final UncheckedException error) {
		if (error == null) {
			if (this.error != null) {
				this.error.recover();
			}
		} else {
			error.log();
		}

		this.error = error;
	}

	public UncheckedException getError() {
		return this.error;
	}

	public UncheckedException getWarning() {
		return null;
	}

	public String getIdentifier() {
		return AConfigFile.identifierOf(getFile());
	}

	/**
	 * Strips ".xml" by length only: "map.xml" gives "map", but the extension is not checked, and a
	 * name shorter than four characters throws.
	 */
	public static String identifierOf(File file) {
		return file.getName().substring(0, file.getName().length() - XML_EXTENSION.length() - 1);
	}

	protected File getFile() {
		return file;
	}

	@Override
	public String toString() {
		return this.getIdentifier();
	}

	abstract ConfigFileType getDescriptorType();

	/**
	 * The hash code is derived from the path of the file.
	 */
	@Override
	public int hashCode() {
		return getPath2().hashCode();
	}

	/**
	 * Two config files are equal when their paths are equal.
	 *
	 * @param otherObject the other object
	 */
	@Override
	public boolean equals(final Object otherObject) {
		return (otherObject instanceof AConfigFile
				&& this.getPath2().equals(((AConfigFile) otherObject).getPath2()));
	}
}
