/*
 * Gives a cursor over all template features of an EditingTemplateLayer, fetched from the layer's
 * feature service through an EditFormFunction wrapped in an EditLineQuery. Until initDelegate has
 * run, every cursor method works on an empty cursor, so calls made before loading return no rows
 * instead of failing. createIterator builds a separate TemplateIterator that queries a single
 * feature by its identifier.
 */
package com.tormerel.functions.impl.editing.layertemplates;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.DataIterators;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.impl.editing.layer.templates.query.EditFormFunction;
import com.tormerel.functions.impl.querying.descriptions.EditLineQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Lazy-loading {@link Cursor} used for template iteration.
 */
public class LazyTemplateIterator implements Cursor {

  private final EditingTemplateLayer layerTemplate;
  /**
   * Null until initDelegate runs; each reload assigns a new cursor rather than rewinding the old
   * one.
   */
  private Cursor delegate;

  LazyTemplateIterator(final EditingTemplateLayer layerTemplate) {
    this.layerTemplate = layerTemplate;
  }

  /**
   * Synchronized so concurrent reloads do not interleave; the same func instance is handed to the
   * query and then to get, which picks that function's result out of the response.
   */
  public synchronized void initDelegate() {
    final EditFormFunction func = new EditFormFunction(layerTemplate);
    delegate = FeatureLayerResolver.getFeatureServiceOf(layerTemplate.getLayer())
        .queryFeatures(EditLineQuery.ofSingle(func))
        .get(func);
  }

  @Override
  public DataSet getTable() {
    return currentDelegate().getTable();
  }

  /**
   * Falls back to DataIterators.empty() while nothing is loaded, which keeps getTable, reset,
   * next2, getCurrent and size2 callable at any time.
   */
  private Cursor currentDelegate() {
    return delegate == null ? DataIterators.empty() : delegate;
  }

  @Override
  public void reset() {
    currentDelegate().reset();
  }

  @Override
  public boolean next2() {
    return currentDelegate().next2();
  }

  @Override
  public DataRow getCurrent() {
    return currentDelegate().getCurrent();
  }

  @Override
  public int size2() {
    return currentDelegate().size2();
  }

  @Override
  public String toString() {
    final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    tsb.append("templatesIterator", currentDelegate());
    return tsb.toString();
  }

  /**
   * Creates an iterator over the template feature with the given identifier.
   * 
   * @param ni feature identifier
   * @return the iterator
   */
  public Cursor createIterator(final NumericIdentifier ni) {
    return new TemplateIterator(layerTemplate, ni);
  }
}
