package com.tormerel.functions.impl.tracking;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.client.BrowserInfo;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.impl.lookup.ApplicationReference;
import com.tormerel.functions.impl.lookup.EntityReference;
import com.tormerel.functions.impl.lookup.ProjectReference;
import com.tormerel.functions.impl.lookup.SessionWithGroups;
import com.tormerel.functions.impl.lookup.SessionWithRows;
import com.tormerel.functions.impl.lookup.UserReference;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;

/**
 * This enum represents the columns in the tracking CSV file. The declaration order is the order in which the
 * columns of the header are written, so it MUST be KEPT.
 * 
 */
public enum TrackingColumn implements DataColumn {

	DATE,
	TIME,
	HOUR,
	USER,
	PROJECT,
	REQUEST,
	RESOURCE,
	DURATION,
	IP,
	STATUS,
	WEB_SESSION,
	SYNERGIS_SESSION,
	USER_INFO,
	SERVICE,
	OBJ_ACCESS,
	USER_AGENT,
	APP_REFERER,
	HTTP_REFERER;

	/**
	 * Column name written for WEB_SESSION.
	 */
	private static final String SESSION_ID_LABEL = "SESSION ID";
	/**
	 * Written to and read from the STATUS column for CLIENT_ERROR_CODE.DEFAULT, so format and
	 * parseValue must agree on it.
	 */
	public static final String SERVER_ERROR_LABEL = "SERVER_ERROR";

	@Override
	public EGenericType getGenericType() {
		switch (this) {
		case DATE:
		case TIME:
			return EGenericType.DATE;
		case DURATION:
		case HOUR:
			return EGenericType.NUMBER_FIXED;
		default:
			return EGenericType.STRING;
		}
	}

	/**
	 * Blank input gives null. Columns without a parser (TIME, USER_INFO, OBJ_ACCESS and the
	 * referers) also give null, so they are never stored in a row.
	 */
	public Comparable<?> parseValue(String value) {
		if (StringUtils.isBlank(value)) {
			return null;
		}
		switch (this) {
		case DATE:
			return DateUtil.normalize(parseDate(value));
		case DURATION:
		case HOUR:
			// Throws NumberFormatException on non-numeric text; TrackingFile catches it and drops
			// the whole row.
			return Integer.parseInt(value);
		case IP:
			return EntityReference.<SessionWithGroups> of(value, SessionWithGroups.class);
		case PROJECT:
			return EntityReference.<ProjectReference> of(value, ProjectReference.class);
		case REQUEST:
			return EServerAction.fromLabel(value);
		case RESOURCE:
		case SERVICE:
			return EntityReference.<ApplicationReference> of(value, ApplicationReference.class);
		case SYNERGIS_SESSION:
			return value;
		case WEB_SESSION:
			return EntityReference.<SessionWithRows> of(value, SessionWithRows.class);
		case STATUS:
			if (SERVER_ERROR_LABEL.equals(value)) {
				return CLIENT_ERROR_CODE.DEFAULT;
			}
			return (Comparable<?>) ErrorCode.fromName(value);
		case USER:
			return EntityReference.<UserReference> of(value, UserReference.class);
		case USER_AGENT:
			return BrowserInfo.fromUserAgent(value);
		default:
			assert this == TIME || this == USER_INFO || this == OBJ_ACCESS || this == APP_REFERER || this == HTTP_REFERER: //
	        "Tracking column not supported: " + this.toString();
			return null;
		}
	}

	/**
	 * Parses a date written either in compact form (<b>yyMMdd</b>, six characters) or in the extended form understood
	 * by the {@link DateFormatter}.
	 * <p>
	 * Will return the date at local time.
	 * 
	 * @throws IllegalArgumentException
	 *             if the specified value is a null or blank string
	 */
	public static Date parseDate(String value) {
		if (StringUtils.isBlank(value)) {
			throw new IllegalArgumentException("date argument cannot be blank!");
		}
		// Exactly six characters means the compact form; every other length goes to DateFormatter.
		return value.length() == 6 ? parseCompactDate(value)
				: DateUtil.normalize(DateFormatter.getDefault().parse(value));
	}

	/**
	 * Parses date in compact mode (yyMMdd).
	 * 
	 * @throws NumberFormatException
	 *             if the specified value contains invalid characters
	 */
	private static Date parseCompactDate(String value) {
		// Example: "240315" gives day 15, month 3, year 2024, formatted as "2024-03-15".
		int day = Integer.parseInt(value.substring(4, 6));
		int month = Integer.parseInt(value.substring(2, 4));
		// two-digit years are taken as years of the 2000s
		int year = 2000 + Integer.parseInt(value.substring(0, 2));
		String dateAndTime = String.format(DATE_TIME_FORMAT, day, month, year);
		return DateUtil.normalize(DateFormatter.getDefault()
				.parse(dateAndTime));
	}
	
	private static final String DATE_TIME_FORMAT = "%3$d-%2$02d-%1$02d";
	

	/**
	 * Formats the specified value according to the type of this column.
	 */
	public String format(Object value) {
		if (value == null) {
			return null;
		}
		switch (this) {
		case DURATION:
		case HOUR:
		case IP:
		case PROJECT:
		case REQUEST:
		case RESOURCE:
		case SERVICE:
		case WEB_SESSION:
		case USER:
		case USER_AGENT:
		case APP_REFERER:
		case HTTP_REFERER:
			return value.toString();
		case STATUS:
			if (value.equals(CLIENT_ERROR_CODE.DEFAULT)) {
				return SERVER_ERROR_LABEL;
			}
			return value.toString();
		default:
			assert this == DATE ||
					this == TIME || this == USER_INFO || this == OBJ_ACCESS : "Tracking column not supported: " + this.toString();
			return null;
		}
	}

	@Override
	public int getMaxLength() {
		return Integer.MAX_VALUE;
	}

	@Override
	public String getNativeName() {
		if (this == WEB_SESSION) {
			return SESSION_ID_LABEL;
		}
		return toString();
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	public TriState getNullable() {
		return TriState.FALSE;
	}

	@Override
	public boolean isGeometry() {
		return false;
	}

	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public boolean isFilterable() {
		return true;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getIdentifier() {
		return getNativeName();
	}

	@Override
	public QName getQName() {
		return QName.valueOf(getIdentifier());
	}


}
