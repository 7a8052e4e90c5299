package com.tormerel.custom.events;

/**
 * Called once when the handlers of the application are initialized.
 */
public interface OnHandlerInit {
  /**
   * Initializes the extension.
   */
  public void onHandlerInit();
}
