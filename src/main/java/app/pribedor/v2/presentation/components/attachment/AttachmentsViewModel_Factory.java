/*
 * Builds AttachmentsViewModel objects. get() resolves GetUpload, CreateUploadAndUploadBytes and
 * GetExperimentFlag for the constructor. It then sets snack queueing, snack clearing and event
 * tracking through MvvmViewModel_MembersInjector. All six providers are stored when the factory is
 * created and are asked for values on every get() call, so whether two instances share a
 * dependency depends on how those providers are scoped. newInstance holds only the constructor
 * step.
 */
package app.pribedor.v2.presentation.components.attachment;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.experiment.GetExperimentFlag;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.upload.CreateUploadAndUploadBytes;
import app.pribedor.v2.domain.usecase.upload.GetUpload;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttachmentsViewModel_Factory implements Factory<AttachmentsViewModel> {
  private final Provider<GetUpload> getUploadProvider;

  private final Provider<CreateUploadAndUploadBytes> createUploadAndUploadBytesProvider;

  private final Provider<GetExperimentFlag> getExperimentFlagProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * The constructor is private, so create() is the entry point. Each parameter has a distinct
   * generic type, so a mix-up in the order fails to compile instead of wiring the wrong
   * dependency.
   */
  private AttachmentsViewModel_Factory(Provider<GetUpload> getUploadProvider,
      Provider<CreateUploadAndUploadBytes> createUploadAndUploadBytesProvider,
      Provider<GetExperimentFlag> getExperimentFlagProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getUploadProvider = getUploadProvider;
    this.createUploadAndUploadBytesProvider = createUploadAndUploadBytesProvider;
    this.getExperimentFlagProvider = getExperimentFlagProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public AttachmentsViewModel get() {
    // The three constructor arguments are resolved left to right before construction. The member
    // setters run only afterwards because they need the built instance. An object from newInstance
    // alone lacks the three member values.
    AttachmentsViewModel instance = newInstance(getUploadProvider.get(), createUploadAndUploadBytesProvider.get(), getExperimentFlagProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static AttachmentsViewModel_Factory create(Provider<GetUpload> getUploadProvider,
      Provider<CreateUploadAndUploadBytes> createUploadAndUploadBytesProvider,
      Provider<GetExperimentFlag> getExperimentFlagProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new AttachmentsViewModel_Factory(getUploadProvider, createUploadAndUploadBytesProvider, getExperimentFlagProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Static, so callers that already hold resolved dependencies can build the view model without
   * providers. No member setters are applied here.
   */
  public static AttachmentsViewModel newInstance(GetUpload getUpload,
      CreateUploadAndUploadBytes createUploadAndUploadBytes,
      GetExperimentFlag getExperimentFlag) {
    return new AttachmentsViewModel(getUpload, createUploadAndUploadBytes, getExperimentFlag);
  }
}
