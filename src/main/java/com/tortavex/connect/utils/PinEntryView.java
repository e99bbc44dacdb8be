/*
 * A custom ViewGroup that shows a row of digit boxes over one hidden EditText, which is what
 * actually receives input. The constructor reads styled attributes, falling back to theme values
 * and dp/sp defaults. setupViews then adds digitCount DigitView children followed by the EditText,
 * so indexes below digitCount are digits and index digitCount is the field. Text changes are
 * mirrored into the boxes, selection state decides which boxes draw an accent bar, and the
 * listener fires when the length reaches digitCount. Touching the view focuses the field and opens
 * the soft keyboard.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavex.connect.R;

public class PinEntryView extends ViewGroup {

  private String mask = "*";
  private int digitCount;
  private int inputType;
  private int accentType;
  private int digitWidth;
  private int digitHeight;
  private int digitSpacing;
  private int digitTextSize;
  private int accentWidth;
  private int digitElevation;
  private int digitBackground;
  private int digitTextColor;
  private int accentColor;
  private boolean accentRequiresFocus;

  private EditText inputField;
  private PinEnteredListener pinEnteredListener;
  private OnFocusChangeListener focusChangeListener;

  public PinEntryView(Context context) {
    this(context, null);
  }

  public PinEntryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PinEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Attributes are read by raw index into the PinEntryView styleable array, so each index must
    // match the position of the intended attribute in that styleable.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PinEntryView);
    // Defaults are six digits, numeric input and accent type 0, under which neither listener ever
    // selects a box.
    digitCount = a.getInt(11, 6);
    inputType = a.getInt(13, InputType.TYPE_CLASS_NUMBER);
    accentType = a.getInt(1, 0);

    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    // Size defaults are 40dp boxes, 10dp spacing, 16sp text and a 3dp accent bar, converted to
    // pixels with the display metrics. On a density-2.0 screen, a 40dp box becomes 80 pixels.
    digitWidth = a.getDimensionPixelSize(9, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics));
    digitHeight = a.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics));
    digitSpacing = a.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics));
    digitTextSize = a.getDimensionPixelSize(8, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, displayMetrics));
    accentWidth = a.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics));

    // Elevation is read only on API 21 and above; below that it stays 0, which also removes the
    // elevation padding added in onMeasure and onLayout.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      digitElevation = a.getDimensionPixelSize(4, 0);
    }

    Resources.Theme theme = getContext().getTheme();
    TypedValue digitBackgroundFromTheme = new TypedValue();
    theme.resolveAttribute(android.R.attr.windowBackground, digitBackgroundFromTheme, true);
    // Without an explicit background attribute, each digit uses the resource behind the theme's
    // window background.
    digitBackground = a.getResourceId(3, digitBackgroundFromTheme.resourceId);

    TypedValue digitTextColorFromTheme = new TypedValue();
    theme.resolveAttribute(android.R.attr.textColorPrimary, digitTextColorFromTheme, true);
    // If the theme attribute resolves to a resource id, the color is loaded from that resource;
    // otherwise the resolved raw data is used as the color value. The accent color below follows
    // the same rule.
    digitTextColor = a.getColor(7, digitTextColorFromTheme.resourceId > 0 ? getResources().getColor(digitTextColorFromTheme.resourceId) : digitTextColorFromTheme.data);

    TypedValue pinAccentColorTypedValue = new TypedValue();
    theme.resolveAttribute(R.attr.pinAccentColor, pinAccentColorTypedValue, true);
    accentColor = a.getColor(12, pinAccentColorTypedValue.resourceId > 0 ? getResources().getColor(pinAccentColorTypedValue.resourceId) : pinAccentColorTypedValue.data);
    // The mask stays "*" unless the attribute is present. An empty mask makes afterTextChanged
    // show the typed characters instead.
    String text = a.getString(10);
    if(text != null) {
      mask = text;
    }
    accentRequiresFocus = a.getBoolean(0, true);

    // All attribute reads must happen before recycle returns the TypedArray.
    a.recycle();

    // setupViews reads digitCount and every style field, and DigitView captures accentColor when
    // it is built, so this call must come after all fields are set.
    setupViews();
  }

  private void setupViews() {
    for(int i = 0; i < digitCount; i++) {
      DigitView child = new DigitView(getContext());
      child.setWidth(digitWidth);
      child.setHeight(digitHeight);
      child.setBackgroundResource(digitBackground);
      child.setTextColor(digitTextColor);
      child.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize);
      child.setGravity(Gravity.CENTER);

      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        child.setElevation(digitElevation);
      }

      addView(child);
    }

    inputField = new EditText(getContext());
    inputField.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    // A transparent background and text, plus the hidden cursor, keep the real input invisible
    // while the digit boxes display its contents.
    inputField.setTextColor(getResources().getColor(android.R.color.transparent));
    inputField.setCursorVisible(false);
    // The length filter caps the text at digitCount characters, which keeps the index loop and
    // completion check in afterTextChanged in range.
    inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digitCount)});
    inputField.setInputType(inputType);
    inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    inputField.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        final int textLength = inputField.getText().length();

        // Under accent type 2, the selected box is the next empty slot at index textLength, or the
        // last box once all are filled. For example, with six digits and three typed, box 3 is
        // selected; with six typed, box 5 is selected. Losing focus deselects every box.
        for(int i=0; i<digitCount; i++) {
          final View child = getChildAt(i);

          // accent type 1 marks every digit, 2 only the current one
          boolean accented = hasFocus && (
              accentType == 1
                  || (accentType == 2 && (i == textLength || (i == digitCount - 1 && textLength == digitCount)))
          );

          child.setSelected(accented);
        }

        // Moving the caret to the end makes further typing append and backspace remove the last
        // character.
        inputField.setSelection(textLength);

        // setOnFocusChangeListener is overridden to store the listener here rather than attach it,
        // so it is forwarded from the field's listener with PinEntryView as the source.
        if(focusChangeListener != null) {
          focusChangeListener.onFocusChange(PinEntryView.this, hasFocus);
        }
      }
    });
    inputField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void afterTextChanged(Editable editable) {
        final int textLength = editable.length();

        for(int i=0; i<digitCount; i++) {
          if(editable.length() > i) {
            // A filled box shows the mask when the mask is non-empty, otherwise the character at
            // that index. Boxes past the text length are cleared, so deleting empties boxes from
            // the right.
            String text = (mask != null && mask.length() != 0) ? mask : String.valueOf(editable.charAt(i));

            TextView digit = (TextView) getChildAt(i);
            digit.setText(text);
          } else {
            TextView digit = (TextView) getChildAt(i);
            digit.setText("");
          }

          // Selection is updated only while the field has focus, using the same rule as the focus
          // listener. When unfocused, each box keeps its previous selected state.
          if(inputField.hasFocus()) {
            final View child = getChildAt(i);

            boolean accented = (
                accentType == 1
                    || (accentType == 2 && (i == textLength || (i == digitCount - 1 && textLength == digitCount)))
            );

            child.setSelected(accented);
          }
        }

        // Runs on every change that leaves the text at full length, including setText with a
        // full-length value, so the listener can fire more than once for the same PIN.
        if(textLength == digitCount && pinEnteredListener != null) {
          pinEnteredListener.onPinEntered(editable.toString());
        }
      }
    });
    // Added after the digits so it sits at index digitCount, which onLayout looks up directly.
    addView(inputField);
  }

  /**
   * Setting empty text runs afterTextChanged, which blanks every digit box.
   */
  public void clear() {
    inputField.setText("");
  }

  public int getAccentColor() {
    return accentColor;
  }

  public boolean getAccentRequiresFocus() {
    return accentRequiresFocus;
  }

  public int getAccentType() {
    return accentType;
  }

  public int getAccentWidth() {
    return accentWidth;
  }

  public int getDigitBackground() {
    return digitBackground;
  }

  public int getDigitElevation() {
    return digitElevation;
  }

  public int getDigitHeight() {
    return digitHeight;
  }

  public int getDigitSpacing() {
    return digitSpacing;
  }

  public int getDigitTextColor() {
    return digitTextColor;
  }

  public int getDigitTextSize() {
    return digitTextSize;
  }

  public int getDigitWidth() {
    return digitWidth;
  }

  public int getDigits() {
    return digitCount;
  }

  public int getInputType() {
    return inputType;
  }

  public String getMask() {
    return mask;
  }

  @Override
  public OnFocusChangeListener getOnFocusChangeListener() {
    // Returns the stored external listener, not the one attached to the EditText.
    return focusChangeListener;
  }

  public PinEnteredListener getOnPinEnteredListener() {
    return pinEnteredListener;
  }

  public Editable getText() {
    // Returns the field's live Editable, so edits made through it reach the digit boxes via the
    // text watcher.
    return inputField.getText();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for(int i=0; i<digitCount; i++) {
      View child = getChildAt(i);

      // Each box starts at i * (digitWidth + digitSpacing); with 40px boxes and 10px spacing, box
      // 2 starts at 100. It is then shifted right by the left padding plus the elevation, and down
      // by half the elevation.
      int leftOffset = digitWidth * i;
      if(i > 0) {
        leftOffset += digitSpacing * i;
      }

      child.layout(
          leftOffset + getPaddingLeft() + digitElevation,
          getPaddingTop() + digitElevation / 2,
          leftOffset + getPaddingLeft() + digitElevation + digitWidth,
          getPaddingTop() + digitElevation / 2 + digitHeight);
    }
    // The hidden input field gets a one-pixel-wide slot at the left edge
    getChildAt(digitCount).layout(0, 0, 1, getMeasuredHeight());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int totalDigitWidth, totalDigitHeight;

    // Six 40px boxes with 10px spacing give 240 + 50 = 290 pixels. Padding and twice the elevation
    // are then added on each axis.
    totalDigitWidth = (digitWidth * digitCount) + (digitSpacing * (digitCount - 1));
    totalDigitHeight = digitHeight;

    int insetWidth, insetHeight;

    insetWidth = getPaddingLeft() + totalDigitWidth + getPaddingRight() + (digitElevation * 2);
    insetHeight = getPaddingTop() + totalDigitHeight + getPaddingBottom() + (digitElevation * 2);

    setMeasuredDimension(insetWidth, insetHeight);

    // Manually measure children since we don't have a layout algorithm to do it
    int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY);

    // Every child, including the input field at the last index, is measured with the same two
    // arguments.
    for(int i=0; i<getChildCount(); i++) {
      getChildAt(i).measure(totalDigitWidth, itemHeightSpec);
    }
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // The cast assumes the state came from onSaveInstanceState below. Setting the text runs
    // afterTextChanged, which rebuilds the digit boxes, and then the caret is placed at the end.
    PinSavedState ss = (PinSavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    inputField.setText(ss.text);
    inputField.setSelection(ss.text.length());
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    PinSavedState ss = new PinSavedState(superState);
    // Only the typed text is stored alongside the superclass state.
    ss.text = inputField.getText().toString();
    return ss;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A press anywhere on the view focuses the hidden field, asks the input method to show the
    // keyboard and consumes the event. Other actions get the default handling.
    if(event.getAction() == MotionEvent.ACTION_DOWN) {
      inputField.requestFocus();

      InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      mgr.showSoftInput(inputField, 0);
      return true;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
    this.focusChangeListener = onFocusChangeListener;
  }

  public void setOnPinEnteredListener(PinEnteredListener pinEnteredListener) {
    this.pinEnteredListener = pinEnteredListener;
  }

  /**
   * Input longer than digitCount is cut to its first digitCount characters; for example,
   * "12345678" with six digits becomes "123456". A null argument throws at the length call.
   */
  public void setText(CharSequence text) {
    CharSequence limitedText = text;

    if(text.length() > digitCount) {
      limitedText = text.subSequence(0, digitCount);
    }
    inputField.setText(limitedText);
  }

  @Override
  public boolean shouldDelayChildPressedState() {
    return false;
  }

  /**
   * Digit box that paints a filled bar accentWidth pixels tall along its bottom edge, in the
   * enclosing view's accentColor captured at construction.
   */
  private class DigitView extends AppCompatTextView {

    private Paint digitPaint = new Paint();

    public DigitView(Context context) {
      this(context, null);
    }

    public DigitView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
    }

    public DigitView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      digitPaint.setStyle(Paint.Style.FILL);
      digitPaint.setColor(accentColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The bar is drawn when this box is selected, or on every draw when accentRequiresFocus is
      // false.
      if(this.isSelected() || !accentRequiresFocus) {
        canvas.drawRect(0, getHeight() - accentWidth, getWidth(), getHeight(), digitPaint);
      }
    }
  }

  /**
   * Saved-state record for the entered text. writeToParcel writes the superclass state and then
   * the string, and the parcel constructor reads them back in that same order.
   */
  static class PinSavedState
      extends BaseSavedState {
    String text;

    private PinSavedState(Parcel in) {
      super(in);
      text = in.readString();
    }

    public PinSavedState(Parcelable superState) {
      super(superState);
    }

    /**
     * Lets the framework rebuild PinSavedState instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<PinSavedState> CREATOR = new Parcelable.Creator<PinSavedState>() {
      @Override
      public PinSavedState createFromParcel(Parcel in) {
        return new PinSavedState(in);
      }

      @Override
      public PinSavedState[] newArray(int size) {
        return new PinSavedState[size];
      }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeString(text);
    }
  }

  /**
   * Receives the full text once it reaches digitCount characters.
   */
  public interface PinEnteredListener {
    void onPinEntered(String str);
  }
}
