package cm.logic.splash;

/**
 * Has no members; LogicFactory registers it for SplashManager.
 */
public class SplashManagerImpl implements SplashManager {
}
