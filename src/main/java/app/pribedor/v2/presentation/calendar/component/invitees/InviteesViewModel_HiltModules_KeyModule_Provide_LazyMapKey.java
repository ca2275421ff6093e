/*
 * Holds the class name string that serves as the lazy map key for KeyModule's InviteesViewModel
 * key-set entry.
 */
package app.pribedor.v2.presentation.calendar.component.invitees;

public final class InviteesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InviteesViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.calendar.component.invitees.InviteesViewModel";
}
