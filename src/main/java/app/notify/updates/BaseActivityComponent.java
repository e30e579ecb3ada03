/*
 * Type of the per-activity component, joining the activity component marker, the view-model
 * factory entry point and the player activity injector.
 */
package app.notify.updates;

import app.player.PlayerActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent, PlayerActivityInjector {}
