package app.player;

/**
 * The lazy class key of PlayerViewModel in the activity component's key set.
 */
public final class PlayerViewModelKeysKey {
  public static String key = "app.player.PlayerViewModel";

  private PlayerViewModelKeysKey() {}
}
