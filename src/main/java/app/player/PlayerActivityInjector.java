package app.player;

import dev.dordatec.nextplayer.feature.player.PlayerActivity;

/**
 * Implemented by the activity component: PlayerActivity asks for it when it is created.
 */
public interface PlayerActivityInjector {
  void injectPlayerActivity(PlayerActivity activity);
}
