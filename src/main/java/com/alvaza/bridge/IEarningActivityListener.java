package com.alvaza.bridge;

/**
 * Notified when an earning activity screen closes, with its integer result.
 */
public interface IEarningActivityListener {
  /**
   * 关闭任务系统
   *
   * @param result 任务系统结果
   */
  void onClose(int result);
}
