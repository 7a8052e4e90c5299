/*
 * Builds the allowed values for a field whose domain is of the lookup kind, narrowed by the values
 * already set in related fields. When the domain skips the consistency check, or on a create
 * action for a layer that ignores it, each filtered column becomes an equality or null test on
 * that field's domain column. Otherwise the layer's possible values are fetched under the filter,
 * and the lookup is restricted to their ids with a choice condition. The resulting condition, or
 * the filter itself when none is built, goes to field.queryValues. A query failure is logged and
 * yields a result built from the field's resolved column only.
 */
package com.tormerel.functions.impl.editing.data.fields.lookup;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.data.query.condition.kinds.CompareOperator;
import com.tormerel.core.data.query.condition.kinds.ConditionKind;
import com.tormerel.core.data.query.condition.kinds.LogicalOperator;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.domains.ServiceBase;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;

/** Filter list values with the hierarchy */
class HierarchyFilter {

	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private HierarchyFilter() {}

	static QueryResult buildHierarchyLookup(FilterExpression filter,
											DomainValueResolver resolver,
											EditAction action,
											EditableField<?> field) {
		UserLayer userLayer = field.getUserLayer();
		boolean ignoreCheck = ignoresCreateCheck(userLayer);
		Condition choiceCondition = null;

		if (!resolver.isConsistencyChecked() || (EditAction.CREATE
				.equals(action) && ignoreCheck)) {
			// An empty filter or a missing user layer leaves choiceCondition null, so the filter
			// is queried unchanged below.
			if (!filter.isEmpty() && needsLookup(resolver, ignoreCheck, action)
					&& null != userLayer) {
				choiceCondition = buildConsistencyFilter(filter, userLayer);
			}
		} else {
			// A non-negated null test in the filter, such as an empty parent field, returns
			// QueryResult.of(field) without any query.
			if (hasNullCondition(filter))
				return QueryResult.of(field);
			QueryResult result = PossibleValuesFetcher.fetchValues(filter, field,
					userLayer);
			// A null fetch result gives a null condition here, so the plain filter is used.
			choiceCondition = buildChoiceCondition(resolver.getColumn(), field, result);
		}
		try {
			if (null != choiceCondition) {
				return field.queryValues(new ConditionFilter(choiceCondition));
			}
			return field.queryValues(filter);
		} catch (Exception e) {
			// The level check skips building the message when warnings are off.
			if (Logs.FUNCTIONS_EDITING.isEnabledFor(Level.WARN)) {
				Logs.FUNCTIONS_EDITING.warn(
					"The lookup Values for the field: " + field.getFieldName()
						+ " could not be fetched. appliedFilter: " + (choiceCondition != null ? choiceCondition : filter),
					e);
			}
			return QueryResult.of(PossibleValuesBuilder.resolveColumn((Column) field));
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected static Condition buildChoiceCondition(Column column, EditableField<?> editField, QueryResult values) {
		if (values == null) {
			return null;
		}
		// The cursor is rewound because it may already have been advanced. The size guard is
		// needed because do-while reads current() before it checks advance().
		values.rewind();
		List<Object> choices = new ArrayList<Object>(values.size());
		if (values.size() > 0) {
			do {
				final Object id = values.current().getValue(editField.getGeoField());
				// Null ids are skipped, so rows with ids 3, null and 7 give a choice of {3, 7}.
				if(id != null)
					choices.add(id);
			} while (values.advance());
		}
		return new ConditionBuilder(column, ConditionKind.CHOICE, false, (Comparable[]) choices
				.toArray(new Comparable[choices.size()]));
	}

	protected static boolean needsLookup(DomainValueResolver domain,
										 boolean ignoreCheck,
										 EditAction action) {
		// && binds tighter than ||, so this reads as: not checked, or (create and ignoreCheck).
		return !domain.isConsistencyChecked() || EditAction.CREATE.equals(action)
			&& ignoreCheck;
	}

	protected static Condition buildConsistencyFilter(FilterExpression filter,
													  UserLayer userLayer) {
		BooleanExpression expr = new BooleanExpression(LogicalOperator.AND, false);
		// Filter columns with no edit field of the same name on the layer are skipped. userLayer
		// is expected to be an EditableLayer here.
		for (Column field : filter.getExpression().getColumns()) {
			EditableField<?> editField = ((EditableLayer<?>) userLayer)
					.getField(field.getName());
			if (null != editField) {
				addHierarchyCondition(filter, editField, expr);
			}
		}
		return expr;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void addHierarchyCondition(FilterExpression filter,
			EditableField<?> editField, BooleanExpression expr) {
		// A single field without a resolver, or with a ServiceBase resolver, stops the whole
		// lookup with an UncheckedException.
		if (null == editField.getDomainResolver()
				|| editField.getDomainResolver() instanceof ServiceBase) {
			throw new UncheckedException("Configuration Problem: "
					+ "The field: '"
					+ editField.getFieldName()
					+ "' is configured in a hierarchy with lookups which have 'check_consistency=false'."
					+ System.lineSeparator()
					+ " This means WebOffice will try to find the hierarchical relationships for the values in the database tables."
					+ System.lineSeparator()
					+ " If you want to define the hierarchy in the FeatureClass instead of the tables please change the 'check_consistency' to 'true'.",
					null, null);
		}
		Comparable value = null;
		Condition condition = filter.getExpression().getCondition(editField.getGeoField());
		// Only a single-parameter comparison supplies a value. Any other condition, or none,
		// becomes a null test on the domain column.
		if (condition instanceof CompOneParam) {
			value = ((CompOneParam) condition).getValue();
		}

		if (null != value) {
			// For example, a filter of region = 4 adds "domain column = 4", ANDed with the tests
			// for the other columns.
			expr.add(new CompOneParam(editField.getDomainResolver().getColumn(),
					CompareOperator.EQUAL, false, value));
		} else {
			expr.add(CompNull.create(editField.getDomainResolver().getColumn()));
		}
	}

	/** True if the filter holds a null condition that is not negated. */
	protected static boolean hasNullCondition(FilterExpression filter) {
		if (filter == null || filter.isEmpty()) {
			return false;
		}
		for (Column field : filter.getExpression().getColumns()) {
			Condition condition = filter.getExpression().getCondition(field);
			if (condition instanceof CompNull && !condition.isNegated()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the layer's editability ignores the consistency check on create;
	 * true if the layer is not an editable layer or has no editability.
	 */
	protected static boolean ignoresCreateCheck(UserLayer userLayer) {
		// The whole || chain is the ternary's condition. The result is true when there is no
		// layer, the layer is not editable, or it has no editability; otherwise the editability's
		// flag decides.
		return null == userLayer
				|| !(userLayer instanceof EditableLayer)
				|| null == ((EditableLayer<?>) userLayer).getEditability() ? true
				: ((EditableLayer<?>) userLayer).getEditability()
						.isIgnore_Check_Consistency_For_Create();
	}
}
