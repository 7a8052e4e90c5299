package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.sessionmanagement.SessionType;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.ThrowableUtil;

import java.io.Serializable;

/**
 * A value stored in a subsession under an attribute id, together with its creation time.
 */
@Cached(type = Cached.CacheType.SESSION, name = "Session attributes")
public class SessionAttribute implements Serializable {

	private static final long serialVersionUID = -3795931438696648718L;

	/**
	 * Each constant carries the session type its value lives in; stores and descriptions choose
	 * where to look by that scope.
	 */
	public static enum ID {
		/** current project */
		PROJECT(SessionType.SESSION),
		/** current display */
		DISPLAY(SessionType.SESSION),
		/** current user */
		USER(SessionType.SESSION),
		/** for SSO-context */
		SSO(SessionType.WEB_SESSION),
		/** users current group */
		GROUP(SessionType.SESSION),
		/** project language */
		PROJECT_LANGUAGE(SessionType.SESSION),
		/** application language */
		APPLI_LANGUAGE(SessionType.SESSION),
		TOC(SessionType.SESSION),
		@Cached(name = "Display WFS")
		WFS_DISPLAY(SessionType.SESSION),
		@Cached(name = "Display Bing")
		BING_DISPLAY(SessionType.SESSION),
		@Cached(name = "Display Geolocator")
		GEOLOCATOR_DISPLAY(SessionType.SESSION),
		/** search records */
		@Cached(name = "Records (search)")
		CLIENT_RECORDS(SessionType.SESSION),
		/** maptip */
		@Cached(name = "Records (maptip)")
		MAPTIP_RECORDS(SessionType.SESSION),
		/** records for multiple layers */
		@Cached(name = "Records (multilayer)")
		MULTILYR_RECORDS(SessionType.SESSION),
		/** full text search records */
		@Cached(name = "Records (FTS Results)")
		FTS_RES_RECORDS(SessionType.SESSION),
		/** full text search suggestions records */
		@Cached(name = "Records (FTS Suggestions)")
		FTS_SUGG_RECORDS(SessionType.SESSION),
		/** records loaded through a JDBC request */
		@Cached(name = "Records (JDBC)")
		JDBC_RECORDS(SessionType.SESSION),
		/** layers added at runtime */
		TEMPORARY_LAYERS(SessionType.SESSION),
		/** current external call */
		EXT_CALL(SessionType.SESSION),
		/** editing values for external call of type EDIT */
		EXT_CALL_EDIT_VALUES(SessionType.SESSION),
		CUSTOM_XML_REQUEST(SessionType.WEB_SESSION),
		@Cached(name = "Geonis Net Trace")
		GEONIS_TRACE(SessionType.SESSION),
		/** net trace analysis results */
		@Cached(name = "Nettrace analysis")
		NETTRACE_ANALYSIS(SessionType.SESSION),
		/** records being edited */
		@Cached(name = "Records (editing)")
		EDIT_RECORDS(SessionType.SESSION),
		TOF(SessionType.SESSION),
		LOGIN(SessionType.SESSION),
		SSO_LOGIN(SessionType.WEB_SESSION),
		NAMED_USER_LOGIN_TOKEN(SessionType.WEB_SESSION),
		NAMED_USER_LOGIN_OAUTH(SessionType.WEB_SESSION),
		REQUEST_TRACKER(SessionType.SESSION),
		ERROR(SessionType.REDIRECT),
		FTS_QUERY_CONTAINERS(SessionType.SESSION),
		ROUTE_DIRECTIONS(SessionType.SESSION),
		GP_RESULT(SessionType.SESSION);

		/**
		 * Never null once constructed, since every constant passes a scope to the constructor.
		 */
		private final SessionType scope;

		private ID(SessionType scope) {
			this.scope = scope;
		}

		public SessionType getLifetimeScope() {
			return scope;
		}

		/**
		 * Web-session-scoped values are not read through the subsession accessor when a
		 * description is built.
		 */
		public boolean hasWebSessionLifetimeScope() {
			return getLifetimeScope() == SessionType.WEB_SESSION;
		}

		/** an attribute is cached when its constant carries the {@link Cached} annotation */
		public boolean isCached() {
			// Reflection looks up the public field of the enum constant by its name, so the
			// annotation must sit on the constant itself.
			try {
				return ID.class.getField(name()).isAnnotationPresent(Cached.class);
			} catch (Exception exception) {
				// Failure is rethrown unchecked; getField cannot normally fail here because name()
				// always matches a declared constant.
				throw ThrowableUtil.create(exception);
			}
		}
	}

	private final ID attributeId;
	private final SessionValue value;
	/**
	 * Milliseconds since the epoch, taken once at construction; replacing a value means creating a
	 * new attribute.
	 */
	private final long creationTime;

	public SessionAttribute(ID key, SessionValue value) {
		this.attributeId = key;
		this.value = value;
		this.creationTime = System.currentTimeMillis();
	}

	public SessionValue getValue() {
		return value;
	}

	public ID getId() {
		return attributeId;
	}

	/**
	 * Only SESSION counts; WEB_SESSION and REDIRECT attributes return false.
	 */
	public boolean isSessionScoped() {
		return attributeId.getLifetimeScope() == SessionType.SESSION;
	}

	public long getCreationTime() {
		return creationTime;
	}

	@Override
	public String toString() {
		// Output is "NAME = value", for example "PROJECT = " followed by the value's own toString.
		return new StringBuilder(attributeId.name()).append(" = ").append(value).toString();
	}
}
