// View binding of res/layout/dialog_playback_speed.xml, written as the view binding generator writes it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.pelnobex.witcher.R;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Typed references to the playback speed dialog's views, filled once in bind so callers reach each
 * view without their own findViewById.
 */
public final class DialogPlaybackSpeedBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root that getRoot returns; unlike the player binding, no separate
   * field repeats it.
   */
  private final LinearLayout rootView;

  public final Button decreaseButton;

  public final Button increaseButton;

  public final Button resetButton;

  public final SwitchMaterial skipSilenceSwitch;

  public final Slider slider;

  /**
   * Nine preset buttons follow, one field per id, declared in alphabetical order of their ids like
   * the fields above them.
   */
  public final Button speed0_2xButton;

  public final Button speed0_5xButton;

  public final Button speed1_5xButton;

  public final Button speed1xButton;

  public final Button speed2_5xButton;

  public final Button speed2xButton;

  public final Button speed3_5xButton;

  public final Button speed3xButton;

  public final Button speed4xButton;

  public final TextView speedText;

  /**
   * Private, so instances come only from bind, which supplies every view.
   */
  private DialogPlaybackSpeedBinding(LinearLayout rootView, Button decreaseButton, Button increaseButton,
      Button resetButton, SwitchMaterial skipSilenceSwitch, Slider slider, Button speed0_2xButton,
      Button speed0_5xButton, Button speed1_5xButton, Button speed1xButton, Button speed2_5xButton,
      Button speed2xButton, Button speed3_5xButton, Button speed3xButton, Button speed4xButton,
      TextView speedText) {
    this.rootView = rootView;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.resetButton = resetButton;
    this.skipSilenceSwitch = skipSilenceSwitch;
    this.slider = slider;
    this.speed0_2xButton = speed0_2xButton;
    this.speed0_5xButton = speed0_5xButton;
    this.speed1_5xButton = speed1_5xButton;
    this.speed1xButton = speed1xButton;
    this.speed2_5xButton = speed2_5xButton;
    this.speed2xButton = speed2xButton;
    this.speed3_5xButton = speed3_5xButton;
    this.speed3xButton = speed3xButton;
    this.speed4xButton = speed4xButton;
    this.speedText = speedText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container.
   */
  public static DialogPlaybackSpeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand, so the returned view is the dialog's own
   * root and not the parent; attachToParent true needs a non-null parent.
   */
  public static DialogPlaybackSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPlaybackSpeedBinding bind(View rootView) {
    // The root must be the dialog layout's LinearLayout or the cast throws ClassCastException; ids
    // absent from it come back null from findViewById.
    return new DialogPlaybackSpeedBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.decreaseButton), rootView.findViewById(R.id.increaseButton),
        rootView.findViewById(R.id.resetButton), rootView.findViewById(R.id.skipSilenceSwitch),
        rootView.findViewById(R.id.slider), rootView.findViewById(R.id.speed0_2xButton),
        rootView.findViewById(R.id.speed0_5xButton), rootView.findViewById(R.id.speed1_5xButton),
        rootView.findViewById(R.id.speed1xButton), rootView.findViewById(R.id.speed2_5xButton),
        rootView.findViewById(R.id.speed2xButton), rootView.findViewById(R.id.speed3_5xButton),
        rootView.findViewById(R.id.speed3xButton), rootView.findViewById(R.id.speed4xButton),
        rootView.findViewById(R.id.speedText));
  }
}
