/*
 * Describes a virtual, non-nullable column known only by its identifier, its data type and an
 * optional message expression. Its name and string form are the identifier, and resolveExpression
 * turns the expression into a message for the current language. Equality is by instance, also when
 * the instance is reached through a DefaultResultField wrapping it.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.impl.querying.results.DefaultResultField;

import javax.xml.namespace.QName;

/**
 * A field that is only defined by its identifier, its data type and an optional message expression.
 */
public class FakeField implements DataColumn {

    private final String identifier;
    private final String expression;
    private final EGenericType dataType;

    public FakeField(final String identifier, final String resultfieldExpression,
            final EGenericType returnType)
    {
        this.identifier = identifier;
        this.expression = resultfieldExpression;
        this.dataType = returnType;
    }

    @Override
    public String getName()
    {
        return this.getIdentifier();
    }

    public String resolveExpression()
    {
        // Without an expression, the identifier itself is the resolved text.
        if (this.expression == null) {
            return this.getIdentifier();
        }
        Language lang = Language.getCurrent();
        // The expression is resolved through Messages for the language current at the time of the
        // call.
        return Messages.getInstance().getMessage(lang, this.expression, true);
    }

    @Override
    public boolean isVirtual()
    {
        return true;
    }

    @Override
    public final String getIdentifier()
    {
        return this.identifier;
    }

    @Override
    public QName getQName()
    {   // FakeField has no namespace
        // Every call throws; use getIdentifier to name this field.
        throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
    }

    @Override
    public final int getMaxLength()
    {
        // Always 0, and final so subclasses cannot change it.
        return 0;
    }

    @Override
    public EGenericType getGenericType()
    {
        return this.dataType;
    }

    public final boolean isFixed()
    {
        return true;
    }

    public final boolean isGroupable()
    {
        return false;
    }

    public TriState getDisplayType()
    {
        return TriState.FALSE;
    }

    @Override
    public final boolean isNullable()
    {
        return false;
    }

    @Override
    public boolean isQueryable() {
        return true;
    }

    @Override
    public String toString() {
        return this.getIdentifier();
    }

    @Override
    public boolean equals(final Object obj)
    {
        Object objToCompare = obj;
        if (obj instanceof DefaultResultField) {
            // A DefaultResultField is unwrapped first, so a result field wrapping this very
            // instance counts as equal.
            objToCompare = ((DefaultResultField) obj).getWrappedColumn();
        }
        // Another FakeField with the same identifier is still not equal; only the same instance
        // is.
        return objToCompare == this;
    }

}
