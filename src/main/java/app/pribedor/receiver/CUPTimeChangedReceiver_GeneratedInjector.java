/*
 * Declares the one method through which the dependency graph injects a CUPTimeChangedReceiver.
 */
package app.pribedor.receiver;

public interface CUPTimeChangedReceiver_GeneratedInjector {
  void injectCUPTimeChangedReceiver(CUPTimeChangedReceiver broadcastReceiver);
}
