/*
 * Declares the one method through which the dependency graph injects a CUPNotificationReceiver.
 */
package app.pribedor.receiver;

public interface CUPNotificationReceiver_GeneratedInjector {
  void injectCUPNotificationReceiver(CUPNotificationReceiver broadcastReceiver);
}
