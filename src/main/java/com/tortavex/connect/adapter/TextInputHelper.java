/*
 * Sets the given message as the error text shown on a TextInputLayout.
 */
package com.tortavex.connect.adapter;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputHelper {

    public static void showError(TextInputLayout textInputLayout, String error) {
        textInputLayout.setError(error);
    }

}
