/*
 * Builds and wires the app's dependency graph in tiers: one application-wide component made from
 * an ApplicationContextModule, then activity-retained, activity, view-model and service
 * components, each made by a builder that rejects a null or missing required input. Four
 * application singletons (the media database, a coroutine scope and two DataStores) sit in
 * DoubleCheck providers, so each is made on its first get and then reused. Use cases, repositories
 * and DAOs are made fresh on every request, always over those shared singletons. PlayerService
 * receives its use cases through member injection, and PlayerViewModel is reached through a
 * class-keyed provider map read by the view-model factory entry point.
 */
package app.notify.updates;

import android.app.Activity;
import android.app.Service;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;

import app.player.PlayerViewModel;
import app.player.PlayerViewModelBindingKey;
import app.player.PlayerViewModelKeyModule;
import app.player.PlayerViewModelKeysKey;
import app.pelnobex.witcher.MainApplication;

import com.google.common.collect.ImmutableMap;

import coroutines.DataStoreDispatcherFactory;
import coroutines.ScopeDispatcherFactory;
import coroutines.ScopeFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dao.MediaDao;
import dao.MediaRepository;

import database.MediaDaoFactory;
import database.MediaDatabaseFactory;
import database.MediaRepositoryFactory;

import datastore.PlayerPreferencesDataStoreFactory;
import datastore.PreferencesDataStoreFactory;

import dev.dordatec.nextplayer.core.database.MediaDatabase;
import dev.dordatec.nextplayer.feature.player.PlayerActivity;
import dev.dordatec.nextplayer.feature.player.service.PlayerService;

import factory.SavedStateFactory;
import factory.ViewModelFactory;

import preferences.PlayerPreferences;
import preferences.Preferences;

import service.PlayerServiceMembers;

import usecases.MediaUseCases;
import usecases.PlayerUseCases;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public abstract class AppComponent {
  /**
   * Start of the graph: appModule must be set before build(), or build() throws.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new AppComponent.AppComponentBuilder();
  }

  /**
   * Collects the Activity for one activity component; the activity is required even though
   * ActivityComponentImpl keeps nothing from it.
   */
  private static final class ActivityComponentBuilder implements app.notify.updates.ActivityComponentBuilder {
    private final AppComponent.ActivityRetainedComponentImpl activityRetainedComponent;

    private final AppComponent.AppComponentImpl appComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponent.AppComponentImpl appComponent,
        AppComponent.ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // checkNotNull throws at once, so a null activity fails here rather than at build time.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseActivityComponent build() {
      // Throws when activity() was never called.
      Preconditions.checkBuilderRequirement(this.activity, Activity.class);
      return new AppComponent.ActivityComponentImpl(this.appComponent, this.activityRetainedComponent, this.activity);
    }
  }

  /**
   * Per-activity component with no bindings of its own; it only passes the app and retained
   * components on to the view-model builders it creates.
   */
  private static final class ActivityComponentImpl extends BaseActivityComponent {
    private final AppComponent.ActivityRetainedComponentImpl activityRetainedComponent;

    private final AppComponent.ActivityComponentImpl self = this;

    private final AppComponent.AppComponentImpl appComponent;

    private ActivityComponentImpl(AppComponent.AppComponentImpl appComponent,
        AppComponent.ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * PlayerActivity has no injected members in this graph, so this does nothing.
     */
    @Override
    public void injectPlayerActivity(PlayerActivity activity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the key map with a new ViewModelComponentBuilder over this activity's app
      // and retained components, so every view model built through it sees the same singletons.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(createViewModelMap(), new AppComponent.ViewModelComponentBuilder(this.appComponent, this.activityRetainedComponent));
    }

    public Map createViewModelMap() {
      // One entry, keyed by PlayerViewModelKeysKey.key, with the value that
      // PlayerViewModelKeyModule.provide() returns.
      return LazyClassKeyMap.of(ImmutableMap.of(PlayerViewModelKeysKey.key, PlayerViewModelKeyModule.provide()));
    }
  }

  /**
   * Requires a SavedStateHandleHolder before build; the holder is checked for presence, but
   * ActivityRetainedComponentImpl does not keep it.
   */
  private static final class ActivityRetainedComponentBuilder implements app.notify.updates.ActivityRetainedComponentBuilder {
    private final AppComponent.AppComponentImpl appComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(AppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BaseActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
      return new AppComponent.ActivityRetainedComponentImpl(this.appComponent, this.savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(final SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }

  /**
   * Holds one lazily made ActivityRetainedLifecycle and hands out activity component builders
   * bound to itself.
   */
  private static final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
    private final AppComponent.ActivityRetainedComponentImpl self = this;

    private final AppComponent.AppComponentImpl appComponent;

    private Provider retainedProvider;

    private ActivityRetainedComponentImpl(AppComponent.AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponent = appComponent;
      initialize(savedStateHandleHolder);
    }

    private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // DoubleCheck makes the lifecycle on the first get and returns that same object on every
      // later call for this retained component.
      this.retainedProvider = DoubleCheck.provider(new RetainedProvider(this, appComponent, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle)this.retainedProvider.get();
    }

    @Override
    public app.notify.updates.ActivityComponentBuilder activityComponentBuilder() {
      // Passing self binds each activity component to this retained component, so all of them
      // share its lifecycle object.
      return new AppComponent.ActivityComponentBuilder(this.appComponent, this.self);
    }

    /**
     * Provider chosen by id: only id 0, the retained lifecycle, is known, and any other id throws
     * AssertionError.
     */
    private static final class RetainedProvider implements Provider {
      private final AppComponent.AppComponentImpl appComponent;

      private final AppComponent.ActivityRetainedComponentImpl self;

      private final int id;

      RetainedProvider(final AppComponent.ActivityRetainedComponentImpl self,
          final AppComponent.AppComponentImpl appComponent, final int id) {
        this.self = self;
        this.appComponent = appComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        if (id == 0) {
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        } else {
          throw new AssertionError(id);
        }
      }
    }
  }

  public static final class AppComponentBuilder {
    private ApplicationContextModule appModule;

    private AppComponentBuilder() {}

    public AppComponentBuilder appModule(final ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public BaseAppComponent build() {
      Preconditions.checkBuilderRequirement(this.appModule, ApplicationContextModule.class);
      // Each build() makes a new AppComponentImpl with its own singletons, so callers must keep
      // and reuse the instance they built.
      return new AppComponent.AppComponentImpl(this.appModule);
    }
  }

  /**
   * Root of the graph: the four Provider fields hold the singletons, and the create methods
   * assemble short-lived objects from them.
   */
  private static final class AppComponentImpl extends BaseAppComponent {
    private final AppComponent.AppComponentImpl self = this;

    private final ApplicationContextModule appModule;

    private Provider databaseProvider;

    private Provider scopeProvider;

    private Provider dataStoreProvider;

    private Provider prefsDataStoreProvider;

    private AppComponentImpl(ApplicationContextModule appModule) {
      this.appModule = appModule;
      initialize(appModule);
    }

    private MediaUseCases createMediaUseCases() {
      // A new MediaUseCases on each call, but its repository and DAO wrap the same cached
      // database, and the scope is the shared singleton.
      return new MediaUseCases(this.createMediaRepository(), this.createMediaDao(), (CoroutineScope)this.scopeProvider.get());
    }

    private PlayerUseCases createPlayerUseCases() {
      // New Preferences and PlayerPreferences wrappers on each call, each over its own shared
      // DataStore.
      return new PlayerUseCases(this.createPreferences(), this.createPlayerPreferences());
    }

    private MediaRepository createMediaRepository() {
      return MediaRepositoryFactory.create((MediaDatabase)this.databaseProvider.get());
    }

    private MediaDao createMediaDao() {
      return MediaDaoFactory.create((MediaDatabase)this.databaseProvider.get());
    }

    private Preferences createPreferences() {
      return new Preferences((DataStore)this.dataStoreProvider.get());
    }

    private PlayerPreferences createPlayerPreferences() {
      return new PlayerPreferences((DataStore)this.prefsDataStoreProvider.get());
    }

    /**
     * Ids 0 to 3 select the database, scope, preferences DataStore and player-preferences
     * DataStore in ProviderSwitch.get. All four fields are set before any get can run, which
     * matters because the two DataStore providers read scopeProvider.
     */
    private void initialize(ApplicationContextModule appModule) {
      this.databaseProvider = DoubleCheck.provider(new ProviderSwitch(this, 0));
      this.scopeProvider = DoubleCheck.provider(new ProviderSwitch(this, 1));
      this.dataStoreProvider = DoubleCheck.provider(new ProviderSwitch(this, 2));
      this.prefsDataStoreProvider = DoubleCheck.provider(new ProviderSwitch(this, 3));
    }

    @Override
    public app.notify.updates.ServiceComponentBuilder serviceComponentBuilder() {
      return new AppComponent.ServiceComponentBuilder(this.self);
    }

    /**
     * MainApplication has no injected members, so this does nothing, though BaseApplication still
     * calls it once.
     */
    @Override
    public void injectApplication(MainApplication application) {
    }

    @Override
    public app.notify.updates.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new AppComponent.ActivityRetainedComponentBuilder(this.self);
    }

    /**
     * One class serves all four singleton bindings, choosing its product by id; an unknown id
     * throws AssertionError.
     */
    private static final class ProviderSwitch implements Provider {
      private final AppComponent.AppComponentImpl appComponent;

      private final int id;

      ProviderSwitch(final AppComponent.AppComponentImpl appComponent, final int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        // Example: id 2 passes the id != 0 and id != 1 tests, fails id != 2 and returns the
        // preferences DataStore; id 3 returns the player-preferences DataStore; id 4 reaches the
        // AssertionError.
        if (id != 0) {
          if (id != 1) {
            if (id != 2) {
              if (id != 3) {
                throw new AssertionError(id);
              }
              // Both DataStores take the app context, a fresh dispatcher and the shared scope, so
              // getting either one first also creates the scope singleton.
              return PlayerPreferencesDataStoreFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appModule), DataStoreDispatcherFactory.create(), (CoroutineScope)this.appComponent.scopeProvider.get());
            }
            return PreferencesDataStoreFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appModule), DataStoreDispatcherFactory.create(), (CoroutineScope)this.appComponent.scopeProvider.get());
          }
          // The scope needs only its dispatcher, with no context.
          return ScopeFactory.create(ScopeDispatcherFactory.create());
        }
        // The database needs only the application context from the module.
        return MediaDatabaseFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appModule));
      }
    }
  }

  /**
   * Requires a Service before build; ServiceComponentImpl accepts it but does not keep it.
   */
  private static final class ServiceComponentBuilder implements app.notify.updates.ServiceComponentBuilder {
    private final AppComponent.AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BaseServiceComponent build() {
      Preconditions.checkBuilderRequirement(this.service, Service.class);
      return new AppComponent.ServiceComponentImpl(this.appComponent, this.service);
    }

    @Override
    public ServiceComponentBuilder service(final Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Keeps only the app component, so every injected service draws on the same application
   * singletons.
   */
  private static final class ServiceComponentImpl extends BaseServiceComponent {
    private final AppComponent.ServiceComponentImpl self = this;

    private final AppComponent.AppComponentImpl appComponent;

    private ServiceComponentImpl(AppComponent.AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }

    @Override
    public void injectPlayerService(PlayerService service) {
      this.injectPlayerServiceMembers(service);
    }

    /**
     * Sets the player use cases first, then the media use cases, each freshly made for this
     * service instance.
     */
    private PlayerService injectPlayerServiceMembers(PlayerService instance) {
      PlayerServiceMembers.injectPlayerUseCases(instance, this.appComponent.createPlayerUseCases());
      PlayerServiceMembers.injectMediaUseCases(instance, this.appComponent.createMediaUseCases());
      return instance;
    }
  }

  /**
   * Both SavedStateHandle and ViewModelLifecycle must be set; build() checks them in that order,
   * so when both are missing the error names SavedStateHandle.
   */
  private static final class ViewModelComponentBuilder implements app.notify.updates.ViewModelComponentBuilder {
    private final AppComponent.ActivityRetainedComponentImpl activityRetainedComponent;

    private final AppComponent.AppComponentImpl appComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponent.AppComponentImpl appComponent,
        AppComponent.ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public BaseViewModelComponent build() {
      Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
      return new AppComponent.ViewModelComponentImpl(this.appComponent, this.activityRetainedComponent, this.savedStateHandle, this.viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(final SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }
  }

  /**
   * One view-model component; its provider is not wrapped in DoubleCheck, so each get makes a new
   * PlayerViewModel.
   */
  private static final class ViewModelComponentImpl extends BaseViewModelComponent {
    private final AppComponent.ActivityRetainedComponentImpl activityRetainedComponent;

    private final AppComponent.ViewModelComponentImpl self = this;

    private final AppComponent.AppComponentImpl appComponent;

    private Provider viewModelProvider;

    private ViewModelComponentImpl(final AppComponent.AppComponentImpl appComponent,
        final AppComponent.ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(savedStateHandle, viewModelLifecycle);
    }

    private SavedStateFactory createSavedStateFactory() {
      // A new SavedStateFactory on each call, with its own MediaUseCases and PlayerUseCases and a
      // fresh dispatcher.
      return new SavedStateFactory(this.appComponent.createMediaUseCases(), this.appComponent.createPlayerUseCases(), ScopeDispatcherFactory.create());
    }

    private ViewModelFactory createViewModelFactory() {
      // Needs a SavedStateFactory, another PlayerUseCases, the app context and a fresh dispatcher.
      return new ViewModelFactory(this.createSavedStateFactory(), this.appComponent.createPlayerUseCases(), ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appModule), ScopeDispatcherFactory.create());
    }

    private void initialize(final SavedStateHandle savedStateHandle, final ViewModelLifecycle viewModelLifecycle) {
      // The handle and lifecycle are accepted, but the provider uses neither.
      this.viewModelProvider = new AppComponent.ViewModelComponentImpl.ViewModelProvider(this.appComponent, this.activityRetainedComponent, this.self, 0);
    }

    @Override
    public Map getHiltViewModelMap() {
      // Looking up PlayerViewModelBindingKey.key yields viewModelProvider, whose get builds the
      // view model.
      return LazyClassKeyMap.of(ImmutableMap.of(PlayerViewModelBindingKey.key, this.viewModelProvider));
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No view models here take assisted arguments, so this map is empty.
      return ImmutableMap.of();
    }

    /**
     * Only id 0, PlayerViewModel, is known; any other id throws AssertionError.
     */
    private static final class ViewModelProvider implements Provider {
      private final AppComponent.ActivityRetainedComponentImpl activityRetainedComponent;

      private final AppComponent.AppComponentImpl appComponent;

      private final AppComponent.ViewModelComponentImpl self;

      private final int id;

      ViewModelProvider(final AppComponent.AppComponentImpl appComponent,
          final AppComponent.ActivityRetainedComponentImpl activityRetainedComponent,
          final AppComponent.ViewModelComponentImpl self, final int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.self = self;
        this.id = id;
      }

      @Override
      public Object get() {
        if (id == 0) {
          // One get builds two MediaUseCases and three PlayerUseCases: one of each passed
          // directly, one of each inside the SavedStateFactory, and one more PlayerUseCases for
          // ViewModelFactory.
          return new PlayerViewModel(appComponent.createMediaUseCases(), appComponent.createPlayerUseCases(), this.self.createViewModelFactory());
        } else {
          throw new AssertionError(id);
        }
      }
    }
  }
}
