/*
 * Describes the columns of a tracking CSV record and converts between cell text and typed values.
 * parseValue turns a cell into a comparable value for each column, using numbers, server actions,
 * error codes, browser types or cached references; for dates it uses parseDate, which picks a
 * parser by string length. formatValue gives text back for most columns. The Column overrides make
 * every column visible, sortable, filterable and read-only, with the enum name as label for every
 * column except WEB_SESSION.
 */
package com.tormerel.functions.impl.tracking;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.useragent.BrowserType;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.date.TimeZoneConstants;
import com.tormerel.core.util.edit.EditState;
import com.tormerel.functions.impl.tracking.references.ContextRef;
import com.tormerel.functions.impl.tracking.references.ProjectRef;
import com.tormerel.functions.impl.tracking.references.ReferenceCache;
import com.tormerel.functions.impl.tracking.references.ResourceRef;
import com.tormerel.functions.impl.tracking.references.SessionGroup;
import com.tormerel.functions.impl.tracking.references.SessionProjectGroup;
import com.tormerel.functions.impl.tracking.references.UserRef;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;

public enum TrackingColumn implements Column
{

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
    HTTP_REFERER,
    WEBOFFICE_CLIENT;

    public static final int TIMESTAMP_LENGTH = 19;
    private static final String SESSION_ID_LABEL = "SESSION ID";
    public static final String SERVER_ERROR_LABEL = "SERVER_ERROR";
    private static final String DATE_TIME_FORMAT = "%s.%s.%s 00:00:00";
    private static final String SHORT_DATE_PATTERN = "dd/MM/yy";
    /**
     * These lengths pick the parser in parseDate: 6 for 141020, 8 for 20/10/14, 10 for 20.10.2014,
     * and 19 for a date with a time.
     */
    private static final int SHORT_DATE_LENGTH = 6;
    private static final int COMPACT_DATE_LENGTH = 8;
    private static final int DATE_LENGTH = 10;
    private static final int DATETIME_LENGTH = 19;

    /**
     * Every constant holds its own instance, but only DATE's copy is read, by parseFormattedDate;
     * it is null if createFormat yields nothing.
     */
    private final SimpleDateFormat SHORT_DATE_FORMAT = (SimpleDateFormat) TimeZoneConstants.createFormat(SHORT_DATE_PATTERN)
	    .orElseGet(() -> null);

    @Override
    public EGenericType getGenericType()
    {
	switch (this)
	{
	case DATE:
	case TIME:
	    return EGenericType.DATE;

	case HOUR:
	case DURATION:
	    return EGenericType.NUMBER_FIXED;

	default:
	    return EGenericType.STRING;
	}
    }

    public Comparable<?> parseValue(String value)
    {
	// Blank cells yield null for every column, so no conversion below ever sees empty text.
	if (StringUtils.isBlank(value))
	{
	    return null;
	}
	try
	{
	    switch (this)
	    {
	    case DATE:
		return TimeZoneConstants.normalize(parseDate(value));

	    case HOUR:
		// HOUR "7" becomes Integer 7; non-numeric text here, in DURATION or in the date digits
		// ends in the NumberFormatException handler below.
		return Integer.parseInt(value);

	    case DURATION:
		return new BigInteger(value);

	    case REQUEST:
		return EServerAction.fromLabel(value);

	    case STATUS:
		// SERVER_ERROR maps to CLIENT_ERROR_CODE.DEFAULT, and formatValue maps that back, so the
		// label survives a round trip.
		if (SERVER_ERROR_LABEL.equals(value))
		{
		    return CLIENT_ERROR_CODE.DEFAULT;
		}
		else
		{
		    return (Comparable<?>) ErrorCode.parse(value);
		}

	    case USER:
		return ReferenceCache.getOrCreate(value, UserRef.class);

	    case IP:
		return ReferenceCache.getOrCreate(value, SessionGroup.class);

	    case WEB_SESSION:
		return ReferenceCache.getOrCreate(value, SessionProjectGroup.class);

	    case SYNERGIS_SESSION:
		return value;

	    case PROJECT:
		return ReferenceCache.getOrCreate(value, ProjectRef.class);

	    case RESOURCE:
	    case SERVICE:
		return ReferenceCache.getOrCreate(value, ContextRef.class);

	    case USER_AGENT:
		return BrowserType.fromUserAgent(value);

	    case WEBOFFICE_CLIENT:
		return ReferenceCache.getOrCreate(value, ResourceRef.class);

	    default:
		// TIME, USER_INFO, OBJ_ACCESS and the two referer columns are not parsed and yield null;
		// the assert only documents which columns land here.
		assert (this == TIME || this == USER_INFO || this == OBJ_ACCESS || this == APP_REFERER || this == HTTP_REFERER)
			: "Tracking column not supported: " + toString();

		return null;
	    }
	}
	catch (NumberFormatException e1)
	{
	    // The cause is logged before it is replaced by an exception whose message carries the
	    // offending value.
	    ErrorLogger.log(e1);
	    final String errorMessage = String.format("The value '%s' cannot be parsed as number.", value);
	    throw ThrowableUtil.createException(errorMessage);
	}
    }

    public static Date parseDate(String value)
    {
	if (StringUtils.isBlank(value))
	{
	    // Blank input throws IllegalArgumentException here, while the unsupported-length case
	    // below goes through ThrowableUtil.
	    throw new IllegalArgumentException("date argument must not be blank!");
	}
	Date result;
	switch (value.length())
	{
	case SHORT_DATE_LENGTH:
	    result = parseShortDate(value);
	    break;

	case COMPACT_DATE_LENGTH:
	    result = parseFormattedDate(value);
	    break;

	case DATE_LENGTH:
	case DATETIME_LENGTH:
	    result = TimeZoneConstants.normalize(DateFormats.getDefault().parse(value));
	    break;

	default:
	    final String errorMessage = String.format(
		    "The value '%s' cannot be parsed as date, only the following formats are accepted: '141020', '20/10/14', '20.10.2014', '20.10.2014 23:59:59'",
		    value);
	    throw ThrowableUtil.createException(errorMessage);
	}
	return result;
    }

    // the value is given as yyMMdd
    private static Date parseShortDate(String value)
    {
	// Each part is round-tripped through parseInt, which drops leading zeros: 140305 gives day 5,
	// month 3 and year 2014, so the string is 5.3.2014 00:00:00. The century is always taken as
	// 20.
	final String day = String.valueOf(Integer.parseInt(value.substring(4, 6)));
	final String month = String.valueOf(Integer.parseInt(value.substring(2, 4)));
	final String year = "20" + String.format("%02d", Integer.parseInt(value.substring(0, 2)));

	final String preparedValue = String.format(DATE_TIME_FORMAT, day, month, year);
	return TimeZoneConstants.normalize(DateFormats.getDefault().parse(preparedValue));
    }

    private static Date parseFormattedDate(String value)
    {
	try
	{
	    // Uses DATE's format whichever constant is involved, since the method is static.
	    return TimeZoneConstants.normalize(DATE.SHORT_DATE_FORMAT.parse(value));
	}
	catch (ParseException e1)
	{
	    ErrorLogger.log(e1);
	    final String errorMessage = String.format("The value '%s' cannot be parsed as date using the pattern '%s'.", value,
		    DATE.SHORT_DATE_FORMAT.toPattern());
	    throw ThrowableUtil.createException(errorMessage);
	}
    }

    public String formatValue(Object value)
    {
	if (value == null)
	{
	    return null;
	}
	// DATE, TIME, USER_INFO and OBJ_ACCESS format to null, so dates parsed by parseValue do not
	// come back as text here.
	switch (this)
	{
	case DURATION:
	case HOUR:
	case IP:
	case PROJECT:
	case REQUEST:
	case RESOURCE:
	case USER_AGENT:
	case SERVICE:
	case SYNERGIS_SESSION:
	case WEB_SESSION:
	case USER:
	case WEBOFFICE_CLIENT:
	case APP_REFERER:
	case HTTP_REFERER:
	    return value.toString();

	case STATUS:
	    return value.equals(CLIENT_ERROR_CODE.DEFAULT) ? SERVER_ERROR_LABEL : value.toString();

	default:
	    assert (this == DATE || this == TIME || this == USER_INFO || this == OBJ_ACCESS)
		    : "Tracking column not supported: " + toString();

	    return null;
	}
    }

    @Override
    public int getMaxLength()
    {
	// No length limit applies to any column.
	return Integer.MAX_VALUE;
    }

    @Override
    public String getLabel()
    {
	if (this == WEB_SESSION)
	{
	    // This label is also the CSV header that TrackingFile looks up, and it serves as the
	    // column's identifier and QName.
	    return SESSION_ID_LABEL;
	}
	return toString();
    }

    @Override
    public boolean isVisible()
    {
	return true;
    }

    @Override
    public EditState getEditState()
    {
	return EditState.READ_ONLY;
    }

    @Override
    public boolean isSortable()
    {
	return true;
    }

    @Override
    public boolean isFilterable()
    {
	return true;
    }

    @Override
    public String getIdentifier()
    {
	return getLabel();
    }

    @Override
    public QName getQName()
    {
	return QName.valueOf(getIdentifier());
    }

}
