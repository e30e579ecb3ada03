package app.playback.speed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import databinding.DialogPlaybackSpeedBinding
import kotlinx.coroutines.launch
import media.MediaControllerUtils
import resources.R
import util.RoundingUtils
import androidx.media3.session.MediaController

class PlaybackSpeedDialogFragment() : DialogFragment() {

    private lateinit var mediaController: MediaController

    constructor(mediaController: MediaController) : this() {
        this.mediaController = mediaController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager, it has no controller to drive, so it closes.
        if (!::mediaController.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    private fun increaseSpeed(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.apply {
            if (value < 4f) {
                // Rounds after each step so 0.1f errors do not build up. The guard stops at 4,
                // since 3.9 + 0.1 gives 4.0.
                value = RoundingUtils.round(value + 0.1f, 1)
            }
        }
    }

    private fun decreaseSpeed(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.apply {
            // The lower limit is 0.2, since 0.3 - 0.1 rounds to 0.2.
            if (value > 0.2f) {
                value = RoundingUtils.round(value - 0.1f, 1)
            }
        }
    }

    private fun resetSpeed(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.apply {
            value = 1f
        }
    }

    private fun applySpeed0_2x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 0.2f
    }

    private fun applySpeed0_5x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 0.5f
    }

    private fun applySpeed1x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 1f
    }

    private fun applySpeed1_5x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 1.5f
    }

    private fun applySpeed2x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 2.0f
    }

    private fun applySpeed2_5x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 2.5f
    }

    private fun applySpeed3x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 3.0f
    }

    private fun applySpeed3_5x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 3.5f
    }

    private fun applySpeed4x(binding: DialogPlaybackSpeedBinding, view: View) {
        binding.slider.value = 4.0f
    }

    private fun onSkipSilenceToggled(
        fragment: PlaybackSpeedDialogFragment,
        button: CompoundButton,
        checked: Boolean
    ) {
        // Sends the switch state straight to the controller on every toggle.
        MediaControllerUtils.setSkipSilenceEnabled(fragment.mediaController, checked)
    }

    private fun onSpeedSliderChanged(
        binding: DialogPlaybackSpeedBinding,
        fragment: PlaybackSpeedDialogFragment,
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // Reads the slider again instead of the passed value and rounds to one decimal, so float
        // drift such as 1.2000000476 is sent and shown as 1.2.
        val roundedValue = RoundingUtils.round(binding.slider.value, 1)
        MediaControllerUtils.setPlaybackSpeed(fragment.mediaController, roundedValue)
        binding.speedText.text = roundedValue.toString()
    }

    /**
     * Assigned at the start of onCreateDialog; reading it before then throws.
     */
    private lateinit var binding: DialogPlaybackSpeedBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPlaybackSpeedBinding.inflate(layoutInflater)

        // With no attached activity there is nothing to build the dialog on, so this throws
        // IllegalStateException.
        return activity?.let {
            val binding = this.binding
            val speedValue = mediaController.playbackParameters.speed
            binding.speedText.text = speedValue.toString()
            // The change listener is attached only after this, so setting the starting value does
            // not send the speed back to the controller. The label above shows the value before
            // rounding.
            binding.slider.value = RoundingUtils.round(speedValue, 1)
            // Show the current switch state once it has been fetched from the controller
            lifecycleScope.launch {
                binding.skipSilenceSwitch.isChecked = MediaControllerUtils.isSkipSilenceEnabled(mediaController)
            }
            // Every slider change, including the ones the buttons make in code, goes through this
            // listener. The buttons only move the slider, and the speed reaches the controller
            // from here.
            binding.slider.addOnChangeListener { slider, value, fromUser ->
                onSpeedSliderChanged(binding, this, slider, value, fromUser)
            }
            binding.increaseButton.setOnClickListener { view ->
                increaseSpeed(
                    binding,
                    view
                )
            }
            binding.decreaseButton.setOnClickListener { view ->
                decreaseSpeed(
                    binding,
                    view
                )
            }
            binding.speed1xButton.setOnClickListener { view ->
                applySpeed1x(
                    binding,
                    view
                )
            }
            binding.speed0_2xButton.setOnClickListener { view ->
                applySpeed0_2x(
                    binding,
                    view
                )
            }
            binding.speed0_5xButton.setOnClickListener { view ->
                applySpeed0_5x(
                    binding,
                    view
                )
            }
            binding.resetButton.setOnClickListener { view ->
                resetSpeed(
                    binding,
                    view
                )
            }
            binding.speed1_5xButton.setOnClickListener { view ->
                applySpeed1_5x(
                    binding,
                    view
                )
            }
            binding.speed2xButton.setOnClickListener { view ->
                applySpeed2x(
                    binding,
                    view
                )
            }
            binding.speed2_5xButton.setOnClickListener { view ->
                applySpeed2_5x(
                    binding,
                    view
                )
            }
            binding.speed3xButton.setOnClickListener { view ->
                applySpeed3x(
                    binding,
                    view
                )
            }
            binding.speed3_5xButton.setOnClickListener { view ->
                applySpeed3_5x(
                    binding,
                    view
                )
            }
            binding.speed4xButton.setOnClickListener { view ->
                applySpeed4x(
                    binding,
                    view
                )
            }
            binding.skipSilenceSwitch.setOnCheckedChangeListener { button, checked ->
                onSkipSilenceToggled(
                    this,
                    button,
                    checked
                )
            }

            MaterialAlertDialogBuilder(it)
                .setTitle(getString(R.string.playback_speed))
                .setView(binding.root)
                .create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
