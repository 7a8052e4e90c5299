package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;
import com.tormerel.functions.data.query.AbstractRecordset;

import org.apache.commons.lang3.Validate;

/**
 * Wrapper around a {@link AbstractRecordset} for GUI5. If the wrapped recordset contains columns hidden from GUI5 they will be
 * ignored. Also, if any columns provide links to extapps those extapps will be added to the result as separate fields.
 */
public class QueryResult implements ResultSource
{
    private final HeaderSupplier headerBuilder;
    private final BodySupplier bodyBuilder;


    /**
     * Creates a new {@link ResultSource} from the given recordset.
     * 
     * @param aRecordset recordset containing query results
     * @return non-<code>null</code> {@link QueryResult}
     * @throws IllegalArgumentException thrown if the given argument is <code>null</code>
     */
    public static ResultSource create(final AbstractRecordset<com.tormerel.functions.impl.querying.result.QueryResult, ?> aRecordset)
    {
        // A null recordset fails here with IllegalArgumentException.
        Validate.notNull(aRecordset);

        return new QueryResult(aRecordset);
    }

    /**
     * @param aRecordset recordset containing query results
     * @throws IllegalArgumentException thrown if the iterator or the recordset descriptor of the given recordset are
     *         <code>null</code>
     */
    private QueryResult(final AbstractRecordset<com.tormerel.functions.impl.querying.result.QueryResult, ?> aRecordset)
    {
        // The iterator and the descriptor are both required up front, so later header and body
        // building can rely on them.
        Validate.notNull(aRecordset.getIterator());
        Validate.notNull(aRecordset.getDescriptor());

        // The header builder comes first because the body builder takes it to resolve field and
        // extapp names.
        headerBuilder = HeaderBuilder.create(aRecordset);
        bodyBuilder = BodyBuilder.create(aRecordset, headerBuilder);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Type_Gui5_Result_Header getHeader()
    {
        return headerBuilder.getHeader();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Type_Gui5_Result_Body getBody()
    {
        return bodyBuilder.getBody();
    }
}
