package service;

import dev.dordatec.nextplayer.feature.player.service.PlayerService;

/**
 * Implemented by the service component: PlayerService asks for it when it is created.
 */
public interface PlayerServiceInjector {
  void injectPlayerService(PlayerService service);
}
