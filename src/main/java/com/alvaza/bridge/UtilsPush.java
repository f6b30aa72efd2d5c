/*
 * getLink always returns an empty string; removeBundle does nothing.
 */
package com.alvaza.bridge;

public class UtilsPush {
  public static String getLink() {
    return "";
  }

  public static void removeBundle() {
  }
}
