/*
 * Defines the request parameter names the controller recognises, giving each a ParameterValueType
 * and a flag saying whether the name may be followed by a postfix. from() resolves an incoming
 * name in two stages: first a case-insensitive match against every constant, then, if the caller
 * allows it, a prefix match against PARAMS_WITH_POSTFIX_ALLOWED. The static initializer builds
 * that list once from the flagged constants. It orders the list so that a longer name is tried
 * before a shorter name it starts with. shouldBeMasked() picks out the password parameters.
 */
package com.tormerel.core.controller;

import static com.tormerel.core.util.http.servlet.ParameterValueType.BOOLEAN;
import static com.tormerel.core.util.http.servlet.ParameterValueType.CREDENTIAL;
import static com.tormerel.core.util.http.servlet.ParameterValueType.DOUBLE;
import static com.tormerel.core.util.http.servlet.ParameterValueType.ENUM;
import static com.tormerel.core.util.http.servlet.ParameterValueType.IDENTIFIER;
import static com.tormerel.core.util.http.servlet.ParameterValueType.INTEGER;
import static com.tormerel.core.util.http.servlet.ParameterValueType.STRING;
import static com.tormerel.core.util.http.servlet.ParameterValueType.URL;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.http.servlet.ParameterValueType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Request parameter names, each with its value type and whether it may carry a postfix. Constant
 * names are matched case-insensitively in from(), including constants containing upper-case
 * letters (extentMinX, stateID, fileName, ...).
 */
public enum PARAM implements NamedOption<PARAM> {
	/**
	 * The second argument is postfixAllowed, and constants passed true go into
	 * PARAMS_WITH_POSTFIX_ALLOWED. fromPrefix compares a lower-cased input with name(), so a
	 * flagged constant only matches by prefix if its name is lower-case, as every flagged name
	 * here is.
	 */
	clientmode(ENUM, false), project(STRING, false), language(
			ENUM, false), stateID(IDENTIFIER, false), raw_state(
			BOOLEAN, false), external_state(BOOLEAN, false), userprofile(
			IDENTIFIER, false), extentMinX(DOUBLE, false), extentMinY(
			DOUBLE, false), extentMaxX(DOUBLE, false), extentMaxY(
			DOUBLE, false), xmin(DOUBLE, false), ymin(DOUBLE,
			false), xmax(DOUBLE, false), ymax(DOUBLE,
			false), geo_bookmark(IDENTIFIER, false), epsg(INTEGER,
			false), x(DOUBLE, false), y(DOUBLE, false), scale(
			DOUBLE, false), marker(BOOLEAN, false), rotation(DOUBLE,
			false), view(IDENTIFIER, false), basemapview(IDENTIFIER,
			false), query_preset(IDENTIFIER, false), query(STRING,
			true), layerid(STRING, true), keyname(STRING,
			true), keyvalue(STRING, true), user(CREDENTIAL,
			false), username(CREDENTIAL, false), password(
			CREDENTIAL, false), password_change(CREDENTIAL, false), 
			password_change_repeat(CREDENTIAL, false), 
			usergroup(IDENTIFIER, false), 
			roles(IDENTIFIER, false), 
			synergis_session(IDENTIFIER, false), 
			weboffice_sessionid(IDENTIFIER, false), synergis_jsessionid(
					IDENTIFIER, false), client(ENUM, false), service_url(
					URL, false), service_type(ENUM, false), group_id(
					IDENTIFIER, false), countrycode(IDENTIFIER, false), action(
					ENUM, false), tool(ENUM, false), editlayerid(
					IDENTIFIER, false), editaction(ENUM, true), editfields(
					IDENTIFIER, true), editvalues(STRING, true), editkeyfield(
					IDENTIFIER, false), editkeyvalue(STRING, true), separator(
					STRING, false), layer_visibility(ENUM, false), redirect_url(
					URL, false), redirect_method(URL, false), auth(
					STRING, false), force_toc(BOOLEAN, false), gui(
					ENUM, false), mode(ENUM, false), width(
					INTEGER, false), height(INTEGER, false), geometry(
					STRING, true), type(ENUM, false), returnkey(
					STRING, true), m_from(STRING, true), m_to(
					STRING, true), image_format(ENUM, false), lon(
					DOUBLE, false), lat(DOUBLE, false), geo_tf(
					INTEGER, false), service(STRING, false), level(
					INTEGER, false), row(INTEGER, false), column(
					INTEGER, false), filter(STRING, true), resetfilter(
					STRING, true), query_filtered(STRING,
					true), dpi(DOUBLE, false), cd(STRING,
					true), ct(STRING, true), display(ENUM,
					false), processing(ENUM, false), map_adv(
					BOOLEAN, false), mapmargin(INTEGER, false), cacheid(
					IDENTIFIER, false), subindex(IDENTIFIER, false), request_id(
					IDENTIFIER, false), coordmarker_id(STRING,
					true), coordmarker_lat_lon(STRING,
					true), client_app_referer(STRING, false), user_agol(
					CREDENTIAL, false), password_agol(CREDENTIAL,
					false), code(CREDENTIAL, false), error(STRING,
					false), error_description(STRING, false), abort_agol(
					BOOLEAN, false), extent(STRING, false), referer(
					STRING, false), restapikey(STRING, false), format(
					ENUM, false), metainfo(BOOLEAN, false), projectinfo(
					BOOLEAN, false), snap_profile_id(STRING, false), 
					query_fts_mw(STRING, false), 
					suggId_fts_mw(STRING, false), callback(STRING, false), 
					bufferdistance(STRING, false), 
					exclude_north_and_scale(BOOLEAN, false), gui_m(STRING, false), 
					gui_v(STRING, false), 
					bufferlayerid(STRING, false), 
					bufferdist(DOUBLE, false), 
					buffer_intersect(BOOLEAN, false), 
					buffer_returnkey(STRING, false), 
					neighborlayerid(STRING, false), 
					neighbormaxdist(DOUBLE, false), 
					neighborresultcount(INTEGER, false), request(STRING, false), 
					response(STRING, false), general(STRING, false), 
					recorder(STRING, false), id(STRING, false), img(STRING, false), 
					part(STRING, false), geographic(STRING, false), 
					refresh(STRING, false), gc(STRING, false), imagedir(STRING, false), 
					skin(STRING, false), redirected(STRING, false), 
					expressinstall(STRING, false), contentURL(STRING, false), 
					fv(STRING, false), pass(STRING, false), tp(STRING, false), 
					clientlog(STRING, false), consolelog(STRING, false), 
					header(STRING, false), app(STRING, false), 
					filetype(STRING, false), ipv(STRING, false), 
					kbsize(STRING, false), params(STRING, false), 
					path(STRING, false), protocol(STRING, false), values(STRING, false), 
					version(STRING, false), redirect(STRING, false), 
					accuracyfield(STRING, false), layer(STRING, false), 
					oid(STRING, false), param1(STRING, false), showresult(
							STRING, false), useastarget(STRING, false), name(
							STRING, false), totals(STRING, false), fileName(STRING, false), 
					mapId(STRING, false), ribbon_id(STRING, false),
					coords_x(STRING, false), coords_y(STRING, false),
					ribbon(STRING, false), maximizemap(BOOLEAN, false), 
					timestamp(INTEGER, false), 
					gp_tool(STRING, true), 
					gp_param_name(STRING, true), 
					gp_param_value(STRING, true), 
					custom_lp(BOOLEAN, false), 
					bm_ext_call_id(IDENTIFIER, false), 
					time_slider_profile_id(IDENTIFIER, false), 
					expected_response_type(STRING, false), 
					fidset(STRING, false), skip_checks(BOOLEAN, false), 
					subaction(STRING, false), 
					raster_layer_id(IDENTIFIER, false), 
					raster_target_values(STRING, false),
					printvalues(STRING, false),
					printfields(STRING, false),
					template_id(STRING, false),
					dir(STRING, false)

	;

	/**
	 * Both fields are fixed per constant by the constructor arguments and are read back through
	 * getType() and isPostfixAllowed().
	 */
	private final ParameterValueType dataType;
	private final boolean postfixAllowed;

	private PARAM(ParameterValueType dataType, boolean postfixAllowed) {
		this.dataType = dataType;
		this.postfixAllowed = postfixAllowed;
	}

	/**
	 * @return the dataType
	 */
	@Override
	public ParameterValueType getType() {
		return dataType;
	}

	/**
	 * @return true if the parameter may carry a postfix, i.e. it may appear
	 *         multiple times. False if it is a single occurrence only.
	 */
	@Override
	public final boolean isPostfixAllowed() {
		return postfixAllowed;
	}

	/**
	 * Returns true only for password, password_change, password_change_repeat and password_agol.
	 * The other CREDENTIAL-typed constants (user, username, user_agol, code) return false.
	 */
	public boolean shouldBeMasked() {
		switch (this){
		case password:
		case password_change:
		case password_change_repeat:
		case password_agol:
			return true;
		default:
			return false;
		}

	}

	/**
	 * Holds the postfix-allowed constants in the order fromPrefix tries them, so the first prefix
	 * hit is the longest candidate. The list is wrapped unmodifiable, so callers cannot reorder or
	 * extend it.
	 */
	public static final List<PARAM> PARAMS_WITH_POSTFIX_ALLOWED;

	static {

		// Collect all parameters that may have e.g. an id postfix to ensure that
		// "longer" parameters are checked first
		List<PARAM> list = new ArrayList<PARAM>();
		for (PARAM p : PARAM.values()) {
			if (p.isPostfixAllowed()) {
				// If we already got a parameter that is included in this one we 
				// put it in front
				// this ensures that the longest parameter name is checked first
				// e.g. query -> query_filtered
				int pos = -1;
				// Finds the first already-collected name that p starts with. query is collected
				// before query_filtered, so when query_filtered arrives, pos becomes query's index
				// and query_filtered is placed ahead of it.
				for (PARAM contained : list) {
					if (p.name().startsWith(contained.name())) {
						pos = list.indexOf(contained);
						break;
					}
				}
				if (pos >= 0) {
					list.add(pos, p);
				} else {
					// A name with no collected prefix is appended, which keeps declaration order
					// among unrelated names.
					list.add(p);
				}
			}
		}

		PARAMS_WITH_POSTFIX_ALLOWED = Collections
				.unmodifiableList(list);
	}

	public static final String VALUE_OPEN = "open";
	public static final String CONCATENATOR = "&";

	/**
	 * Returns null for null input and for any name that resolves to nothing. For example,
	 * "LayerId" resolves to layerid through the loop. "layerid3" has no exact constant: with
	 * allowPostfix true the catch branch returns layerid through fromPrefix, and with false it
	 * returns null.
	 */
	public static PARAM from(String p, boolean allowPostfix) {
		if (p == null) {
			return null;
		}

		// Scans in declaration order and returns the first constant whose name equals p ignoring
		// case. This is what lets mixed-case constants such as stateID or extentMinX match inputs
		// like "stateid" or "EXTENTMINX".
		for (PARAM c : PARAM.values()) {
			if (c.name().equalsIgnoreCase(p)) {
				return c;
			}
		}
		// A name the loop did not match makes valueOf throw here, so the exception is passed to
		// ErrorHandler2 before any postfix fallback is tried.
		try {
			// Exact lookup is case-insensitive for all constants.
			return PARAM.valueOf(p.toLowerCase());
		} catch (IllegalArgumentException ex) {
			ErrorHandler2.handleThrowable(ex);
			//
			// Try to strip off the postfix, if allowed.
			//
			if (allowPostfix) {
				// fromPrefix is consulted only when the caller allows postfixes, and a null result
				// falls through to the final null.
				PARAM param = fromPrefix(p);
				if (param != null) {
					return param;
				}
			}

			return null;
		}
	}

	/**
	 * Lower-cases p and returns the first constant in PARAMS_WITH_POSTFIX_ALLOWED whose name
	 * begins it. Because of the list order, "Query_Filtered2" yields query_filtered rather than
	 * query, while "queryX" yields query. Returns null when no flagged name is a prefix.
	 */
	private static PARAM fromPrefix(String p) {
		for (PARAM param : PARAMS_WITH_POSTFIX_ALLOWED) {
			if (p.toLowerCase().startsWith(param.name())) {
				return param;
			}
		}

		return null;

	}

	/**
	 * The separator between multiple items.
	 */
	public static final String MULTIPLE_ITEMS_SEPARATOR = ";";

}
