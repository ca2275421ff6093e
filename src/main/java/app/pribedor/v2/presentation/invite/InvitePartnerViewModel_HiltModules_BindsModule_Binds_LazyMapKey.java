/*
 * Holds the string form of the class key for BindsModule's InvitePartnerViewModel map entry.
 */
package app.pribedor.v2.presentation.invite;

public final class InvitePartnerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.invite.InvitePartnerViewModel";

  static InvitePartnerViewModel keepFieldType;
}
