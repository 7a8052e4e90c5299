/*
 * Base for edit tasks that carry a list of edit items and a subaction type instead of a choice
 * table. The create factory picks the implementation by client kind. Subclasses can call
 * resetLookup to drop the edit values held by ExternalEditSession.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.render.EditSuccessAction;
import com.tormerel.functions.impl.editing.fields.ExternalAppResponder;

import java.util.List;

public abstract class EntryEditTask<Q extends Edit_Request, R extends Edit_Response, T extends ServiceType>
    extends EditTask<Q, R, T> {

  private final com.tormerel.functions.impl.editing.action.EditAction subactionType;

  private final List<EditItem> entries;

  /**
   * A core client gets an ExternalAppResponder, and every other client gets an EditSuccessAction,
   * with the same arguments.
   */
  public static final <Q extends Edit_Request, R extends Edit_Response, T extends ServiceType> EntryEditTask<Q, R, T> create(
      com.tormerel.functions.impl.editing.action.EditAction subactionType, EditLayer<T> dataAccess, Q request, R response,
      List<EditItem> entries) {
    if (ClientFacade.isCore()) {
      return new ExternalAppResponder<>(subactionType, dataAccess, request,
          response, entries);
    } else {
      return new EditSuccessAction<>(subactionType, dataAccess, request, response, entries);
    }
  }

  protected EntryEditTask(com.tormerel.functions.impl.editing.action.EditAction subactionType, EditLayer<T> dataAccess, Q request,
      R response, List<EditItem> entries) {
    super(dataAccess, request, response);
    this.subactionType = subactionType;
    // Keeps the caller's list as given, so changes made through getEntries affect the caller's
    // list too.
    this.entries = entries;
  }

  public List<EditItem> getEntries() {
    return this.entries;
  }

  public com.tormerel.functions.impl.editing.action.EditAction getSubactionType() {
    return this.subactionType;
  }

  /**
   * Clears the edit values only when some are stored, so calling it without stored values does
   * nothing.
   */
  protected static void resetLookup() {
    if (ExternalEditSession.getEditValues() != null) {
      ExternalEditSession.clearEditValues();
    }
  }
}
