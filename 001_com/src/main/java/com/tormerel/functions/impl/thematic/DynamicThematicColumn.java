/*
 * Data column for a thematic value that is computed at run time, carrying an identifier, a generic
 * data type and the Value_Field it is based on. The identifier serves as both name and string
 * form. There is no QName, so getQName always throws and callers must use getIdentifier. The flags
 * are fixed: visible, not editable, not nullable, not key, not read-only, not system.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.connectivity.thematic.Value_Field;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;

import javax.xml.namespace.QName;

public class DynamicThematicColumn implements DataColumn
{
  private final String identifier;
  private final EGenericType dataType;
  private final Value_Field valueField;

  public DynamicThematicColumn(final String identifier, final EGenericType dataType, final Value_Field valueField)
  {
    this.identifier = identifier;
    this.dataType = dataType;
    this.valueField = valueField;
  }
  
  @Override
  public String getIdentifier()
  {
    return identifier;
  }

  @Override
  public QName getQName()
  {
    // No path returns a value; every call throws the exception built by ni.
    throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
  }

  @Override
  public String getName()
  {
    return identifier;
  }

  @Override
  public int getOrdinal()
  {
    // Every instance reports ordinal 0, so ordinals never tell columns of this type apart.
    return 0;
  }

  @Override
  public EGenericType getDataType()
  {
    return dataType;
  }

  public Value_Field getValueField()
  {
    return valueField;
  }

  @Override
  public boolean isVisible()
  {
    return true;
  }

  @Override
  public boolean isEditable()
  {
    return false;
  }

  @Override
  public TriState getNullable()
  {
    return TriState.FALSE;
  }

  @Override
  public boolean isKey()
  {
    return false;
  }

  @Override
  public boolean isReadOnly()
  {
    return false;
  }

  @Override
  public boolean isSystem()
  {
    return false;
  }

  @Override
  public String toString()
  {
    return identifier;
  }
}
