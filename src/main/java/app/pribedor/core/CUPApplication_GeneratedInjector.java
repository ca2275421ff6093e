package app.pribedor.core;

public interface CUPApplication_GeneratedInjector {
  /**
   * Fills the @Inject fields of the running application; it constructs nothing itself.
   */
  void injectCUPApplication(CUPApplication cUPApplication);
}
