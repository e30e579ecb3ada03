package app.notify.updates;

import android.app.Service;

/**
 * Hilt's service component builder, narrowed to this graph's component type.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  @Override
  ServiceComponentBuilder service(Service service);

  @Override
  BaseServiceComponent build();
}
