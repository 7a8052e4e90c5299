/*
 * Keeps the columns of an application layer that a configuration parameter selects, each wrapped
 * as a ParameterizedField, together with a primary column and a sort order. Columns are created on
 * demand from the layer's own columns. The constructor registers the layer's primary column and
 * sorts ascending by it. A set of static fake fields stands for derived values, and
 * isReservedField tells whether an identifier names one of them. Layer facts such as the view id,
 * map and visualize support are forwarded to the data container.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.impl.querying.results.ResultFieldFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The columns of an application layer bound to a configuration parameter,
 * with a primary column and a sort order.
 * <br>
 * Also knows the reserved fake fields (label point, envelope, m values).
 */
public abstract class ParameterColumn<CONFIGPARAM extends ConfigParameter> extends AbstractColumnList<ParameterizedField<CONFIGPARAM>, CONFIGPARAM> 
			implements DataSet 
{

	/**
	 * The shared fake field constants are created once per class and used by every column list.
	 */
	public static final NumberedField IDENTITY_FIELD = NumberedField.getInstance();

	public static final FakeField LABEL_POINT_FIELD = new FakeField("SynerGIS_Labelpoint", null, EGenericType.NUMBER_FIXED);
    
    public static final FakeField FREE_LABEL_POINT_FIELD = new FakeField("SynerGIS_Freelabelpoint", null, EGenericType.NUMBER_FIXED);
    
    public static final FakeField ENVELOPE_FIELD = new FakeField("SynerGIS_Envelope", null, EGenericType.NUMBER_FIXED);

	/**
	 * The from, to and between fields are MBetweenField instances; min and max are plain
	 * floating-point fake fields.
	 */
	public static final FakeField FROM_FIELD = new MBetweenField("m_from", "RESULT.FIELD.FROM", false);
	public static final FakeField TO_FIELD = new MBetweenField("m_to", "RESULT.FIELD.TO", false);
    
	public static final FakeField MIN_FIELD = new FakeField("m_min", null, EGenericType.NUMBER_FLOATING);
	public static final FakeField MAX_FIELD = new FakeField("m_max", null, EGenericType.NUMBER_FLOATING);
	public static final FakeField BETWEEN_FIELD = new MBetweenField("m_between", 
			"SEARCH.FIELD.M_COLUMN", false);
	
	/**
	 * identifiers of the reserved fake fields
	 */
	private static final Set<String> FAKE_FIELD_NAMES = new HashSet<String>(
			Arrays.asList(String.valueOf(IDENTITY_FIELD), 
					String.valueOf(LABEL_POINT_FIELD), 
					String.valueOf(FREE_LABEL_POINT_FIELD), 
					String.valueOf(ENVELOPE_FIELD),
					String.valueOf(FROM_FIELD),
					String.valueOf(TO_FIELD),
					String.valueOf(MIN_FIELD),
					String.valueOf(MAX_FIELD),
					String.valueOf(BETWEEN_FIELD)
					));

    /**
     * Fixed at construction and registered as a column of this list; getPrimaryColumn returns it
     * in place of the layer's raw primary column.
     */
    private final ParameterizedField<CONFIGPARAM> primaryColumn;
	private SortOrder comparator;

	public ParameterColumn(ApplicationLayer layer, CONFIGPARAM parameter) {
		super(layer);
		final DataColumn column = layer.getPrimaryColumn();
		this.primaryColumn = getOrCreateColumn(column, parameter);
		// The wrapper of a hidden primary column is reset right after it is obtained.
		if (column.isHidden()) {
			this.primaryColumn.reset();
		}
		// The initial sort uses the layer's raw primary column, not the wrapper stored above.
		this.comparator = SortOrder.ascending(layer.getPrimaryColumn());
	}

	public SortOrder getComparator() {
		return this.comparator;
	}

	public void setComparator(SortOrder comparator) {
		// A null comparator is rejected: the previous value is put back before the
		// NullPointerException, so the list always keeps a non-null sort order.
		final SortOrder oldComparator = this.comparator;
		this.comparator = comparator;
		if (comparator == null) {
			this.comparator = oldComparator;
			throw new NullPointerException("comparator is missing");
		}
	}

	@Override
	public ViewId getNewGenIdentifier() {
		return getDataContainer().getNewGenIdentifier();
	}
	
	public ParameterizedField<CONFIGPARAM> getPrimaryColumnWrapper() {
		return primaryColumn;
	}

	@Override
	public DataColumn getDisplayColumn() {
		// Returns null, so column lists have no display column.
		return null;
	}

	/**
	 * whether a query over these columns returns each distinct row once; a column list
	 * returns every row unless it says otherwise.
	 */
	public boolean isDistinct() {
		// buildQuery reads this to call setDistinct; it is false unless a subclass overrides it.
		return false;
	}
	
	public abstract boolean isMultiSelect();

	public abstract ConcatenatedColumns getFieldLayout();
	
	public abstract String getPropertyName();
	
	@SuppressWarnings("unchecked")
	public ParameterizedField<CONFIGPARAM> getOrCreateColumn(final String identifier, final boolean resetIfNew) {
		ParameterizedField<CONFIGPARAM> existing = getColumn(identifier);
		if (existing == null) {
			// A missing column is created from the data container's column with the same
			// identifier and added to this list, so later calls return the same instance. Only a
			// newly created field is reset, and only when resetIfNew is set.
			existing = ResultFieldFactory.createDefaultResultField(this, getDataContainer().getColumn(identifier));
			addColumn(existing);
			if (resetIfNew) {
				existing.reset();
			}
		}
		return existing;
	}
	
	public boolean isMapColumn() { 
		return getDataContainer().isMap();
	}

	public boolean canVisualize2() {
		return getDataContainer().canVisualize();
	}

	public ApplicationLayer getConfigDataset() {
		return getDataContainer();
	}

	
	public void addField(FakeField fakeField) {
		// Uses the inherited getOrCreateColumn overload with a null parameter, so calling it twice
		// for the same fake field adds no duplicate.
		getOrCreateColumn(fakeField, null);
	}
	
	public static boolean isReservedField(String fieldIdentifier) {
		return FAKE_FIELD_NAMES.contains(fieldIdentifier);
	}

	public Optional<ParameterizedField<CONFIGPARAM>> findColumn(final FakeField fakeField) {
		// Matches by identifier and returns the first match, or empty when the fake field was
		// never added.
		return getColumns().stream().filter(c -> c.getIdentifier().equals(fakeField.getIdentifier())).findFirst();
	}
	
	// --------------------------------------------- diagnostics ---------------------------------------------

	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("primaryColumn", this.primaryColumn);
		return builder.toString();
	}

	@Override
	public DataColumn getPrimaryColumn() {
		return getPrimaryColumnWrapper();
	}

}
