/*
 * Lets the user enter or edit a contact email address and hands it back to the activity that
 * launched it. A caller starts it through toContactEmailActivity with startActivityForResult,
 * passing any current address under INTENT_KEY_CONTACT_EMAIL, and initData prefills the input from
 * that extra. A text watcher enables the done button only while the trimmed input is non-empty.
 * Pressing done validates the address, then returns it under the same key with RESULT_OK.
 */
package com.lp.teckin.help.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class ContactEmailActivity extends BaseActivity
{
    /**
     * Serves as the key for the address passed in and also for the address returned in the result
     * intent.
     */
    public static String INTENT_KEY_CONTACT_EMAIL="INTENT_KEY_CONTACT_EMAIL";

    @BindView(R.id.ipvContactEmail)
    InputFrameView ipvContactEmail;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnDone)
    FButton btnDone;


    private String mContactEmail;

    /**
     * contactEmail may be null, in which case initData leaves the input untouched. The result
     * reaches the caller's onActivityResult with the given reqCode.
     */
    public static void toContactEmailActivity(Activity activity, int reqCode,String contactEmail){
        Intent intent = new Intent(activity, ContactEmailActivity.class);
        intent.putExtra(INTENT_KEY_CONTACT_EMAIL,contactEmail);
        activity.startActivityForResult(intent,reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // which dereferences the bound views.
        setContentView(R.layout.activity_contact_email);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void initView()
    {
        tvTitle.setText(R.string.contact_email);
        ipvContactEmail.setInputTitle(getResources().getString(R.string.email))
                .setInputBtn(R.drawable.close_icon_state_list)
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener()
                {
                    @Override
                    public void onInputBtnClick()
                    {
                        ipvContactEmail.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction()
                    {
                        hideInputMethod();
                    }
                }).setInputTextChangeListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Re-evaluated after every edit so the done button follows the current text.
                checkBtnEnable();
            }
        });
        // Sets the button state once before any edit has fired the watcher.
        checkBtnEnable();
    }

    public void initData()
    {
        // Without a launching intent there is nothing to prefill, so the screen closes at once.
        if(getCurrentIntent()==null){
            finish();
            return;
        }
        mContactEmail = getCurrentIntent().getStringExtra(INTENT_KEY_CONTACT_EMAIL);
        if(mContactEmail!=null){
            ipvContactEmail.setEtInputText(mContactEmail);
        }

    }

    /**
     * Enables done only if the trimmed input has at least one character. For example, "a@b"
     * enables it, while "   " trims to an empty string and disables it.
     */
    public void checkBtnEnable(){
        if(TextUtils.isEmpty(ipvContactEmail.getInputText().toString().trim())||TextUtils.isEmpty(ipvContactEmail.getInputText().toString().trim())){
            btnDone.setEnabled(false);
        }else
            btnDone.setEnabled(true);
    }

    @OnClick({R.id.ivLeft, R.id.btnDone})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ivLeft:
                // Closes without calling setResult, so the caller receives the default cancelled
                // result.
                finish();
                break;
            case R.id.btnDone:
               // Checks the trimmed text. On failure a toast is shown and the screen stays open
               // with no result set. The trimmed value is also what gets returned, so surrounding
               // spaces never reach the caller.
               if(!CommonUtil.checkEmail(ipvContactEmail.getInputText().toString().trim())){
                   ToastUtil.showToast(this,R.string.email_address_is_not_valid);
                   return;
               }else{
                   Intent intent=new Intent();
                   intent.putExtra(INTENT_KEY_CONTACT_EMAIL,ipvContactEmail.getInputText().toString().trim());
                   setResult(RESULT_OK,intent);
                   finish();
               }
                break;
        }
    }
}
