/*
 * Wraps a data column so that its domain, type and length come from a lookup chosen once in the
 * constructor, while name, identifier and editability stay those of the wrapped column. A
 * ValueFormatter domain on the column wins, and the project's lookup is then disabled. Otherwise a
 * configured lookup source becomes a ConfigLookup. Otherwise there is no lookup. Every read of the
 * lookup resets it first, and a failed reset makes the lookup count as absent for that call.
 * Display name, sort direction and query building come from the display configuration.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.lookup.ConfigLookup;
import com.tormerel.functions.lookup.LookupWrapper;
import com.tormerel.functions.lookup.SortableField;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Wraps a data column and adds the lookup of its display configuration, 
 * a {@link ValueFormatter} of the column itself takes precedence.
 * <br>equals compares only the column names.
 */
public abstract class LookupColumn implements DataColumn {
	
	private final DataColumn column;
	/**
	 * Not final: cleared when the first reset fails, and filled by inheritLookupFrom when still
	 * empty.
	 */
	private ValueFormatter lookup;
	private final SortableField<? extends ConfigParameter> displayConfig;

	/**
	 * True only when a configured lookup replaced an existing column domain. getDomain then never
	 * falls back to the column's own domain.
	 */
	private boolean hasDomain;

	public LookupColumn(DataColumn column, SortableField<? extends ConfigParameter> displayConfig) {
		if (column == null) {
			throw ThrowableUtil.create("Column is null (missing). User field (configuration: " + displayConfig
					+ ") cannot be created");
		}
		if (displayConfig == null) {
			throw ThrowableUtil.create("Display configuration of the field " + column + " is null. User field cannot be created");
		}
		this.column = column;
		this.displayConfig = displayConfig;
		final LookupWrapper lookupWrapper = this.displayConfig.getSource();
		final CodedValueDomain columnLookup = this.column.getDomain();
		if (columnLookup instanceof ValueFormatter) {
			lookup = (ValueFormatter) columnLookup;
			if (lookupWrapper != null) {
				// The project lookup's config parameter is disabled and a LOOKUP_OVERRIDEN message
				// is recorded, because the column's own formatter is used instead.
				lookupWrapper.getConfigParameter().disable("Geonis Lookup on field " + column.toString() + " overrules the Lookup defined in the project.", null,
						LOG_ERROR_CODE.LOOKUP_OVERRIDEN);
			}
		} else if (lookupWrapper != null) {
			lookup = new ConfigLookup(displayConfig);
			try {
				// The first reset checks that the configured lookup works. If it throws, the
				// lookup is dropped and logged, and hasDomain is left false.
				lookup.reset();
				hasDomain = columnLookup != null;
				if (hasDomain) {
					new UncheckedException("Lookup configuration on field " + column.toString() + " overrules the ESRI domain/subtype definition.",
							null, LOG_ERROR_CODE.AGS_DOMAIN_OVERRIDEN).log();
				}
			} catch (UncheckedException e) {
				lookup = null;
				ThrowableUtil.create("Do not use lookup on " + toString(), e).log();
			}
		} else {
			lookup = null;
		}
	}
	
	public DataColumn getWrappedColumn() {
		return this.column;
	}

	/**
	 * takes over the lookup of the originator if this column has none.
	 */
	void inheritLookupFrom(LookupColumn originator) {
		// A lookup this column already has is never replaced. When one is inherited, hasDomain
		// comes along with it so getDomain behaves as it does for the originator.
		if (this.lookup != null) {
			return;
		}
		this.lookup = originator.lookup;
		this.hasDomain = originator.hasDomain;
	}
	
	private ValueFormatter getLookup() {
		if (lookup == null) {
			return null;
		}
		try {
			// The reset runs on every read. If it throws, the failure is logged with NO_LOOKUP and
			// the display name, and null is returned for this call only; the field is kept.
			lookup.reset();
			return lookup;
		} catch (UncheckedException e) {
			ThrowableUtil.create("Lookup not available for " 
					+ this.displayConfig.getParameter().toString(), e,
					CLIENT_ERROR_CODE.NO_LOOKUP, getDisplayName()).log();
		}
		return null;
	}
	
	@Override
	public String getName() {
		return this.getWrappedColumn().getName();
	}

	@Override
	public EGenericType getType() {
		// Order of sources: the lookup's generic type, then the domain's type, then the wrapped
		// column's type. If reading the lookup type throws, the code falls through to the domain.
		final ValueFormatter lookup = getLookup();
		if (lookup != null) {
			try {
				lookup.reset();
				return lookup.getGenericType();
			} catch (Exception e) {
				ThrowableUtil.create("Failed to get the lookup field type for the field " 
						+ this.toString(), e, LOG_ERROR_CODE.FAILOVER);
			}
		}
		// fall back
		CodedValueDomain domain = getDomain();
		if (domain != null) {
			return domain.getGenericType();
		}
		return this.column.getType();
	}

	public DataColumn getParentField() {
		return this.column;
	}

	@Override
	public int getLength() {
		// The larger of the column length and the longest lookup value wins. For a column of
		// length 10 whose lookup's longest value is 25, the result is 25. A domain that is not a
		// ValueFormatter adds 0.
		int lookupLength = 0;
		final ValueFormatter lookup = getLookup();
		if (lookup != null) {
			lookupLength = lookup.getMaxValueLength();
		} else {
			// field domain
			CodedValueDomain domain = this.column.getDomain();
			if (domain != null) {
				lookupLength = domain instanceof ValueFormatter ? ((ValueFormatter) domain).getMaxValueLength() : 0;
			}
		}
		return Math.max(this.column.getLength(), lookupLength);
	}

	@Override
	public CodedValueDomain getDomain() {
		ValueFormatter lookup = getLookup();
		// If hasDomain is set and the lookup fails its reset, null is returned rather than the
		// column's overruled domain.
		if (lookup == null && !hasDomain) {
			return this.column.getDomain();
		}
		return lookup;
	}	

	@Override
	public boolean isEditable() {
		return this.column.isEditable();
	}

	public TriState getNullable() {
		return TriState.of(this.column.isNullable());
	}

	@Override
	public String getIdentifier() {
		return this.column.getIdentifier();
	}

	////////////////////// user field specifics ///////////////////////////////

	/**
	 * @return the display name of the configuration, else the alias of the 
	 * column, else its name
	 */	
	public String getDisplayName() {
		// A name set in the configuration wins. Otherwise a layer field's alias or a fake field's
		// resolved expression is used, and the column name comes last.
		final String displayName = this.displayConfig.getDisplayName();
		if (displayName != null) {
			return displayName;
		}
		String alias = null;
		if (this.column instanceof LayerField) {
			alias = ((LayerField) this.column).getAlias();
		} else if (this.column instanceof FakeField) {
			alias = ((FakeField) this.column).resolveExpression();
		}
		if (alias != null) {
			return alias;
		}
		return this.column.getName();
	}

	public final boolean isAscending() {
		return this.displayConfig.isAscending();
	}

	public final boolean isNumericSort() {
		return this.displayConfig.isNumericSort();
	}
	
	public ResultDescription createQuery(BigInteger limit, boolean distinct) {
		final ResultDescription aquery = ResultDescription.forColumn(this);
		// A null limit leaves the row limit unset. distinct only switches on fetching all rows.
		if (limit != null) {
			aquery.setMaxRows(limit.intValue());
		}
		if (distinct) {
			aquery.setFetchAll();
		}
		aquery.setSort(getComparator());
		return aquery;
	}

	private SortOrder getComparator() {
		if (this.isAscending()) {
			return SortOrder.ascending(this); 
		}
		return SortOrder.descending(this); 
	}
	
	///////////////////////////////// Diagnostics and GUI usage /////////////////////////////////////////////
	
	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		// Only the wrapped column's name is hashed, matching equals. Two wrappers of the same
		// column name with different configurations are equal.
		builder.append(this.column.getName());
		return builder.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Classes must match exactly, so subclasses of LookupColumn never equal each other across
		// types.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		LookupColumn other = (LookupColumn) obj;
		// The constructor rejects a null column, so in practice only the name comparison decides.
		if (this.column == null) {
			if (other.column != null) {
				return false;
			}
		} else if (!this.column.getName().equals(other.column.getName())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(this.getName());
		builder.append(" (").append(this.getType());
		if (this.displayConfig.getParameter() != null) {
			builder.append(",").append(this.displayConfig.getParameter().toString());
		}
		builder.append(")");
		return builder.toString();
	}
	
	@Override
	public QName getQName() {
		// Always throws; the wrapped column's QName is not passed through.
		throw UncheckedException
		    .newMessageBuilder(
		    	"no QName identifier defined here, maybe call getIdentifier() instead?"); 
	}


}
