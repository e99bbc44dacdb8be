/*
 * Builds a confirmation alert from a custom data-bound layout rather than the builder's own title
 * and buttons. It comes in a two-button form with optional icon and title, or a single-button
 * form. The constructors fill the inflated views, and create() sets that view as the dialog
 * content, so the dialog must be built through create(); Builder.show() also calls it. Button
 * clicks come back to onClick, which forwards them with the requestId to the activity when it
 * implements DialogActionListener. The dialog is not cancelable, so back presses and outside
 * touches do not close it.
 */
package com.tortavex.connect.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.AlertDialogBinding2;
import com.tortavex.connect.binding.ConfirmDialogBinding;

/**
 * To show confirmation alert to user
 */
public class ConfirmationDialog extends AlertDialog.Builder
  implements View.OnClickListener {

  /**
   * Set only when the activity implements DialogActionListener; otherwise clicks have no effect.
   */
  private DialogActionListener listener;
  /**
   * Exactly one of these two bindings is non-null, depending on which constructor ran, and the
   * setters branch on confirmationBinding to tell the forms apart.
   */
  private AlertDialogBinding2 confirmationBinding;
  private ConfirmDialogBinding singleButtonBinding;
  /**
   * Passed back unchanged in every callback so one activity can tell its dialogs apart.
   */
  private int requestId;

  /**
   * Two-button form with a title. A 0 icon, title or button id, or a null message, hides that
   * view.
   */
  public ConfirmationDialog(Activity activity, int requestId, int icon, int title,
                            String message, int positiveStringId, int negativeStringId) {
    super(activity);
    this.requestId = requestId;
    if (activity instanceof DialogActionListener) {
      listener = (ConfirmationDialog.DialogActionListener) activity;
    }
    confirmationBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.confirmation_alert_dialog, null, false);

    setDialogIcon(icon);
    setDialogTitle(title);
    setMessage(message);
    setNegativeButton(negativeStringId);
    setPositiveButton(positiveStringId);
    setCancelable(false);
  }

  public ConfirmationDialog(Activity activity, int requestId, int icon,
                            String message, int positiveStringId, int negativeStringId) {
    super(activity);
    this.requestId = requestId;
    if (activity instanceof DialogActionListener) {
      listener = (ConfirmationDialog.DialogActionListener) activity;
    }
    confirmationBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.confirmation_alert_dialog, null, false);

    setDialogIcon(icon);
    setMessage(message);
    setNegativeButton(negativeStringId);
    setPositiveButton(positiveStringId);
    setCancelable(false);
  }

    /**
     * Single-button form with no icon or title. setNegativeButton is not called because it reads
     * confirmationBinding, which stays null here.
     */
    public ConfirmationDialog(Activity activity, int requestId, int icon,
                            String message, int positiveStringId) {
        super(activity);
        this.requestId = requestId;
        if (activity instanceof DialogActionListener) {
            listener = (ConfirmationDialog.DialogActionListener) activity;
        }
        singleButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.single_button_alert_dialog, null, false);

        setMessage(message);
        setPositiveButton(positiveStringId);
        setCancelable(false);
    }

  @Override
  public AlertDialog create() {
    // The view is set here rather than in the constructors; a null confirmationBinding means the
    // single-button constructor ran.
    setView(confirmationBinding != null ? confirmationBinding.getRoot() : singleButtonBinding.getRoot());
    return super.create();
  }

  @Override
  public void onClick(View view) {
    // Only the two alert button ids are handled; clicks from any other view are ignored.
    switch (view.getId()) {
      case R.id.alert_positive_button:
        onPositiveClicked();
        break;
      case R.id.alert_negative_button:
        onNegativeClicked();
        break;
    }
  }

  private void onPositiveClicked() {
    if (listener != null) {
      listener.onPositiveClick(requestId);
    }
  }

    private void onNegativeClicked() {
    if (listener != null) {
      listener.onNegativeClick(requestId);
    }
  }

  /**
   * Despite the parameter name, this is the title string id. 0 hides the title, and the
   * single-button form has no title to set.
   */
  private void setDialogTitle(int positiveStringId) {
    if (confirmationBinding != null) {
      if (positiveStringId != 0) {
        confirmationBinding.alertTitle.setText(positiveStringId);
      } else {
        confirmationBinding.alertTitle.setVisibility(View.GONE);
      }
    }
  }

  private void setPositiveButton(int positiveStringId) {
    if (confirmationBinding != null) {
      if (positiveStringId != 0) {
        confirmationBinding.positiveButton.setText(positiveStringId);
        confirmationBinding.positiveButton.setOnClickListener(this);
      } else {
        // With no positive button, the negative one shrinks to wrap its text.
        confirmationBinding.negativeButton.getLayoutParams().width =
          ViewGroup.LayoutParams.WRAP_CONTENT;
        confirmationBinding.positiveButton.setVisibility(View.GONE);
      }
    }else{
        if (positiveStringId != 0) {
            singleButtonBinding.positiveButton.setText(positiveStringId);
            singleButtonBinding.positiveButton.setOnClickListener(this);
        } else {
            singleButtonBinding.positiveButton.setVisibility(View.GONE);
        }
    }
  }

  /**
   * Has no null check on confirmationBinding, so it must run only in the two-button constructors.
   */
  private void setNegativeButton(int negativeStringId) {
    if (negativeStringId != 0) {
      confirmationBinding.negativeButton.setText(negativeStringId);
      confirmationBinding.negativeButton.setOnClickListener(this);
    } else {
       confirmationBinding.positiveButton.getLayoutParams().width =
              ViewGroup.LayoutParams.WRAP_CONTENT;
      confirmationBinding.negativeButton.setVisibility(View.GONE);
    }
  }

  /**
   * A null message hides the message view instead of showing empty text.
   */
  private void setMessage(String message) {
    if (confirmationBinding != null) {
      if (message != null) {
        confirmationBinding.alertMessage.setText(message);
      } else {
        confirmationBinding.alertMessage.setVisibility(View.GONE);
      }
    }else{
     if (message != null) {
        singleButtonBinding.alertMessage.setText(message);
      } else {
        singleButtonBinding.alertMessage.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Only the two-button layout has an icon; 0 hides it.
   */
  private void setDialogIcon(int icon) {
    if (confirmationBinding != null) {
      if (icon != 0) {
        confirmationBinding.alertIcon.setImageResource(icon);
      } else {
        confirmationBinding.alertIcon.setVisibility(View.GONE);
      }
    }
  }

  public interface DialogActionListener {
    public void onPositiveClick(int requestId);
    public void onNegativeClick(int requestId);
  }
}
