package com.tormerel.comm;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.comm.Type_Comm;
import com.tormerel.comm.json.JSONBinder;
import com.tormerel.comm.xml.XMLBinder;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;

import java.util.regex.Pattern;

/**
 * Picks the XML or JSON binder for one Comm bean type, and only binds input whose root names that
 * type.
 */
abstract class ABinder<C extends Type_Comm> {

	// ========================================================================
	//	Fields: private
	// ========================================================================
	/** The Comm XML/JSON pattern for binding. */
	private final Pattern bindPatternXML, bindPatternJSON;

	/** The generic type class of the comm schema bean. */
	private final Class<C> synCommClass;
	
	/** The internal XML binder instance. */
	private XMLBinder<C> xmlBinderInstance;
	
	/** The internal JSON binder instance. */
	private JSONBinder<C> jsonBinderInstance;

	// ========================================================================
	//	Fields: default
	// ========================================================================
	//	N/A

	// ========================================================================
	//	Fields: protected
	// ========================================================================
	//	N/A

	// ========================================================================
	//	Constructors
	// ========================================================================
	/**
	 * Instantiates a new binder.
	 *
	 * @param synCommClass the Comm type class of the schema type (the bean)
	 */
	protected ABinder(final Class<C> synCommClass) {
		this.synCommClass = synCommClass;

		// build up communication pattern to check starting only with that schema type 
		this.bindPatternXML = Pattern.compile("^\\s*?<.*?:" + synCommClass.getSimpleName() + ".*?", Pattern.DOTALL);
		// Matches input that starts with "{" and a key beginning with the simple class name, e.g.
		// {"Type_X": ...}. DOTALL lets ".*?" span newlines.
		this.bindPatternJSON = Pattern.compile("^\\s*?\\{\\s*?\"" + synCommClass.getSimpleName() + ".*?", Pattern.DOTALL);
	}

	// ========================================================================
	//	Methods
	// ========================================================================
	
	/**
	 * Returns the XML binder instance.
	 *
	 * @return the XML binder instance
	 */
	private XMLBinder<C> getXMLBinderInstance(final IContext ctx) {
		// Created lazily on the first call with no locking; the ctx from that first call is the
		// one the binder keeps.
		if (xmlBinderInstance == null) {
			xmlBinderInstance = new XMLBinder<C>(ctx, synCommClass, null);
		}
		return xmlBinderInstance;
	}
	
	/**
	 * Returns the JSON binder instance.
	 *
	 * @return the JSON binder instance
	 */
	private JSONBinder<C> getJSONBinderInstance(final IContext ctx) {
		if (jsonBinderInstance == null) {
			jsonBinderInstance = new JSONBinder<C>(ctx, synCommClass);
		}
		return jsonBinderInstance;
	}
	
	/**
	 * Returns the type binder of the passed format.
	 *
	 * @param ctx the handler context
	 * @param format the format (data type) to unbind
	 *
	 * @return the binder instance for the passed format
	 */
	private ITypeBinder<C> getBinder(final IContext ctx, final EFormat format) {
		switch (format) {
			case XML: return getXMLBinderInstance(ctx);
			case JSON: return getJSONBinderInstance(ctx);
			// Returns null for any format other than XML and JSON, and callers that dereference it
			// would then throw.
			default: return null;
		}
	}

	/**
	 * Tries to bind the passed data string to the binder internal type C.
	 * The passed data string will be handled by the suitable binder for the passed format.
	 * Bind events are also exported and stored inside the output bind result.
	 *
	 * @param format the format (data type) of the unbound string to bind
	 * @param unbound the unbound string to bind to type C
	 *
	 * @return the bind result of type C or null if unbound doesn't has supporting format
	 */
	BindResult<C> bindType(final IContext ctx, final EFormat format, final String unbound) {

		// check format and pattern
		final Pattern pattern;
		switch (format) {
			case XML: pattern = bindPatternXML; break;
			case JSON: pattern = bindPatternJSON; break;
			default:
				// Callers get null for an unsupported format, not a BindResult.
				return null;
		}

		// initialize output
		final BindEventHandler eventHandler = new BindEventHandler();
		// Stays null when the pattern does not match, so the result carries a null value plus a
		// FINE event.
		C typeCObj = null;

		// check pattern
		if (pattern.matcher(unbound).matches()) {
			// bind to internal typeCObj (only if it was matching the format pattern!)
			typeCObj = getBinder(ctx, format).bindType(ctx, eventHandler, unbound);
		} else {
			eventHandler.addBindEvent(ELogLevel.FINE, ELogCode.OK
					, "skipping request binding due to non-matching pattern (format: %s, unbound: %s, pattern: %s)", format, unbound, pattern.toString());
		}

		return new BindResult<C>(typeCObj, eventHandler);
	}

	/**
	 * Binds the passed type C to the passed data format.
	 *
	 * @param ctx the handler context
	 * @param format the format
	 * @param typeC the type to unbind
	 *
	 * @return the resultant unbound string
	 */
	public String unbindType(final IContext ctx, final EFormat format, final C typeC) {
		return getBinder(ctx, format).unbindType(ctx, typeC);
	}
	
	/**
	 * Binds the type C to a JSONObject format.
	 *
	 * @param ctx the handler context
	 * @param typeC the type to unbind
	 *
	 * @return the resultant unbound JSONObject of type C
	 */
	public JSONObject unbindJO(final IContext ctx, final C typeC ) {
		// Always uses JSON, whatever format the request came in.
		return getJSONBinderInstance(ctx).unbindJO(ctx, typeC);
	}

}
