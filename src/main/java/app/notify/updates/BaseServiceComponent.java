/*
 * Type of the service component, adding PlayerService injection to the service component marker.
 */
package app.notify.updates;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import service.PlayerServiceInjector;

public abstract class BaseServiceComponent implements ServiceComponent, GeneratedComponent, PlayerServiceInjector {}
