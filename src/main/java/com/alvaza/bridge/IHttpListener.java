package com.alvaza.bridge;

/**
 * Receives the response body as a string; called only when a body was returned.
 */
interface IHttpListener {
  /**
   * @param result 请求结果
   */
  void onResult(String result);
}
