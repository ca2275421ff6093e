/*
 * Declares one method through which a MainActivity instance is injected.
 */
package app.pribedor.v2.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
