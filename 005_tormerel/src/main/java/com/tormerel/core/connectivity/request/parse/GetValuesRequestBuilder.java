/*
 * Turns a positional parameter list into a GET_VALUES request. buildRequest reads by index: an
 * optional subaction at index 2 is skipped, then come the stored query, the semicolon-separated
 * reference attributes, and comparison groups running to the end of the list. Each group is an
 * operator parameter, an optional syn_negate flag and a run of p pattern parameters. A group
 * reaches the request only when at least one of its patterns is non-void. Each helper gets the
 * index by value, so only buildRequest moves it from step to step.
 */
package com.tormerel.core.connectivity.request.parse;

import com.tormerel.comm.beans.wocomm_cs.GET_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_BETWEEN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONTAINS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_GREATER_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_GREATER_EQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_LESS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_LESS_EQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_PHONETIC_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_STARTSWITH_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.filter.comparison.ComparisonFactory;
import com.tormerel.core.connectivity.request.Preconditions;
import com.tormerel.core.connectivity.getresults.GetResultsParser;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.lists.OperatorParser;

public class GetValuesRequestBuilder {
	
	private static final String ACTION_GET_VALUES = "get_values";
	private static final String WILDCARD = "*";
	/**
	 * Minimum count of request parameters.
	 */
	private static final int MIN_PARAM_COUNT = 3;

	private GetValuesRequestBuilder() {

	}

	/**
	 * 
	 * Builds a GET_VALUES request from the given parameters.
	 * 
	 * @return GET_VALUES_Client instance.
	 */
	public static GET_VALUES_Client buildRequest(ConnectivityParams params) {

		// Indices 0 and 1 are never read here; with a subaction present, five parameters put the
		// stored query at 3, the attributes at 4 and comparisons from 5.
		int i = 2;
		// The size check keeps get(2) in range when the list has two or fewer parameters.
		if (params.size() >= MIN_PARAM_COUNT
				&& params.get(2).getName().equals("subaction")) {
			
			i++;
		}
		
		GET_VALUES_Client request = new GET_VALUES_Client();
		
		setStoredQuery(params, i++, request);
		
		addRefAttrs(params, i++, request);
		
		addComparisons(params, i++, request);
		
		return request;
	}

	private static void addComparisons(ConnectivityParams params, int i, GET_VALUES_Client request) {

		// This runs before the loop reads any index, so comparison positions are taken from params
		// as this call leaves it.
		GetResultsParser.removeBetweenClauses(params);
		
		while (i < params.size()) {

			// The operator parameter's name picks the comparison type through parseOperator, and
			// its value later becomes the reference attribute.
			NameValuePair2 refAttrOperator = params.get(i++);

			Syn_Comparison comparison = ComparisonFactory.create(parseOperator(refAttrOperator));

			NameValuePair2 negate = params.get(i);
			// Negation is set only for the exact value "true"; any other value sets it to false.
			if (negate.getName().equals("syn_negate")) {
				comparison.setNegate("true".equals(negate.getValue()));
				i++;
				negate = params.get(i);
			}

			boolean hasParam = false;
			// This loop consumes consecutive p parameters, and the next non-p parameter starts a
			// new group on the next outer pass.
			while (negate.getName().equals("p") && i < params.size()) {

				String p = negate.getValue();
				
				// A pattern starting with * swaps in a fresh SYN_CONTAINS_Client, so p=*abc adds
				// abc to a contains comparison even under an equals operator.
				comparison = wildcardComparison(p, comparison);

				addPattern(p, comparison);

				if (!Objects.isVoid(negate.getValue())) {
					hasParam = true;
				}

				// When the last parameter is a p, i reaches the size and both loop tests end.
				if (++i < params.size())
					negate = params.get(i);

			}

			// A group whose patterns are all void is dropped and never gets a reference attribute.
			if (hasParam) {
				setRefAttr(refAttrOperator, comparison);

				addToClient(comparison, request);
				
			}

		}
	}

	private static Syn_Comparison wildcardComparison(String p,
			Syn_Comparison comparison) {
		if (p.startsWith(WILDCARD)) {
			return new SYN_CONTAINS_Client();
		}
		return comparison;
	}

	private static void setRefAttr(NameValuePair2 refAttrOperator,
			Syn_Comparison comparison) {
		
		comparison.setRef_Attr(refAttrOperator.getValue());
	}

	/**
	 * The comparison is filed into the request list that matches its runtime type; any other type
	 * is only logged at debug level and left out.
	 */
	private static void addToClient(Syn_Comparison comparison, GET_VALUES_Client request) {
		
		if (comparison instanceof SYN_EQUALS_Client) {
			request.getSYN_EQUALS().add((SYN_EQUALS_Client) comparison);
			
		} else if (comparison instanceof SYN_BETWEEN_Client) {
			request.getSYN_BETWEENS().add((SYN_BETWEEN_Client) comparison);
			
		} else if (comparison instanceof SYN_STARTSWITH_Client) {
			request.getSYN_STARTSWITHS().add((SYN_STARTSWITH_Client) comparison);
			
		} else if (comparison instanceof SYN_CONTAINS_Client) {
			request.getSYN_CONTAINS().add((SYN_CONTAINS_Client) comparison);
			
		} else if (comparison instanceof SYN_PHONETIC_Client) {
			request.getSYN_PHONETICS().add((SYN_PHONETIC_Client) comparison);
			
		} else if (comparison instanceof SYN_GREATER_Client) {
			request.getSYN_GREATERS().add((SYN_GREATER_Client) comparison);
			
		} else if (comparison instanceof SYN_GREATER_EQ_Client) {
			request.getSYN_GREATER_EQS().add((SYN_GREATER_EQ_Client) comparison);
			
		} else if (comparison instanceof SYN_LESS_Client) {
			request.getSYN_LESSES().add((SYN_LESS_Client) comparison);
			
		} else if (comparison instanceof SYN_LESS_EQ_Client) {
			request.getSYN_LESS_EQS().add((SYN_LESS_EQ_Client) comparison);
			
		} else {
			if (Logs.CLIENT.isDebugEnabled()) {
				Logs.CLIENT.debug("Operator not supported: " + comparison);
			}
		}
	}

	private static void addPattern(String p, Syn_Comparison comparison) {
		
		if (p.startsWith(WILDCARD)) {
			comparison.getPS().add(p.substring(1));
			
		} else {
			comparison.getPS().add(p);
		}
	}

	/**
	 * Eight operators pass this check and contains is not one of them, so a contains comparison
	 * comes only from a * pattern.
	 */
	private static OperatorParser parseOperator(NameValuePair2 type) {

		OperatorParser operatorsName = OperatorParser.parse(type.getName());

		switch (operatorsName) {
		case SYN___EQUALS:
		case SYN___GREATER:
		case SYN___GREATER___EQ:
		case SYN___SMALLER:
		case SYN___SMALLER___EQ:
		case SYN___BETWEEN:
		case SYN___STARTS___WITH:
		case SYN___PHONETIC:
			return operatorsName;
			
		default:
			throw ThrowableUtil
					.createException(String
							.format("Comparison operator %s is not supported in the GET_VALUES request!",
									operatorsName));
		}
	}

	private static void addRefAttrs(ConnectivityParams params, int i, GET_VALUES_Client request) {
		// The same parameter is checked against the get_values action before its value is read as
		// the attribute list.
		Preconditions.checkAction(params.get(i), ACTION_GET_VALUES);
		
		// Splitting a;b;c yields three attributes in order, while String.split drops trailing
		// empty entries, so a;b; yields two.
		String[] atts = params.get(i).getValue().split(";");
		
		for (String string : atts) {
			request.getREF_ATTRS().add(string);
		}
	}

	/**
	 * The value is copied as it stands, with no check on the parameter's name.
	 */
	private static void setStoredQuery(ConnectivityParams params, int i,
			GET_VALUES_Client request) {
		request.setREF_STOREDQUERY(params.get(i).getValue());
	}

}
