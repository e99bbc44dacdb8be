/*
 * Creates a LoginBinding2 from an inflated login layout. mapBindings collects 23 views into slots
 * 1 to 23 of a 24-element array, with the root LinearLayoutCompat in slot 0, and the private
 * constructor casts those slots into the base constructor's positional parameters. setVariable
 * forwards the rnaiplLoginPageViewModel id to setModel. The mDirtyFlags field, read and written
 * under the object's lock, tells the data binding runtime whether a rebind is pending.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class LoginBindingImpl extends LoginBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the layout's order: 9 to 12 for one, two, three and four, 14 to 18 for the
        // captcha block, 19 and 20 for the two number inputs and 22 for submit. Slot 23, the
        // highest, fixes the array size of 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.body_logo, 2);
        sViewsWithIds.put(R.id.body_header, 3);
        sViewsWithIds.put(R.id.body_one, 4);
        sViewsWithIds.put(R.id.otp_details_layout, 5);
        sViewsWithIds.put(R.id.otp_sent_header, 6);
        sViewsWithIds.put(R.id.otp_number, 7);
        sViewsWithIds.put(R.id.otp_verification_layout, 8);
        sViewsWithIds.put(R.id.one, 9);
        sViewsWithIds.put(R.id.two, 10);
        sViewsWithIds.put(R.id.three, 11);
        sViewsWithIds.put(R.id.four, 12);
        sViewsWithIds.put(R.id.resend_otp, 13);
        sViewsWithIds.put(R.id.captcha_guidelines, 14);
        sViewsWithIds.put(R.id.captcha_layout, 15);
        sViewsWithIds.put(R.id.image, 16);
        sViewsWithIds.put(R.id.captchaInput, 17);
        sViewsWithIds.put(R.id.regenerate, 18);
        sViewsWithIds.put(R.id.rn_number, 19);
        sViewsWithIds.put(R.id.mobile_number, 20);
        sViewsWithIds.put(R.id.otp_definition, 21);
        sViewsWithIds.put(R.id.login_submit, 22);
        sViewsWithIds.put(R.id.powered_by, 23);
    }

    private long mDirtyFlags = -1L;
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Worked trace for the digit inputs: slot 9 (one) becomes otpDigit1, slot 10 (two) otpDigit2,
     * slot 11 (three) otpDigit3 and slot 12 (four) otpDigit4, each at its own position in the
     * argument list. otpNumberLayout likewise receives slot 5 and otpSubmittedLayout slot 8.
     */
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the field names.
        // otpNumber gets otp_definition (21) and otpSubmitted gets otp_number (7).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            );
        // The root is kept in this class's own field, because LoginBinding2 declares no root
        // field.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 makes hasPendingBindings return true until the scheduled executeBindings
            // writes 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a SplashViewModel fails the cast with
        // ClassCastException.
        if (com.tortavex.connect.BR.rnaiplLoginPageViewModel == variableId) {
            setModel((com.tortavex.connect.viewmodel2.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change ever triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void setModel(com.tortavex.connect.viewmodel2.SplashViewModel Model) {
    }


}
