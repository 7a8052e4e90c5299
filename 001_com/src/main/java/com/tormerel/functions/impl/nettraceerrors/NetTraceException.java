/*
 * Unchecked net trace error that is built only through create, which passes a new instance with
 * the message and no cause to ThrowableUtil.create and returns its result.
 */
package com.tormerel.functions.impl.nettraceerrors;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

public class NetTraceException extends UncheckedException {

  private static final long serialVersionUID = -3850696749056460744L;

  private NetTraceException(final String msg) {
    super(msg, null, null);
  }

  public static UncheckedException create(final String msg) {
    return ThrowableUtil.create(new NetTraceException(msg));
  }

}
