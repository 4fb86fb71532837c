/*
 * Turns an EditText into a row of mFigures cells. The constructor limits input to that many digits
 * and hides the usual caret and background, onMeasure sizes the row, and onDraw paints each cell
 * from the current text instead of letting the framework draw it. A TextWatcher forwards every
 * change to the listener and redraws, and onSelectionChanged keeps the caret at the end, so
 * figures are only added or removed there. The setters store a value and invalidate, and mFigures
 * is shared by the filter, measuring, drawing and the completion check.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a verification code of a fixed number of figures (6 unless set). Each figure has its
 * own cell with a line under it; the cell of the next figure to type is highlighted. The listener
 * hears of every change and, once all figures are in, of the complete code.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    private static final int DEFAULT_FIGURES = 6;

    /**
     * Holds both the number of cells and the maximum length; change it through setFigures so the
     * input filter follows.
     */
    private int mFigures = DEFAULT_FIGURES;
    /**
     * The gap in px between neighbouring cells, 8 dp by default.
     */
    private int mVerCodeMargin;
    private int mBottomNormalColor = Color.parseColor("#BDBDBD");
    private int mBottomSelectedColor = Color.parseColor("#1E88E5");
    /**
     * While this is transparent, no cell background is drawn at all.
     */
    private int mSelectedBackgroundColor = Color.TRANSPARENT;
    private int mBottomLineHeight;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mVerCodeMargin = (int) (8 * density);
        mBottomLineHeight = (int) (2 * density);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        // setFilters replaces any filters given in the layout, leaving only this length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    mListener.onVerCodeChanged(s, start, before, count);
                    // Fires on each change that leaves the text at full length, and only while a
                    // listener is set; the redraw below runs either way.
                    if (s.length() == mFigures) {
                        mListener.onInputCompleted(s);
                    }
                }
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setFigures(int figures) {
        mFigures = figures;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        invalidate();
    }

    @Override
    public void setBottomNormalColor(int color) {
        mBottomNormalColor = color;
        invalidate();
    }

    @Override
    public void setBottomSelectedColor(int color) {
        mBottomSelectedColor = color;
        invalidate();
    }

    @Override
    public void setBottomLineHeight(int lineHeight) {
        mBottomLineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void setVerCodeMargin(int verCodeMargin) {
        mVerCodeMargin = verCodeMargin;
        invalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int color) {
        mSelectedBackgroundColor = color;
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The caret always stays after the last figure.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Setting the selection calls this method again with start and end equal to the
            // length, so the recursion stops after one step.
            setSelection(getText().length());
        }
    }

    /** Without a set width, each cell is 40 dp wide and 48 dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // For example, with 6 figures, density 2 and the default margin: 6 * 40 * 2 = 480 plus
            // 5 gaps of 16 = 80, giving 560 px before padding.
            int wanted = (int) (mFigures * 40 * density) + mVerCodeMargin * (mFigures - 1)
                    + getPaddingLeft() + getPaddingRight();
            // Turning the spec into EXACTLY makes the EditText keep this size instead of measuring
            // its text.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(wanted, widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(wanted, heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Draws the cells, their lines and the figures instead of the usual text. */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The cells share the width left after the gaps; for example, 560 px, a 16 px margin and 6
        // figures give (560 - 80) / 6 = 80 px per cell.
        float cellWidth = (width - mVerCodeMargin * (mFigures - 1)) / (float) mFigures;
        CharSequence text = getText() == null ? "" : getText();
        // Size and colour are read from the EditText on each draw, so setTextSize and setTextColor
        // still apply.
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getPaddingTop() + height / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mFigures; i++) {
            float left = getPaddingLeft() + i * (cellWidth + mVerCodeMargin);
            // The current cell is the one the next figure goes into; with text "12" it is cell 2,
            // and once all figures are in, no cell is current.
            boolean current = i == text.length();
            if (current && mSelectedBackgroundColor != Color.TRANSPARENT) {
                mCellPaint.setColor(mSelectedBackgroundColor);
                canvas.drawRect(left, getPaddingTop(), left + cellWidth, getPaddingTop() + height, mCellPaint);
            }
            // Filled cells and the current cell get the selected line colour, and the rest get the
            // normal one.
            mLinePaint.setColor(current || i < text.length() ? mBottomSelectedColor : mBottomNormalColor);
            float bottom = getPaddingTop() + height;
            canvas.drawRect(left, bottom - mBottomLineHeight, left + cellWidth, bottom, mLinePaint);
            if (i < text.length()) {
                // Each figure is centred horizontally in its cell on the shared baseline.
                canvas.drawText(String.valueOf(text.charAt(i)), left + cellWidth / 2f, baseline, mTextPaint);
            }
        }
    }
}
