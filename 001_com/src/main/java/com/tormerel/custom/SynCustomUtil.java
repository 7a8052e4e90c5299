package com.tormerel.custom;

import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.xml.TypedXmlBinder;
import com.tormerel.custom.connectivity.client.Field;
import com.tormerel.custom.connectivity.client.Field_Type_List;
import com.tormerel.custom.connectivity.client.Fields;
import com.tormerel.custom.connectivity.client.RES_DATA_Client;
import com.tormerel.custom.connectivity.client.Row;
import com.tormerel.custom.connectivity.client.Rows;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

/**
 * <p>A utility class for the custom handlers.</p>
 *
 * @see SynCustomLog
 */
public final class SynCustomUtil {

    /**
     * This constant represents a pattern for a empty string.
     */
    public static final String EMPTY_STRING = "";

    /**
     * Constructor of util class.
     */
    private SynCustomUtil() {

    }

    /**
     * creates a RES DATA Client out of a cursor.
     *
     * @param resset {@link Cursor} object
     * @return {@link RES_DATA_Client}
     */
    public static RES_DATA_Client toResData(final Cursor resset) {
        final RES_DATA_Client result = new RES_DATA_Client();
        final Fields dataFields = new Fields();

        // read datacolums;
        final DataSet resTable = resset.getTable();

        for (final DataColumn column : resTable.getColumns()) {
            final Field myField = new Field();
            myField.setName(column.getName());
            // BINARY, BOOLEAN and DATE are reported as strings. Any other type leaves the field
            // type unset.
            switch (column.getGenericType()) {
                case STRING:
                case BINARY:
                case BOOLEAN:
                case DATE:
                    myField.setType(Field_Type_List.STRING);
                    break;
                case NUMBER_FIXED:
                case NUMBER_FLOATING:
                    myField.setType(Field_Type_List.NUMBER);
                    break;
                default:
                    break;
            }

            dataFields.getFIELDS().add(myField);
        }

        // set data rows
        final Rows dataRows = new Rows();
        // reset() rewinds the cursor, so it is read from its first row no matter what was read
        // before.
        if (!resset.isEmpty2()) {
            resset.reset();
            // A do-while is used because after reset() the cursor already sits on the first row;
            // the emptiness check above guards it.
            do {
                final DataRow dataRow = resset.getCurrent();
                final Row myRow = new Row();

                for (final DataColumn column : resTable.getColumns()) {
                    // String.valueOf turns a null value into the text "null", not an empty string.
                    final String value = String.valueOf(dataRow.getValue(column));

                    myRow.getVALUES().add(value);
                }

                dataRows.getROWS().add(myRow);
            } while (resset.next2());
        }

        result.setFIELDS(dataFields);
        result.setROWS(dataRows);

        return result;
    }

    /**
     * Wrap UncheckedException to SynCustomException to signal that it was already logged.
     *
     * @param cause {@link UncheckedException} object as cause
     * @return {@link com.tormerel.custom.util.SynCustomException}
     */
    private static com.tormerel.custom.util.SynCustomException wrap(final UncheckedException cause) {
        // Wrapping marks the exception as already logged, so it is not logged a second time.
        return new com.tormerel.custom.util.SynCustomException(cause);
    }

    /**
     * See {@link HttpClientUtil#getPostBody(HttpServletRequest)}.
     *
     * @param request post request
     * @return String of request method
     */
    public static String getPostBody(final HttpServletRequest request) {
        try {
            return HttpClientUtil.getPostBody(request);
        } catch (UncheckedException x) {
            throw SynCustomUtil.wrap(x);
        }
    }

    /**
     * See {@link TypedXmlBinder#marshalToElement(Object)}.
     *
     * @param object object to convert
     * @return {@link Element} object
     */
    public static <T> Element toElement(final T object) {
        try {
            // The runtime class is used, so a subclass is marshalled as itself. A null object
            // throws a NullPointerException, which is not wrapped.
            @SuppressWarnings("unchecked") final Class<T> classType = (Class<T>) object.getClass();
            return (new TypedXmlBinder<T>(null, classType)).marshalToElement(object);
        } catch (UncheckedException x) {
            throw SynCustomUtil.wrap(x);
        }
    }

    /**
     * See {@link TypedXmlBinder#unmarshalFile(String)}
     *
     * @param xmlFileName path to xml file as string
     * @param type        type of class to read
     * @return De-serialised object instance
     */
    public static <T> T loadXML(final String xmlFileName, final Class<T> type) {
        try {
            TypedXmlBinder<T> xmlBinder = new TypedXmlBinder<T>(null, type);
            return xmlBinder.unmarshalFile(xmlFileName);
        } catch (final UncheckedException e) {
            throw SynCustomUtil.wrap(e);
        }
    }
}
