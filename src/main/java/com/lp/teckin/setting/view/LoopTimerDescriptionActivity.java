/*
 * Shows a static explanation screen for loop timers: a title, a looping animation, and an example
 * sentence with two phrases highlighted in different colors. ButterKnife binds the views in
 * onCreate before initView fills them, so initView must run after bind or the fields are still
 * null. The back arrow and the done button both just close the screen. Everything shown comes from
 * resources, so the screen needs no extras or presenter.
 */
package com.lp.teckin.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.widget.base.BaseLoopAnimView;

public class LoopTimerDescriptionActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLoopTimerDescExample)
    TextView tvLoopTimerDescExample;
    @BindView(R.id.blvLoopTimer)
    BaseLoopAnimView blvLoopTimer;

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void toLoopTimerDescriptionActivity(Context context) {
        Intent intent = new Intent(context, LoopTimerDescriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_loop_timer_description);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        tvTitle.setText(R.string.loop_timer);
        setupExampleView();
        // setupAnimView must be given its type string before startLoop begins the repeating
        // animation.
        blvLoopTimer.setupAnimView("BEAN_TYPE_CREATE_LOOPER");
        blvLoopTimer.startLoop();
    }

    @OnClick({R.id.ivLeft, R.id.btnLoopTimerDescDone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnLoopTimerDescDone:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the example sentence by inserting the two example phrases into the template, then
     * colors the first phrase with the theme blue and the second with the theme text color. Colors
     * are read through the application context held in TeckinApplication.mCtx rather than through
     * this activity.
     */
    private void setupExampleView() {
        String exampleFirst = getResources().getString(R.string.loop_timer_description_exmaple_first);
        String exampleSec = getResources().getString(R.string.loop_timer_description_exmaple_second);
        String exampleAll = String.format(getResources().getString(R.string.create_loop_timer_detail),
                exampleFirst, exampleSec);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(exampleAll);
        ForegroundColorSpan firstColorSpan = new ForegroundColorSpan(ContextCompat.
                getColor(TeckinApplication.mCtx, R.color.theme_blue));
        ForegroundColorSpan secColorSpan = new ForegroundColorSpan(ContextCompat.
                getColor(TeckinApplication.mCtx, R.color.theme_text));
        // Span ranges are end-exclusive: if the first phrase starts at index 10 and is 6
        // characters long, the span covers 10 up to 16. lastIndexOf and indexOf give different
        // positions only when a phrase occurs more than once in the full sentence. A phrase that
        // is absent from it gives -1, which setSpan does not accept.
        ssb.setSpan(firstColorSpan, exampleAll.lastIndexOf(exampleFirst),
                exampleAll.lastIndexOf(exampleFirst) + exampleFirst.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(secColorSpan, exampleAll.indexOf(exampleSec),
                exampleAll.indexOf(exampleSec) + exampleSec.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoopTimerDescExample.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoopTimerDescExample.setText(ssb);
    }
}
