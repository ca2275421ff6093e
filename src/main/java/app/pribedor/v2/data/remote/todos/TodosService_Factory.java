package app.pribedor.v2.data.remote.todos;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodosService_Factory implements Factory<TodosService> {
  private final Provider<ServiceHelper> helperProvider;

  private TodosService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public TodosService get() {
    // The wrapped provider is called at most once per Lazy; later gets return the cached helper.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static TodosService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new TodosService_Factory(helperProvider);
  }

  public static TodosService newInstance(Lazy<ServiceHelper> helper) {
    return new TodosService(helper);
  }
}
