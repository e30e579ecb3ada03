package app.player;

/**
 * The lazy class key of PlayerViewModel in the view-model component's map.
 */
public final class PlayerViewModelBindingKey {
  public static String key = "app.player.PlayerViewModel";

  private PlayerViewModelBindingKey() {}
}
