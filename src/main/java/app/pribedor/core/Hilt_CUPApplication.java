/*
 * Base class of CUPApplication that owns the singleton component and injects the application's
 * fields once, at the start of onCreate.
 */
package app.pribedor.core;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written stand-in for the base class Hilt's root processor generates for CUPApplication. */
public abstract class Hilt_CUPApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          // Builds the component on demand; the application itself backs ApplicationContextModule,
          // so it is the context that every @ApplicationContext binding receives.
          return DaggerCUPApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_CUPApplication.this))
              .build();
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate, so a subclass's onCreate has its fields set once its own super
    // call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes later calls no-ops, so the fields are injected only once.
    if (!injected) {
      injected = true;
      ((CUPApplication_GeneratedInjector) generatedComponent())
          .injectCUPApplication(UnsafeCasts.<CUPApplication>unsafeCast(this));
    }
  }
}
