package app.notify.updates;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * Hilt's view-model component builder, narrowed to this graph's component type.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  @Override
  ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

  @Override
  ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);

  @Override
  BaseViewModelComponent build();
}
