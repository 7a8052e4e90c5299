/*
 * Batch request that checks whether a web session identifier from the request belongs to the given
 * login name. The constructor turns the session id parameter into a SessionState and reads the
 * user name. execute runs a WebsessionCheck on both and maps a match to success and anything else
 * to error.
 */
package com.tormerel.core.monitor.status;

import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.websession.WebsessionCheck;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SessionValidator extends BatchRequest {
  private final SessionState webSession;
  private final String user;

  public SessionValidator(IHttpRequestWrapper wrapper) {
    this.webSession = WebsessionIds.fromIdentifier(wrapper.getParameterValueCaseInsensitive(PARAM.synergis_jsessionid));
    this.user = wrapper.getParameterValueCaseInsensitive(PARAM.user);
  }

  @Override
  public BatchAction getAction() {
    return BatchAction.VALIDATE_SESSION;
  }

  @Override
  public String toString() {
    final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
    sb.append(super.toString());
    // Reads the identifier back from the session state, so webSession must be non-null when this
    // is called.
    sb.append("webSessionId", this.webSession.getIdentifier());
    sb.append("user", this.user);
    return sb.toString();
  }

  @Override
  public BatchResult execute() {
    // The check is configured through chained setters and evaluated once by matches; a new check
    // object is created per execution.
    if (new WebsessionCheck().setWebsessionId(this.webSession).setLoginName(this.user).matches()) {
      return BatchResult.success();
    }
    return BatchResult.error();
  }
}
