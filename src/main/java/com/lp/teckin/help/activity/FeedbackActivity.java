/*
 * Collects a feedback message, up to several pictures and a contact email, and hands them to the
 * presenter that loads options, uploads pictures and posts feedback. onCreate asks the presenter
 * for the feedback options, and the result comes back through onLoadFeedbackInfoSuccess, which
 * fills the issue list whose clicks set mFeedbackTypeId. Pictures reach the shared mPictures list
 * by one of two routes: camera or gallery intents return in onActivityResult, or, for gallery
 * picks on Android 10 and later, a presenter copy that returns in onCopyFileToPrivateStorage. Send
 * validates the contact, then either uploads first and continues in notifyUploadPicResult, or
 * calls submitAction directly; notifyFeedbackResult closes the screen on success.
 */
package com.lp.teckin.help.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lp.network.base.bean.entity.FeedbackProduct;
import com.lp.network.base.bean.entity.FeedbackType;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.help.DorbevoFeedbackOption;
import com.lp.teckin.help.adapter.FeedbackAdapter;
import com.lp.teckin.help.presenter.FeedbackPresenterImpl;
import com.lp.teckin.help.presenter.IFeedbackPresenter;
import com.lp.teckin.help.view.IFeedbackView;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.FileUtil;
import com.lp.teckin.utils.PatternMatchUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.adapter.MediaAddAdapter;
import com.lp.teckin.widget.spinner.NiceSpinner;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IFeedbackView so the presenter reports load, copy, upload and post results back
 * through the overridden callbacks below.
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackView {

    /**
     * These request codes route results in onActivityResult; the contact email screen uses the
     * literal 41 instead of a constant.
     */
    private static final int REQ_CODE_CAMERA = 0x01;
    private static final int REQ_CODE_GALLERY = 0x02;//  Android 4.4 以前版本选择相册图片requestCode
    private static final int REQ_CODE_GALLERY_AFTER_KITKAT = 0x03;//  Android 4.4 及以后版本选择相册图片requestCode

    /**
     * Sent as the product id on every postFeedback call in submitAction.
     */
    private static final int DEFAULT_PRODUCT_ID = 1;

    /**
     * Before API 33 (TIRAMISU) the camera and album flows ask for external storage access; from
     * API 33 the _33 sets ask for media image and video read permissions instead.
     */
    private static final String[] PERMS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMS_READ_WRITE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMS_CAMERA_33 = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] PERMS_READ_WRITE_33 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * Values stored as the tag of ivIssueSwitch to remember whether the issue list is open;
     * toggleIssueContainer reads and flips them.
     */
    private static int FEEDBACK_TYPE_CLOSE = 0;
    private static int FEEDBACK_TYPE_OPEN = 1;

    /**
     * All bound views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.spinnerIssue)
    NiceSpinner spinnerIssue;
    @BindView(R.id.etContent)
    AutoCompleteTextView etContent;
    @BindView(R.id.tvConnect)
    TextView tvNum;
    /**
     * Visible while mPictures is empty; addPhotoAndVideo hides it once a picture exists and
     * deletePhotoAndVideo shows it again when the list empties.
     */
    @BindView(R.id.ivPhotoAndVideoTopAdd)
    ImageView ivPhotoAndVideoTopAdd;
    /**
     * Fixed picture slots iv1 to iv4; each delete button's tag holds the path of the picture shown
     * in its slot, which the delete branch removes from mPictures.
     */
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv1Delete)
    ImageView iv1Delete;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv2Delete)
    ImageView iv2Delete;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv3Delete)
    ImageView iv3Delete;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv4Delete)
    ImageView iv4Delete;
    @BindView(R.id.tvContactEmail)
    TextView tvContactEmail;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.ivIssueSwitch)
    ImageView ivIssueSwitch;
    @BindView(R.id.rvIssue)
    RecyclerView rvIssue;
    @BindView(R.id.rvPhotoAndView)
    RecyclerView rvPhotoAndView;
    @BindView(R.id.tvIssueTitle)
    TextView tvIssueTitle;

    private FeedbackAdapter mFeedBackIssueAdapter;
    private MediaAddAdapter mMediaAddAdapter;

    /**
     * The slot tapped last; addPictureAction loads the new picture into it and does nothing while
     * it is null.
     */
    private ImageView mClickIv;
    /**
     * Name of the selected issue type, set to the first non-empty name when options load and
     * replaced on each item click.
     */
    private String mIssue;
    private IFeedbackPresenter mFeedbackPresenter;
    /**
     * Set before the camera intent starts, because the camera result does not return the path;
     * onActivityResult passes it to addPhotoAndVideo.
     */
    private String mCameraPath;//  照相机拍照得到的图片的路径
    /**
     * Stays 0 until an issue item is clicked whose name matches a loaded type.
     */
    private int mFeedbackTypeId;
    private int mFeedbackProductId;
    /**
     * Set from a successful upload result and passed as is to postFeedback. It is null while
     * nothing has been uploaded, and is cleared when Send goes out without pictures.
     */
    private String mUploadPics;//  上传的图片地址拼起来的字符串

    /**
     * Local file paths of chosen pictures; both add methods check contains first, so a path
     * appears at most once. A non-empty list makes Send upload before posting.
     */
    private List<String> mPictures = new ArrayList<>();

    /**
     * Right button writes a capture to a file in the account's cache directory through a
     * FileProvider content URI; left button opens an image-only document picker, using the pre-4.4
     * request code on older systems.
     */
    private DialogUtil.OnClickConfirmButtonListener mSelectPhotoListener = new DialogUtil.OnClickConfirmButtonListener() {
        @Override
        public void onClickRight() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File tmpCameraFile = new File(FileUtil.getCacheDir(UserCache.getCache().getUser().getAccount()), DateTimeUtil.getTodayStartTimeStamp() + ".JPG");
            mCameraPath = tmpCameraFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(FeedbackActivity.this, "com.lp.teckin.provider", tmpCameraFile));
            startActivityForResult(intent, REQ_CODE_CAMERA);
        }

        @Override
        public void onClickLeft() {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            ArrayList<String> mimeTypes = new ArrayList<>();
            mimeTypes.add("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                startActivityForResult(intent, REQ_CODE_GALLERY_AFTER_KITKAT);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQ_CODE_GALLERY);
            }
        }
    };

    /**
     * The request code is also put in the extra; the caller gets RESULT_OK back when the post
     * succeeds, since notifyFeedbackResult sets it before finish.
     */
    public static void toFeedbackActivity(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("INTENT_KEY_TOAST", reqCode);
        activity.startActivityForResult(intent, reqCode);

    }

    /**
     * Binding comes before the presenter is created and loadFeedbackInfo is called, because the
     * load callback writes to bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        mFeedbackPresenter = new FeedbackPresenterImpl(this);
        mFeedbackPresenter.loadFeedbackInfo();

        initView();
        refreshUI();
    }

    /**
     * The contact field starts with the account name; the watcher rechecks Send after every edit,
     * and the first checkBtnEnable call disables Send while the content is empty.
     */
    private void initView() {
        tvTitle.setText(R.string.send_us_a_message);
        tvContactEmail.setText(UserCache.getCache().getUser().getAccount());

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnEnable();
            }
        });

        checkBtnEnable();
        setupPhotoAndVideo();
    }

    /**
     * The tag is reset to closed before the null check, so toggleIssueContainer opens the list on
     * its next call even when no types arrived.
     */
    private void setupDorbevoIssueSpinner(List<FeedbackType> feedbackTypes) {
        ivIssueSwitch.setTag(FEEDBACK_TYPE_CLOSE);
        if (feedbackTypes == null) {
            return;
        }
        // Types with an empty name are skipped. Example: types {3,"App"}, {5,""}, {7,"Device"}
        // give the list ["App","Device"] and mIssue "App".
        List<String> issueStrList = new ArrayList<>();
        for (FeedbackType feedbackType : CollectionUtil.safeFor(feedbackTypes)) {
            if (!TextUtils.isEmpty(feedbackType.getName())) {
                issueStrList.add(feedbackType.getName());
            }
        }

        mIssue = CollectionUtil.isNotEmpty(issueStrList) ? issueStrList.get(0) : "";
        mFeedBackIssueAdapter = new FeedbackAdapter(getApplicationContext());
        mFeedBackIssueAdapter.setListener(new FeedbackAdapter.OnFeedbackItemClickListener() {
            // Maps the clicked name back to an id by case-insensitive match; the first match wins
            // and no match leaves mFeedbackTypeId unchanged. The list is open when an item is
            // clicked, so toggleIssueContainer closes it.
            @Override
            public void onItemClick(int position, String item) {
                for (FeedbackType feedbackType : CollectionUtil.safeFor(feedbackTypes)) {
                    if (feedbackType != null && item.equalsIgnoreCase(feedbackType.getName())) {
                        mFeedbackTypeId = feedbackType.getId();
                        break;
                    }
                }
                mIssue = item;
                tvIssueTitle.setText(mIssue);

                checkBtnEnable();
                toggleIssueContainer();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(FeedbackActivity.this);
        rvIssue.setVisibility(View.GONE);
        rvIssue.setLayoutManager(layoutManager);
        rvIssue.setAdapter(mFeedBackIssueAdapter);
        mFeedBackIssueAdapter.setData(issueStrList);
    }

    private void setupModelSpinner(List<FeedbackProduct> feedbackProducts) {
        if (feedbackProducts == null) {
            return;
        }
        List<String> productList = new ArrayList<>();
        for (FeedbackProduct feedbackProduct : CollectionUtil.safeFor(feedbackProducts)) {
            if (!TextUtils.isEmpty(feedbackProduct.getModel())) {
                productList.add(feedbackProduct.getModel());
            }
        }
    }

    /**
     * Four-column grid; its add tile opens the same album-or-camera dialog as the top add button,
     * and its delete callback updates mPictures.
     */
    private void setupPhotoAndVideo() {
        mMediaAddAdapter = new MediaAddAdapter(getApplicationContext());
        GridLayoutManager gridLayoutManager = MediaAddAdapter.createGridLayoutManager(getApplicationContext(), 4);
        mMediaAddAdapter.setListener(new MediaAddAdapter.MediaAddListener() {
            @Override
            public void onMediaAdd() {
                showAddMediaDialog();
            }

            @Override
            public void onMediaDelete(String path) {
                deletePhotoAndVideo(path);
            }
        });

        rvPhotoAndView.setLayoutManager(gridLayoutManager);
        rvPhotoAndView.setAdapter(mMediaAddAdapter);
    }

    /**
     * Only acts for a non-empty path not yet in mPictures and a tapped slot; otherwise the path is
     * dropped.
     */
    private void addPictureAction(String path) {
        if (!TextUtils.isEmpty(path) && !mPictures.contains(path)) {
            if (mClickIv != null) {
                switch (mClickIv.getId()) {
                    case R.id.iv1:
                        // Running the slot's delete branch first removes the slot's previous path
                        // from mPictures and resets its image, so replacing a picture does not
                        // leave the old path behind.
                        onViewClicked(iv1Delete);
                        iv1Delete.setTag(path);
                        iv1Delete.setVisibility(View.VISIBLE);
                        break;
                    case R.id.iv2:
                        onViewClicked(iv2Delete);
                        iv2Delete.setTag(path);
                        iv2Delete.setVisibility(View.VISIBLE);
                        break;
                    case R.id.iv3:
                        onViewClicked(iv3Delete);
                        iv3Delete.setTag(path);
                        iv3Delete.setVisibility(View.VISIBLE);
                        break;
                    case R.id.iv4:
                        onViewClicked(iv4Delete);
                        iv4Delete.setTag(path);
                        iv4Delete.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // Recorded before Glide loads the image, so the slot counts even if loading fails
                // and shows the add drawable as the error image.
                mPictures.add(path);
                RequestOptions requestOptions = new RequestOptions().circleCrop()
                        .placeholder(R.drawable.add)
                        .error(R.drawable.add).centerCrop();
                Glide.with(this).load(path).apply(requestOptions).into(mClickIv);
                refreshUI();
            }
        }
    }

    /**
     * Empty or duplicate paths are not added, but the top add button and focus are still updated.
     */
    private void addPhotoAndVideo(String path) {
        if (!TextUtils.isEmpty(path) && !mPictures.contains(path)) {
            MediaAddAdapter.MediaInfo mediaInfo = MediaAddAdapter.buildMediaInfo();
            mediaInfo.setPath(path);
            mMediaAddAdapter.addData(mediaInfo);
            mPictures.add(path);
        }
        // Example: the first picture makes the size 1, so the visible top add button is hidden.
        if (mPictures.size() > 0 && ivPhotoAndVideoTopAdd.getVisibility() == View.VISIBLE) {
            ivPhotoAndVideoTopAdd.setVisibility(View.GONE);
        }
        refreshUI();
    }

    /**
     * Only changes mPictures and the top add button; removing the grid item is left to the
     * adapter's own delete handling.
     */
    private void deletePhotoAndVideo(String path) {
        if (!TextUtils.isEmpty(path) && mPictures.contains(path)) {
            mPictures.remove(path);
        }
        if (mPictures.size() == 0 && ivPhotoAndVideoTopAdd.getVisibility() == View.GONE) {
            ivPhotoAndVideoTopAdd.setVisibility(View.VISIBLE);
        }
        refreshUI();
    }

    /**
     * Takes focus away from the content field after a picture change.
     */
    private void refreshUI() {
        etContent.clearFocus();
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_CAMERA:
                    //  拍照回来
                    addPhotoAndVideo(mCameraPath);
                    break;
                case REQ_CODE_GALLERY://  Android 4.4 以前版本返回数据
                case REQ_CODE_GALLERY_AFTER_KITKAT://  Android 4.4 及以后版本返回数据
                    //  进入相册回来
                    if (data != null && mFeedbackPresenter != null) {
                        // From Android 10 the picked URI is copied by the presenter into a new
                        // timestamp-named file in the account cache directory, and the result
                        // arrives in onCopyFileToPrivateStorage; older systems resolve the URI to
                        // a file path and check it here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File cacheFile = new File(FileUtil.getCacheDir(TeckinApplication.mCtx, mUserAccount), System.currentTimeMillis() + ".JPG");
                            mFeedbackPresenter.copyFileToPrivateStorage(data.getData(), cacheFile.getAbsolutePath());
                        } else {
                            if (isPictureFile(FileUtil.getFilePathByUri(this, data.getData()))) {
                                addPhotoAndVideo(FileUtil.getFilePathByUri(this, data.getData()));
                            } else {
                                ErrorHandleUtil.toastTuyaError(this, getResources().getString(R.string.feedback_picture_type_error));
                            }
                        }
                    }
                    break;
                // Result of ContactEmailActivity started with code 41 from the contactEmail click;
                // the new address replaces the shown contact.
                case 41:
                    //  修改联系邮箱回来
                    tvContactEmail.setText(data.getStringExtra("INTENT_KEY_CONTACT_EMAIL"));
                    break;
            }
        }
    }

    /**
     * Statuses other than "SUCCESS" (any case) are ignored without a message. When filePath is the
     * ".JPG" cache file built in onActivityResult, it passes isPictureFile through the uppercase
     * "JPG".
     */
    @Override
    public void onCopyFileToPrivateStorage(String status, String filePath) {
        if ("SUCCESS".equalsIgnoreCase(status)) {
            if (isPictureFile(filePath)) {
                addPhotoAndVideo(filePath);
            } else {
                ErrorHandleUtil.toastTuyaError(this, getResources().getString(R.string.feedback_picture_type_error));
            }
        }
    }

    /**
     * Send depends only on the trimmed content: "   " disables it, while contact and pictures are
     * checked later on click.
     */
    public void checkBtnEnable() {
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            btnSend.setEnabled(true);
        } else {
            btnSend.setEnabled(false);
        }
    }

    /**
     * Also called directly by addPictureAction with a delete view to clear a slot before reuse.
     */
    @OnClick({R.id.ivLeft, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv1Delete, R.id.iv2Delete, R.id.iv3Delete, R.id.iv4Delete, R.id.btnSend
            , R.id.contactEmail, R.id.ivPhotoAndVideoTopAdd, R.id.issueContainer
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivPhotoAndVideoTopAdd:
                showAddMediaDialog();
                break;
            // A slot tap records the slot and requests the camera permission set chosen by API
            // level; this method opens no camera or gallery itself.
            case R.id.iv1:
                mClickIv = iv1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(PERMS_CAMERA_33);
                } else {
                    requestPermissions(PERMS_CAMERA);
                }
                break;
            case R.id.iv2:
                mClickIv = iv2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(PERMS_CAMERA_33);
                } else {
                    requestPermissions(PERMS_CAMERA);
                }
                break;
            case R.id.iv3:
                mClickIv = iv3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(PERMS_CAMERA_33);
                } else {
                    requestPermissions(PERMS_CAMERA);
                }
                break;
            case R.id.iv4:
                mClickIv = iv4;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(PERMS_CAMERA_33);
                } else {
                    requestPermissions(PERMS_CAMERA);
                }
                break;
            case R.id.iv1Delete:
                iv1Delete.setVisibility(View.GONE);
                // List.remove(Object) with the tag; a null tag or a path not in the list leaves
                // mPictures unchanged.
                mPictures.remove(iv1Delete.getTag());
                iv1.setImageResource(R.drawable.add);
                break;
            case R.id.iv2Delete:
                iv2Delete.setVisibility(View.GONE);
                mPictures.remove(iv2Delete.getTag());
                iv2.setImageResource(R.drawable.add);
                break;
            case R.id.iv3Delete:
                iv3Delete.setVisibility(View.GONE);
                mPictures.remove(iv3Delete.getTag());
                iv3.setImageResource(R.drawable.add);
                break;
            case R.id.iv4Delete:
                iv4Delete.setVisibility(View.GONE);
                mPictures.remove(iv4Delete.getTag());
                iv4.setImageResource(R.drawable.add);
                break;
            case R.id.btnSend:
                String contactInfo = tvContactEmail.getText().toString().trim();
                String content = etContent.getText().toString().trim();

                // The contact must be non-empty and match the email pattern before anything is
                // uploaded or posted.
                if (TextUtils.isEmpty(contactInfo)) {
                    ToastUtil.showToast(this, R.string.feedback_input_contact_info);
                    return;
                }

                if (!PatternMatchUtil.isEmailAddress(contactInfo)) {
                    ToastUtil.showToast(this, R.string.feedback_tip_email);
                    return;
                }

                showLoadingDialog(false);
                //  上传图片
                if (CollectionUtil.isNotEmpty(mPictures)) {
                    upLoadPicture(mPictures);
                } else {//  直接反馈
                    mUploadPics = null;
                    submitAction();
                }
                break;
            case R.id.issueContainer:
                toggleIssueContainer();
                break;
            case R.id.contactEmail:
                // Code 41 is the one onActivityResult handles for the returned contact email.
                ContactEmailActivity.toContactEmailActivity(this, 41, tvContactEmail.getText().toString());
                break;
        }
    }

    /**
     * The uid and account come from global preferences; all paths in mPictures are passed at once,
     * and the outcome arrives in notifyUploadPicResult.
     */
    private void upLoadPicture(List<String> files) {
        GlobalPrefs helper = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        mFeedbackPresenter.upLoadPictures(helper.getUid(), helper.account(), files);
    }




    /**
     * Animates the view's rotation property from the first angle to the second over 300 ms.
     */
    public void rotateFeedbackArrow(View view, float targetRotation1, float targetRotation2) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", targetRotation1, targetRotation2);
        animator.setDuration(300);
        animator.start();
    }

    public void toggleIssueContainer() {
        // The tag set in setupDorbevoIssueSpinner decides the state. Opening turns the arrow from 0
        // to 90 degrees and shows the list. Closing reverses both.
        int status = ivIssueSwitch.getTag() == null ? FEEDBACK_TYPE_CLOSE : (int) ivIssueSwitch.getTag();
        if (status == FEEDBACK_TYPE_CLOSE) {
            ivIssueSwitch.setTag(FEEDBACK_TYPE_OPEN);
            rotateFeedbackArrow(ivIssueSwitch, 0f, 90f);
            rvIssue.setVisibility(View.VISIBLE);
        } else {
            ivIssueSwitch.setTag(FEEDBACK_TYPE_CLOSE);
            rotateFeedbackArrow(ivIssueSwitch, 90f, 0f);
            rvIssue.setVisibility(View.GONE);
        }
    }

    /**
     * Matches a suffix anywhere in the path, in lowercase or all uppercase form. Example:
     * "/a/IMG.PNG" matches "PNG", "/a/photo.Jpg" matches none, and a null or empty path returns
     * false.
     */
    private boolean isPictureFile(String filePath) {
        String[] pictureSuffix = new String[]{"jpg", "jpeg", "png"};
        for (String suffix : pictureSuffix) {
            if (!TextUtils.isEmpty(filePath) && (filePath.contains(suffix) || filePath.contains(suffix.toUpperCase()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only defers to the base class; no picture flow is started here after a grant.
     */
    @Override
    public void permissionsGranted() {
        super.permissionsGranted();
    }

    /**
     * 选择相册还是相机
     */
    private void showAddMediaDialog() {
        // Left button opens the album and right the camera; each launches at once if its
        // permission set for the API level is granted, and otherwise only requests the
        // permissions, so the user must choose again after granting.
        DialogUtil.showConfirmWithSubMsgDialog(this,
                R.string.add_media,
                R.string.add_media_pop_view_middle_tip,
                R.string.add_media_by_album, R.string.add_media_by_camera, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (EasyPermissions.hasPermissions(FeedbackActivity.this, PERMS_CAMERA_33)) {
                                gotoTakePhoto();
                            } else {
                                FeedbackActivity.this.requestPermissions(PERMS_CAMERA_33);
                            }
                        } else {
                            if (EasyPermissions.hasPermissions(FeedbackActivity.this, PERMS_CAMERA)) {
                                gotoTakePhoto();
                            } else {
                                FeedbackActivity.this.requestPermissions(PERMS_CAMERA);
                            }
                        }
                    }

                    @Override
                    public void onClickLeft() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (EasyPermissions.hasPermissions(FeedbackActivity.this, PERMS_READ_WRITE_33)) {
                                gotoAlbum();
                            } else {
                                FeedbackActivity.this.requestPermissions(PERMS_READ_WRITE_33);
                            }
                        } else {
                            if (EasyPermissions.hasPermissions(FeedbackActivity.this, PERMS_READ_WRITE)) {
                                gotoAlbum();
                            } else {
                                FeedbackActivity.this.requestPermissions(PERMS_READ_WRITE);
                            }
                        }
                    }
                });
    }

    /**
     * 进入图库
     */
    private void gotoAlbum() {
        // Single image pick limited to local content; from Android 4.4 it uses
        // ACTION_OPEN_DOCUMENT, earlier ACTION_GET_CONTENT, each with its own request code.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);//  默认不打开多选
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// android 4.4
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            startActivityForResult(intent, REQ_CODE_GALLERY_AFTER_KITKAT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CODE_GALLERY);
        }
    }

    /**
     * The file is named by the current time in milliseconds with ".JPG", in the account's cache
     * directory; the path is saved in mCameraPath before launch for onActivityResult.
     */
    private void gotoTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File tmpCameraFile = new File(FileUtil.getCacheDir(TeckinApplication.mCtx, UserCache.getCache().getUser().getAccount()), System.currentTimeMillis() + ".JPG");
        mCameraPath = tmpCameraFile.getAbsolutePath();
        Uri uri = convertUriByPath(tmpCameraFile.getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQ_CODE_CAMERA);
    }

    /**
     * From Android 7 (N) a content URI from the FileProvider with the app's authority is required
     * for another app to write the file; earlier a file URI is used. The file need not exist yet,
     * its absence is only logged.
     */
    private Uri convertUriByPath(String path) {
        Uri uri = null;
        try {
            DorbevoLog.d("-->> FeedbackActivity test change portrait 6 path=" + path);
            File tmpfile = new File(path);
            if (!tmpfile.exists()) {
                DorbevoLog.d("-->> FeedbackActivity test change portrait 7 tmpfile not exist");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                uri = FileProvider.getUriForFile(FeedbackActivity.this, "com.lp.teckin.provider", new File(path));
                DorbevoLog.d("-->> FeedbackActivity test change portrait 8 uri=" + (uri == null ? "" : uri.getPath()));
            } else {
                uri = Uri.fromFile(new File(path));
                DorbevoLog.d("-->> FeedbackActivity test change portrait 9 uri=" + (uri == null ? "" : uri.getPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Reached both from Send and from the upload callback, so the contact is checked again here.
     * The chosen feedback type (0 while none is picked) goes first, DEFAULT_PRODUCT_ID (1) as the
     * product.
     */
    private void submitAction() {
        String contactInfo = tvContactEmail.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        if (TextUtils.isEmpty(contactInfo)) {
            ToastUtil.showToast(this, R.string.feedback_input_contact_info);
            return;
        }
        // mUploadPics is null when no pictures were chosen; the post result comes back through
        // notifyFeedbackResult, which also hides the loading dialog shown on Send.
        mFeedbackPresenter.postFeedback(mFeedbackTypeId, DEFAULT_PRODUCT_ID, contactInfo, content, mUploadPics);
    }

    @Override
    public void notifyFeedbackResult(String errCode) {
        hideLoadingDialog();
        if (isPause()) {
            return;
        }
        if (errCode.equals("SUCCESS")) {
            setResult(RESULT_OK);
            finish();
        } else {
            ErrorHandleUtil.toastRequestError(this, errCode);
        }
    }

    /**
     * A null option set leaves the issue list empty and the type id at 0.
     */
    @Override
    public void onLoadFeedbackInfoSuccess(DorbevoFeedbackOption dorbevoFeedbackOption) {
        hideLoadingDialog();
        if (dorbevoFeedbackOption != null) {
            setupDorbevoIssueSpinner(dorbevoFeedbackOption.getFeedbackTypes());
        }
    }

    /**
     * An empty error code only hides the dialog without a message.
     */
    @Override
    public void onLoadFeedbackInfoFailed(String errCode) {
        hideLoadingDialog();
        if (!TextUtils.isEmpty(errCode)) {
            ErrorHandleUtil.toastRequestError(this, errCode);
        }
    }

    /**
     * The string "100" takes the failure branch and ends the flow with a toast; any other value is
     * kept as the picture URL string and the post follows, with the loading dialog still shown.
     */
    @Override
    public void notifyUploadPicResult(String urls) {
        if ("100".equalsIgnoreCase(urls)) {//上传失败
            hideLoadingDialog();
            ToastUtil.showToast(this, R.string.feedback_fail_tip);
        } else {
            mUploadPics = urls;
            submitAction();
        }
    }
}
