/*
 * Gives CUPFirebaseMessagingService its Hilt field injection. The injection happens in onCreate,
 * before FirebaseMessagingService's own onCreate, using the component kept by a
 * ServiceComponentManager that is created on first request.
 */
package app.pribedor.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written stand-in for the base class Hilt's AndroidEntryPoint processor generates. */
public abstract class Hilt_CUPFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Double-checked under componentManagerLock, so only one manager is ever stored even if two
   * threads ask at once. Volatile makes the stored manager fully visible to other threads.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CUPFirebaseMessagingService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply a different manager. componentManager is final and caches
   * whatever this returns on its first call.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a second onCreate-driven call, or a call
      // after a failed injection, skips the injection.
      injected = true;
      ((CUPFirebaseMessagingService_GeneratedInjector) this.generatedComponent())
          .injectCUPFirebaseMessagingService(UnsafeCasts.<CUPFirebaseMessagingService>unsafeCast(this));
    }
  }
}
