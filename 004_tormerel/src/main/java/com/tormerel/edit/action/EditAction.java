/*
 * Contract for one edit step: prepare it before editing starts, execute it inside an edit
 * operation, and then read its outcome.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.tormerel.handler.ISoeContext;

public interface EditAction {

  public void prepare(final IClass syndicationFC, final ISoeContext context);
  
  public void execute(final IClass syndicationFC, final ISoeContext context);

  public EditOutcome getResult();
}
