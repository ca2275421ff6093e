/*
 * Declares the one method through which the dependency graph injects a
 * CUPCalendarUriChangeReceiver.
 */
package app.pribedor.receiver;

public interface CUPCalendarUriChangeReceiver_GeneratedInjector {
  void injectCUPCalendarUriChangeReceiver(CUPCalendarUriChangeReceiver broadcastReceiver);
}
