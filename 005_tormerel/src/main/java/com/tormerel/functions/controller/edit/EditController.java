/*
 * Runs an edit against one editable layer in a fixed sequence. Subclasses build primary, secondary
 * and tertiary editing contexts, the map's edit operations for the layer execute all three with
 * the layer's edit options, and the subclass turns the EditResults into the client response.
 * applyEdit is final, so subclasses supply only the abstract steps. Invalid input values end the
 * request early with a user message and a subclass response instead of an exception.
 */
package com.tormerel.functions.controller.edit;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.edit.EditResults;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.validation.InvalidEditValueException;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;

/**
 * Base class for editing operations
 * 
 *
 * @param <Q> extends Edit_Request
 * @param <P> extends Edit_Response
 */
public abstract class EditController<Q extends Edit_Request, P extends Edit_Response> extends AbstractEditController<Q, P> {

  private static final long serialVersionUID2 = 8999472155818715259L;

  @Override
  public final <T extends ServiceMarker> void applyEdit(final Q req, final RES_Client result, final EditableLayer<T> layer) {
    // Declared outside the try so that contexts built before a tolerated failure are still passed
    // to execute below.
    EditingContext<AbstractEditingQuery> primary = null;
    EditingContext<AbstractEditingQuery> secondary = null;
    EditingContext<AbstractEditingQuery> tertiary = null;

    try {
      primary = buildPrimaryValues(req, layer);
      secondary = buildSecondaryValues(req, layer);
      tertiary = buildTertiaryValues(req, layer);
    } catch (final InvalidEditValueException invalidException) {
      // The message is tied to the name of the field that failed validation, and the method
      // returns before any edit is executed.
      RequestContext.getInstanceFromSession().setUserMessage(invalidException.getUserMessage(),
          invalidException.getField().getName());

      ThrowableUtil.log(Logs.FUNCTIONS_EDITING, "invalid edit values found", invalidException);
      sendInvalidValuesResponse(result);

      return;
    } catch (final Exception e) {
      // Only EDITING_ON_JOIN_FIELDS is tolerated: a warning is recorded on the layer and the edit
      // still runs with every context after the failing builder left null, e.g. if
      // buildSecondaryValues fails, primary is passed as built and the other two as null. Any
      // other failure is rethrown wrapped.
      UncheckedException uge = ThrowableUtil.wrap("failed to set up the values for editing", e);

      if (uge.isCode(LOG_ERROR_CODE.EDITING_ON_JOIN_FIELDS)) {
        layer.getMessages()
            .addWarning("can not set the attribute values by creating a feature on " + layer.toString(), uge, null);
      } else {
        throw uge;
      }
    }

    // handleEditResults runs inside this try too, so its failures are wrapped with the same
    // message as a failing edit.
    try {
      handleEditResults(MapContext.current().getEditOperations().forLayer(layer).execute(primary, secondary, tertiary,
          layer.getEditOptions(), isAutoRefresh()), req, result, layer);
    } catch (final Exception e) {
      throw ThrowableUtil.wrap("failed to process the edit operation", e);
    }
  }

  /**
   * Called first; the builders run in primary, secondary, tertiary order and may reject input with
   * InvalidEditValueException.
   */
  protected abstract <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildPrimaryValues(Q req,
      EditableLayer<T> layer);

  protected abstract <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildSecondaryValues(Q req,
      EditableLayer<T> layer);

  protected abstract <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildTertiaryValues(Q req,
      EditableLayer<T> layer);

  protected abstract <T extends ServiceMarker> void handleEditResults(final EditResults res, final Q req,
      final RES_Client result, final EditableLayer<T> layer);

  /**
   * Called only for invalid edit values, after the user message is set; no edit has run at that
   * point.
   */
  protected abstract <T extends ServiceMarker> void sendInvalidValuesResponse(RES_Client result);

  protected abstract Boolean isAutoRefresh();

  /**
   * True when the layer exposes no editable fields or is flagged read-only.
   */
  public static boolean isEmptyOrReadOnly(final EditableLayer<?> l) {
    return l.getEditableFields().isEmpty() || l.isReadOnly();
  }

}
