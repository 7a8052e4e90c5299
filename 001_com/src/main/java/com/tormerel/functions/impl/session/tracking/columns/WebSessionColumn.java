/*
 * Defines the five columns of the web session table as enum constants that all share one fixed
 * description. Every column is a visible, required, non-nullable string column that cannot be
 * edited or sorted and has no length limit.
 */
package com.tormerel.functions.impl.session.tracking.columns;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.impl.tabular.table.column.TableColumn;

import javax.xml.namespace.QName;

public enum WebSessionColumn implements TableColumn {

  WEB_SESSION_ID,
  USER,
  PROJECT,
  SYNERGIS_SESSION_COUNT,
  WEB_SESSION_DETAILS;

  @Override
  public EGenericType getType() {
    return EGenericType.STRING;
  }

  @Override
  public String getIdentifier() {
    // The identifier is the constant name, e.g. WEB_SESSION_ID. getQName parses it into a QName
    // with that local part and no namespace, and getLowerName turns it into web_session_id.
    return name();
  }

  @Override
  public QName getQName() {
    return QName.valueOf(getIdentifier());
  }

  @Override
  public int getMaxLength() {
    return Integer.MAX_VALUE;
  }

  @Override
  public String getLowerName() {
    return this.name().toLowerCase();
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public TriState getCategory() {
    return TriState.FALSE;
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  @Override
  public boolean isRequired() {
    return true;
  }

  @Override
  public boolean isNullable() {
    return false;
  }

  @Override
  public boolean isSortable() {
    return false;
  }

}
