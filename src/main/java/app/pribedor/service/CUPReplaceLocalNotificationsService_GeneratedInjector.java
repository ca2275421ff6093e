/*
 * Declares the one method through which the dependency graph injects a
 * CUPReplaceLocalNotificationsService.
 */
package app.pribedor.service;

public interface CUPReplaceLocalNotificationsService_GeneratedInjector {
  void injectCUPReplaceLocalNotificationsService(
      CUPReplaceLocalNotificationsService cUPReplaceLocalNotificationsService);
}
