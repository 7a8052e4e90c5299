package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.AbstractRecordset;

import org.apache.commons.lang3.Validate;

/**
 * Higher level component which uses external {@link HeaderProvider} and
 * {@link BodyProvider} instances to build the complete
 * {@link Type_Gui5_Result_Header} and {@link Type_Gui5_Result_Body}.
 * 
 */
class ResultProvider implements HeaderBodyProvider {

    /**
     * Both parts come from the same recordset. The body builder reads its attribute names from the
     * header builder.
     */
    private final HeaderProvider headerBuilder;
    private final BodyProvider bodyBuilder;

    /**
     * Factory method
     * 
     * @param recordset
     *            the recordset to build header and body from
     * @throws NullPointerException
     *             if <code>recordset</code>, its records or its recordset is
     *             <code>null</code>
     */
    public static HeaderBodyProvider create(AbstractRecordset<AbstractQueryResult, ?> recordset) {
        Validate.notNull(recordset);
        return new ResultProvider(recordset);
    }

    /**
     * Records and the query result are checked up front, so any null fails here and not while
     * building.
     */
    private ResultProvider(AbstractRecordset<AbstractQueryResult, ?> recordset) {
        Validate.notNull(recordset.iterateRecords());
        Validate.notNull(recordset.getRecordset());

        headerBuilder = HeaderBuilder.create(recordset);
        // The header builder is created first because the body builder needs it for its labels.
        bodyBuilder = BodyBuilder.create(recordset, headerBuilder);
    }

    @Override
    public Type_Gui5_Result_Header getHeader() {
        return headerBuilder.getHeader();
    }

    @Override
    public Type_Gui5_Result_Body getBody() {
        return bodyBuilder.getBody();
    }

}
