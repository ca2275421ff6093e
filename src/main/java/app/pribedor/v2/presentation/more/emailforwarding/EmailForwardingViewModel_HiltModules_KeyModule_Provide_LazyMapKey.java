/*
 * String copy of the ViewModel's class name; it must stay equal to that class's package and name.
 */
package app.pribedor.v2.presentation.more.emailforwarding;

public final class EmailForwardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EmailForwardingViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.emailforwarding.EmailForwardingViewModel";
}
