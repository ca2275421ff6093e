/*
 * Declares the one method through which the dependency graph injects a CUPBootCompletedReceiver.
 */
package app.pribedor.receiver;

public interface CUPBootCompletedReceiver_GeneratedInjector {
  void injectCUPBootCompletedReceiver(CUPBootCompletedReceiver broadcastReceiver);
}
