package app.player;

/**
 * Marks PlayerViewModel as one that Hilt's factory creates.
 */
public final class PlayerViewModelKeyModule {
  private PlayerViewModelKeyModule() {}

  public static boolean provide() {
    return true;
  }
}
