package cm.logic.update;

/**
 * Has no members; LogicFactory registers it for ApkDownloadApi.
 */
public class ApkDownloader implements ApkDownloadApi {
}
