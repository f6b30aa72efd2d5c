/*
 * UtilsUnityConfig calls onLoaded whenever a remote config request completes, whether or not it
 * succeeded.
 */
package com.alvaza.bridge;

public interface IConfigListener {
  void onLoaded();
}
