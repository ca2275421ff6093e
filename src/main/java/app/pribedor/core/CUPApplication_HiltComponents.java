/*
 * Declares the Dagger component tree that Hilt uses to inject the app, with SingletonC as the root
 * @Component and each other nested class as a subcomponent for a shorter Android lifetime. The
 * modules at the end link parents to children: a module's subcomponents attribute makes a child
 * buildable inside any component that lists the module, and its @Binds method exposes the child's
 * Builder as Hilt's generic builder type. The chain runs SingletonC to ActivityRetainedC and
 * ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and
 * FragmentC to ViewWithFragmentC. Components also implement injector and entry-point interfaces,
 * so Android classes and Hilt's managers can reach members and child builders.
 */
package app.pribedor.core;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import app.pribedor.di.CUPApplicationModule;
import app.pribedor.receiver.CUPBootCompletedReceiver_GeneratedInjector;
import app.pribedor.receiver.CUPCalendarUriChangeReceiver_GeneratedInjector;
import app.pribedor.receiver.CUPNotificationReceiver_GeneratedInjector;
import app.pribedor.receiver.CUPTimeChangedReceiver_GeneratedInjector;
import app.pribedor.service.CUPCalendarSyncAdapter;
import app.pribedor.service.CUPCalendarUriChangeService_GeneratedInjector;
import app.pribedor.service.CUPFirebaseMessagingService_GeneratedInjector;
import app.pribedor.service.CUPReplaceLocalNotificationsService_GeneratedInjector;
import app.pribedor.v2.data.local.di.LocalModule;
import app.pribedor.v2.data.local.widget.WidgetUpdateWorker_HiltModule;
import app.pribedor.v2.data.remote.di.RemoteModule;
import app.pribedor.v2.data.remote.di.SupportModule;
import app.pribedor.v2.data.repository.di.RepositoryModule;
import app.pribedor.v2.di.ImageModule;
import app.pribedor.v2.di.WidgetEntryPoint;
import app.pribedor.v2.domain.di.ActivityModule;
import app.pribedor.v2.domain.di.AnalyticsModule;
import app.pribedor.v2.domain.di.AppModule;
import app.pribedor.v2.domain.di.AuthModule;
import app.pribedor.v2.domain.di.CalendarEventModule;
import app.pribedor.v2.domain.di.CalendarModule;
import app.pribedor.v2.domain.di.CalendarRecurringEventModule;
import app.pribedor.v2.domain.di.CategoryModule;
import app.pribedor.v2.domain.di.ConsentModule;
import app.pribedor.v2.domain.di.CoupleModule;
import app.pribedor.v2.domain.di.CredentialsModule;
import app.pribedor.v2.domain.di.CustomColorsModule;
import app.pribedor.v2.domain.di.DatePlannerModule;
import app.pribedor.v2.domain.di.DeviceContactsModule;
import app.pribedor.v2.domain.di.DeviceImageModule;
import app.pribedor.v2.domain.di.DeviceModule;
import app.pribedor.v2.domain.di.EmailForwardingModule;
import app.pribedor.v2.domain.di.FeatureModule;
import app.pribedor.v2.domain.di.FeedbackModule;
import app.pribedor.v2.domain.di.FiltersModule;
import app.pribedor.v2.domain.di.HomeModule;
import app.pribedor.v2.domain.di.InviteModule;
import app.pribedor.v2.domain.di.LocationModule;
import app.pribedor.v2.domain.di.NotificationModule;
import app.pribedor.v2.domain.di.PreferencesModule;
import app.pribedor.v2.domain.di.ScheduleModule;
import app.pribedor.v2.domain.di.ShortcutsModule;
import app.pribedor.v2.domain.di.SignInModule;
import app.pribedor.v2.domain.di.SnackModule;
import app.pribedor.v2.domain.di.StateChangeModule;
import app.pribedor.v2.domain.di.SubscriptionModule;
import app.pribedor.v2.domain.di.TimezoneModule;
import app.pribedor.v2.domain.di.TodosModule;
import app.pribedor.v2.domain.di.TrackEventModule;
import app.pribedor.v2.domain.di.UpdatesModule;
import app.pribedor.v2.domain.di.UploadModule;
import app.pribedor.v2.domain.di.UserModule;
import app.pribedor.v2.domain.di.WelcomeModule;
import app.pribedor.v2.presentation.MainActivity_GeneratedInjector;
import app.pribedor.v2.presentation.alerts.AlertsViewModel_HiltModules;
import app.pribedor.v2.presentation.alerts.components.AlertEntryViewModel_HiltModules;
import app.pribedor.v2.presentation.alerts.entry.event.EventEntryBlockViewModel_HiltModules;
import app.pribedor.v2.presentation.calendar.CalendarViewModel_HiltModules;
import app.pribedor.v2.presentation.calendar.component.invitees.InviteesViewModel_HiltModules;
import app.pribedor.v2.presentation.calendar.day.CalendarDayViewModel_HiltModules;
import app.pribedor.v2.presentation.calendar.detail.CalendarEventDetailViewModel_HiltModules;
import app.pribedor.v2.presentation.calendar.month.CalendarMonthViewModel_HiltModules;
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel_HiltModules;
import app.pribedor.v2.presentation.chat.ChatScreenViewModel_HiltModules;
import app.pribedor.v2.presentation.chat.attachment.event.EventAttachmentViewModel_HiltModules;
import app.pribedor.v2.presentation.chat.attachment.todo.TodoAttachmentViewModel_HiltModules;
import app.pribedor.v2.presentation.chat.attachment.todolist.TodoListAttachmentViewModel_HiltModules;
import app.pribedor.v2.presentation.components.attachment.AttachmentsViewModel_HiltModules;
import app.pribedor.v2.presentation.components.badge.IconBadgeViewModel_HiltModules;
import app.pribedor.v2.presentation.components.category.CategorySelectionViewModel_HiltModules;
import app.pribedor.v2.presentation.components.error.ErrorViewViewModel_HiltModules;
import app.pribedor.v2.presentation.components.extimage.ExternalImageViewModel_HiltModules;
import app.pribedor.v2.presentation.components.feature.WithFeatureToggleViewModel_HiltModules;
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel_HiltModules;
import app.pribedor.v2.presentation.components.imagepicker.ImagePickerViewModel_HiltModules;
import app.pribedor.v2.presentation.components.location.LocationSearchViewModel_HiltModules;
import app.pribedor.v2.presentation.components.timezone.TimezoneSearchViewModel_HiltModules;
import app.pribedor.v2.presentation.components.userslider.PribedorUserSliderViewModel_HiltModules;
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel_HiltModules;
import app.pribedor.v2.presentation.home.HomescreenViewModel_HiltModules;
import app.pribedor.v2.presentation.home.photo.HomePhotoUploaderViewModel_HiltModules;
import app.pribedor.v2.presentation.invite.InvitePartnerViewModel_HiltModules;
import app.pribedor.v2.presentation.more.MoreViewModel_HiltModules;
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsViewModel_HiltModules;
import app.pribedor.v2.presentation.more.calendar.connections.external.ConnectExternalCalendarButtonsViewModel_HiltModules;
import app.pribedor.v2.presentation.more.calendar.subscribed.SubscribedCalendarViewModel_HiltModules;
import app.pribedor.v2.presentation.more.customcolors.CustomColorsViewModel_HiltModules;
import app.pribedor.v2.presentation.more.emailforwarding.EmailForwardingViewModel_HiltModules;
import app.pribedor.v2.presentation.more.keydates.KeyDatesViewModel_HiltModules;
import app.pribedor.v2.presentation.more.notifications.NotificationSettingsViewModel_HiltModules;
import app.pribedor.v2.presentation.more.profile.profilephoto.ProfilePhotoSelectorViewModel_HiltModules;
import app.pribedor.v2.presentation.more.shortcuts.ShortcutsSettingsViewModel_HiltModules;
import app.pribedor.v2.presentation.more.workhours.WorkHoursViewModel_HiltModules;
import app.pribedor.v2.presentation.navgraph.MainNavGraphViewModel_HiltModules;
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel_HiltModules;
import app.pribedor.v2.presentation.schedule.ScheduleDayViewModel_HiltModules;
import app.pribedor.v2.presentation.search.SearchViewModel_HiltModules;
import app.pribedor.v2.presentation.signin.SignInViewModel_HiltModules;
import app.pribedor.v2.presentation.signin.consent.ConsentViewModel_HiltModules;
import app.pribedor.v2.presentation.signin.email.EmailSignInViewModel_HiltModules;
import app.pribedor.v2.presentation.signin.email.code.EnterSignInCodeViewModel_HiltModules;
import app.pribedor.v2.presentation.signin.email.verify.VerifyEmailViewModel_HiltModules;
import app.pribedor.v2.presentation.splash.SplashScreenViewModel_HiltModules;
import app.pribedor.v2.presentation.subscription.SubscriptionViewModel_HiltModules;
import app.pribedor.v2.presentation.theme.ThemeViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.component.TodoEntryViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.component.header.TodosHeaderViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.detail.TodoDetailViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.entries.TodosViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.lists.TodoListsViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.lists.mutate.MutateTodoListViewModel_HiltModules;
import app.pribedor.v2.presentation.todos.quickadd.QuickAddTodoViewModel_HiltModules;
import app.pribedor.v2.presentation.welcome.navgraph.WelcomeScreenNavGraphViewModel_HiltModules;
import app.pribedor.v2.presentation.whatsnew.WhatsNewViewModel_HiltModules;
import app.pribedor.v2.presentation.wishlist.details.WishlistItemDetailsViewModel_HiltModules;
import app.pribedor.v2.presentation.wishlist.items.WishlistItemsViewModel_HiltModules;
import app.pribedor.v2.presentation.wishlist.lists.WishlistsViewModel_HiltModules;
import app.pribedor.v2.presentation.wishlist.mutate.MutateWishlistViewModel_HiltModules;
import app.pribedor.v2.presentation.wishlist.mutateitem.MutateWishlistItemViewModel_HiltModules;
import app.pribedor.worker.CUPCalendarsSyncWorker;
import app.pribedor.worker.CUPEventNotificationWorker;
import app.pribedor.worker.CUPReplaceLocalNotificationsWorker;
import app.pribedor.worker.CUPSystemChangeWorker;
import app.pribedor.worker.CUPTodoNotificationWorker;
import app.pribedor.worker.TokenRefreshWorker;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * A collection of Hilt components.
 */
public final class CUPApplication_HiltComponents {
  /**
   * The private constructor stops this holder from being instantiated. It only encloses the nested
   * components and modules, which Dagger reads through their annotations and never through an
   * instance of the holder.
   */
  private CUPApplication_HiltComponents() {
  }

  /**
   * @see ViewWithFragmentComponent
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * @see ViewWithFragmentComponentBuilder
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * @see FragmentComponent
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * @see FragmentComponentBuilder
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * @see ViewComponent
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * @see ViewComponentBuilder
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * @see ViewModelComponent
   */
  @Subcomponent(
      modules = {
          AlertEntryViewModel_HiltModules.BindsModule.class,
          AlertsViewModel_HiltModules.BindsModule.class,
          AttachmentsViewModel_HiltModules.BindsModule.class,
          CalendarConnectionsViewModel_HiltModules.BindsModule.class,
          CalendarDayViewModel_HiltModules.BindsModule.class,
          CalendarEventDetailViewModel_HiltModules.BindsModule.class,
          CalendarMonthViewModel_HiltModules.BindsModule.class,
          CalendarViewModel_HiltModules.BindsModule.class,
          CategorySelectionViewModel_HiltModules.BindsModule.class,
          ChatScreenViewModel_HiltModules.BindsModule.class,
          ConnectExternalCalendarButtonsViewModel_HiltModules.BindsModule.class,
          ConsentViewModel_HiltModules.BindsModule.class,
          PribedorFiltersViewModel_HiltModules.BindsModule.class,
          PribedorUserSliderViewModel_HiltModules.BindsModule.class,
          CustomColorsViewModel_HiltModules.BindsModule.class,
          DatePlannerViewModel_HiltModules.BindsModule.class,
          EmailForwardingViewModel_HiltModules.BindsModule.class,
          EmailSignInViewModel_HiltModules.BindsModule.class,
          EnterSignInCodeViewModel_HiltModules.BindsModule.class,
          ErrorViewViewModel_HiltModules.BindsModule.class,
          EventAttachmentViewModel_HiltModules.BindsModule.class,
          EventEntryBlockViewModel_HiltModules.BindsModule.class,
          ExternalImageViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomePhotoUploaderViewModel_HiltModules.BindsModule.class,
          HomescreenViewModel_HiltModules.BindsModule.class,
          IconBadgeViewModel_HiltModules.BindsModule.class,
          ImagePickerViewModel_HiltModules.BindsModule.class,
          InvitePartnerViewModel_HiltModules.BindsModule.class,
          InviteesViewModel_HiltModules.BindsModule.class,
          KeyDatesViewModel_HiltModules.BindsModule.class,
          LocationSearchViewModel_HiltModules.BindsModule.class,
          MainNavGraphViewModel_HiltModules.BindsModule.class,
          MoreViewModel_HiltModules.BindsModule.class,
          MutateCalendarEventViewModel_HiltModules.BindsModule.class,
          MutateTodoEntryViewModel_HiltModules.BindsModule.class,
          MutateTodoListViewModel_HiltModules.BindsModule.class,
          MutateWishlistItemViewModel_HiltModules.BindsModule.class,
          MutateWishlistViewModel_HiltModules.BindsModule.class,
          NotificationSettingsViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          app.pribedor.v2.presentation.welcome.onboarding.OnboardingViewModel_HiltModules.BindsModule.class,
          ProfilePhotoSelectorViewModel_HiltModules.BindsModule.class,
          QuickAddTodoViewModel_HiltModules.BindsModule.class,
          ScheduleDayViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          ShortcutsSettingsViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          SubscribedCalendarViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          ThemeViewModel_HiltModules.BindsModule.class,
          TimezoneSearchViewModel_HiltModules.BindsModule.class,
          TodoAttachmentViewModel_HiltModules.BindsModule.class,
          TodoDetailViewModel_HiltModules.BindsModule.class,
          TodoEntryViewModel_HiltModules.BindsModule.class,
          TodoListAttachmentViewModel_HiltModules.BindsModule.class,
          TodoListsViewModel_HiltModules.BindsModule.class,
          TodosHeaderViewModel_HiltModules.BindsModule.class,
          TodosViewModel_HiltModules.BindsModule.class,
          VerifyEmailViewModel_HiltModules.BindsModule.class,
          WelcomeScreenNavGraphViewModel_HiltModules.BindsModule.class,
          WhatsNewViewModel_HiltModules.BindsModule.class,
          WishlistItemDetailsViewModel_HiltModules.BindsModule.class,
          WishlistItemsViewModel_HiltModules.BindsModule.class,
          WishlistsViewModel_HiltModules.BindsModule.class,
          WithFeatureToggleViewModel_HiltModules.BindsModule.class,
          WorkHoursViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * @see ViewModelComponentBuilder
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * @see ActivityComponent
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * @see ActivityComponentBuilder
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * @see ActivityRetainedComponent
   */
  @Subcomponent(
      modules = {
          AlertEntryViewModel_HiltModules.KeyModule.class,
          AlertsViewModel_HiltModules.KeyModule.class,
          AttachmentsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CalendarConnectionsViewModel_HiltModules.KeyModule.class,
          CalendarDayViewModel_HiltModules.KeyModule.class,
          CalendarEventDetailViewModel_HiltModules.KeyModule.class,
          CalendarMonthViewModel_HiltModules.KeyModule.class,
          CalendarViewModel_HiltModules.KeyModule.class,
          CategorySelectionViewModel_HiltModules.KeyModule.class,
          ChatScreenViewModel_HiltModules.KeyModule.class,
          ConnectExternalCalendarButtonsViewModel_HiltModules.KeyModule.class,
          ConsentViewModel_HiltModules.KeyModule.class,
          PribedorFiltersViewModel_HiltModules.KeyModule.class,
          PribedorUserSliderViewModel_HiltModules.KeyModule.class,
          CustomColorsViewModel_HiltModules.KeyModule.class,
          DatePlannerViewModel_HiltModules.KeyModule.class,
          EmailForwardingViewModel_HiltModules.KeyModule.class,
          EmailSignInViewModel_HiltModules.KeyModule.class,
          EnterSignInCodeViewModel_HiltModules.KeyModule.class,
          ErrorViewViewModel_HiltModules.KeyModule.class,
          EventAttachmentViewModel_HiltModules.KeyModule.class,
          EventEntryBlockViewModel_HiltModules.KeyModule.class,
          ExternalImageViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomePhotoUploaderViewModel_HiltModules.KeyModule.class,
          HomescreenViewModel_HiltModules.KeyModule.class,
          IconBadgeViewModel_HiltModules.KeyModule.class,
          ImagePickerViewModel_HiltModules.KeyModule.class,
          InvitePartnerViewModel_HiltModules.KeyModule.class,
          InviteesViewModel_HiltModules.KeyModule.class,
          KeyDatesViewModel_HiltModules.KeyModule.class,
          LocationSearchViewModel_HiltModules.KeyModule.class,
          MainNavGraphViewModel_HiltModules.KeyModule.class,
          MoreViewModel_HiltModules.KeyModule.class,
          MutateCalendarEventViewModel_HiltModules.KeyModule.class,
          MutateTodoEntryViewModel_HiltModules.KeyModule.class,
          MutateTodoListViewModel_HiltModules.KeyModule.class,
          MutateWishlistItemViewModel_HiltModules.KeyModule.class,
          MutateWishlistViewModel_HiltModules.KeyModule.class,
          NotificationSettingsViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          app.pribedor.v2.presentation.welcome.onboarding.OnboardingViewModel_HiltModules.KeyModule.class,
          ProfilePhotoSelectorViewModel_HiltModules.KeyModule.class,
          QuickAddTodoViewModel_HiltModules.KeyModule.class,
          ScheduleDayViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          ShortcutsSettingsViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          SubscribedCalendarViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          ThemeViewModel_HiltModules.KeyModule.class,
          TimezoneSearchViewModel_HiltModules.KeyModule.class,
          TodoAttachmentViewModel_HiltModules.KeyModule.class,
          TodoDetailViewModel_HiltModules.KeyModule.class,
          TodoEntryViewModel_HiltModules.KeyModule.class,
          TodoListAttachmentViewModel_HiltModules.KeyModule.class,
          TodoListsViewModel_HiltModules.KeyModule.class,
          TodosHeaderViewModel_HiltModules.KeyModule.class,
          TodosViewModel_HiltModules.KeyModule.class,
          VerifyEmailViewModel_HiltModules.KeyModule.class,
          WelcomeScreenNavGraphViewModel_HiltModules.KeyModule.class,
          WhatsNewViewModel_HiltModules.KeyModule.class,
          WishlistItemDetailsViewModel_HiltModules.KeyModule.class,
          WishlistItemsViewModel_HiltModules.KeyModule.class,
          WishlistsViewModel_HiltModules.KeyModule.class,
          WithFeatureToggleViewModel_HiltModules.KeyModule.class,
          WorkHoursViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * @see ActivityRetainedComponentBuilder
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * @see ServiceComponent
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements
      CUPCalendarUriChangeService_GeneratedInjector, CUPFirebaseMessagingService_GeneratedInjector, CUPReplaceLocalNotificationsService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * @see ServiceComponentBuilder
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * @see SingletonComponent
   */
  @Component(
      modules = {
          ActivityModule.class,
          AnalyticsModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          AuthModule.class,
          CUPApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          CalendarEventModule.class,
          CalendarModule.class,
          CalendarRecurringEventModule.class,
          CategoryModule.class,
          ConsentModule.class,
          CoupleModule.class,
          CredentialsModule.class,
          CustomColorsModule.class,
          DatePlannerModule.class,
          DeviceContactsModule.class,
          DeviceImageModule.class,
          DeviceModule.class,
          EmailForwardingModule.class,
          FeatureModule.class,
          FeedbackModule.class,
          FiltersModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HomeModule.class,
          ImageModule.class,
          InviteModule.class,
          LocalModule.class,
          LocationModule.class,
          NotificationModule.class,
          PreferencesModule.class,
          RemoteModule.class,
          RepositoryModule.class,
          ScheduleModule.class,
          ShortcutsModule.class,
          SignInModule.class,
          SnackModule.class,
          StateChangeModule.class,
          SubscriptionModule.class,
          SupportModule.class,
          TimezoneModule.class,
          TodosModule.class,
          TrackEventModule.class,
          UpdatesModule.class,
          UploadModule.class,
          UserModule.class,
          WelcomeModule.class,
          WidgetUpdateWorker_HiltModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements CUPApplication_GeneratedInjector,
      CUPBootCompletedReceiver_GeneratedInjector,
      CUPCalendarUriChangeReceiver_GeneratedInjector,
      CUPNotificationReceiver_GeneratedInjector,
      CUPTimeChangedReceiver_GeneratedInjector,
      CUPCalendarSyncAdapter.Dependencies,
      WidgetEntryPoint,
      CUPCalendarsSyncWorker.Dependencies,
      CUPEventNotificationWorker.Dependencies,
      CUPReplaceLocalNotificationsWorker.Dependencies,
      CUPSystemChangeWorker.Dependencies,
      CUPTodoNotificationWorker.Dependencies,
      TokenRefreshWorker.Dependencies,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,

      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Only FragmentC lists this module, so a ViewWithFragmentC can be built only inside a fragment's
   * graph. It then sees fragment, activity, activity-retained and singleton bindings.
   * ViewWithFragmentC declares no modules of its own, so everything it injects comes from those
   * ancestors. FragmentC also implements
   * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which requests the builder
   * bound below. Removing this module from FragmentC's list would leave that request with no
   * binding, and Dagger would reject the graph.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC lists this module, so fragment components are children of the activity component.
   * Each fragment therefore reaches activity-scoped objects, but fragment-scoped objects stay
   * private to one FragmentC. FragmentC in turn lists ViewWithFragmentCBuilderModule, which makes
   * it the parent for views attached through a fragment. If this module were dropped from
   * ActivityC, the FragmentComponentManager.FragmentComponentBuilderEntryPoint that ActivityC
   * implements would have no builder to return.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC lists this module, not ActivityC, so view model components hang below the
   * activity-retained component, and they never see activity-scoped bindings. ViewModelC's module
   * list holds each view model's BindsModule, while ActivityRetainedC holds the KeyModule for the
   * same view models. The two lists name the same view models and must be kept in step when one is
   * added or removed. Two distinct OnboardingViewModel_HiltModules appear in each list, one
   * imported and one written with its full package name.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * This re-exposes ActivityRetainedC.Builder as ActivityRetainedComponentBuilder, so Hilt's
     * activity-retained manager can build the component from the singleton entry point without
     * naming ActivityRetainedC. The binding is unscoped and every request yields a new builder.
     * How often a new ActivityRetainedC is built therefore depends on when that manager asks, not
     * on this module.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC lists this module, so service components are children of the root and see only
   * singleton bindings. ServiceC has no modules of its own. It implements the injectors for
   * CUPCalendarUriChangeService, CUPFirebaseMessagingService and
   * CUPReplaceLocalNotificationsService, so those services are injected here. SingletonC
   * implements ServiceComponentManager.ServiceComponentBuilderEntryPoint, which requests the
   * builder bound below.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
