// View binding of res/layout/activity_player.xml, written as the view binding generator writes it.
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.pelnobex.witcher.R;

/**
 * Typed references to the player layout's views, filled once in bind so callers skip repeated
 * findViewById lookups.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  private final FrameLayout rootView;

  /**
   * Text that PlayerActivity's showBanner sets and makes visible.
   */
  public final TextView banner;

  public final LinearLayout controls;

  public final Button detailsButton;

  public final Button episodesButton;

  public final Button nextButton;

  public final FrameLayout overlay;

  public final Button previousButton;

  /**
   * The same FrameLayout object as rootView, since bind passes the root view for both.
   */
  public final FrameLayout root;

  public final Button serversButton;

  public final Button speedButton;

  public final TextView title;

  /**
   * The surface PlayerActivity hands to the media controller for video output.
   */
  public final SurfaceView videoSurface;

  private ActivityPlayerBinding(FrameLayout rootView, TextView banner, LinearLayout controls,
      Button detailsButton, Button episodesButton, Button nextButton, FrameLayout overlay,
      Button previousButton, FrameLayout root, Button serversButton, Button speedButton,
      TextView title, SurfaceView videoSurface) {
    this.rootView = rootView;
    this.banner = banner;
    this.controls = controls;
    this.detailsButton = detailsButton;
    this.episodesButton = episodesButton;
    this.nextButton = nextButton;
    this.overlay = overlay;
    this.previousButton = previousButton;
    this.root = root;
    this.serversButton = serversButton;
    this.speedButton = speedButton;
    this.title = title;
    this.videoSurface = videoSurface;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, because inflating
    // attached would return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    // Casts the given view to FrameLayout, so bind must receive the layout's root; findViewById
    // searches that view and its descendants, and an id missing from them comes back null.
    return new ActivityPlayerBinding((FrameLayout) rootView, rootView.findViewById(R.id.banner),
        rootView.findViewById(R.id.controls), rootView.findViewById(R.id.detailsButton),
        rootView.findViewById(R.id.episodesButton), rootView.findViewById(R.id.nextButton),
        rootView.findViewById(R.id.overlay), rootView.findViewById(R.id.previousButton),
        (FrameLayout) rootView, rootView.findViewById(R.id.serversButton),
        rootView.findViewById(R.id.speedButton), rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.videoSurface));
  }
}
