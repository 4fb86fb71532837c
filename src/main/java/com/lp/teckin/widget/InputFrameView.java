package com.lp.teckin.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lp.teckin.R;

/**
 * An input row: a title above a text field with a button at its end (clear, or show/hide for a
 * password). The setters return the view so that a screen sets it up in one chain. With the
 * toggle on, the button itself switches the text between hidden and shown (the button is selected
 * while the text shows) before the click listener hears of it.
 */
public class InputFrameView extends LinearLayout {

    private final TextView tvInputTitle;
    private final EditText etInput;
    private final ImageView btnInput;
    private boolean mInputToggle;
    private OnInputFrameClickListener mListener;

    public InputFrameView(Context context) {
        this(context, null);
    }

    public InputFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_input_frame, this, true);
        tvInputTitle = findViewById(R.id.tvInputTitle);
        etInput = findViewById(R.id.etInput);
        btnInput = findViewById(R.id.btnInput);
        btnInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputToggle) {
                    setTextShown(!btnInput.isSelected());
                }
                if (mListener != null) {
                    mListener.onInputBtnClick();
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (mListener != null) {
                    mListener.onEditorAction();
                    return true;
                }
                return false;
            }
        });
    }

    public InputFrameView setInputTitle(String title) {
        tvInputTitle.setText(title);
        return this;
    }

    /** The button's image, a drawable resource. */
    public InputFrameView setInputBtn(int resId) {
        btnInput.setImageResource(resId);
        btnInput.setVisibility(VISIBLE);
        return this;
    }

    /** Whether the button shows and hides the text. */
    public InputFrameView setEtInputToggle(boolean toggle) {
        mInputToggle = toggle;
        return this;
    }

    /** An InputType; a password type starts hidden, any other type shown. */
    public InputFrameView setEtInputType(int inputType) {
        etInput.setInputType(inputType);
        int variation = inputType & EditorInfo.TYPE_MASK_VARIATION;
        setTextShown(variation != EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        return this;
    }

    public InputFrameView setEtInputMaxLength(int maxLength) {
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public InputFrameView setInputTextChangeListener(TextWatcher watcher) {
        etInput.addTextChangedListener(watcher);
        return this;
    }

    public InputFrameView setOnClickListener(OnInputFrameClickListener listener) {
        mListener = listener;
        return this;
    }

    public void setEtInputText(String text) {
        etInput.setText(text);
    }

    public void setEtSelection(int index) {
        etInput.setSelection(index);
    }

    public String getInputText() {
        return etInput.getText().toString();
    }

    private void setTextShown(boolean shown) {
        int selection = etInput.getSelectionEnd();
        etInput.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        btnInput.setSelected(shown);
        if (selection >= 0) {
            etInput.setSelection(Math.min(selection, etInput.length()));
        }
    }

    public interface OnInputFrameClickListener {
        /** The button at the end of the field was tapped. */
        void onInputBtnClick();

        /** The keyboard's action key was pressed in the field. */
        void onEditorAction();
    }
}
