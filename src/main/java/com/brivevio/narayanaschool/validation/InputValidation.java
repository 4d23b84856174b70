package com.brivevio.narayanaschool.validation;

import android.content.Context;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputValidation {

    private Context context;

    public InputValidation(Context context) {
        this.context = context;
    }

    /**
     * Shows message on the layout and returns false when the trimmed text is empty; otherwise
     * clears the error and returns true.
     */
    public boolean isInputEditTextFilled(TextInputEditText textInputEditText, TextInputLayout textInputLayout, String message) {
        String value = textInputEditText.getText().toString().trim();
        if (value.isEmpty()) {
            textInputLayout.setError(message);
            return false;
        }
        textInputLayout.setErrorEnabled(false);
        return true;
    }
}
