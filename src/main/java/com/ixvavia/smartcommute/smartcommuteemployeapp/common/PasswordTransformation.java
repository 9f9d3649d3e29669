package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.text.method.PasswordTransformationMethod;

/**
 * Masks the text of a field, as SafedropActivity does for the OTP.
 */
public class PasswordTransformation extends PasswordTransformationMethod {
}
