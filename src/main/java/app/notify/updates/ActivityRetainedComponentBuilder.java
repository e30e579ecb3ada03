package app.notify.updates;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt's retained component builder, narrowed to this graph's component type.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  @Override
  ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);

  @Override
  BaseActivityRetainedComponent build();
}
