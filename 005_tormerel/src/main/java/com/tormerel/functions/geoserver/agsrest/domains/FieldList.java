/*
 * An ordered list of columns with lookup by concrete type and by name. Name lookup tries exact,
 * case-insensitive and unquoted names, then aliases, then a dotted qualified-name suffix, and
 * returns the first hit in list order.
 */
package com.tormerel.functions.geoserver.agsrest.domains;

import com.tormerel.functions.geoserver.EConcreteType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FieldList<T extends ArcGisColumn> {
	private List<T> fields;

	public FieldList() {
		fields = new ArrayList<T>();
	}

	public void add(T field) {
		fields.add(field);
	}

	public List<T> getFields() {
		// Returns the internal list, so callers that add to it change this FieldList.
		return fields;
	}

	public Optional<T> findByType(EConcreteType type) {
		// Returns the first field in insertion order with the given type, or an empty Optional.
		return fields.stream().filter(x -> x.getConcreteType() == type).findFirst();
	}

	/**
	 * Find a column using its name. This may be the raw column name or its
	 * alias.
	 * <p>
	 * might return null if no field with the given name exists.
	 */
	public T findByName(String name) {
		// A blank or null name never matches.
		if (StringUtils.isBlank(name))
			return null;

		Optional<T> field = findByNameOrAlias(name);
		if (field.isPresent())
			return field.get();

		// Then try the alias, and finally a qualified name ending with the
		// given name
		field = matchAlias(name);
		if (field.isPresent())
			return field.get();

		field = matchNameSuffix(name);
		if (field.isPresent())
			return field.get();

		return null;
	}

	private Optional<T> findByNameOrAlias(String name) {
		// Name matching is tried from strictest to loosest. For example, "\"Owner\"" fails the
		// first two steps, then matches a field named OWNER once the quotes are removed.
		Optional<T> field = matchExactName(name);
		if (field.isPresent())
			return field;
		field = matchIgnoreCaseName(name);
		if (field.isPresent())
			return field;
		field = matchUnquotedName(name);
		if (field.isPresent())
			return field;
		return Optional.empty();
	}

	private Optional<T> matchExactName(String name) {
		return getFields().stream().filter(x -> x.getName().equals(name)).findFirst();
	}

	private Optional<T> matchIgnoreCaseName(String name) {
		return getFields().stream().filter(x -> x.getName().equalsIgnoreCase(name)).findFirst();
	}

	private Optional<T> matchUnquotedName(String name) {
		// Quote stripping is only tried when the name contains a double quote.
		if (name.indexOf("\"") == -1)
			return Optional.empty();
		return matchIgnoreCaseName(name.replaceAll("\"", ""));
	}

	private Optional<T> matchAlias(String name) {
		Optional<T> field = matchExactAlias(name);
		if (field.isPresent())
			return field;
		field = matchIgnoreCaseAlias(name);
		if (field.isPresent())
			return field;
		return Optional.empty();
	}

	private Optional<T> matchExactAlias(String name) {
		return getFields().stream().filter(x -> x.getAlias().equals(name)).findFirst();
	}

	private Optional<T> matchIgnoreCaseAlias(String name) {
		return getFields().stream().filter(x -> x.getAlias().equalsIgnoreCase(name)).findFirst();
	}

	private Optional<T> matchNameSuffix(String name) {
		// Both sides are upper-cased and a leading dot is required. So "owner" matches
		// "SCHEMA.TABLE.OWNER" but not "COOWNER".
		String suffix = new StringBuilder(".").append(name.toUpperCase()).toString();
		return getFields().stream().filter(x -> x.getName().toUpperCase().endsWith(suffix)).findFirst();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("fields", fields);
		return builder.toString();
	}
}
