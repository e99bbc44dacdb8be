/*
 * Holds typed references to a login screen's views: the header and logo, the mobileNumber and
 * rnNumber inputs, four OTP digit inputs, the captcha image, input and regenerate control, the OTP
 * status texts and their layouts, the resend text and the submit button. A subclass passes
 * twenty-three views to the constructor in a fixed positional order, and the constructor stores
 * nineteen of them in final fields. setModel is declared for a SplashViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.SplashViewModel;

public abstract class LoginBinding2 extends ViewDataBinding {

    public final AppCompatTextView bodyHeader;

    public final AppCompatImageView bodyLogo;

    public final AppCompatTextView captchaGuidelines;

    public final AppCompatEditText captchaInput;

    public final LinearLayoutCompat captchaLayout;

    /**
     * Fields are listed in the constructor's parameter order, so otpDigit4 sits among the captcha
     * fields instead of beside the other digits.
     */
    public final AppCompatEditText otpDigit4;

    public final AppCompatImageView image;

    public final AppCompatButton loginSubmit;

    public final AppCompatEditText mobileNumber;

    public final AppCompatEditText otpDigit1;

    public final AppCompatTextView otpNumber;

    public final LinearLayoutCompat otpNumberLayout;

    public final AppCompatTextView otpSubmitted;

    public final LinearLayoutCompat otpSubmittedLayout;

    public final AppCompatImageView regenerate;

    public final AppCompatTextView resendOtp;

    public final AppCompatEditText rnNumber;

    public final AppCompatEditText otpDigit3;

    public final AppCompatEditText otpDigit2;

    /**
     * Order matters: otpDigit4 comes seventh, right after captchaLayout, otpDigit1 follows
     * mobileNumber, and otpDigit3 and otpDigit2 come last. Four same-typed edit texts, and
     * likewise otpSubmitted and otpSubmittedText, can swap silently if a subclass misorders them.
     */
    protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView bodyHeader, AppCompatImageView bodyLogo,
        LinearLayoutCompat bodyOne, AppCompatTextView captchaGuidelines,
        AppCompatEditText captchaInput, LinearLayoutCompat captchaLayout,
        AppCompatEditText otpDigit4, AppCompatImageView image, AppCompatButton loginSubmit,
        AppCompatImageView logo, AppCompatEditText mobileNumber, AppCompatEditText otpDigit1,
        AppCompatTextView otpNumber, LinearLayoutCompat otpNumberLayout,
        AppCompatTextView otpSubmitted, AppCompatTextView otpSubmittedText,
        LinearLayoutCompat otpSubmittedLayout, AppCompatTextView poweredBy,
        AppCompatImageView regenerate, AppCompatTextView resendOtp, AppCompatEditText rnNumber,
        AppCompatEditText otpDigit3, AppCompatEditText otpDigit2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyHeader = bodyHeader;
        this.bodyLogo = bodyLogo;
        this.captchaGuidelines = captchaGuidelines;
        this.captchaInput = captchaInput;
        this.captchaLayout = captchaLayout;
        this.otpDigit4 = otpDigit4;
        this.image = image;
        this.loginSubmit = loginSubmit;
        this.mobileNumber = mobileNumber;
        this.otpDigit1 = otpDigit1;
        this.otpNumber = otpNumber;
        this.otpNumberLayout = otpNumberLayout;
        this.otpSubmitted = otpSubmitted;
        this.otpSubmittedLayout = otpSubmittedLayout;
        this.regenerate = regenerate;
        this.resendOtp = resendOtp;
        this.rnNumber = rnNumber;
        this.otpDigit3 = otpDigit3;
        this.otpDigit2 = otpDigit2;
    }

    public abstract void setModel(SplashViewModel model);

}
