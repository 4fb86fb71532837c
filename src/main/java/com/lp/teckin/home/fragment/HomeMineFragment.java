/*
 * Shows the signed-in user's profile on the Mine tab and sends each tap to its screen or action.
 * onCreateView binds the views, creates a HomeMinePresenter and a MyProfilePresenter with this
 * fragment as their view, and draws the profile from UserCache at once. onResume asks for the user
 * info again, and the load callbacks redraw from the cache. Nickname edits and logout go through
 * MyProfilePresenter, which reports back a state string: "SUCCESS" means done, and any other value
 * goes to ErrorHandleUtil. The views exist only between bind in onCreateView and unbind in
 * onDestroyView.
 */
package com.lp.teckin.home.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.teckin.R;
import com.lp.teckin.account.activity.ChangePsdActivity;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.account.activity.ThirdBindTypeActivity;
import com.lp.teckin.account.presenter.IMyProfilePresenter;
import com.lp.teckin.account.presenter.MyProfilePresenter;
import com.lp.teckin.account.view.IMyProfileView;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.common.bean.User;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.device.presenter.HomeMinePresenter;
import com.lp.teckin.device.presenter.IHomeMinePresenter;
import com.lp.teckin.device.view.IHomeMineView;
import com.lp.teckin.help.activity.HelpActivity;
import com.lp.teckin.message.activity.SystemMessageActivity;
import com.lp.teckin.setting.activity.AboutActivity;
import com.lp.teckin.setting.activity.AppSettingsActivity;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.dorbevo.common.utils.log.LogUtil;

/**
 * The Mine tab: the signed-in account's profile (picture, nickname, account), a nickname editor,
 * the entries to password, social links, messages, app settings, help and about, and logout,
 * which ends the session and returns to the welcome screen.
 */
public class HomeMineFragment extends BaseFragment implements IHomeMineView, IMyProfileView {

    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    /**
     * Set in onCreateView and used once in onDestroyView; the binding throws if it is unbound
     * twice.
     */
    private Unbinder unbinder;
    /**
     * Loads user info; its results come back through notifyLoadUserInfoState and
     * notifyLoadUserInfoSucess.
     */
    private IHomeMinePresenter mHomeMinePresenter;
    /**
     * Handles nickname changes and logout; its results come back through notifySetNickNameState
     * and notifyLogoutState.
     */
    private IMyProfilePresenter mProfilePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_mine, container, false);
        // Must run before showProfile, which reads the bound fields and returns at once while
        // tvNickname is still null.
        unbinder = ButterKnife.bind(this, view);
        mHomeMinePresenter = new HomeMinePresenter(this);
        mProfilePresenter = new MyProfilePresenter(this);
        // Draws the cached profile right away, so the tab is not empty while the load started in
        // onResume is still running.
        showProfile();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to the tab starts a fresh load.
        mHomeMinePresenter.loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; any presenter callback that arrives later stops
        // at the null check in showProfile.
        unbinder.unbind();
    }

    /** Shows the cached profile; the nickname falls back to the account. */
    private void showProfile() {
        // Presenter callbacks can arrive after onDestroyView, when the bound views are null;
        // tvNickname stands for all of them.
        if (tvNickname == null) {
            return;
        }
        User user = UserCache.getCache().getUser();
        tvAccount.setText(user.getAccount());
        // For example, with an empty or null nickname and account "user01", both text views show
        // "user01".
        tvNickname.setText(TextUtils.isEmpty(user.getNickname()) ? user.getAccount() : user.getNickname());
        // With no photo URL nothing is loaded, so the ImageView keeps the image it already has.
        // The activity check keeps Glide from starting while the fragment is detached.
        if (!TextUtils.isEmpty(user.getPhoto()) && getActivity() != null) {
            Glide.with(this).load(user.getPhoto())
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user).error(R.drawable.user))
                    .into(ivPortrait);
        }
    }

    @OnClick({R.id.tvNickname, R.id.containerChangePsd, R.id.containerSocialAccount, R.id.containerMessages,
            R.id.containerAppSettings, R.id.containerHelp, R.id.containerAbout, R.id.btnLogout})
    public void onViewClick(View view) {
        // Every branch needs a host activity, so a tap that comes after detach does nothing.
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNickname:
                showNicknameDialog();
                break;
            case R.id.containerChangePsd:
                ChangePsdActivity.toChangePsdActivity(getActivity());
                break;
            case R.id.containerSocialAccount:
                // The social-account screen gets the account from the cache, not from the text
                // view.
                ThirdBindTypeActivity.toThirdBindTypeActivity(getActivity(), UserCache.getCache().getUser().getAccount());
                break;
            case R.id.containerMessages:
                SystemMessageActivity.toSystemMessageActivity(getActivity(), false);
                break;
            case R.id.containerAppSettings:
                AppSettingsActivity.toAppSettingsActivity(getActivity());
                break;
            case R.id.containerHelp:
                HelpActivity.toHelpActivity(getActivity());
                break;
            case R.id.containerAbout:
                AboutActivity.toAboutActivity(getActivity());
                break;
            case R.id.btnLogout:
                // The left button is cancel and the right one is confirm; only confirm acts.
                DialogUtil.showConfirmWithSubMsgDialog(getActivity(), R.string.mine_logout, R.string.mine_logout_confirm,
                        R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                            @Override
                            public void onClickLeft() {
                            }

                            @Override
                            public void onClickRight() {
                                // The loading dialog is hidden again in notifyLogoutState,
                                // whatever the result.
                                showLoadingDialog(false);
                                mProfilePresenter.logout();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /** Edits the nickname; an empty one is not sent. */
    private void showNicknameDialog() {
        // The input is built in code rather than inflated; the id only names it.
        final EditText etNickname = new EditText(getActivity());
        etNickname.setId(R.id.etMineNickname);
        etNickname.setSingleLine(true);
        // Starts from the text shown, which is the account when the user has no nickname.
        etNickname.setText(tvNickname.getText());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.mine_nickname)
                .setView(etNickname)
                .setNegativeButton(R.string.cancel_upper_case, null)
                .setPositiveButton(R.string.confirm_upper_case, (dialog, which) -> {
                    // Trimmed, so a name made only of spaces counts as empty.
                    String nickname = etNickname.getText().toString().trim();
                    if (TextUtils.isEmpty(nickname)) {
                        // The dialog still closes, because the AlertDialog buttons always dismiss
                        // it. The toast is the only feedback, and nothing is sent.
                        ToastUtil.showToast(getActivity(), R.string.mine_nickname_empty);
                        return;
                    }
                    // The label is not changed here. notifySetNickNameState redraws from
                    // UserCache, so the new name shows only once the cache holds it.
                    mProfilePresenter.modifyNickname(nickname);
                })
                .show();
    }

    @Override
    public void notifyLoadUserInfoState(String state) {
        // A failed load is only logged; the user sees no message and the tab keeps its last
        // values.
        if ("SUCCESS".equals(state)) {
            showProfile();
        } else {
            LogUtil.e("-------- HomeMineFragment load user info " + state);
        }
    }

    @Override
    public void notifyLoadUserInfoSucess(UserInfoResult userInfoResult) {
        showProfile();
    }

    @Override
    public void notifySetPortraitState(String state) {
        // Redraws for every state, successful or not, because it reads only the cache.
        showProfile();
    }

    @Override
    public void notifySetNickNameState(String state) {
        if (getActivity() == null) {
            return;
        }
        if ("SUCCESS".equals(state)) {
            showProfile();
        } else {
            ErrorHandleUtil.toastRequestError(getActivity(), state);
        }
    }

    /** After logout the welcome screen opens and the home screen closes. */
    @Override
    public void notifyLogoutState(String state) {
        // Hidden before the activity check, so the dialog started at confirm is closed on every
        // path.
        hideLoadingDialog();
        if (getActivity() == null) {
            return;
        }
        if ("SUCCESS".equals(state)) {
            // The welcome screen opens first, and then the host activity closes, so back does not
            // return to the signed-out home screen.
            SignInAndUpActivity.toSignInAndUpActivity(getActivity());
            getActivity().finish();
        } else {
            ErrorHandleUtil.toastRequestError(getActivity(), state);
        }
    }

    /**
     * Interface callback that this tab ignores, like fcmLogout below.
     */
    @Override
    public void umengLogout(String state) {
    }

    @Override
    public void fcmLogout() {
    }
}
