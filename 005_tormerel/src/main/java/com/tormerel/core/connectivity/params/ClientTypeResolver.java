/*
 * Turns a raw client parameter into a GuiClient for the request's project. "flex" maps to the
 * project's own GUI, "webauthor" passes as is, and other unsupported or unparsable values fall
 * back to the project's desktop GUI, with parse errors logged.
 */
package com.tormerel.core.connectivity.params;

import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;

class ClientTypeResolver extends DelegateHolder<CallParameters> {

  protected ClientTypeResolver(CallParameters delegate) {
    super(delegate);
  }

  /**
   * Expects a String or null; only an IllegalArgumentException from parsing is logged and replaced
   * by the desktop GUI.
   */
  GuiClient resolve(Object value) {
    try {
      return resolveClientType(value);
    } catch (IllegalArgumentException ex) {
      return fallbackType(ex);
    }
  }

  private GuiClient resolveClientType(Object value) {
    GuiClient clientType = resolveFromString(value);
    // Checked before isSupported because isSupported rejects webauthor; for example "WebAuthor"
    // keeps its parsed type.
    if (isWebAuthor(value)) {
      return clientType;
    }
    return isSupported(clientType) ? clientType : GuiResolver.getDesktopGuiForProject(getDelegate().getProject());
  }

  private GuiClient fallbackType(IllegalArgumentException ex) {
    ErrorLogger.log(ex);
    return GuiResolver.getDesktopGuiForProject(getDelegate().getProject());
  }

  protected static boolean isSupported(GuiClient type) {
    switch (type) {
    case mapwidget:
    case synadmin:
    case backend:
    case unknown:
    case webauthor:
      return false;
    default:
      return true;
    }
  }

  private GuiClient resolveFromString(Object value) {
    // Case-insensitive, so "FLEX" also resolves to the project GUI, which then still goes through
    // isSupported.
    if (isFlex((String) value)) {
      return GuiResolver.getProjectGui(getDelegate().getProject());
    }
    return GuiClient.fromString((String) value);
  }

  private static boolean isWebAuthor(Object value) {
    return "webauthor".equalsIgnoreCase(String.valueOf(value));
  }

  private static boolean isFlex(String value) {
    return "flex".equalsIgnoreCase(value);
  }
}
