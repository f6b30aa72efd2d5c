/*
 * Callback interface with a single no-argument notification, onBindSuccess.
 */
package com.alvaza.bridge;

public interface IWeChatListener {

  void onBindSuccess();
}
