package com.alvaza.config;

/**
 * The build settings the bridge hands to Unity: plain values; the server address follows the server
 * address setting (ServerConfig).
 */
public class AppConfig {
    public static String severUrl = "";
    /** Empty: the bridge then answers the running app's package name. */
    public static String applicationId = "";
    public static String keySecret = "";
    public static String publicKey = "";
    public static String flavor = "";
    public static String flavorLetter = "";
    public static String flavorChannel = "";
    public static String flavorCampaign = "campaign_1";
    public static String privacyUrl = "http://h5.app.example/h5/Privacy/zxyd/sy_privacy_Z21.html";
    public static String termUrl = "http://h5.app.example/h5/User/zxyd/sy_use_Z21.html";
    public static String helpUrl = "http://h5.app.example/h5/Help/zxyd/sy_help_Z21.html";
    public static boolean testModule = false;
}
