/*
 * Declares the one method through which the dependency graph injects a
 * CUPFirebaseMessagingService.
 */
package app.pribedor.service;

public interface CUPFirebaseMessagingService_GeneratedInjector {
  void injectCUPFirebaseMessagingService(CUPFirebaseMessagingService cUPFirebaseMessagingService);
}
