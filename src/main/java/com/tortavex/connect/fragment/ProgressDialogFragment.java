/*
 * Shows a non-cancelable progress dialog, at most one per `FragmentManager`, found through a fixed
 * tag. `show` adds a new instance only when nothing is registered under that tag, and
 * `dismissProgress` looks up the same tag and dismisses it even after state was saved. The
 * optional message travels in the arguments and is read in `onCreateDialog`, which falls back to a
 * bare dialog when context or arguments are absent.
 */
package com.tortavex.connect.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.ProgressMessageBindingBase;

public class ProgressDialogFragment extends AppCompatDialogFragment {
    /**
     * The class name serves as the tag both when adding and when looking up, which is what lets
     * `show` and `dismissProgress` find the same instance.
     */
    private static String TAG = ProgressDialogFragment.class.getName();

    /**
     * Private, so callers go through `show`, which also enforces the single-instance rule.
     */
    private static ProgressDialogFragment newInstance(CharSequence message) {
        Bundle args = new Bundle();
        args.putCharSequence("message", message);
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setArguments(args);
        return progressDialogFragment;
    }

    public static void dismissProgress(FragmentManager fragmentManager) {

        // Any fragment registered under this tag is assumed to be of this class.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG);
        if (progressDialogFragment != null) {
            // Allows dismissal after `onSaveInstanceState` without throwing; a dismissal lost that
            // way is not replayed after restore.
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    public static void show(FragmentManager fragmentManager, CharSequence message) {
        Fragment fragment = fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG);

        // A second call while a dialog is already shown is ignored, so its message is never
        // displayed.
        if (fragment == null) {
            ProgressDialogFragment.newInstance(message).show(fragmentManager, TAG);
        }
    }

    /**
     * `onCreateDialog` must return a non-null dialog, so this dismisses the fragment and returns
     * an empty `AppCompatDialog` with the fragment's theme.
     */
    private Dialog createFallbackDialog() {
        dismiss();
        return new AppCompatDialog(getContext(), getTheme());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        Bundle args = getArguments();

        if (context != null && args != null) {
            CharSequence message = args.getCharSequence("message", null);
            // Inflated without a parent because the `AlertDialog` attaches the view itself.
            ProgressMessageBindingBase progressDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.progress_dialog, null, false);

            if (message != null) {
                progressDialogBinding.message.setText(message);
                progressDialogBinding.message.setVisibility(View.VISIBLE);
            }
            else {
                // With no message, only the layout's other views remain visible.
                progressDialogBinding.message.setVisibility(View.GONE);
            }

            // Back presses and outside touches cannot close it, so it stays until
            // `dismissProgress` or `dismiss` is called.
            setCancelable(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Progress);
            builder.setView(progressDialogBinding.getRoot());

            return builder.create();
        }

        return createFallbackDialog();
    }
}
