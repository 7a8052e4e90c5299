/*
 * A fixed, virtual, hidden string column with the identifier and name "HTTP_AUTH". It is
 * read-only, has length 0, is not nullable and is not required. Every getter returns a constant,
 * so all instances behave the same.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;

import javax.xml.namespace.QName;

public class HttpAuthColumn implements DataColumn {
    private static final String IDENTIFIER = "HTTP_AUTH";

    @Override
    public EGenericType getType() {
        return EGenericType.STRING;
    }

    @Override
    public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public QName getQName() {
        // Throws on every call; callers must identify this column by getIdentifier or getName.
        throw UncheckedException
                .newMessageBuilder(
                        "no QName identifier defined here, maybe call getIdentifier() instead?");
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public int getLength() {
        // 0 is returned whatever the values are; the column has no declared length.
        return 0;
    }

    public TriState getNullable() {
        return TriState.FALSE;
    }

    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean isVirtual() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    public boolean isNumericSort() {
        return false;
    }

    @Override
    public String getName() {
        return IDENTIFIER;
    }

}
