/*
 * Static setters that store the given use-case objects into PlayerService's playerUseCases and
 * mediaUseCases fields; each call writes one field, and the class has no instances.
 */
package service;

import dev.dordatec.nextplayer.feature.player.service.PlayerService;

import usecases.MediaUseCases;
import usecases.PlayerUseCases;

/**
 * Sets PlayerService's injected fields.
 */
public final class PlayerServiceMembers {
  private PlayerServiceMembers() {}

  public static void injectPlayerUseCases(PlayerService instance, PlayerUseCases playerUseCases) {
    instance.playerUseCases = playerUseCases;
  }

  public static void injectMediaUseCases(PlayerService instance, MediaUseCases mediaUseCases) {
    instance.mediaUseCases = mediaUseCases;
  }
}
