package app.notify.updates;

import android.app.Activity;

/**
 * Hilt's activity component builder, narrowed to this graph's component type.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  @Override
  ActivityComponentBuilder activity(Activity activity);

  @Override
  BaseActivityComponent build();
}
