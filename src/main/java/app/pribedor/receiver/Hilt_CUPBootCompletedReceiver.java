/*
 * Gives CUPBootCompletedReceiver its Hilt field injection. The first onReceive on an instance
 * looks up the Hilt component through the given context and injects that instance, and later calls
 * skip the lookup.
 */
package app.pribedor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written stand-in for the base class Hilt's AndroidEntryPoint processor generates. */
public abstract class Hilt_CUPBootCompletedReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_CUPBootCompletedReceiver() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // CUPBootCompletedReceiver calls super.onReceive before its action check, so it is injected
    // even for an intent it then ignores.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((CUPBootCompletedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectCUPBootCompletedReceiver(UnsafeCasts.<CUPBootCompletedReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
