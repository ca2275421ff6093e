/*
 * Declares the one method through which the dependency graph injects a
 * CUPCalendarUriChangeService.
 */
package app.pribedor.service;

public interface CUPCalendarUriChangeService_GeneratedInjector {
  void injectCUPCalendarUriChangeService(CUPCalendarUriChangeService cUPCalendarUriChangeService);
}
