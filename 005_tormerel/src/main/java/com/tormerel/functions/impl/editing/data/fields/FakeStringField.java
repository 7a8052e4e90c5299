/*
 * Adapts a FakeField to the Column interface as a string-typed column. Descriptive metadata such
 * as name, length, generic type, flags, identifier, qualified name and label is forwarded to the
 * wrapped field on every call. Everything else is a fixed constant: concrete type STRING, edit
 * state DEFAULT, no default value and no length bounds, visible, queryable, and not mergeable with
 * any other column.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.state.EditState;
import com.tormerel.functions.data.field.fake.FakeField;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import javax.xml.namespace.QName;

public class FakeStringField<T extends ServiceMarker> implements Column<T> {

  /**
   * The wrapped field; there is no null check in the constructor, so a null makes every delegating
   * getter throw NullPointerException.
   */
  private FakeField field;

  public FakeStringField(final FakeField field) {
    this.field = field;
  }

  @Override
  public String getName() {
    return field.getName();
  }

  @Override
  public int getLength() {
    return field.getLength();
  }

  @Override
  public EGenericType getGenericType() {
    return field.getGenericType();
  }

  @Override
  public boolean isNullable() {
    return field.isNullable();
  }

  @Override
  public boolean isUnique() {
    return field.isUnique();
  }

  @Override
  public boolean isReadOnly() {
    return field.isReadOnly();
  }

  @Override
  public boolean isEditable() {
    return field.isEditable();
  }

  @Override
  public String getIdentifier() {
    return field.getIdentifier();
  }

  @Override
  public QName getQualifiedName() {
    return field.getQualifiedName();
  }

  @Override
  public String getLabel() {
    return field.getLabel();
  }

  @Override
  public EditState getValueType() {
    // Always DEFAULT; the wrapped field has no influence on the edit state.
    return EditState.DEFAULT;
  }

  public DynamicLayer<T> getLayer() {
    throw new UnsupportedOperationException("GETTING LAYER FROM FAKE FIELD NOT IMPLEMENTED YET");
  }

  @Override
  public EConcreteType getConcreteType() {
    // The concrete type is the only behaviour that separates this class from FakeDoubleField,
    // which reports DOUBLE.
    return EConcreteType.STRING;
  }

  @Override
  public Object getDefaultValue() {
    return null;
  }

  @Override
  public Integer getMinLength() {
    // Null for both bounds means no minimum or maximum length is applied here, even though
    // getLength forwards a length from the wrapped field.
    return null;
  }

  @Override
  public Integer getMaxLength() {
    return null;
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public boolean isQueryable() {
    return true;
  }

  @Override
  public boolean canMergeWith(final Column<T> otherField) {
    // Always false, so a fake string column is never merged, not even with itself.
    return false;
  }

  @Override
  public String getClientName() {
    throw new UnsupportedOperationException("GETTING CLIENT NAME FROM FAKE FIELD NOT IMPLEMENTED YET");
  }

  @Override
  public GeoserverLayer toField() {
    return this.getLayer();
  }

}
