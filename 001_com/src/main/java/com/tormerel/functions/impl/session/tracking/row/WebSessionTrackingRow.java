/*
 * Wraps the WebSessionInfo from a tracking row's WEB_SESSION column as a table cell whose value
 * and line key are the session id. Its getters read the user, project, count and details from the
 * wrapped info. A WebSessionRowView, created on first access, serves as its grouping.
 */
package com.tormerel.functions.impl.session.tracking.row;

import com.tormerel.core.sessionmanagement.websession.WebSessionInfo;
import com.tormerel.functions.impl.session.tracking.view.WebSessionRowView;
import com.tormerel.functions.impl.table.cell.TableCell;
import com.tormerel.functions.impl.tabular.table.view.TableRowView;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;

import org.springframework.util.Assert;

public class WebSessionTrackingRow extends TableCell<String> {

  public static WebSessionTrackingRow fromRow(final TrackingRow fromRow) {

    final var sessionValue = fromRow.getValue(TrackingColumn.WEB_SESSION);
    // Spring's Assert throws IllegalArgumentException when the value is null or of another type,
    // so the cast below cannot fail.
    Assert.isInstanceOf(WebSessionInfo.class, sessionValue,
        "tracking row must contain instance of WebSessionInfo class in the SESSION column.");

    final WebSessionInfo webSession = (WebSessionInfo) sessionValue;

    return new WebSessionTrackingRow(webSession);
  }

  private final WebSessionInfo webSession;

  private WebSessionTrackingRow(final WebSessionInfo webSess) {
    this.webSession = webSess;

    // The cell value takes the session id once, at construction, while the getters read the
    // wrapped info on every call.
    this.setValue(this.webSession.getSessionId());
  }

  public String getSessionId() {
    return this.webSession.getSessionId();
  }

  @Override
  public Comparable<Object> getColumnKey() {
    return null;
  }

  public WebSessionRowView getTrackViewChecked() {
    if (!this.hasGrouping()) {
      this.initGrouping();
    }
    // Reads super.getGrouping() because this class overrides getGrouping to call this method, so
    // calling it here would recurse without end.
    return (WebSessionRowView) super.getGrouping();
  }

  @Override
  public void initGrouping() {
    this.setGrouping(new WebSessionRowView(this));
  }

  public String getSessionIdentifier() {
    return this.webSession.getSessionId();
  }

  public String getUser() {
    return this.webSession.getUser();
  }

  public String getProject() {
    return this.webSession.getProject();
  }

  public int getSessionCount() {
    return this.webSession.getSessionCount();
  }

  public String getSessionDetails() {
    return this.webSession.getSessionDetails();
  }

  public int compareCell(final WebSessionTrackingRow another) {
    // Compares the other row's id against this one, so a.compareCell(b) is b's id compared with
    // a's: for ids "a" and "b" the result is positive.
    return another.webSession.getSessionId().compareTo(getSessionIdentifier());
  }

  @Override
  public Comparable getLineKey() {
    return this.getSessionId();
  }

  @Override
  public TableRowView getGrouping() {
    return this.getTrackViewChecked();
  }

}
