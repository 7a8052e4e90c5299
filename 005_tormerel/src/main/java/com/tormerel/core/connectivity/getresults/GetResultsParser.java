/*
 * Turns an ordered list of request name/value pairs into a GET_RESULTS_Client. parseRequest reads
 * the subaction at position 2 and hands the list to one of three parsers: stored query, query
 * builder or spatial. The stored-query and query-builder parsers read most entries by position,
 * but first call getParam, which removes the flags it finds, and the stored-query path also
 * removes entries after between clauses. Because those removals change the list passed in, they
 * must happen before any positional read. Query-builder filters are built as a FilterNode tree and
 * then converted into nested Syn_Filter objects.
 */
package com.tormerel.core.connectivity.getresults;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.protocol.FieldSelectionFactory;
import com.tormerel.core.connectivity.protocol.Preconditions;
import com.tormerel.core.connectivity.protocol.SelectionMode;
import com.tormerel.core.connectivity.syn.comparison.ComparisonFactory;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.FilterNode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.graphics.color.ColorParser;
import com.tormerel.gui5.lists.OperatorParser;

import java.util.Iterator;

import org.apache.poi.ss.formula.eval.NotImplementedException;

public class GetResultsParser {
	private static final String AUTO_SUBMIT = "auto_submit";

	protected static final String TARGET_QUERYRESULT_ID = "target_queryresult_id";

	protected static final String CURRENT_EXTENT = "currentextent";

	private static final String SYN_BETWEEN = "syn_between";

	private static final String IS_MULTILAYER = "ismultilayer";

	private static final String IS_FTS = "is_fts";

	/**
	 * Only parseSpatial reads this key here; the other keys are matched the same way, by exact
	 * name.
	 */
	protected static final String IS_USE_RELATE_FIDSET_AS_RESULT = "isUseRelateFidsetAsResult";

	private GetResultsParser() {
	}

	/**
	 * Requires a subaction at index 2. An unknown subaction returns null, and it throws
	 * AssertionError only when assertions are enabled.
	 */
	public static GET_RESULTS_Client parseRequest(ConnectivityParams params) {
		Preconditions.checkParameter(params.get(2), "subaction");
		String subaction = params.get(2).getValue();

		if (Subaction_List.GET___RESULTS___GP.value().equals(subaction)) {
			GET_RESULTS_Client gcp = new GET_RESULTS_Client();
			gcp.setSubaction(Subaction_List.GET___RESULTS___GP);
			return gcp;
		} else if (Subaction_List.GET___RESULTS___ATTRIBUTIVE.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___FILTER.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___SUGGESTION.value().equals(subaction)) {
			return parseStoredQuery(params, Subaction_List.fromValue(subaction));

		} else if (Subaction_List.GET___RESULTS___QUERYBUILDER.value().equals(subaction)) {
			return parseQueryBuilder(params, Subaction_List.GET___RESULTS___QUERYBUILDER);

		} else if (Subaction_List.GET___RESULTS___QUERYBUILDER___FILTER.value().equals(subaction)) {
			return parseQueryBuilder(params, Subaction_List.GET___RESULTS___QUERYBUILDER___FILTER);

		} else if (Subaction_List.GET___RESULTS___SPATIAL.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___IDENTIFY.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___RELATE.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___RELATEBROWSER.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___RELATENAMES.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___FROM___MAPTIP.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___REDUCE.value().equals(subaction)
				|| Subaction_List.GET___RESULTS___SUGGESTED.value().equals(subaction)
				|| Subaction_List.MULTI___ADD.value().equals(subaction)
				|| Subaction_List.MULTI___PAN.value().equals(subaction)
				|| Subaction_List.MULTI___ZOOM.value().equals(subaction)) {
			return parseSpatial(params, Subaction_List.fromValue(subaction));

		} else {
			assert (false) : "Unexpected Subaction Parameter " + subaction;
		}

		return null;
	}

	/**
	 * getParam runs first and removes the currentextent entry, so the query id is read at index 3
	 * and the filter groups from index 4 after that removal. If the flag is absent, currentextent
	 * is set to null.
	 */
	private static GET_RESULTS_Client parseQueryBuilder(ConnectivityParams params, Subaction_List subaction) {
		GET_RESULTS_Client ret = new GET_RESULTS_Client();

		ret.setCurrentextent(getParam(params, CURRENT_EXTENT, Boolean.class));
		ret.setSubaction(subaction);
		ret.setQuery_Id(params.get(3).getValue());
		ret.getFilters().add(parseFilter(params, 4));

		return ret;
	}

	/**
	 * Reads groups of six kinds of entry until the list ends: opening brackets, the attribute, the
	 * operator, any number of "p" values, closing brackets and a boolean. Each bracket character
	 * moves one level down or up the tree, and the boolean decides how the current comparison
	 * joins the others.
	 */
	static Syn_Filter parseFilter(ConnectivityParams params, int index) {
		int i = index;

		FilterNode filterNode = new FilterNode();
		int bracketBalance = 0;
		while (i < params.size()) {
			NameValuePair2 nvp = params.get(i++);

			if (!Objects.isVoid(nvp.getValue())) {
				// Each character counts as one bracket, so the value "((" opens two child levels
				// and raises bracketBalance to 2.
				for (int j = 0; j < nvp.getValue().trim().length(); j++) {
					filterNode = filterNode.createChild();
					bracketBalance++;
				}
			}

			nvp = params.get(i++);
			// The operator entry is not consumed here; the pre-increment when reading p skips past
			// it.
			NameValuePair2 comparison = params.get(i);

			Syn_Comparison compNode = null;
			try {
				compNode = ComparisonFactory.create(OperatorParser.parse(comparison.getValue()));
			} catch (IllegalArgumentException e) {
				throw ThrowableUtil.wrap("Unexpected comparison operator in the GET_RESULTS query: " + comparison.getName(), e);
			}

			setRefAttr(nvp, compNode);

			NameValuePair2 p = params.get(++i);

			// Collects consecutive "p" values. If the last entry is a "p", i reaches the list size
			// and p is left on that entry.
			while (p.getName().equals("p") && i < params.size()) {
				compNode.getPS().add(p.getValue());
				if (++i < params.size()) {
					p = params.get(i);
				}
			}

			filterNode.createChild().setValue(compNode);

			NameValuePair2 rbrkt = params.get(i++);

			if (!Objects.isVoid(rbrkt.getValue())) {
				for (int j = 0; j < rbrkt.getValue().trim().length(); j++) {
					// A closing bracket with no matching opening one is rejected with
					// QB_INVALIDBRACKETS.
					if (--bracketBalance < 0) {
						throw new UncheckedException("Malformed query builder request " + params.toString(), null,
								CLIENT_ERROR_CODE.QB_INVALIDBRACKETS);
					}
					// A boolean switch below can leave the current node as a root, so closing a
					// bracket from it wraps it in a new parent instead of moving up.
					if (filterNode.getParent() == null) {
						// create parent
						final FilterNode child = filterNode;
						filterNode = new FilterNode();
						filterNode.addChild(child);
					} else {
						filterNode = filterNode.getParent();
					}
				}
			}

			NameValuePair2 bool = params.get(i++);
			Object tree = filterNode.getValue();
			Object in = bool.getValue();

			// The first boolean on a node only sets its operator (see the else branch). A
			// different boolean restructures the tree so that "and" binds tighter than "or".
			if (!Objects.isVoid(in) && !Objects.isVoid(tree) && !tree.equals(in)) {
				final FilterNode child;

				// For "a or b and c", the node is "or" with children a and b. b is removed and
				// placed under a new "and" child, and c later joins that child.
				if ("or".equals(tree)) {
					child = filterNode.removeLastChild();
					filterNode = filterNode.createChild();
					filterNode.setValue("and");
				} else {
					// For "a and b or c", the "and" node becomes a child of an "or" node: a new
					// root, the parent if it is already "or", or a new child of the parent. c
					// later joins the "or" node.
					child = filterNode;
					if (filterNode.getParent() == null) {
						// create parent
						filterNode = new FilterNode();
					} else {
						filterNode = filterNode.getParent();

						// detach filter node and create parent
						filterNode.removeLastChild();
						if (!"or".equals(filterNode.getValue())) {
							filterNode = filterNode.createChild();
						}
					}
					filterNode.setValue("or");
				}

				// set child
				filterNode.addChild(child);
			} else if (Objects.isVoid(tree)) {
				filterNode.setValue(in);
			}
		}
		// Climbs back to the root so the whole tree is converted.
		while (filterNode.getParent() != null) {
			filterNode = filterNode.getParent();
		}

		return buildFilter(filterNode);
	}

	/**
	 * A node without children must hold a Syn_Comparison. Any other node becomes a condition whose
	 * boolean is its value uppercased ("or" becomes OR), with children converted recursively in
	 * order.
	 */
	private static Syn_Filter buildFilter(FilterNode sourceNode) {
		Iterator<FilterNode> it = sourceNode.iterator();

		if (!it.hasNext()) {
			return (Syn_Comparison) sourceNode.getValue();
		} else {
			SYN_CONDITION_Client targetCondition = new SYN_CONDITION_Client();

			if (!Objects.isVoid(sourceNode.getValue())) {
				targetCondition.setBool(Boolean_Operator.valueOf(sourceNode.getValue().toString().toUpperCase()));
			}

			while (it.hasNext()) {
				Syn_Filter childFilter = buildFilter(it.next());
				targetCondition.getFilters().add(childFilter);
			}

			return targetCondition;
		}
	}

	/**
	 * Both getParam calls remove their flags before the positional reads: the query id at 3, the
	 * target result id at 4, and the comparisons from 5, or from 6 when a selection is present at
	 * 5.
	 */
	private static GET_RESULTS_Client parseStoredQuery(ConnectivityParams params, Subaction_List subaction) {
		GET_RESULTS_Client ret = new GET_RESULTS_Client();

		ret.setSubaction(subaction);
		ret.setForceSynCentroid(getParam(params, "force_syncentroid", Boolean.class));
		ret.setCurrentextent(getParam(params, CURRENT_EXTENT, Boolean.class));
		Preconditions.checkParameter(params.get(3), "query_id");
		Preconditions.checkParameter(params.get(4), TARGET_QUERYRESULT_ID);
		ret.setStored_Query_Id(params.get(3).getValue());
		ret.setTarget_Queryresult_Id(params.get(4).getValue());

		SYN_CONDITION_Client filter = new SYN_CONDITION_Client();
		ret.getFilters().add(filter);

		ret.setSELECTION(FieldSelectionFactory.parseSelection(params, SelectionMode.MODE_ALL));
		int i = 5;

		if (ret.getSELECTION() != null) {
			i = 6;
		}

		// check auto submit
		if (params.size() >= 7 && params.get(6).getName().equals(AUTO_SUBMIT)) {
			ret.setAuto_Submit(true);
		} else {
			ret.setAuto_Submit(false);

			// remove between clauses
			removeBetweenClauses(params);

			// Each comparison entry has the operator as its name and the attribute as its value.
			// It may be followed by syn_negate ("true" negates) and then by its "p" values.
			while (i < params.size()) {
				NameValuePair2 nvp = params.get(i);

				Syn_Comparison compNode = createComparison(nvp, subaction);
				setRefAttr(nvp, compNode);

				NameValuePair2 p = params.get(++i);
				if (p.getName().equals("syn_negate")) {
					compNode.setNegate("true".equals(p.getValue()));
					p = params.get(++i);
				}

				boolean valueSet = false;
				while (p.getName().equals("p") && i < params.size()) {
					compNode.getPS().add(p.getValue());
					if (!Objects.isVoid(p.getValue())) {
						valueSet = true;
					}
					if (++i < params.size()) {
						p = params.get(i);
					}
				}
				// A comparison is kept only if at least one "p" value is not void. For example,
				// "=" on name with a single empty p is dropped.
				if (valueSet) {
					addFilter(compNode, filter);
				}
			}
		}

		return ret;
	}

	private static void setRefAttr(NameValuePair2 nvp, Syn_Comparison compNode) {
		compNode.setRef_Attr(nvp.getValue());
	}

	private static void addFilter(Syn_Comparison compNode, SYN_CONDITION_Client filter) {
		filter.getFilters().add(compNode);
	}

	private static Syn_Comparison createComparison(NameValuePair2 nvp, Subaction_List subaction) {
		Syn_Comparison compNode = null;
		try {
			compNode = ComparisonFactory.create(OperatorParser.parse(nvp.getName()));
		} catch (IllegalArgumentException e) {
			throw ThrowableUtil.wrap(
					String.format("Unexpected comparison operator in the GET_RESULTS query: %s", nvp.getName()), e);
		}

		// The operator is still parsed, so an unknown one still fails, but suggestions always
		// compare by equality. The caller sets the attribute on the returned object afterwards.
		if (subaction == Subaction_List.GET___RESULTS___SUGGESTION) {
			// replace operator by EQUALS, independent of operator type
			return new SYN_EQUALS_Client();
		} else {
			return compNode;
		}
	}

	/**
	 * Uses the first entry whose name matches and removes it. Returning right after the removal
	 * means the for-each iterator is never advanced past the change. Boolean.valueOf yields true
	 * only for "true" in any case, a missing key gives null, and any class other than Boolean
	 * throws.
	 */
	private static <ParamType> ParamType getParam(ConnectivityParams params, String key, Class<ParamType> forClass) {
		for (NameValuePair2 param2 : params) {
			if (key.equals(param2.getName())) {
				if (forClass == Boolean.class) {
					params.remove(param2);
					Boolean ret = Boolean.valueOf(param2.getValue());
					return forClass.cast(ret);
				} else {
					throw new NotImplementedException("feel free to implement new functionality!");
				}
			}
		}
		return null;
	}

	/**
	 * Removes the entries that follow "syn_between" clauses from the parameters.
	 */
	public static void removeBetweenClauses(ConnectivityParams params) {
		// For syn_between followed by syn_negate, skips the attribute and flag, keeps the first
		// entry after them and removes the second. Without negate it removes the entry
		// after the attribute. Each call to next assumes the expected entries are present.
		Iterator<NameValuePair2> it = params.iterator();
		while (it.hasNext()) {
			if (GetResultsParser.SYN_BETWEEN.equals(it.next().getName())) {
				if ("syn_negate".equals(it.next().getName())) {
					it.next();
					it.next();
					it.remove();
				} else {
					it.next();
					it.remove();
				}
			}
		}
	}

	/**
	 * Reads options by name in any order, so a later duplicate overwrites an earlier one, and
	 * unknown names are ignored. Numeric values that do not parse throw NumberFormatException.
	 */
	private static GET_RESULTS_Client parseSpatial(ConnectivityParams params, Subaction_List subaction) {
		GET_RESULTS_Client ret = new GET_RESULTS_Client();
		ret.setSubaction(subaction);
		ret.setSELECTION(FieldSelectionFactory.parseSelection(params, SelectionMode.MODE_ALL));

		for (NameValuePair2 nvp : params) {
			if ("scale".equals(nvp.getName())) {
				ret.setScale(Double.parseDouble(nvp.getValue()));

			} else if ("spatial_rel".equals(nvp.getName())) {
				ret.setSpatial_Rel(Spatial_Rel_List.fromValue(nvp.getValue()));

			} else if ("show_buffer".equals(nvp.getName())) {
				ret.setShow_Buffer(Boolean.parseBoolean(nvp.getValue()));

			} else if ("bufferdistance".equals(nvp.getName())) {
				ret.setBufferdistance(Double.parseDouble(nvp.getValue()));

			} else if ("stroke_color".equals(nvp.getName())) {
				ret.setStroke_Color(ColorParser.parseColor(nvp.getValue()));

			} else if ("stroke_width".equals(nvp.getName())) {
				ret.setStroke_Width(Double.valueOf(nvp.getValue()));

			} else if (IS_MULTILAYER.equals(nvp.getName())) {
				// ismultilayer and is_fts both set fts, ismultilayer inverted, so whichever comes
				// last in the list wins.
				ret.setFts(!Boolean.valueOf(nvp.getValue()));
			} else if (IS_FTS.equals(nvp.getName())) {
				ret.setFts(Boolean.valueOf(nvp.getValue()));

			} else if ("relate_id".equals(nvp.getName())) {
				// The literal text "null" is treated the same as a missing value.
				if (nvp.getValue() != null && !nvp.getValue().equals("null")) {
					ret.setRelate_Id(nvp.getValue());
				} else {
					ret.setRelate_Id(null);
				}

			} else if ("force_syncentroid".equals(nvp.getName())) {
				ret.setForceSynCentroid(Boolean.parseBoolean(nvp.getValue()));
			} else if (IS_USE_RELATE_FIDSET_AS_RESULT.equals(nvp.getName())) {
				ret.setIsUseRelateFidsetAsResult(Boolean.parseBoolean(nvp.getValue()));
			}
		}

		return ret;
	}
}
