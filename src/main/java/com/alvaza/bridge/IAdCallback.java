package com.alvaza.bridge;

/**
 * Callback set for ad lifecycle events. Each call carries the ad scene key and slot id, so one
 * listener can tell several placements apart.
 */
public interface IAdCallback {
  /**
   * 广告加载成功
   *
   * @param adKey    广告场景
   * @param source   广告源
   */
  void onAdLoaded(String adKey, String slotId, String planId, String source);

  /**
   * 广告加载失败
   *
   * @param adKey    广告场景
   * @param errCode  错误码
   * @param errMsg   错误信息
   */
  void onAdFailed(String adKey, String slotId, int errCode, String errMsg);

  /**
   * 广告曝光
   */
  void onAdImpression(String adKey, String slotId, String planId, String source);

  /**
   * 广告点击
   */
  void onAdClick(String adKey, String slotId, String planId, String source);

  /**
   * 奖励广告视频播放完成
   *
   * @param adKey    广告加载key
   * @param type     奖励类型
   * @param adTag    当前完成的广告来源
   * @param planId   广告策略id
   */
  void onAdReward(String adKey, String slotId, String planId, String source, String type, String adTag);

  /**
   * 广告关闭
   */
  void onAdClose(String adKey, String slotId, String planId, String source);

  /**
   * Reports that the ad source given by source has finished its asynchronous start-up.
   */
  void onInitAsyncComplete(String source);

}
